package newv.szy.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.widget.AbsSeekBar;

/**
 * A custom SeekBar to replace the one from Android framework. This SeekBar can
 * be used with vertical orientation, and the direction is reversed. The minimum
 * value is at the bottom, and maximum at the top.
 */
public class VerticalSeekBar2 extends AbsSeekBar {

	/**
	 * Kept here because layoutThumb positions it directly. It stays null until setThumb is called.
	 */
	private Drawable thumbDrawable;
    private VerticalSeekBarListener seekBarListener;
    
    
    private int measuredHeight;    
    private int measuredWidth;


    public VerticalSeekBar2(Context context) {
        this(context, null);
    }

    public VerticalSeekBar2(Context context, AttributeSet attrs) {
        super(context, attrs, android.R.attr.seekBarStyle);
    }

    public VerticalSeekBar2(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * Set the thumb.
     */
    @Override
    public void setThumb(Drawable thumb) {  
        // Store the thumb before the superclass sees it, so onProgressRefresh can lay it out.
        thumbDrawable = thumb;
        super.setThumb(thumb);
    }
    
    /**
     * layout the thumb
     */
    
    private void layoutThumb( int width,  Drawable drawable,  float scale, int gap) {
    	
        // gap is overloaded. Integer.MIN_VALUE keeps the drawable's current top and bottom. Any
        // other value becomes the new top, and the bottom becomes top plus the intrinsic height.
        final int dw = drawable.getIntrinsicWidth();
        final int dh = drawable.getIntrinsicHeight();
        int available = width - getPaddingLeft() - getPaddingRight();
        // x is the offset along the rotated track. For example, width 300, padding 10 on each
        // side, dw 20, thumb offset 0 and scale 0.5 give available 280 and x = (280 - 20) * 0.5 =
        // 130.
        int x = (int)((available - dw + getThumbOffset() * 2) * scale);
        int y;
        if (gap == Integer.MIN_VALUE) {
            Rect bounds = drawable.getBounds();
            y = bounds.top;
            gap = bounds.bottom;
        } else {
            y = gap;
            gap = gap + dh;
        }
        drawable.setBounds(x, y, x + dw, gap);
    }
    
    
    
    
    /**
     * Handle touch screen motion event. Remember to flip the coordinates.
     */
    private void updateProgressFromTouch(MotionEvent event) {
        float scale = 0;
        float progress = 0;
        int height = getHeight();
        int y = (int) event.getY();
        // Screen y grows downward, so it is flipped. With height 400, y 100 gives scale 0.75.
        // Touches above the view give 1 and touches below it give 0.
        if (y > height) {
            scale = 0.0f;
        } else if (y > 0) {
            scale = 1.0f - y / (float) height;
        } else {
            scale = 1.0f;
        }

        int max = getMax();
        progress = scale * max;
        // Keep the progress two steps away from either end
        if (progress >= 2.0f && progress <= max-2) {
           
        } else if (progress < 2.0f) {
            // With setMax(100), getMax() returns 104, so progress stays within 2..102. The
            // caller's range of 100 steps is preserved.
            progress = 2;
        } else if (progress > max-2) {
            progress = max-2;
        }

        // Round once and derive the thumb scale from the stored value, so the thumb sits on the
        // same step as the progress.
        setProgress(Math.round(progress));
        scale =  (float) (Math.round(progress)) /(float)max;
        // The track length is the view height, and gap 0 puts the thumb's top edge at 0.
        layoutThumb(getHeight(),thumbDrawable,scale,0);
        onProgressRefresh(scale, false);
    }
    
    
    
    
/*************************Draw function******************************/
    /**
     * Takes the measured size directly from the measure specs.
     */
    
    @Override
    protected synchronized void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The spec mode is ignored, so wrap_content still takes the whole size the parent offers.
        measuredHeight = MeasureSpec.getSize(heightMeasureSpec);
        
        
        measuredWidth =  MeasureSpec.getSize(widthMeasureSpec);
        
        
        setMeasuredDimension(measuredWidth,measuredHeight);
    }

    
    /**
     * Rotates the canvas so the horizontal bar is drawn vertically.
     */
    @Override
    protected void onDraw(Canvas c) {
        // After the -90 rotation, the translate by -height moves the drawing back inside the view
        // bounds.
        c.rotate(-90);
        c.translate(-getHeight(), 0);

        super.onDraw(c);
    }
    

