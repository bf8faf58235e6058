/*
 * Handles the date picker's confirm button. It turns the year, month and day wheel positions into
 * a Calendar and passes that Calendar to the callback, together with the dialog and request code.
 */
package newv.szy.widget;

import android.app.Dialog;
import android.view.View;

import java.util.Calendar;

import newv.szy.widget.wheelview.WheelView;

class DateConfirmListener
implements View.OnClickListener
{
DateConfirmListener(DatePickerHelper outer, int y, WheelView wheelY, WheelView wheelMonth, WheelView wheelDay, DatePickListener callback, Dialog dialog, int requestCode)
{
	this.outer = outer;
	this.baseYear = y;
	this.wheelY = wheelY;
	this.wheelMonth = wheelMonth;
	this.wheelDay = wheelDay;
	this.callback = callback;
	this.dialog = dialog;
	this.requestCode = requestCode;

}

public void onClick(View v)
{
	// A fresh Calendar is used, so the time-of-day fields keep the current time.
	Calendar cal = Calendar.getInstance();
	// The year wheel is centred on baseYear. With 21 items, index 10 gives baseYear and index 13
	// gives baseYear + 3. The month index is already 0-based like Calendar.MONTH, and day index 0
	// is day 1.
	cal.set(1, this.baseYear + this.wheelY.getCurrentItem() - this.wheelY.getViewAdapter().getItemsCount() / 2);
	cal.set(2, this.wheelMonth.getCurrentItem());
	cal.set(5, this.wheelDay.getCurrentItem() + 1);
	this.callback.onDateSelected(this.dialog, this.requestCode, cal);
}

final DatePickerHelper outer;
private final int baseYear;
private final WheelView wheelY;
private final WheelView wheelMonth;
private final WheelView wheelDay;
private final DatePickListener callback;
private final Dialog dialog;
private final int requestCode;
}
