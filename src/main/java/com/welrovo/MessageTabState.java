/*
 * Holds the per-tab state that MessageActivity and its result handlers share. This covers the list
 * view and its adapter, the loaded messages, the append-or-replace flag, and a cache of message-ID
 * lists keyed by the string MessageListResultHandler receives. The constructor starts with an
 * empty list and cache, both flags false and lastUpdate at creation time. listView, device,
 * emptyView and titleView stay null until set from outside.
 */
package com.welrovo;

import android.widget.LinearLayout;
import android.widget.TextView;

import com.eldaro.list.CloudVideoAdapter;
import com.quatevex.model.NoticeItem;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.Map;

import newv.szy.widget.listview.XListView;

/**
 * 消息tab存储类
 * 存储各个消息列表的状态信息
 */
class MessageTabState {

    final MessageActivity activity;

    LinearLayout emptyView;

    XListView listView;

    //消息列表
    LinkedList<NoticeItem> messages;

    CloudVideoAdapter device;

    Date lastUpdate;

    // 列表已载入过数据
    boolean hasMore;

    // 为true时新数据追加到列表末尾,否则替换列表内容
    boolean refreshing;

    TextView titleView;

    //消息ID集合缓存
    Map<String,ArrayList<Integer>> messageCache;

    MessageTabState(MessageActivity activity){
        this.activity=activity;

        lastUpdate = Calendar.getInstance().getTime();
        messages = new LinkedList<NoticeItem>();
        hasMore = false;
        refreshing = false;
        messageCache = new HashMap<String,ArrayList<Integer>>();
    }
}
