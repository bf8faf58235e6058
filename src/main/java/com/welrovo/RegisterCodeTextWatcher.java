/*
 * Text watcher that writes the result of CommonUtils.extractDigits into passwordInput whenever
 * that result differs from the incoming text.
 */
package com.welrovo;

import android.text.Editable;
import android.text.TextWatcher;

import com.app.core.CommonUtils;

class RegisterCodeTextWatcher implements TextWatcher {
    final RegisterActivity activity;

    RegisterCodeTextWatcher(RegisterActivity registerActivity) {
        this.activity = registerActivity;
    }

    public void afterTextChanged(Editable s) {
    }

    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    public void onTextChanged(CharSequence cs, int start, int before, int count) {
        String inputStr = cs.toString();
        String text = CommonUtils.extractDigits(inputStr);
        // Comparing first keeps the write-back from repeating once the text is already filtered.
        // setSelection then puts the cursor at the end.
        if (!inputStr.equals(text)) {
            this.activity.passwordInput.setText(text);
            CharSequence colseq = text.toString();
            this.activity.passwordInput.setSelection(colseq.length());
        }
    }
}
