/*
 * Passes taps on an alarm list to the capture activity, which shows the pictures for the tapped
 * row at one below its adapter position.
 */
package com.welrovo;

import android.util.Log;
import android.view.View;
import android.widget.AdapterView;

class AlarmItemClickListener implements AdapterView.OnItemClickListener {
	final AlarmCaptureActivity activity;

	AlarmItemClickListener(AlarmCaptureActivity activity) {
		this.activity = activity;
	}

	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		Log.d("lc", "position : " + position);

		// Subtracts one from the position: position 3 becomes index 2, and position 0 becomes -1.
		this.activity.showPictures(position - 1);
	}
}
