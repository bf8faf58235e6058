/*
 * Row-click handler for MyActivity's node list. It first records the clicked position as
 * selectedIndex. For a node whose getVisible is false, it calls launchVideo only when history is
 * enabled and the node is not selected; otherwise it shows a warning. A favorite node has its
 * selection flags cleared and its subtree removed. Any other node is opened by name along with its
 * isUnused flag.
 */
package com.welrovo;

import android.view.View;

import com.eldaro.list.RowClickCallback;
import com.eldaro.list.PlaybackRecord;
import com.app.core.SessionManager;
import com.quatevex.util.playback.CameraListUtil;

/**
 * 节点列表
 * 节点点击事件
 */
class ItemActionClickListener implements RowClickCallback {
    final MyActivity activity;

    ItemActionClickListener(MyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRowClick(View v, int position) {
        PlaybackRecord node = null;
        activity.selectedIndex = position;
        if (!activity.nodes.get(position).getVisible()) {
            if (SessionManager.getInstance().isHistoryEnabled()) {
                if (activity.nodes.get(position).getSelected()) {
                    // A node that is already selected gets the update_again warning instead of a
                    // second launch.
                    activity.showWarning(activity.getString(R.string.update_again));
                } else {
                    activity.launchVideo(activity.nodes.get(position), position);
                }
            } else {
                activity.showWarning(activity.getString(R.string.loading_nodes));
            }

        } else if (activity.nodes.get(position).getFavorite()) {
            activity.clearSelectionFlags();
            activity.removeSubtree(position, true);
        } else {
            node = activity.nodes.get(position);
            activity.openNode(node.getName(), CameraListUtil.isUnused(activity.nodes.get(position)).booleanValue(), position);
        }
    }
}
