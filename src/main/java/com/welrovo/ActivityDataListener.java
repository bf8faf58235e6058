/*
 * Forwards category and detail lists from the remote list callback to MyActivity. Lists that are
 * null or empty are dropped, so the activity only applies lists with at least one entry. Record
 * lists are ignored.
 */
package com.welrovo;

import java.util.LinkedList;

import com.quatevex.command.model.CameraConfig;
import com.quatevex.command.model.DeviceNode;
import com.quatevex.command.model.NodeInfo;
import com.quatevex.remote.ListListener;

class ActivityDataListener implements ListListener {
	final MyActivity activity;

	ActivityDataListener(final MyActivity this$0) {
		activity = this$0;
	}

	@Override
	public void onCategories(final LinkedList<NodeInfo> nodeInfos) {
		if ((nodeInfos != null) && (nodeInfos.size() > 0)) {
			activity.applyNodeInfos(nodeInfos);
		}
	}

	@Override
	public void onRecords(final LinkedList<DeviceNode> deviceNode) {

	}

	@Override
	public void onDetails(final LinkedList<CameraConfig> cameraConfig, final String state) {
		if ((cameraConfig != null) && (cameraConfig.size() > 0)) {
			activity.applyAlarmNodes(cameraConfig);
		}
	}
}
