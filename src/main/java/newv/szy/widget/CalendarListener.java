package newv.szy.widget;

import java.util.Date;

/**
 * A day picked and a month shown, each given a date.
 */
public abstract interface CalendarListener
{
  public abstract void onDateSelected(Date date);

  public abstract void onMonthChanged(Date date);
}
