/*
 * Strips whitespace from DeviceInfoActivity.usernameInput as the user types and writes the cleaned
 * text back into that field.
 */
package com.welrovo;

import android.text.Editable;
import android.text.TextWatcher;

import com.app.core.CommonUtils;

class DeviceInfoInputWatcher implements TextWatcher {
    final DeviceInfoActivity activity;

    DeviceInfoInputWatcher(DeviceInfoActivity deviceInfoActivity) {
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
        // changes nothing. The cursor moves to the end, so "ab c" becomes "abc" with the cursor at
        // 3.
        if (!charSequence.toString().equals(removeWhitespace)) {
            this.activity.usernameInput.setText(removeWhitespace);
            this.activity.usernameInput.setSelection(removeWhitespace.toString().length());
        }
    }
}
