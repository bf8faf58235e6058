/*
 * Opens GaodeMapActivity2 on click and records an analytics event through MobclickAgent.
 */
package com.welrovo;

import android.content.Intent;
import android.view.View;

import com.umeng.analytics.MobclickAgent;

class MapButtonClickListener implements View.OnClickListener
{
	final MyActivity activity;

	MapButtonClickListener(final MyActivity this$0) {
		activity = this$0;
	}

	@Override
	public void onClick(final View v)
	{
		final Intent intent = new Intent(activity, GaodeMapActivity2.class);
		activity.startActivity(intent);
		// The event id is passed as the string form of 201.
		MobclickAgent.onEvent(activity, String.valueOf(201));
	}
}
