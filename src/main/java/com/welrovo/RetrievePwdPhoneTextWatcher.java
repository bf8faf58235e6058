/*
 * Text watcher that removes whitespace from the text and writes it into newPasswordInput when it
 * changed. From the cleaned length it sets the strength image, toggles clearPasswordButton and
 * warns at the length limit.
 */
package com.welrovo;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import com.app.core.CommonUtils;

import newv.szy.util.ValidationUtils;

class RetrievePwdPhoneTextWatcher implements TextWatcher {
    final RetrievePwdActivity activity;

    RetrievePwdPhoneTextWatcher(RetrievePwdActivity retrievePwdActivity) {
        this.activity = retrievePwdActivity;
    }

    public void afterTextChanged(Editable s) {
    }

    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    public void onTextChanged(CharSequence cs, int start, int before, int count) {
        String inputStr = cs.toString();
        String text = CommonUtils.removeWhitespace(inputStr);
        if (!inputStr.equals(text)) {
            this.activity.newPasswordInput.setText(text);
            CharSequence colseq = text.toString();
            this.activity.newPasswordInput.setSelection(colseq.length());
        }
        // Six or more characters show logoImage: "pass5" hides it, while "pass56" shows it with a
        // strength image.
        if (text.toString().length() > 5) {
            this.activity.logoImage.setVisibility(View.VISIBLE);
            // Strength values 1, 2 and 3 choose the ruo, zhong and qiang images; other values keep
            // the previous image.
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
            this.activity.logoImage.setVisibility(View.GONE);
        }
        if (text.length() > 0) {
            this.activity.clearPasswordButton.setVisibility(View.VISIBLE);
        } else {
            this.activity.clearPasswordButton.setVisibility(View.GONE);
        }
        // Warns on each change while the length is 16 or more.
        if (text.length() >= 16) {
            this.activity.showWarning(this.activity.getString(R.string.password_max_length));
        }
        // Every edit empties confirmPasswordInput, so the confirmation has to be retyped after the
        // new password changes.
        this.activity.confirmPasswordInput.setText("");
    }
}
