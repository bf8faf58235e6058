/*
 * Click handler that finishes the auto-login activity it was built with.
 */
package com.welrovo;

import android.view.View;

class FinishOnClickListener implements View.OnClickListener {
	final AutoLoginActivity activity;

	FinishOnClickListener(AutoLoginActivity paramAutoLoginActivity) {
		this.activity = paramAutoLoginActivity;
	}

	public void onClick(View v) {
		this.activity.finish();
	}
}
