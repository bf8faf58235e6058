/*
 * Dialog button in AddCameraActivity that starts SetCameraActivity, then dismisses the activity's
 * dialog field, which relogin must already have set.
 */
package com.zentalix.camera;

import android.content.Intent;
import android.view.View;

class SetCameraClickListener implements View.OnClickListener
{
	final AddCameraActivity activity;
	
	SetCameraClickListener(AddCameraActivity activity) 
	{
	    this.activity = activity;
	}
	
	public void onClick(View v)
	{
        Intent intent = new Intent(activity, SetCameraActivity.class);
        activity.startActivity(intent);
        activity.dialog.dismiss();
	}
}
