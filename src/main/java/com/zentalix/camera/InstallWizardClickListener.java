/*
 * Records an analytics event through MobclickAgent, then starts InstallWizardActivity with extra
 * "type" set to 3. FLAG_ACTIVITY_NEW_TASK is added before starting it. AddCameraActivity is not
 * finished.
 */
package com.zentalix.camera;

import android.content.Intent;
import android.view.View;

import com.welrovo.InstallWizardActivity;
import com.umeng.analytics.MobclickAgent;

class InstallWizardClickListener implements View.OnClickListener
{
	final AddCameraActivity activity;
	
	InstallWizardClickListener(AddCameraActivity activity) 
	{
	    this.activity = activity;
	}
	
	public void onClick(View v)
	{
		MobclickAgent.onEvent(activity, String.valueOf(704));
		Intent intent = new Intent(activity, InstallWizardActivity.class);
		intent.putExtra("type", 3);
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        activity.startActivity(intent);
	}
}
