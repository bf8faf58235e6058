/*
 * Edits the alarm-capture search range from date and time pickers. The dialog type names which of
 * four edits opened the picker. Each pick rewrites only the date part or only the time part of
 * startMillis or endMillis, keeping the other part. The new value is shown in the matching edit as
 * year-month-day or hour:minute.
 */
package com.welrovo;

import android.app.Dialog;

import java.util.Calendar;

import newv.szy.widget.DatePickListener;

class DateTimePickListener implements DatePickListener
{
	final AlarmCaptureActivity activity;

	DateTimePickListener(final AlarmCaptureActivity this$0) {
		activity = this$0;
	}

	@Override
	public void onDismiss(final Dialog dialog)
	{
		dialog.dismiss();
	}

	@Override
	public void onDateSelected(final Dialog dialog, final int dialogType, final Calendar newDate)
	{
		dialog.dismiss();
		// cal starts as now but is overwritten below with the stored start or end value, so the
		// part not being edited carries over.
		final Calendar cal = Calendar.getInstance();
		// Dialog types not listed here leave both the edits and the stored millis unchanged.
		switch (dialogType) {
			// Date picker
			case R.id.start_date_edit:
			case R.id.end_date_edit:
				if (dialogType == R.id.end_date_edit) {
					cal.setTimeInMillis(activity.endMillis);
				} else {
					cal.setTimeInMillis(activity.startMillis);
				}
				// Only year, month and day are replaced; hour, minute, second and millisecond stay
				// as stored.
				cal.set(newDate.get(Calendar.YEAR), newDate.get(Calendar.MONTH), newDate.get(Calendar.DAY_OF_MONTH));

				final int year = newDate.get(Calendar.YEAR);
				final int month = newDate.get(Calendar.MONTH);
				final int day = newDate.get(Calendar.DAY_OF_MONTH);
				// Calendar months run 0 to 11, so one is added for display: index 0 shows as 01
				// and index 11 as 12.
				final int monthDisplay = month + 1;

				// Format month/day with leading zero when single-digit
				String monthStr = String.valueOf(monthDisplay);
				String dayStr = String.valueOf(day);
				if (monthDisplay < 10) {
					monthStr = "0" + monthStr;
				}
				if (day < 10) {
					dayStr = "0" + dayStr;
				}

				// Text and millis are written together for the same end, so the edit and the
				// stored value always agree.
				if (dialogType == R.id.end_date_edit) {
					activity.endDateEdit.setText(String.valueOf(year) + "-" + monthStr + "-" + dayStr);
					activity.endMillis = cal.getTimeInMillis();
				} else {
					activity.startDateEdit.setText(String.valueOf(year) + "-" + monthStr + "-" + dayStr);
					activity.startMillis = cal.getTimeInMillis();
				}
				break;

			// Time picker
			case R.id.start_time_edit:
			case R.id.end_time_edit:
				final int hour = newDate.get(Calendar.HOUR_OF_DAY);
				final int minute = newDate.get(Calendar.MINUTE);

				if (dialogType == R.id.end_time_edit) {
					cal.setTimeInMillis(activity.endMillis);
				} else {
					cal.setTimeInMillis(activity.startMillis);
				}
				// The stored date is kept and only hour and minute change; seconds and
				// milliseconds carry over from the stored value.
				cal.set(cal.get(Calendar.YEAR), cal.get(Calendar.MONTH), cal.get(Calendar.DAY_OF_MONTH),
				        newDate.get(Calendar.HOUR_OF_DAY), newDate.get(Calendar.MINUTE));

				// Format hour/minute with leading zero when single-digit
				String hourStr = String.valueOf(hour);
				String minuteStr = String.valueOf(minute);
				if (hour < 10) {
					hourStr = "0" + hourStr;
				}
				if (minute < 10) {
					minuteStr = "0" + minuteStr;
				}

				// For example, hour 9 and minute 5 are shown as 09:05.
				if (dialogType == R.id.end_time_edit) {
					activity.endTimeEdit.setText(hourStr + ":" + minuteStr);
					activity.endMillis = cal.getTimeInMillis();
				} else {
					activity.startTimeEdit.setText(hourStr + ":" + minuteStr);
					activity.startMillis = cal.getTimeInMillis();
				}
				break;
		}
	}
}
