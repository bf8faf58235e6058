/*
 * Click handler on the message detail page that reaches playback in steps, depending on what
 * MsgDetailActivity already holds. Without cameraInfo it requests camera info by the tree node's
 * name. With cameraInfo but no scheduleItem it requests the detail. Both waiting cases show the
 * msg_059 hint dialog. Only when both values are present does a tap open CloudVideoPlayActivity
 * directly.
 */
package com.welrovo;

import android.content.Intent;
import android.view.View;

import com.quatevex.playback.PlaybackRecord;

/**
 * 消息详情页点击播放录像
 */
class CloudPlayClickListener implements View.OnClickListener {
    final MsgDetailActivity activity;

    CloudPlayClickListener(MsgDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {

        // 尚无摄像头信息,先请求摄像头信息
        if (activity.cameraInfo == null) {
            activity.messageService.queryInfo(activity.treeNode.getName());
            activity.showHintDialog(R.string.msg_059);
        } else if (activity.scheduleItem == null) {
            // 尚无录像信息,请求录像信息
            activity.messageService.queryDetail(activity.cameraInfo, activity.message.getUrl());
            activity.showHintDialog(R.string.msg_059);
        } else {
            // 转至云视频播放页面,播放录像
            Intent intent = new Intent(activity, CloudVideoPlayActivity.class);
            intent.putExtra("treenode", activity.treeNode);
            // Builds the same PlaybackRecord, field for field, as PlaybackResultRunnable, with two
            // empty strings as the last arguments.
            intent.putExtra("cloudfileinfo", new PlaybackRecord(activity.scheduleItem.getStartStation(), activity.scheduleItem.getRemark(),
                    activity.scheduleItem.getEndStation(), activity.scheduleItem.getStartSeconds(),
                    activity.scheduleItem.getEndSeconds(), Long.valueOf(activity.scheduleItem.getDirection()).longValue(),
                    Long.valueOf(activity.scheduleItem.getVehicle()).longValue(), "", ""));
            activity.startActivity(intent);
        }
    }
}
