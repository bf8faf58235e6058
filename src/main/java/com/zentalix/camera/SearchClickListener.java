/*
 * Success-dialog button that starts SearchActivity, dismisses successDialog, and then finishes
 * this setup screen, in that order.
 */
package com.zentalix.camera;

import android.content.Intent;
import android.view.View;

import com.welrovo.SearchActivity;

class SearchClickListener implements View.OnClickListener
{
	final SetCameraActivity activity;
	
	SearchClickListener(SetCameraActivity activity) 
	{
	    this.activity = activity;
	}
	
	public void onClick(View v)
	{
        Intent intent = new Intent(activity, SearchActivity.class);
        activity.startActivity(intent);
        activity.successDialog.dismiss();
        activity.finish();
	}
}