    /**
     * Passes width and height swapped, since the bar is drawn rotated.
     */
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        // The superclass lays out its track along the width, so it is given the height in that
        // role.
        super.onSizeChanged(h, w, oldw, oldh);
    }




    /**
     * Is called when the SeekBar's progress is refreshed.
     */

    public void onProgressRefresh(float scale, boolean fromUser) {
    	// The thumb is only repositioned once setThumb has supplied one. The listener is told
    	// either way.
    	if(thumbDrawable!=null){
    	layoutThumb( getHeight(), thumbDrawable, scale, Integer.MIN_VALUE);
        invalidate();
    	}
        if (seekBarListener != null) {
        	seekBarListener.onProgressChanged(this, getProgress(), fromUser);
        }  
    }


    
/*************************Move function******************************/
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled()) {
            return false;
        }
        
        // Returning true for every action while enabled keeps the rest of the gesture coming here.
        // Cancel stops tracking without moving the progress.
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
            	setPressed(true);
                notifyStart();
                updateProgressFromTouch(event);
            	break;
            case MotionEvent.ACTION_MOVE:
                // Set the progress and panel position
                updateProgressFromTouch(event);
                // Stops a scrolling parent from taking over the drag once the finger moves.
                requestParentNoIntercept();
                break;
            case MotionEvent.ACTION_UP:
                updateProgressFromTouch(event);
                notifyStop();
                setPressed(false);
                break;
            case MotionEvent.ACTION_CANCEL:
            	notifyStop();
            	setPressed(false);
                break;
        }
        return true;
    }
            
    
    void notifyStart() {
    	if (seekBarListener != null) {
            seekBarListener.onStartTrackingTouch(this);
        }
    }

    void notifyStop() {
    	if (seekBarListener != null) {
    		seekBarListener.onStopTrackingTouch(this);
        }
    }

    private void requestParentNoIntercept() {
        if (getParent() != null) {
            getParent().requestDisallowInterceptTouchEvent(true);
        }
    }
    
@Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Only key-down events are handled; key-up events return false. The arrows are remapped to
        // match the rotation: left to down, right to up, up to right, down to left. The remapped
        // event is dispatched back to this view.
        int action = event.getAction();
        boolean displatched = false;
        if (action == KeyEvent.ACTION_DOWN) {
            int keyCode = event.getKeyCode();
            
            KeyEvent vKeyEvent;

            // Remap the key code so navigation works as the user expects
            switch (keyCode) {

                case KeyEvent.KEYCODE_DPAD_LEFT:
                    vKeyEvent = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_DOWN);
                    break;

                case KeyEvent.KEYCODE_DPAD_RIGHT:
                    vKeyEvent = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_UP);
                    break;

                case KeyEvent.KEYCODE_DPAD_UP:
                    vKeyEvent = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_RIGHT);
                    break;

                case KeyEvent.KEYCODE_DPAD_DOWN:
                    vKeyEvent = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_LEFT);
                    break;

                default:
                    vKeyEvent = new KeyEvent(KeyEvent.ACTION_DOWN, keyCode);
                    break;
            }

            displatched = vKeyEvent.dispatch(this);
            
        }
        return displatched;
    }

@Override
public synchronized int getMax() {
	return super.getMax();
}

    public void setOnSeekBarChangeListener(VerticalSeekBarListener l) {
    	seekBarListener = l;
        
    }
	/**
	 * getMax() returns this padded value, not the caller's.
	 */
	public synchronized void setMax(int max) {
		// Extra room for the two steps kept free at each end of the track
		super.setMax(max+4);
	}

    
}
