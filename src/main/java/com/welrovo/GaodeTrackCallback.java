/*
 * List callback bound to one device key. When non-empty details arrive, it builds that device's
 * video items and then loads them under the given name. Category and record results are ignored.
 */
package com.welrovo;

import java.util.LinkedList;

import com.quatevex.command.model.CameraConfig;
import com.quatevex.command.model.DeviceNode;
import com.quatevex.command.model.NodeInfo;
import com.quatevex.remote.ListListener;

class GaodeTrackCallback implements ListListener {
    final GaodeMapActivity2 activity;
    private final String key;

    GaodeTrackCallback(GaodeMapActivity2 aMapActivity2, String str) {
        this.activity = aMapActivity2;
        this.key = str;
    }

    @Override
    public void onCategories(LinkedList<NodeInfo> linkedList) {
    }

    @Override
    public void onDetails(LinkedList<CameraConfig> linkedList, String str) {
        // Null or empty details do nothing, so this case shows no warning.
        if (linkedList != null && linkedList.size() > 0) {
            // The items are built before loadVideos runs, so the load finds them.
            this.activity.buildVideoItems(this.key, str, linkedList);
            this.activity.loadVideos(this.key, str);
        }
    }

    @Override
    public void onRecords(LinkedList<DeviceNode> linkedList) {
    }
}
