package newv.szy.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.ImageView;

/**
 * An image that closes its screen or dialog when tapped: a touch released without moving further
 * than the touch slop tells the OnCloseListener.
 */
public class MyShareImageView extends ImageView {
	private OnCloseListener onCloseListener;
	private float downX;
	private float downY;
	private boolean moved;

	public MyShareImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setOnCloseListener(OnCloseListener listener) {
		onCloseListener = listener;
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		int slop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			downX = event.getX();
			downY = event.getY();
			moved = false;
			break;
		case MotionEvent.ACTION_MOVE:
			if (Math.abs(event.getX() - downX) > slop || Math.abs(event.getY() - downY) > slop) {
				moved = true;
			}
			break;
		case MotionEvent.ACTION_UP:
			if (!moved && onCloseListener != null) {
				onCloseListener.onClose();
			}
			break;
		}
		return true;
	}
}
