package com.zentalix.camera;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Turns Connect on once a password is typed and off again when the field is emptied.
 */
class PasswordTextWatcher implements TextWatcher
{
	final SetCameraActivity activity;

	PasswordTextWatcher(SetCameraActivity activity)
	{
		this.activity = activity;
	}

	public void afterTextChanged(Editable s)
	{
		activity.connectButton.setEnabled(s.length() > 0);
	}

	public void beforeTextChanged(CharSequence s, int start, int count, int after)
	{
	}

	public void onTextChanged(CharSequence s, int before, int count, int after)
	{
	}
}
