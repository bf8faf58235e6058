/*
 * An ImageView that acts as a press button. On press it shows a copy of its image shrunk about the
 * centre, and it fires an OnViewClickListener only if the finger is lifted without having left the
 * view. The normal and pressed bitmaps are built once in the constructor. onTouchEvent swaps
 * between them and uses screen-space bounds, computed on first use, to tell whether the touch is
 * still inside.
 */
package newv.szy.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.drawable.BitmapDrawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ImageView;

public class ZoomButton extends ImageView
{
  public Bitmap normalBitmap;
  public Bitmap pressedBitmap;
  private boolean boundsUnset = true;
  private int boundsLeft;
  private int boundsTop;
  private int boundsRight;
  private int boundsBottom;
  private OnViewClickListener clickListener;
  private boolean cancelled;

  public ZoomButton(Context context, AttributeSet attrs)
  {
    super(context, attrs);
    // The view's drawable must be a BitmapDrawable when it is inflated; otherwise the cast fails.
    this.normalBitmap = Bitmap.createBitmap(((BitmapDrawable)getDrawable()).getBitmap());
    this.pressedBitmap = createPressedBitmap();
  }

  public void setOnViewClickListener(OnViewClickListener listener) {
    this.clickListener = listener;
  }

  private Bitmap createPressedBitmap() {
    int w = this.normalBitmap.getWidth();
    int h = this.normalBitmap.getHeight();

    Matrix scaleMatrix = new Matrix();

    float centerScale = 0.95F;
    // The image is scaled to 95% about its centre. createBitmap with a matrix sizes the result to
    // the transformed image, so a 100×100 image gives about 95×95.
    scaleMatrix.postScale(centerScale, centerScale, (float)(w * 0.5D), (float)(h * 0.5D));
    return Bitmap.createBitmap(this.normalBitmap, 0, 0, w, h, scaleMatrix, true);
  }

  private boolean isInsideBounds(MotionEvent event) {
    boolean isInside = false;
    float x = event.getRawX();
    float y = event.getRawY();

    // The screen bounds are measured once, on first use, and reused for every later event.
    if (this.boundsUnset) {
      int[] location = new int[2];
      getLocationOnScreen(location);
      this.boundsLeft = location[0];
      this.boundsTop = location[1];
      this.boundsRight = (this.boundsLeft + getWidth());
      this.boundsBottom = (this.boundsTop + getHeight());
      this.boundsUnset = false;
    }

    // Raw screen coordinates match getLocationOnScreen. The comparisons are strict, so a touch
    // exactly on an edge counts as outside.
    if ((x > this.boundsLeft) && (x < this.boundsRight) && (y > this.boundsTop) && (y < this.boundsBottom))
      isInside = true;
    else {
      isInside = false;
    }
    return isInside;
  }

  public boolean onTouchEvent(MotionEvent event)
  {
    switch (event.getAction())
    {
    // Action 0 is a down event: it shows the pressed image and starts a fresh gesture that is not
    // yet cancelled.
    case 0:
      setImageBitmap(this.pressedBitmap);
      this.cancelled = false;
      break;
    // Action 1 is an up event. It restores the normal image and clicks only if a listener is set,
    // the finger is inside, and the gesture was never cancelled.
    case 1:
      setImageBitmap(this.normalBitmap);

      if ((this.clickListener != null) && (isInsideBounds(event)) && (!this.cancelled)) {
        this.clickListener.onViewClick(this);
      }
      break;
    // Action 2 is a move event. Once a move lands outside, cancelled stays true until the next
    // down, so coming back inside neither shows the pressed image nor allows a click.
    case 2:
      if ((isInsideBounds(event)) && (!this.cancelled)) {
        setImageBitmap(this.pressedBitmap); break;
      }

      setImageBitmap(this.normalBitmap);
      this.cancelled = true;
      break;
    }

    // Every event is consumed, so the view keeps receiving the rest of the gesture.
    return true;
  }
}
