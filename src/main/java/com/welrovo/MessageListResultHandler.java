/*
 * UI-thread handler for a MessageActivity message-ID query. It first dismisses hintDialog. When
 * the result's name is 10000, it marks the returned IDs on the calendar and caches them under key
 * in the MessageTabState picked by tab 0 to 4. Otherwise it clears the calendar marks, but only
 * while calendarPanel is visible. Finally it calls toggleCalendar(true) whenever the panel is
 * hidden.
 */
package com.welrovo;

import android.util.Log;
import android.view.View;

import com.quatevex.model.ItemGroup;

import java.util.ArrayList;

/**
 * 消息列表获取结果处理
 * 缓存消息ID集合
 * 显示消息列表
 */
class MessageListResultHandler implements Runnable {
    final MessageActivity activity;
    private final ItemGroup result;
    private final String key;
    private final int tab;

    MessageListResultHandler(MessageActivity activity, ItemGroup result, int t, String k) {
        this.activity = activity;
        this.result = result;
        tab = t;
        key = k;
    }

    @Override
    public void run() {
        if (activity.hintDialog != null && activity.hintDialog.isShowing()) {
            activity.hintDialog.dismiss();
        }
        // The constant comes first in equals, so a null name falls to the failure branch instead
        // of throwing.
        if (result != null && "10000".equals(result.getName())) {
            Log.d("message", "获取成功size：" + result.getItemIds().size());
            activity.calendar.setMarkedDays(result.getItemIds());
            // A tab outside 0 to 4 still marks the calendar but caches nothing.
            switch (tab) {
                case 0:
                    activity.firstTab.messageCache.put(key, result.getItemIds());
                    break;
                case 1:
                    activity.secondTab.messageCache.put(key, result.getItemIds());
                    break;
                case 2:
                    activity.thirdTab.messageCache.put(key, result.getItemIds());
                    break;
                case 3:
                    activity.fourthTab.messageCache.put(key, result.getItemIds());
                    break;
                case 4:
                    activity.fifthTab.messageCache.put(key, result.getItemIds());
                    break;
                default:
                    break;
            }
        } else {
            Log.d("message", "获取失败");
            //查询失败,如果空白提示显示,则显示空白
            if (activity.calendarPanel.getVisibility() == View.VISIBLE) {
                activity.calendar.setMarkedDays((ArrayList) null);
            }
        }

        //空白提示未显示时,手动完成刷新动画
        if (activity.calendarPanel.getVisibility() != View.VISIBLE) {
            activity.toggleCalendar(true);
        }

    }
}
