package com.utility;

import android.view.View;

/**
 * Press and release of a RepeatingButton: state 0 when the finger goes down, 1 when it is lifted
 * or the touch is cancelled.
 */
public interface ButtonStateListener {
	void onStateChanged(View view, int state);
}
