package com.zentalix.camera;

import android.view.View;

/**
 * Hides the keyboard before finishing so it does not stay up over the previous screen.
 */
class CancelClickListener implements View.OnClickListener {
    final SetOtherWifiActivity activity;

    CancelClickListener(SetOtherWifiActivity activity) {
		this.activity = activity;
	}

    @Override
    public void onClick(View view) {
        activity.hideKeyboard(view);
        activity.finish();
    }
}
