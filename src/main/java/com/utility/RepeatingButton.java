package com.utility;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.Button;

/**
 * Button that reports press (0) and release (1) to its listener, for actions that last while the
 * button is held (pan/tilt moves, press-to-talk).
 */
public class RepeatingButton extends Button {
	private ButtonStateListener listener;
	private boolean pressedDown = false;

	public RepeatingButton(Context context) {
		super(context);
	}

	public RepeatingButton(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public RepeatingButton(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public void setRepeatListener(ButtonStateListener listener) {
		this.listener = listener;
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		switch (event.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
			pressedDown = true;
			if (listener != null) {
				listener.onStateChanged(this, 0);
			}
			break;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			// One release per press, even if both UP and CANCEL arrive.
			if (pressedDown) {
				pressedDown = false;
				if (listener != null) {
					listener.onStateChanged(this, 1);
				}
			}
			break;
		}
		super.onTouchEvent(event);
		return true;
	}
}
