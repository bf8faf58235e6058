/*
 * Callback pair for left and right swipes.
 */
package newv.szy.widget;

public abstract interface SwipeCallback
{
  public abstract void onSwipeLeft();

  public abstract void onSwipeRight();
}
