/*
 * Title-bar handler for SetCameraActivity: calls the activity's hideKeyboard on the clicked view,
 * then finishes the activity.
 */
package com.zentalix.camera;

import android.view.View;

class BackClickListener implements android.view.View.OnClickListener
{
    final SetCameraActivity activity;

    BackClickListener(SetCameraActivity activity)
    {
        this.activity = activity;
    }

    public void onClick(View v)
    {
        activity.hideKeyboard(v);
        activity.finish();
    }
}
