/*
 * Shows the username clear button only while the username field has focus and contains text.
 * Losing focus always hides the button.
 */
package com.welrovo;

import android.text.TextUtils;
import android.view.View;

class UsernameFocusListener implements View.OnFocusChangeListener {
	UsernameFocusListener(LoginActivityNew activity) {
		this.activity = activity;
	}
	
	final LoginActivityNew activity;
	
	@Override
	public void onFocusChange(View v, boolean hasFocus) {
		if (hasFocus) {
			// An empty field keeps the button GONE, for example right after
			// ClearUsernameClickListener runs.
			activity.clearUsernameButton.setVisibility(
					TextUtils.isEmpty(activity.usernameField.getText().toString()) ? View.GONE
							: View.VISIBLE);
		} else {
			activity.clearUsernameButton.setVisibility(View.GONE);
		}
	}
	
}
