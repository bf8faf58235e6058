/*
 * Change listener shared by the year and month wheels of the date picker. Any change to either
 * wheel rebuilds the day wheel through DatePickerHelper.refreshDayWheel, so the day count follows
 * the chosen month and year. It also updates the calendar held by the helper's dialog.
 */
package newv.szy.widget;

import java.util.Calendar;

import newv.szy.widget.wheelview.OnWheelChangedListener;
import newv.szy.widget.wheelview.WheelView;

class DateWheelListener
implements OnWheelChangedListener
{
DateWheelListener(DatePickerHelper outer, Calendar calendar, WheelView wheelY, WheelView wheelMonth, WheelView wheelDay)
{
	this.outer = outer;
	this.calendar = calendar;
	this.wheelY = wheelY;
	this.wheelMonth = wheelMonth;
	this.wheelDay = wheelDay;

}

public void onChanged(WheelView wheel, int oldValue, int newValue)
{
	// The wheel and its old and new values are not consulted; the rebuild rereads the current
	// positions of both wheels.
	DatePickerHelper.refreshDayWheel(outer, this.calendar, this.wheelY, this.wheelMonth, this.wheelDay);
}

final DatePickerHelper outer;
private final WheelView wheelY;
private final WheelView wheelMonth;
private final WheelView wheelDay;
private final Calendar calendar;
}
