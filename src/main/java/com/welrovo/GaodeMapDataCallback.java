/*
 * Receives list results for GaodeMapActivity2. Category results are converted and stored under the
 * current account, and then the ListManager is asked to load the list. Record results fill
 * pendingVideos and start playback, or show a warning. Detail results are ignored.
 */
package com.welrovo;

import java.util.LinkedList;

import com.app.core.SessionManager;
import com.quatevex.command.model.DeviceNode;
import com.quatevex.command.model.NodeInfo;
import com.quatevex.command.model.CameraConfig;
import com.quatevex.remote.ListListener;
import com.quatevex.remote.ListManager;
import com.quatevex.util.playback.CameraListUtil;

class GaodeMapDataCallback implements ListListener {
    final GaodeMapActivity2 activity;
    private final ListManager loadListener;

    GaodeMapDataCallback(GaodeMapActivity2 aMapActivity2, ListManager listManager) {
        this.activity = aMapActivity2;
        this.loadListener = listManager;
    }

    @Override
    public void onCategories(LinkedList<NodeInfo> linkedList) {
        // A null category list skips both the store and the follow-up loadList call.
        if (linkedList != null) {
            SessionManager.getInstance().getChannelsForCurrentAccount().put(SessionManager.getInstance().getCurrentAccount(), CameraListUtil.convertRecords(linkedList));
            this.loadListener.loadList();
        }
    }

    @Override
    public void onDetails(LinkedList<CameraConfig> linkedList, String str) {
    }

    @Override
    public void onRecords(LinkedList<DeviceNode> linkedList) {
        // Cleared first, so a failed or empty result leaves no stale entries behind.
        this.activity.pendingVideos.clear();
        // Null means the search failed and an empty list means there are no devices, and each case
        // gets its own warning.
        if (linkedList == null) {
            this.activity.showWarning(this.activity.getString(R.string.warn_search_failed));
        } else if (linkedList.size() <= 0) {
            this.activity.showWarning(this.activity.getString(R.string.map_no_device));
        } else {
            // pendingVideos gets its own copy of the entries, while the original list goes to
            // startPlayback.
            this.activity.pendingVideos.addAll(linkedList);
            this.activity.startPlayback(linkedList);
        }
    }
}
