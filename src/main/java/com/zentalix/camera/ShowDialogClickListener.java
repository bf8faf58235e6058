/*
 * Row handler that opens AddCameraActivity's two-button dialog by calling relogin.
 */
package com.zentalix.camera;

import android.view.View;

class ShowDialogClickListener implements View.OnClickListener
{
	final AddCameraActivity activity;
	
	ShowDialogClickListener(AddCameraActivity activity) 
	{
	    this.activity = activity;
	}
	
	public void onClick(View v)
	{
        activity.relogin();
	}
}
