/*
 * Title-bar handler that only finishes the AddCameraActivity it was built with.
 */
package com.zentalix.camera;

import android.view.View;

class FinishClickListener implements View.OnClickListener
{
	final AddCameraActivity activity;
	
	FinishClickListener(AddCameraActivity activity) 
	{
	    this.activity = activity;
	}
	
	public void onClick(View v)
	{
        activity.finish();
	}
}
