package com.quatevex.remote;

import com.quatevex.command.model.CameraResponse;
import com.quatevex.model.ItemGroup;
import com.quatevex.model.NoticeItem;
import com.quatevex.model.ScheduleItem;

import java.util.ArrayList;

public interface QueryListener {

    public void onInfo(CameraResponse info);

    public void onDetail(ScheduleItem item);

    public void onItem(ItemGroup detail, String item, int index);

    public void onList(ArrayList<NoticeItem> list, int index);
}
