/*
 * Restarts device discovery by stopping the scanner, then starting it again. It then shows a new
 * progress dialog with the searching text, and the results arrive once more through
 * DevicesFoundTask.
 */
package com.zentalix.camera;

import android.view.View;

class RefreshClickListener implements View.OnClickListener
{
    final SetCameraActivity activity;

    RefreshClickListener(SetCameraActivity activity)
    {
        this.activity = activity;
    }

    public void onClick(View v)
    {
        activity.searcher.stop();
        activity.searcher.start();
        activity.relogin();
        activity.setStatusText(R.string.searching);
    }
}
