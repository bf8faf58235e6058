/*
 * Fills the activity's image list from a query result message. Every message first dismisses the
 * progress dialog, but only what == 0 is processed further. The result's fields are split into
 * arrays stored on the activity, and each time a new ImageListAdapter replaces the list's adapter.
 */
package com.welrovo;

import android.os.Handler;
import android.os.Message;

import com.quatevex.command.model.ListPayload;
import com.quatevex.image.ImageListAdapter;

class AlarmCaptureHandler extends Handler {
    final AlarmCaptureActivity activity;

    AlarmCaptureHandler(AlarmCaptureActivity alarmCaptureActivity) {
        super();
        this.activity = alarmCaptureActivity;
    }

    public void handleMessage(Message msg) {
        this.activity.progress.dismiss();

        String[] strs;
        switch (msg.what) {
            case 0:
                ListPayload data = (ListPayload) msg.obj;
                // A null payload or an empty URL string shows a warning and installs an adapter
                // over four empty arrays, which clears any rows shown before.
                if (data == null || data.getUrls().length() <= 0) {
                    this.activity.showWarning("\u4fe1\u606f\u4e3a\u7a7a");
                    strs = new String[0];
                    this.activity.adapter = new ImageListAdapter(this.activity, strs, strs, strs, strs);
                    this.activity.listView.setAdapter(this.activity.adapter);
                    return;
                }
                // Each field holds an '&'-separated list
                this.activity.urlList = data.getUrls().split("&");
                // String.split drops trailing empty strings, so "a&b&" yields two entries. Only
                // the URL, time, sxtName and sxtId arrays reach the adapter.
                this.activity.timeList = data.getTimes().split("&");
                this.activity.sxtNameList = data.getSxtNames().split("&");
                this.activity.typeList = data.getTypes().split("&");
                this.activity.sxtIdList = data.getSxtIds().split("&");
                this.activity.nodeIdList = data.getNodeIds().split("&");
                this.activity.msgList = data.getMessages().split("&");
                this.activity.adapter = new ImageListAdapter(this.activity, this.activity.urlList, this.activity.timeList, this.activity.sxtNameList, this.activity.sxtIdList);
                this.activity.listView.setAdapter(this.activity.adapter);
                return;
        }
    }
}
