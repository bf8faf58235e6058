/*
 * Builds and shows wheel-based picker dialogs for a calendar date, a time of day, or a time inside
 * a playback segment. Each show method inflates a layout and fills its wheels with adapters. It
 * attaches change listeners that keep dependent wheels within range. It also wires the cancel and
 * confirm buttons to small listener objects, which report back through the DatePickListener along
 * with the caller's request code. Every dialog uses the same style and window animation and is
 * shown at once.
 */
package newv.szy.widget;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.view.Window;
import android.widget.Button;

import java.util.Calendar;

import com.quatevex.playback.PlaybackSegment;

import newv.szy.widget.wheelview.WheelView;
import newv.szy.widget.wheelview.adapters.FormattedWheelAdapter;
import newv.szy.widget.wheelview.adapters.RangeWheelAdapter;

public class DatePickerHelper
{
  /**
   * Set to the segment's first hour when the range picker opens.
   */
  int selectedHour = 0;
  Activity activity;

  public DatePickerHelper(Activity act)
  {
    this.activity = act;
  }

  /**
   * Rebuilds the day wheel so that it holds exactly as many days as the selected year and month.
   * It keeps the previous day where possible and writes the result back into the shared calendar.
   */
  private void updateDayWheel(Calendar calendar, WheelView wheelYear, WheelView wheelMonth, WheelView wheelDay) {
    int day = calendar.get(5);
    // Day 1 is set before year and month change. Otherwise a lenient Calendar would roll over: for
    // example, day 31 combined with February resolves into March, and getActualMaximum would then
    // measure the wrong month.
    calendar.set(5, 1);
    // The year is parsed from the item text, because the year wheel's index is an offset, not a
    // year.
    calendar.set(1, Integer.parseInt(wheelYear.getViewAdapter().getItemText(wheelYear.getCurrentItem()).toString()));
    calendar.set(2, wheelMonth.getCurrentItem());
    int maxDays = calendar.getActualMaximum(5);
    wheelDay.setViewAdapter(new RangeWheelAdapter(this.activity, 1, maxDays, 0));
    // The old day is clamped to the new month. Day 31 moving to a 28-day February becomes 28,
    // selected at index 27.
    int curDay = Math.min(maxDays, day);
    calendar.set(5, curDay);
    wheelDay.setCurrentItem(curDay - 1);
  }

  // Lets the date wheel listener refresh the day wheel
  static void refreshDayWheel(DatePickerHelper helper, Calendar calendar, WheelView wheelYear, WheelView wheelMonth, WheelView wheelDay) {
    helper.updateDayWheel(calendar, wheelYear, wheelMonth, wheelDay);
  }

  public void showTimePicker(Calendar calendar, DatePickListener callback, int requestCode)
  {
    // Calendar fields 11, 12 and 13 are hour of day, minute and second. Because these wheels start
    // at 0, each wheel index equals its value.
    int h = calendar.get(11);
    int m = calendar.get(12);
    int s = calendar.get(13);

    Dialog dialog = new Dialog(this.activity, R.style.dialog);
    View view = this.activity.getLayoutInflater().inflate(R.layout.time_picker_dialog, null);
    FormattedWheelAdapter adapterHour = new FormattedWheelAdapter(this.activity, 0, 23, "%02d");
    WheelView hourWheel = (WheelView)view.findViewById(R.id.wheel_hour);
    hourWheel.setViewAdapter(adapterHour);
    hourWheel.setCurrentItem(h);

    FormattedWheelAdapter adapterMin = new FormattedWheelAdapter(this.activity, 0, 59, "%02d");
    WheelView minWheel = (WheelView)view.findViewById(R.id.wheel_minute);
    minWheel.setViewAdapter(adapterMin);
    minWheel.setCurrentItem(m);

    FormattedWheelAdapter adapterSec = new FormattedWheelAdapter(this.activity, 0, 59, "%02d");
    WheelView secWheel = (WheelView)view.findViewById(R.id.wheel_second);
    secWheel.setViewAdapter(adapterSec);
    secWheel.setCurrentItem(s);

    Button cancel = (Button)view.findViewById(R.id.time_cancel);
    cancel.setOnClickListener(new TimeCancelListener(this, callback, dialog));
    Button confirm = (Button)view.findViewById(R.id.time_confirm);
    // The confirm listener writes the chosen time into the same calendar object that was passed in
    // here.
    TimeConfirmListener confirmListener = new TimeConfirmListener(this, calendar, hourWheel, minWheel, secWheel, callback, dialog, requestCode);
    confirm.setOnClickListener(confirmListener);
    dialog.setContentView(view);

    Window w = dialog.getWindow();

    w.setWindowAnimations(R.style.dialogWindowAnim);
    dialog.show();
  }

