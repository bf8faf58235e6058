/*
 * Shows the password clear button only while the password field has focus and contains text.
 * Losing focus always hides the button.
 */
package com.welrovo;

import android.text.TextUtils;
import android.view.View;

class PasswordFocusListener implements View.OnFocusChangeListener {
	PasswordFocusListener(LoginActivityNew activity) {
		this.activity = activity;
	}
	
	final LoginActivityNew activity;
	
	@Override
	public void onFocusChange(View v, boolean hasFocus) {
		if (hasFocus) {
			// An empty field keeps the button GONE, for example right after
			// ClearPasswordClickListener runs.
			activity.clearPasswordButton.setVisibility(
					TextUtils.isEmpty(activity.passwordField.getText().toString()) ? View.GONE
							: View.VISIBLE);
		} else {
			activity.clearPasswordButton.setVisibility(View.GONE);
		}
	}
	
}
