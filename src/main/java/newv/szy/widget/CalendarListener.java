package newv.szy.widget;

import java.util.Date;

/**
 * Two navigation callbacks, each given a date.
 */
public abstract interface CalendarListener
{
  public abstract void onPreviousDate(Date date);

  public abstract void onNextDate(Date date);
}
