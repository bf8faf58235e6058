/*
 * Text watcher for usernameInput that keeps only digits, warns about an invalid long number and
 * shows backButton only while text remains. It also sets the send-code button. Together with
 * RegisterAgreementCheckListener it enables that button only while the agreement box is checked
 * and ValidationUtils.isValidPhone accepts the number.
 */
package com.welrovo;

import android.graphics.Color;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

import com.app.core.CommonUtils;

import newv.szy.util.ValidationUtils;

class RegisterPhoneTextWatcher implements TextWatcher {
    final RegisterActivity activity;

    RegisterPhoneTextWatcher(RegisterActivity registerActivity) {
        this.activity = registerActivity;
    }

    public void afterTextChanged(Editable s) {
    }

    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    public void onTextChanged(CharSequence cs, int start, int before, int count) {
        String inputStr = cs.toString();
        String text = CommonUtils.extractDigits(inputStr);
        // The equality check stops the write-back from repeating once only digits remain; the
        // cursor is then moved to the end.
        if (!inputStr.equals(text)) {
            this.activity.usernameInput.setText(text);
            CharSequence colseq = text.toString();
            this.activity.usernameInput.setSelection(colseq.length());
        }
        // The warning waits until 11 or more digits are present, so partial input such as "1234"
        // is never flagged.
        if (text.length() >= 11 && !ValidationUtils.isValidPhone(text)) {
            this.activity.showWarning(this.activity.getString(R.string.phone_number_invalid));
        }
        if (text.length() > 0) {
            this.activity.backButton.setVisibility(View.VISIBLE);
        } else {
            this.activity.backButton.setVisibility(View.GONE);
        }
        // With the box checked, an empty or invalid number disables the button with grey text, and
        // a valid one enables it and closes the keyboard.
        if (this.activity.agreeCheckBox.isChecked()) {
            if (TextUtils.isEmpty(text) || !ValidationUtils.isValidPhone(text)) {
                this.activity.sendCodeButton.setEnabled(false);
                this.activity.sendCodeButton.setTextColor(Color.parseColor("#DADADA"));
                this.activity.sendCodeButton.setBackgroundResource(R.drawable.btn_capture_normal);
                return;
            }
            this.activity.sendCodeButton.setEnabled(true);
            this.activity.sendCodeButton.setTextColor(Color.parseColor("#FFFFFF"));
            this.activity.sendCodeButton.setBackgroundResource(R.drawable.selector_btn);
            this.activity.hideKeyboard(this.activity.usernameInput);
            return;
        }
        // With the box unchecked, a valid number only closes the keyboard and leaves the button's
        // state as it was.
        if (TextUtils.isEmpty(text) || !ValidationUtils.isValidPhone(text)) {
            this.activity.sendCodeButton.setEnabled(false);
            this.activity.sendCodeButton.setTextColor(Color.parseColor("#DADADA"));
            this.activity.sendCodeButton.setBackgroundResource(R.drawable.btn_capture_normal);
            return;
        }
        this.activity.hideKeyboard(this.activity.usernameInput);
    }
}
