/*
 * Text watcher that keeps only the digits from CommonUtils.extractDigits in phoneInput. It warns
 * about an invalid number of 11 or more digits and shows backButton only while text remains.
 */
package com.welrovo;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import com.app.core.CommonUtils;

import newv.szy.util.ValidationUtils;

class RetrievePwdAccountTextWatcher implements TextWatcher {
    final RetrievePwdActivity activity;

    RetrievePwdAccountTextWatcher(RetrievePwdActivity retrievePwdActivity) {
        this.activity = retrievePwdActivity;
    }

    public void afterTextChanged(Editable s) {
    }

    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    public void onTextChanged(CharSequence cs, int start, int before, int count) {
        String inputStr = cs.toString();
        String text = CommonUtils.extractDigits(inputStr);
        // The equality check stops the write-back from repeating once only digits remain;
        // setSelection then puts the cursor at the end.
        if (!inputStr.equals(text)) {
            this.activity.phoneInput.setText(text);
            CharSequence colseq = text.toString();
            this.activity.phoneInput.setSelection(colseq.length());
        }
        // Every change to the number empties verifyCodeInput, so a code entered for an earlier
        // number has to be typed again.
        this.activity.verifyCodeInput.setText("");
        if (text.length() >= 11 && !ValidationUtils.isValidPhone(text)) {
            this.activity.showWarning(this.activity.getString(R.string.phone_number_invalid));
        }
        if (text.length() > 0) {
            this.activity.backButton.setVisibility(View.VISIBLE);
        } else {
            this.activity.backButton.setVisibility(View.GONE);
        }
    }
}
