/*
 * Strips whitespace from DeviceInfoActivity.passwordInput as the user types and writes the cleaned
 * text back into that field.
 */
package com.welrovo;

import android.text.Editable;
import android.text.TextWatcher;

import com.app.core.CommonUtils;

class DeviceInfoSecondInputWatcher implements TextWatcher {
    final DeviceInfoActivity activity;

    DeviceInfoSecondInputWatcher(DeviceInfoActivity deviceInfoActivity) {
        this.activity = deviceInfoActivity;
    }

    @Override
    public void afterTextChanged(Editable editable) {
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
    }

    @Override
    public void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
        String removeWhitespace = CommonUtils.removeWhitespace(charSequence.toString());
        // setText runs only when something was removed, so a nested call that sees clean text
        // changes nothing. The cursor goes to the end, so "p w" becomes "pw" with the cursor at 2.
        if (!charSequence.toString().equals(removeWhitespace)) {
            this.activity.passwordInput.setText(removeWhitespace);
            this.activity.passwordInput.setSelection(removeWhitespace.toString().length());
        }
    }
}
