/*
 * Receives the node-list reply for MyActivity and rebuilds the list. Either way it dismisses the
 * progress dialog and ends pull-to-refresh. A null result shows one of two load-error warnings,
 * chosen by pendingRefresh. A list clears the current account's channel map, converts the result
 * into nodes and rebuilds the adapter. It then either toasts success or, when pendingRefresh is
 * set, starts a version check. pendingRefresh is reset to false on both paths.
 */
package com.welrovo;

import com.app.core.SessionManager;
import com.quatevex.command.model.CameraConfig;
import com.quatevex.command.model.DeviceNode;
import com.quatevex.command.model.NodeInfo;
import com.quatevex.history.HistoryDao;
import com.quatevex.remote.ListListener;
import com.quatevex.util.playback.CameraListUtil;
import com.quatevex.util.playback.UpdateChecker;

import java.util.LinkedList;

/**
 * 车辆列表请求回调
 * 获取节点列表
 * 失败后根据刷新标志提示
 */
class DeviceListCallback implements ListListener {
    final MyActivity activity;

    DeviceListCallback(MyActivity activity){
        this.activity=activity;
    }

    @Override
    public void onCategories(LinkedList<NodeInfo> result) {
        activity.dialogHelper.dismiss();
        activity.nodeListView.onRefreshComplete();
        if (result == null) {
            if (activity.pendingRefresh) {
                activity.showWarning(activity.getString(R.string.node_loaderr));
            } else {
                activity.showWarning(activity.getString(R.string.node_loaderr2));
            }
            activity.pendingRefresh = false;
        } else {
            SessionManager.getInstance().getChannelsForCurrentAccount().clear();
            activity.nodes = CameraListUtil.convertRecords(result);
            activity.setupAdapter();
            if (!activity.pendingRefresh) {
                activity.showToast(activity.getString(R.string.node_loadsucc), R.drawable.ic_toast_success);
            } else {
                // 检测新版本
                new UpdateChecker(activity.activity).checkVersion(SessionManager.getInstance().getCallId());
            }
            activity.pendingRefresh = false;

            // With no nodes it calls only updateButtonState, otherwise only updateVisibility.
            if (activity.nodes.isEmpty()) {
                activity.updateButtonState();
            } else {
                activity.updateVisibility();
            }

            HistoryDao dao = new HistoryDao(activity);
            dao.purgeDeleted();
        }
    }


    /**
     * Only the category callback is used by this listener; the detail and record callbacks are
     * left empty.
     */
    @Override
    public void onDetails(LinkedList<CameraConfig> obj, String obj2) {

    }

    @Override
    public void onRecords(LinkedList<DeviceNode> obj) {
    }
}
