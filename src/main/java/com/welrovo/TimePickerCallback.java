/*
 * Seeks the cloud recording to a time of day picked in a dialog. Both callbacks dismiss the
 * dialog. On selection, the clock time becomes an offset from the recording start and is shown on
 * both control sets when it falls within one day. The offset is always stored in seekPosition and
 * passed to seekTo.
 */
package com.welrovo;

import android.annotation.SuppressLint;
import android.app.Dialog;

import java.util.Calendar;

import newv.szy.widget.DatePickListener;

class TimePickerCallback implements DatePickListener {
	final CloudVideoPlayActivity activity;

	TimePickerCallback(CloudVideoPlayActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onDismiss(Dialog dialog) {
		dialog.dismiss();
	}

	@Override
	@SuppressLint("DefaultLocale")
	public void onDateSelected(Dialog dialog, int which, Calendar calendar) {
		dialog.dismiss();
		try {
			int hour = calendar.get(Calendar.HOUR_OF_DAY);
			int minute = calendar.get(Calendar.MINUTE);
			int second = calendar.get(Calendar.SECOND);

			// picked time of day relative to the start of the recording
			int seekSeconds = (int) (hour * 3600 + minute * 60 + second - activity.cloudFileInfo.startSec);

			// A time before the start gives a negative offset, which leaves the display unchanged
			// but still reaches seekTo.
			if (seekSeconds >= 0 && seekSeconds < 86400) {
				String timeStr = String.format("%02d:%02d:%02d", seekSeconds / 3600, (seekSeconds % 3600) / 60, seekSeconds % 60);
				activity.landscapeControls.timeText.setText(timeStr);
				activity.portraitControls.timeText.setText(timeStr);
				activity.landscapeControls.seekBar.setProgress(seekSeconds);
				activity.portraitControls.seekBar.setProgress(seekSeconds);
			}

			activity.seekPosition = seekSeconds;
			activity.seekTo(seekSeconds);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
