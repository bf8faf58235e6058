/*
 * Opens GaodeMapActivity2 on click, then reports analytics event 201 through MobclickAgent after
 * the activity has been started.
 */
package com.welrovo;

import android.content.Intent;
import android.view.View;

import com.umeng.analytics.MobclickAgent;

class OpenMapClickListener implements View.OnClickListener {
	final DemoActivity activity;

	OpenMapClickListener(DemoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		Intent intent = new Intent(this.activity, GaodeMapActivity2.class);
		this.activity.startActivity(intent);

		MobclickAgent.onEvent(this.activity, String.valueOf(201));
	}
}
