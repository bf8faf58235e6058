/*
 * Text watcher that replaces verifyCodeInput's text with the result of CommonUtils.extractDigits
 * whenever that result differs from the incoming text.
 */
package com.welrovo;

import android.text.Editable;
import android.text.TextWatcher;

import com.app.core.CommonUtils;

class RetrievePwdInputFormatWatcher implements TextWatcher {
    final RetrievePwdActivity activity;

    RetrievePwdInputFormatWatcher(RetrievePwdActivity retrievePwdActivity) {
        this.activity = retrievePwdActivity;
    }

    public void afterTextChanged(Editable s) {
    }

    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    public void onTextChanged(CharSequence cs, int start, int before, int count) {
        String inputStr = cs.toString();
        String text = CommonUtils.extractDigits(inputStr);
        // Equal text is left alone, so the setText here does not keep re-triggering the watcher.
        // The cursor is then placed at the end of the filtered text.
        if (!inputStr.equals(text)) {
            this.activity.verifyCodeInput.setText(text);
            CharSequence colseq = text.toString();
            this.activity.verifyCodeInput.setSelection(colseq.length());
        }
    }
}
