/*
 * On tap, hides the username clear button and empties the field. The empty text also makes
 * UsernameTextWatcher hide the button and blank the password.
 */
package com.welrovo;

import android.view.View;

class ClearUsernameClickListener implements View.OnClickListener {
	ClearUsernameClickListener(LoginActivityNew activity) {
		this.activity = activity;
	}
	
	final LoginActivityNew activity;
	
	@Override
	public void onClick(View v) {
		activity.clearUsernameButton.setVisibility(View.GONE);
		activity.usernameField.setText("");
	}
	
}
