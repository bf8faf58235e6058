/*
 * Restarts playback from the day chosen in the date picker. It closes the dialog, resets the
 * player, re-enables the next buttons on both panels, then plays from the chosen time in
 * milliseconds.
 */
package com.welrovo;

import android.app.Dialog;

import java.util.Calendar;

import newv.szy.widget.DatePickListener;

class DatePickHandler implements DatePickListener {
    final PlaybackActivity2 activity;

    DatePickHandler(PlaybackActivity2 activity) {
        this.activity = activity;
    }

    @Override
    public void onDismiss(Dialog dialog) {
        dialog.dismiss();
    }

    @Override
    public void onDateSelected(Dialog dialog, int eventType, Calendar date) {
        dialog.dismiss();

        // Any exception from the reset or restart is printed and not rethrown, so the dialog is
        // still closed.
        try {
            long millis = date.getTimeInMillis();
            activity.resetPlayer();
            activity.bottomPanel.nextButton.setEnabled(true);
            activity.topPanel.nextButton.setEnabled(true);
            activity.playFromTime(millis);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
