/*
 * Keeps the login form in step while the username changes. Each change dismisses the drop-down,
 * blanks the password, hides the password clear button, shows or hides the username clear button,
 * and warns once the text reaches 64 characters.
 */
package com.welrovo;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

class UsernameTextWatcher implements TextWatcher {
	UsernameTextWatcher(LoginActivityNew activity) {
		this.activity = activity;
	}
	
	final LoginActivityNew activity;
	
	@Override
	public void afterTextChanged(Editable s) {
		activity.usernameField.dismissDropDown();
	}
	
	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
		activity.usernameField.dismissDropDown();
	}
	
	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		String str = s.toString();
		// Every change, including a setText from code, blanks the password. Code that fills both
		// fields must therefore set the password after the username, as DropdownItemClickListener
		// does.
		activity.passwordField.setText("");
		activity.clearPasswordButton.setVisibility(View.GONE);
		if (str.length() > 0) {
			activity.clearUsernameButton.setVisibility(View.VISIBLE);
			// Moves the cursor to the end of the text.
			activity.usernameField.setSelection(str.toString().length());
		} else {
			activity.clearUsernameButton.setVisibility(View.GONE);
		}
		// The warning repeats on every change while the length is 64 or more: typing the 64th and
		// then the 65th character shows it twice.
		if (s.length() >= 64) {
			activity.showWarning(activity.getString(R.string.login_error_system_16));
		}
	}
	
}
