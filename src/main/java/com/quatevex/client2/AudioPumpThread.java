/*
 * Background loop that starts audio capture once, then, while the controller's playing flag holds,
 * polls captured frames and sends each over the controller's stream client, pausing 30 ms between
 * passes; clearing playing ends it after the current pass.
 */
package com.quatevex.client2;

import android.util.Log;

import com.app.core.SessionManager;
import com.utility.VideoFrame;

class AudioPumpThread extends Thread {
    final MonitorController owner;

    AudioPumpThread(MonitorController control) {
        owner = control;
    }

    @Override
    public void run() {
        // Stays true until a frame is actually sent, so the first-packet flag goes on the first
        // delivered packet, not on the first loop pass.
        boolean first = true;
        SessionManager.getInstance().getPreferences().startAudio();
        while (owner.playing) {
            try {
                if (SessionManager.getInstance().getPreferences() != null) {
                    VideoFrame frame = SessionManager.getInstance().getPreferences().pollFrame();
                    if (frame != null && owner.client != null && owner.client.isConnected()) {
                        Log.d("test", "add audio buf");
                        owner.client.sendAudioPacket(frame, first);
                        if (first) {
                            first = false;
                        }
                    }
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }
            try {
                Thread.sleep(30);
            } catch (InterruptedException ex) {
                ex.printStackTrace();
            }
        }
        super.run();
    }
}
