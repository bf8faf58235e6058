/*
 * Handles the confirm button of the segment time picker. It reads the text of each selected wheel
 * item, parses it into hour, minute and second, and writes those into the given calendar before
 * reporting that calendar to the callback.
 */
package newv.szy.widget;

import android.app.Dialog;
import android.view.View;

import java.util.Calendar;

import newv.szy.widget.wheelview.WheelView;
import newv.szy.widget.wheelview.adapters.FormattedWheelAdapter;

class TimeRangeConfirmListener
        implements View.OnClickListener
{
  TimeRangeConfirmListener(DatePickerHelper outer, WheelView hourWheel, WheelView minuteWheel, WheelView secondWheel, Calendar calendar, DatePickListener callback, Dialog dialog, int requestCode)
  {
    this.outer = outer;
    this.hourWheel = hourWheel;
    this.minuteWheel = minuteWheel;
    this.secondWheel = secondWheel;
    this.calendar = calendar;
    this.callback = callback;
    this.dialog = dialog;
    this.requestCode = requestCode;
  }

  public void onClick(View v)
  {
    // All three wheels must hold FormattedWheelAdapter instances, or these casts throw
    // ClassCastException.
    FormattedWheelAdapter adapterHour = (FormattedWheelAdapter)this.hourWheel.getViewAdapter();

    FormattedWheelAdapter adapterMin = (FormattedWheelAdapter)this.minuteWheel.getViewAdapter();

    FormattedWheelAdapter adapterSec = (FormattedWheelAdapter)this.secondWheel.getViewAdapter();

    // Text is read because these wheels start at the segment's minimum, not at 0. On a minute
    // wheel running 02–59, index 1 reads "03", which Integer.valueOf parses as 3.
    String h = adapterHour.getItemText(this.hourWheel.getCurrentItem()).toString();
    String m = adapterMin.getItemText(this.minuteWheel.getCurrentItem()).toString();
    String s = adapterSec.getItemText(this.secondWheel.getCurrentItem()).toString();

    Calendar.getInstance();
    // The caller's calendar is changed in place, and the callback receives that same object.
    Calendar cal = this.calendar;
    cal.set(11, Integer.valueOf(h).intValue());
    cal.set(12, Integer.valueOf(m).intValue());
    cal.set(13, Integer.valueOf(s).intValue());

    this.callback.onDateSelected(this.dialog, this.requestCode, this.calendar);
  }

  final DatePickerHelper outer;
  private final WheelView hourWheel;
  private final WheelView minuteWheel;
  private final WheelView secondWheel;
  private final Calendar calendar;
  private final DatePickListener callback;
  private final Dialog dialog;
  private final int requestCode;
}
