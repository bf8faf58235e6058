/*
 * Handles the today and yesterday quick-range buttons. It computes a start and an end time from
 * local midnight, stores them on the activity, writes them into the four date and time fields,
 * then asks the activity to query pictures. A view with any other id leaves the range unchanged
 * but still refreshes the fields and runs the query.
 */
package com.welrovo;

import android.annotation.SuppressLint;
import android.view.View;

import com.umeng.analytics.MobclickAgent;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

class AlarmCaptureDateClickListener implements View.OnClickListener {
	AlarmCaptureDateClickListener(AlarmCaptureActivity activity) {
		this.activity = activity;
	}
	
	final AlarmCaptureActivity activity;
	
	@SuppressLint("SimpleDateFormat")
	@Override
	public void onClick(View v) {
		Calendar cal = Calendar.getInstance();
		cal.setTimeInMillis(System.currentTimeMillis());
		int year = cal.get(Calendar.YEAR);
		int month = cal.get(Calendar.MONTH);
		int day = cal.get(Calendar.DAY_OF_MONTH);
		// Sets hour, minute and second to zero. Calendar.set does not touch milliseconds, so the
		// current millisecond offset stays in the value.
		cal.set(year, month, day, 0, 0, 0);
		if (v.getId() == R.id.today_button) {
			activity.startMillis = cal.getTimeInMillis();
			// Today runs from midnight to 23:59:59: midnight plus 86,400,000 ms minus 1,000 ms.
			activity.endMillis = cal.getTimeInMillis() + 24 * 3600 * 1000 - 1000;
			MobclickAgent.onEvent(activity, String.valueOf(605));
		} else if (v.getId() == R.id.yestoday_button) {
			// Yesterday runs from the previous midnight to one second before today's midnight.
			activity.startMillis = cal.getTimeInMillis() - 24 * 3600 * 1000;
			activity.endMillis = cal.getTimeInMillis() - 1000;
			MobclickAgent.onEvent(activity, String.valueOf(606));
		}
		Date startDate = new Date(activity.startMillis);
		String format = "yyyy-MM-dd HH:mm";
		SimpleDateFormat df = new SimpleDateFormat(format);
		// With this pattern, characters 0 to 9 hold yyyy-MM-dd and characters from index 11, after
		// the space, hold HH:mm. The two substrings below split the text on that layout.
		String ret = df.format(startDate);
		activity.startDateEdit.setText(ret.substring(0, 10));
		activity.startTimeEdit.setText(ret.substring(11, ret.length()));
		Date endDate = new Date(activity.endMillis);
		ret = df.format(endDate);
		activity.endDateEdit.setText(ret.substring(0, 10));
		activity.endTimeEdit.setText(ret.substring(11, ret.length()));
		activity.queryPictures("50");
	}
	
}
