/*
 * Closes PlaybackActivity2's volume popup when a touch lands outside it.
 */
package com.welrovo;

import android.view.MotionEvent;
import android.view.View;

class PopupTouchInterceptor implements View.OnTouchListener {
    final PlaybackActivity2 activity;

    PopupTouchInterceptor(PlaybackActivity2 activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        // Both paths return false, leaving every touch unconsumed so it still reaches other
        // handlers.
        if (event.getAction() == MotionEvent.ACTION_OUTSIDE) {
            activity.volumePopup.dismiss();
            return false;
        }
        return false;
    }
}