  public void showTimeRangePicker(Calendar calendar, DatePickListener callback, int requestCode, PlaybackSegment segment)
  {
    // These values are read but the wheels below always start at index 0, the segment's start.
    int h = calendar.get(11);
    int m = calendar.get(12);
    int s = calendar.get(13);

    Dialog dialog = new Dialog(this.activity, R.style.dialog);
    View view = this.activity.getLayoutInflater().inflate(R.layout.time_picker_dialog, null);
    WheelView hourWheel = (WheelView)view.findViewById(R.id.wheel_hour);
    WheelView minWheel = (WheelView)view.findViewById(R.id.wheel_minute);
    final WheelView secWheel = (WheelView)view.findViewById(R.id.wheel_second);

    // 0 is View.VISIBLE.
    secWheel.setVisibility(0);
    long time = segment.startTime;
    long timefrom = segment.duration;
    // startTime and duration are split as seconds. For example, start 3725 and duration 100 give a
    // minimum of 01:02:05 and an end of 3825, which is 01:03:45.
    int minHour = (int)(time / 3600L);
    int minMin = (int)(time % 3600L / 60L);
    int minSec = (int)(time % 60L);
    int maxHour = (int)((time + timefrom) / 3600L);
    int maxMin = (int)((time + timefrom) % 3600L / 60L);
    int maxSec = (int)((time + timefrom) % 60L);

    FormattedWheelAdapter adapterHour = new FormattedWheelAdapter(this.activity, minHour, maxHour, "%02d");

    hourWheel.setViewAdapter(adapterHour);
    hourWheel.setCurrentItem(0);
    this.selectedHour = minHour;
    // The minute wheel is narrowed to maxMin only when the segment stays within one hour. The
    // second wheel is narrowed to maxSec only when it also stays within one minute. Otherwise each
    // wheel runs from its minimum to 59. In the example above the minutes run 02–03 and the
    // seconds 05–59.
    if (minHour == maxHour)
    {
      FormattedWheelAdapter adapterMin = new FormattedWheelAdapter(this.activity, minMin, maxMin, "%02d");
      minWheel.setViewAdapter(adapterMin);
      minWheel.setCurrentItem(0);
      if (minMin == maxMin)
      {
        FormattedWheelAdapter adapterSec = new FormattedWheelAdapter(this.activity, minSec, maxSec, "%02d");
        secWheel.setViewAdapter(adapterSec);
        secWheel.setCurrentItem(0);
      }
      else {
        FormattedWheelAdapter adapterSec = new FormattedWheelAdapter(this.activity, minSec, 59, "%02d");
        secWheel.setViewAdapter(adapterSec);
        secWheel.setCurrentItem(0);
      }
    }
    else {
      FormattedWheelAdapter adapterMin = new FormattedWheelAdapter(this.activity, minMin, 59, "%02d");
      minWheel.setViewAdapter(adapterMin);
      minWheel.setCurrentItem(0);
      FormattedWheelAdapter adapterSec = new FormattedWheelAdapter(this.activity, minSec, 59, "%02d");
      secWheel.setViewAdapter(adapterSec);
      secWheel.setCurrentItem(0);
    }
    // Both listeners receive all the bounds so they can rebuild the lower wheels as the user
    // scrolls.
    hourWheel.addChangingListener(new TimeWheelListener(this, minHour, maxHour, minMin, maxMin, minWheel, minSec, maxSec, secWheel));
    minWheel.addChangingListener(new MinuteWheelListener(this, minHour, minSec, secWheel, maxMin, minMin, maxHour, maxSec));
    Button cancel = (Button)view.findViewById(R.id.time_cancel);
    cancel.setOnClickListener(new DialogConfirmClickListener(this, callback, dialog));
    Button confirm = (Button)view.findViewById(R.id.time_confirm);
    // The confirm listener reads wheel text rather than indexes, because these ranges do not start
    // at 0.
    TimeRangeConfirmListener confirmListener = new TimeRangeConfirmListener(this, hourWheel, minWheel, secWheel, calendar, callback, dialog, requestCode);
    confirm.setOnClickListener(confirmListener);
    dialog.setContentView(view);

    Window w = dialog.getWindow();

    w.setWindowAnimations(R.style.dialogWindowAnim);
    dialog.show();
  }

  public void showDatePicker(Calendar calendar, DatePickListener callback, int requestCode)
  {
    int y = calendar.get(1);
    int mon = calendar.get(2);

    Dialog dialog = new Dialog(this.activity, R.style.dialog);
    View view = this.activity.getLayoutInflater().inflate(R.layout.date_picker_dialog, null);

    WheelView wheelY = (WheelView)view.findViewById(R.id.wheel_year);
    // The year wheel holds 21 years, with the current year at index 10.
    RangeWheelAdapter adapterY = new RangeWheelAdapter(this.activity, y - 10, y + 10, 0);

    wheelY.setViewAdapter(adapterY);
    wheelY.setCurrentItem(10);

    // The wheel shows 01–12 while its 0-based index matches Calendar.MONTH, so index mon shows mon
    // + 1.
    FormattedWheelAdapter adapterM = new FormattedWheelAdapter(this.activity, 1, 12, "%02d");

    WheelView wheelMonth = (WheelView)view.findViewById(R.id.wheel_month);
    wheelMonth.setViewAdapter(adapterM);
    wheelMonth.setCurrentItem(mon);

    WheelView wheelDay = (WheelView)view.findViewById(R.id.wheel_day);
    // The day wheel is built only after the year and month wheels are set, because it reads both.
    updateDayWheel(calendar, wheelY, wheelMonth, wheelDay);

    // One listener serves both the year and month wheels. The day wheel gets no listener, since no
    // other wheel depends on it.
    DateWheelListener listener = new DateWheelListener(this, calendar, wheelY, wheelMonth, wheelDay);
    wheelY.addChangingListener(listener);
    wheelMonth.addChangingListener(listener);

    Button cancel = (Button)view.findViewById(R.id.date_cancel);
    cancel.setOnClickListener(new DialogCancelListener(this, callback, dialog));
    Button confirm = (Button)view.findViewById(R.id.date_confirm);
    // y is passed so the confirm listener can turn the centred year index back into a year.
    DateConfirmListener confirmListener = new DateConfirmListener(this, y, wheelY, wheelMonth, wheelDay, callback, dialog, requestCode);
    confirm.setOnClickListener(confirmListener);
    dialog.setContentView(view);

    Window w = dialog.getWindow();

    w.setWindowAnimations(R.style.dialogWindowAnim);
    dialog.show();
  }
}
