/*
 * Runs on the UI thread with the camera-info reply for MsgDetailActivity and chooses the next
 * step. On result code 10000 it stores the process id as cameraInfo and at once asks
 * messageService for the detail, leaving shipDialog open for that request. Any other code, or a
 * null reply, closes shipDialog if it is showing and warns: 10915 with msg_048, everything else
 * with msg_060.
 */
package com.welrovo;

import com.quatevex.command.model.CameraResponse;

/**
 * 摄像头信息请求结果处理,在UI线程执行
 */
class CloudFileInfoResultRunnable implements Runnable {
    final MsgDetailActivity activity;
    private final CameraResponse result;

    CloudFileInfoResultRunnable(MsgDetailActivity activity, CameraResponse cr) {
        this.activity = activity;
        result = cr;
    }

    @Override
    public void run() {
        if (result != null) {
            if (result.getResult().equals("10000")) {
                activity.cameraInfo = result.getProcessId();
                activity.messageService.queryDetail(activity.cameraInfo, activity.message.getUrl());
            } else if (result.getResult().equals("10915")) {
                if (activity.shipDialog != null && activity.shipDialog.isShowing()) {
                    activity.shipDialog.dismiss();
                }
                activity.showWarning(activity.getString(R.string.msg_048));
            } else {
                if (activity.shipDialog != null && activity.shipDialog.isShowing()) {
                    activity.shipDialog.dismiss();
                }
                activity.showWarning(activity.getString(R.string.msg_060));
            }
        } else {
            if (activity.shipDialog != null && activity.shipDialog.isShowing()) {
                activity.shipDialog.dismiss();
            }
            activity.showWarning(activity.getString(R.string.msg_060));
        }
    }
}
