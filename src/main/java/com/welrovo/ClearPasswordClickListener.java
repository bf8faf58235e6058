/*
 * On tap, empties the password field and hides its clear button. PasswordFocusListener shows the
 * button again on focus only when the field holds text.
 */
package com.welrovo;

import android.view.View;

class ClearPasswordClickListener implements View.OnClickListener {
	ClearPasswordClickListener(LoginActivityNew activity) {
		this.activity = activity;
	}
	
	final LoginActivityNew activity;
	
	@Override
	public void onClick(View v) {
		activity.clearPasswordButton.setVisibility(View.GONE);
		activity.passwordField.setText("");
	}
	
}
