/*
 * Text watcher that writes the whitespace-free text from CommonUtils.removeWhitespace into
 * confirmPasswordInput when it differs. It warns at 16 or more characters and shows
 * clearPhoneButton only while the text is non-empty.
 */
package com.welrovo;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import com.app.core.CommonUtils;

class RetrievePwdCodeTextWatcher implements TextWatcher {
    final RetrievePwdActivity activity;

    RetrievePwdCodeTextWatcher(RetrievePwdActivity retrievePwdActivity) {
        this.activity = retrievePwdActivity;
    }

    public void afterTextChanged(Editable s) {
    }

    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    public void onTextChanged(CharSequence cs, int start, int before, int count) {
        String inputStr = cs.toString();
        String text = CommonUtils.removeWhitespace(inputStr);
        // Comparing first keeps the write-back from repeating, and setSelection puts the cursor
        // after the last character.
        if (!inputStr.equals(text)) {
            this.activity.confirmPasswordInput.setText(text);
            CharSequence colseq = text.toString();
            this.activity.confirmPasswordInput.setSelection(colseq.length());
        }
        // Each change at or past 16 characters warns again, for example once at 16 and again at
        // 17.
        if (text.length() >= 16) {
            this.activity.showWarning(this.activity.getString(R.string.password_max_length));
        }
        if (text.length() > 0) {
            this.activity.clearPhoneButton.setVisibility(View.VISIBLE);
        } else {
            this.activity.clearPhoneButton.setVisibility(View.GONE);
        }
    }
}
