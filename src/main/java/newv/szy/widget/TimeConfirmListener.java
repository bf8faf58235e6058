/*
 * Handles the time-of-day picker's confirm button. It copies the hour, minute and second wheel
 * positions into the calendar given to showTimePicker and reports that same, now changed, object
 * to the callback with the dialog and request code.
 */
package newv.szy.widget;

import android.app.Dialog;
import android.view.View;

import java.util.Calendar;

import newv.szy.widget.wheelview.WheelView;

class TimeConfirmListener
implements View.OnClickListener
{
TimeConfirmListener(DatePickerHelper outer, Calendar calendar, WheelView hourWheel, WheelView minWheel, WheelView secWheel, DatePickListener callback, Dialog dialog, int requestCode)
{
	this.outer = outer;
	this.calendar = calendar;
	this.hourWheel = hourWheel;
	this.minWheel = minWheel;
	this.secWheel = secWheel;
	this.callback = callback;
	this.dialog = dialog;
	this.requestCode = requestCode;

}

public void onClick(View v)
{
	Calendar.getInstance();
	Calendar cal = this.calendar;
	// Indexes are used directly as values, which relies on wheels that run from 0 (00–23 and
	// 00–59). Index 7 on the hour wheel sets hour 7.
	cal.set(11, this.hourWheel.getCurrentItem());
	cal.set(12, this.minWheel.getCurrentItem());
	cal.set(13, this.secWheel.getCurrentItem());
	this.callback.onDateSelected(this.dialog, this.requestCode, this.calendar);
}

final DatePickerHelper outer;
private final Calendar calendar;
private final WheelView hourWheel;
private final WheelView minWheel;
private final WheelView secWheel;
private final DatePickListener callback;
private final Dialog dialog;
private final int requestCode;
}
