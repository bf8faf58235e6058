/*
 * Handles the broadcast with action szy.notify.clarity by copying its clarity extra onto the
 * matching record in the current account's channel map. It walks every list in the map from
 * SessionManager and compares each record's name with the cameraid extra. The first match gets
 * setQuality and the whole search returns, so a later record with the same name keeps its old
 * quality.
 */
package com.welrovo;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.eldaro.list.PlaybackRecord;
import com.app.core.SessionManager;

import java.util.LinkedList;
import java.util.Map;

/**
 * 清晰度变化广播接收
 * 收到后同步更新对应摄像头节点的清晰度
 */
class ClarityChangeReceiver extends BroadcastReceiver {
    final MyActivity activity;

    ClarityChangeReceiver(MyActivity activity){
        this.activity=activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        Log.d("最近观看", "接收广播");
        String action = intent.getAction();
        if (action.equals("szy.notify.clarity")) {
            // A broadcast without a clarity extra yields 0, which is then written to the matching
            // record like any other value.
            int clarity = intent.getIntExtra("clarity", 0);
            String cameraId = intent.getStringExtra("cameraid");

            Log.d("最近观看", "清晰度" + clarity + "--" + cameraId);
            for (Map.Entry<String, LinkedList<PlaybackRecord>> entry : SessionManager.getInstance().getChannelsForCurrentAccount().entrySet()) {
                LinkedList<PlaybackRecord> entrychannel = entry.getValue();
                for (int j = 0; j < entrychannel.size(); j++) {
                    if (entrychannel.get(j).getName().equals(cameraId)) {
                        entrychannel.get(j).setQuality(clarity);
                        return;
                    }
                }
            }

        }


    }
}
