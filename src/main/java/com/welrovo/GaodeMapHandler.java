/*
 * Dispatches two message codes to GaodeMapActivity2 on this handler's thread and drops both while
 * the activity is paused.
 */
package com.welrovo;

import android.os.Handler;
import android.os.Message;

import com.eldaro.list.PlaybackRecord;

import java.util.LinkedList;

class GaodeMapHandler extends Handler {
    final GaodeMapActivity2 activity;

    GaodeMapHandler(GaodeMapActivity2 aMapActivity2) {
        this.activity = aMapActivity2;
    }

    @Override
    public void handleMessage(Message message) {
        switch (message.what) {
            // Code 24 carries a LinkedList and plays its first video.
            case 24:
                if (!this.activity.paused) {
                    this.activity.playFirstVideo((LinkedList) message.obj);
                    return;
                }
                return;
            // Code 25 carries one PlaybackRecord. A null record shows the no-data warning instead
            // of playing.
            case 25:
                if (!this.activity.paused) {
                    PlaybackRecord playbackRecord = (PlaybackRecord) message.obj;
                    if (playbackRecord != null) {
                        this.activity.playVideo(playbackRecord);
                        return;
                    } else {
                        this.activity.showWarning(this.activity.getString(R.string.warn_nodata));
                        return;
                    }
                } else {
                    return;
                }
            // Other codes are ignored.
            default:
                return;
        }
    }
}
