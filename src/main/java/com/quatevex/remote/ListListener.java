package com.quatevex.remote;

import com.quatevex.command.model.CameraConfig;
import com.quatevex.command.model.DeviceNode;
import com.quatevex.command.model.NodeInfo;

import java.util.LinkedList;

public interface ListListener {
     void onCategories(LinkedList<NodeInfo> linkedList);

     void onDetails(LinkedList<CameraConfig> linkedList, String str);

     void onRecords(LinkedList<DeviceNode> linkedList);
}
