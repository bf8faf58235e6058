/*
 * Close handler for the retry dialog: it dismisses the dialog, clears the activity's reference to
 * it and finishes the player activity.
 */
package com.welrovo;

import android.view.View;

class CloseDialogClickListener implements View.OnClickListener {
	final VideoPlayActivity activity;

	CloseDialogClickListener(VideoPlayActivity paramVideoPlayActivity) {
		this.activity = paramVideoPlayActivity;
	}

	@Override
	public void onClick(View v) {
		this.activity.retryDialog.dismiss();
		this.activity.retryDialog = null;
		this.activity.finish();
	}
}
