/*
 * UI-thread handler for the recording-detail reply of MsgDetailActivity. It dismisses shipDialog
 * before anything else. On route number 10000 it stores the reply as scheduleItem and opens
 * CloudVideoPlayActivity with the tree node and a PlaybackRecord built from the item. Otherwise it
 * shows the reply's route name, or msg_060 when the reply is null.
 */
package com.welrovo;

import android.content.Intent;

import com.quatevex.model.ScheduleItem;
import com.quatevex.playback.PlaybackRecord;

/**
 * 录像信息请求结果处理,在UI线程执行
 */
class PlaybackResultRunnable implements Runnable {
    final MsgDetailActivity activity;
    private final ScheduleItem result;

    PlaybackResultRunnable(MsgDetailActivity activity, ScheduleItem item) {
        this.activity = activity;
        result = item;
    }

    @Override
    public void run() {

        if (activity.shipDialog != null && activity.shipDialog.isShowing()) {
            activity.shipDialog.dismiss();
        }

        if (result != null) {
            if ("10000".equals(result.getRouteNo())) {
                // Storing scheduleItem lets a later tap in CloudPlayClickListener skip both
                // queries and open playback directly.
                activity.scheduleItem = result;
                // 转至云视频播放页面,播放录像
                Intent intent = new Intent(activity, CloudVideoPlayActivity.class);
                intent.putExtra("treenode", activity.treeNode);
                intent.putExtra("cloudfileinfo", new PlaybackRecord(activity.scheduleItem.getStartStation(), activity.scheduleItem.getRemark(),
                        activity.scheduleItem.getEndStation(), activity.scheduleItem.getStartSeconds(),
                        activity.scheduleItem.getEndSeconds(), Long.valueOf(activity.scheduleItem.getDirection()).longValue(),
                        Long.valueOf(activity.scheduleItem.getVehicle()).longValue(), "", ""));
                activity.startActivity(intent);
            } else {
                activity.showWarning(result.getRouteName());
            }
        } else {
            // 获取录像信息失败
            activity.showWarning(activity.getString(R.string.msg_060));
        }
    }
}
