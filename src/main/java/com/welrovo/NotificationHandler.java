/*
 * Drives the NotificationSetting screen from messages on its handler. Message 10 lays out the
 * panels for the current orientation, records sizes, binds and starts the player, and begins the
 * counter loop. Message 155 sets mode 3. Message 29 reports a snapshot result. Message 77 advances
 * the displayed counter every 25 ms according to mode, and mode 3 ends that loop.
 */
package com.welrovo;

import android.content.pm.ActivityInfo;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;

class NotificationHandler extends Handler {
    final NotificationSetting activity;

    NotificationHandler(NotificationSetting activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(final Message msg) {
        if (msg.what == 10) {
            // UI layout init
            if (activity.isLandscape()) {
                activity.portraitPanel.setVisibility(View.GONE);
                activity.landscapePanel.setVisibility(View.VISIBLE);
                activity.controlPanel.setVisibility(View.GONE);
            } else {
                activity.portraitPanel.setVisibility(View.VISIBLE);
                activity.landscapePanel.setVisibility(View.INVISIBLE);
                activity.controlPanel.setVisibility(View.VISIBLE);
            }

            final Rect frame = new Rect();
            activity.getWindow().getDecorView().getWindowVisibleDisplayFrame(frame);
            // The visible display frame's top offset is kept as landscapePad.
            activity.landscapePad = frame.top;
            Log.d("1234", "mIntHeader=" + activity.landscapePad);

            activity.portraitPadX = activity.player.getWidth();
            activity.portraitPadY = activity.player.getHeight();

            // Both size pairs of the display region are set to the player's own current width and
            // height.
            activity.player.setDisplayRegion(
                activity.player.getWidth(),
                activity.player.getHeight(),
                activity.player.getWidth(),
                activity.player.getHeight()
            );

            activity.player.bind(activity, activity.playListener);
            activity.player.start();

            // Orientation is handed back to the sensor only after the player has been bound and
            // started.
            activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR);

            // The counter restarts at 0, and message 77 starts the 25 ms loop.
            activity.counter = 0;
            activity.messageHandler.sendEmptyMessage(77);
        } else if (155 == msg.what) {
            activity.mode = 3;
        } else if (29 == msg.what) {
            // arg1 of 1 shows the snapshot whose path is in the bundle under filepath. Any other
            // value shows the capture-failure toast.
            if (msg.arg1 == 1) {
                final Bundle bd = msg.getData();
                final String value = bd.getString("filepath");
                activity.showSnapshot(value);
            } else {
                activity.showToastRes(R.string.capture_failure);
            }
        } else if (77 == msg.what) {
            // Mode 3 posts no further 77, so the loop stops. It also hides the toolbar and
            // overlay, leaving the player visible.
            if (activity.mode == 3) {
                activity.toolbarLayout.setVisibility(View.GONE);
                activity.overlayLayout.setVisibility(View.GONE);
                if (activity.player != null) {
                    activity.player.setVisibility(View.VISIBLE);
                }
            } else {
                if (activity.mode == 2) {
                    // Mode 2 lifts the counter to at least 60. It then adds one while the counter
                    // is below a limit redrawn each tick between 90 and 99, so the counter never
                    // passes 99.
                    activity.counter = (activity.counter < 60) ? 60 : activity.counter;
                    activity.counter = (activity.counter < ((int) (Math.random() * 10)) % 10 + 90) ? (activity.counter + 1) : activity.counter;
                } else if (activity.mode == 1) {
                    // Mode 1 keeps the counter between 30 and 60: it is raised to 30, then stepped
                    // up while at most 59.
                    activity.counter = (activity.counter < 30) ? 30 : activity.counter;
                    activity.counter = (activity.counter <= 59) ? (activity.counter + 1) : activity.counter;
                } else if (activity.mode == 0) {
                    // Mode 0 counts up to 30 and mode 4 up to 50. Any other mode leaves the
                    // counter still but keeps ticking.
                    activity.counter = (activity.counter <= 29) ? (activity.counter + 1) : activity.counter;
                } else if (activity.mode == 4) {
                    activity.counter = (activity.counter <= 49) ? (activity.counter + 1) : activity.counter;
                }

                activity.headerText.setText(activity.counter + "");
                // The loop re-posts itself every 25 ms until the activity is finishing.
                if (!activity.isFinishing()) {
                    activity.messageHandler.sendEmptyMessageDelayed(77, 25);
                }
            }
        }
    }
}
