/*
 * Forwards list results to DemoActivity. Non-empty category lists go to handleNodeResult and
 * non-empty detail lists to handleAlarmResult. Null or empty lists and all record results are
 * ignored, and the text argument of onDetails is unused.
 */
package com.welrovo;

import java.util.LinkedList;

import com.quatevex.command.model.CameraConfig;
import com.quatevex.command.model.DeviceNode;
import com.quatevex.command.model.NodeInfo;
import com.quatevex.remote.ListListener;

class TreeDataListener implements ListListener {
	final DemoActivity activity;

	TreeDataListener(DemoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onCategories(LinkedList<NodeInfo> categories) {
		if (categories != null && categories.size() > 0) {
			this.activity.handleNodeResult(categories);
		}
	}

	@Override
	public void onDetails(LinkedList<CameraConfig> details, String parsed) {
		if (details != null && details.size() > 0) {
			this.activity.handleAlarmResult(details);
		}
	}

	@Override
	public void onRecords(LinkedList<DeviceNode> records) {
	}
}
