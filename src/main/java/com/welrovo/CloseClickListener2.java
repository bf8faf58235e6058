/*
 * Click handler that finishes the picture-browsing activity, closing the screen.
 */
package com.welrovo;

import android.view.View;

class CloseClickListener2 implements View.OnClickListener {

    final BrowsePictureActivity activity;

    CloseClickListener2(BrowsePictureActivity browsepictureactivity) {
        activity = browsepictureactivity;
    }

    public void onClick(View view) {
        activity.finish();
    }
}
