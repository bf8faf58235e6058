/*
 * Turns flings on a CustomListView into swipe notifications for the list's swipeCallback. Only
 * onDown and onFling do anything; the other gesture callbacks ignore the event.
 */
package newv.szy.widget;

import android.util.Log;
import android.view.GestureDetector;
import android.view.MotionEvent;

class SwipeGestureListener
  implements GestureDetector.OnGestureListener
{
  final CustomListView listView;

  SwipeGestureListener(CustomListView listView)
  {
    this.listView = listView;
  }

  public boolean onDown(MotionEvent e)
  {
    // Claims every down event.
    return true;
  }

  public void onShowPress(MotionEvent e)
  {
  }

  public boolean onSingleTapUp(MotionEvent e)
  {
    return false;
  }

  public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY)
  {
    return false;
  }

  public void onLongPress(MotionEvent e)
  {
  }

  public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY)
  {
    // The detector can pass a null start event; such a fling is logged and ignored.
    if ((e1 == null) || (e2 == null)) {
      Log.i("GestureDemo", "点击事件为空");
      return false;
    }
    // A swipe must drift less than 40 px vertically, so diagonal or vertical flings fall through
    // to false.
    if ((Math.abs(e1.getY() - e2.getY()) < 40.0F))
    {
      // A leftward move of more than 120 px at over 100 px/s calls onSwipeRight, and the mirror
      // case calls onSwipeLeft. For example, moving from x 300 to x 150 is a 150 px leftward move.
      // Either case returns true even when no callback is set.
      if ((e1.getX() - e2.getX() > 120.0F) && (Math.abs(velocityX) > 100.0F)) {
        if (this.listView.swipeCallback != null) this.listView.swipeCallback.onSwipeRight();
        return true;
      }
      if ((e2.getX() - e1.getX() > 120.0F) && (Math.abs(velocityX) > 100.0F)) {
        if (this.listView.swipeCallback != null) this.listView.swipeCallback.onSwipeLeft();
        return true;
      }
    }
    return false;
  }
}
