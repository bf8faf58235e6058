/*
 * Keeps the send-code button in step with the agreement checkbox. Checking the box enables the
 * button, with white text and the selector background, only when usernameInput holds non-empty
 * text that ValidationUtils.isValidPhone accepts. Otherwise, and on every uncheck, the button is
 * disabled with grey text.
 */
package com.welrovo;

import android.graphics.Color;
import android.text.TextUtils;
import android.widget.CompoundButton;

import newv.szy.util.ValidationUtils;

class RegisterAgreementCheckListener implements CompoundButton.OnCheckedChangeListener {
    final RegisterActivity activity;

    RegisterAgreementCheckListener(RegisterActivity registerActivity) {
        this.activity = registerActivity;
    }

    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (isChecked) {
            if (TextUtils.isEmpty(this.activity.usernameInput.getEditableText().toString()) || !ValidationUtils.isValidPhone(this.activity.usernameInput.getEditableText().toString())) {
                this.activity.sendCodeButton.setEnabled(false);
                this.activity.sendCodeButton.setTextColor(Color.parseColor("#DADADA"));
                this.activity.sendCodeButton.setBackgroundResource(R.drawable.btn_capture_normal);
                return;
            }
            this.activity.sendCodeButton.setEnabled(true);
            this.activity.sendCodeButton.setTextColor(Color.parseColor("#FFFFFF"));
            this.activity.sendCodeButton.setBackgroundResource(R.drawable.selector_btn);
            // Closes the keyboard for usernameInput once the number is accepted, as
            // RegisterPhoneTextWatcher does under the same condition.
            this.activity.hideKeyboard(this.activity.usernameInput);
            return;
        }
        this.activity.sendCodeButton.setEnabled(false);
        this.activity.sendCodeButton.setTextColor(Color.parseColor("#DADADA"));
        this.activity.sendCodeButton.setBackgroundResource(R.drawable.btn_capture_normal);
    }
}
