/*
 * Text watcher that removes whitespace through CommonUtils.removeWhitespace and writes the result
 * into codeInput when it changed. The cleaned length then drives the submit button and the
 * strength image.
 */
package com.welrovo;

import android.graphics.Color;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import com.app.core.CommonUtils;

import newv.szy.util.ValidationUtils;

class RegisterPasswordTextWatcher implements TextWatcher {
    final RegisterActivity activity;

    RegisterPasswordTextWatcher(RegisterActivity registerActivity) {
        this.activity = registerActivity;
    }

    public void afterTextChanged(Editable s) {
    }

    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    public void onTextChanged(CharSequence cs, int start, int before, int count) {
        String inputStr = cs.toString();
        String text = CommonUtils.removeWhitespace(inputStr);
        // The equality check keeps the write-back from repeating once the text is already clean.
        if (!inputStr.equals(text)) {
            this.activity.codeInput.setText(text);
            CharSequence colseq = text.toString();
            this.activity.codeInput.setSelection(colseq.length());
        }
        // Six or more characters enable submit. For example, "abc12" (5) leaves the button
        // disabled and the image hidden, while "abc123" (6) enables the button with white text and
        // shows the image.
        if (text.length() > 5) {
            this.activity.submitButton.setEnabled(true);
            this.activity.submitButton.setTextColor(Color.parseColor("#FFFFFF"));
            this.activity.submitButton.setBackgroundResource(R.drawable.selector_btn);
            this.activity.logoImage.setVisibility(View.VISIBLE);
            // Strength values 1, 2 and 3 pick the ruo, zhong and qiang images; any other value
            // keeps whatever image was set before.
            switch (ValidationUtils.getPasswordStrength(text.toString())) {
                case 1:
                    this.activity.logoImage.setImageResource(R.drawable.img_password_level_ruo);
                    break;
                case 2:
                    this.activity.logoImage.setImageResource(R.drawable.img_password_level_zhong);
                    break;
                case 3:
                    this.activity.logoImage.setImageResource(R.drawable.img_password_level_qiang);
                    break;
                default:
                    break;
            }
        } else {
            this.activity.submitButton.setEnabled(false);
            this.activity.submitButton.setTextColor(Color.parseColor("#DADADA"));
            this.activity.submitButton.setBackgroundResource(R.drawable.btn_capture_normal);
            this.activity.logoImage.setVisibility(View.GONE);
        }
        // The warning fires on every change while the length is 16 or more, so typing a 17th
        // character warns again.
        if (text.length() >= 16) {
            this.activity.showWarning(this.activity.getString(R.string.password_max_length));
        }
    }
}
