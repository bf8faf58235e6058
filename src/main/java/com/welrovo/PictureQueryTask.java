package com.welrovo;

import com.app.core.SessionManager;
import com.quatevex.command.model.ListPayload;

/**
 * Asks the control server for the pictures of a node, or of one of its cameras when sxtId is not empty,
 * taken between two times ("yyyy-MM-dd HH:mm", both empty for the latest ones), at most topNum of them
 * ("-1": the server's default), of the given message type, and hands the answer to the activity's handler
 * as message 0 (obj null when no answer came).
 */
class PictureQueryTask extends Thread {
	private final AlarmCaptureActivity activity;
	private final String startTime;
	private final String endTime;
	private final String nodeId;
	private final String sxtId;
	private final String topNum;
	private final int type;

	PictureQueryTask(AlarmCaptureActivity activity, String startTime, String endTime, String nodeId, String sxtId,
			String topNum, int type) {
		this.activity = activity;
		this.startTime = startTime;
		this.endTime = endTime;
		this.nodeId = nodeId;
		this.sxtId = sxtId;
		this.topNum = topNum;
		this.type = type;
	}

	@Override
	public void run() {
		ListPayload payload = null;
		try {
			payload = SessionManager.getInstance().getStreamManager().getClient()
					.queryPictureList(startTime, endTime, nodeId, sxtId, topNum, String.valueOf(type), 8L);
		} catch (Exception e) {
			e.printStackTrace();
		}
		activity.handler.obtainMessage(0, payload).sendToTarget();
	}
}
