/*
 * Focus listener that, on gaining focus, shows clearPasswordButton only when newPasswordInput has
 * text. On losing focus it hides that button and closes the keyboard for the view.
 */
package com.welrovo;

import android.text.TextUtils;
import android.view.View;

class RetrievePwdPhoneFocusListener implements View.OnFocusChangeListener {
    final RetrievePwdActivity activity;

    RetrievePwdPhoneFocusListener(RetrievePwdActivity retrievePwdActivity) {
        this.activity = retrievePwdActivity;
    }

    public void onFocusChange(View v, boolean hasFocus) {
        int i;
        if (hasFocus) {
            if (TextUtils.isEmpty(this.activity.newPasswordInput.getText().toString())) {
                // 8 is View.GONE and 0 is View.VISIBLE.
                i = 8;
            } else {
                i = 0;
            }
            this.activity.clearPasswordButton.setVisibility(i);
            return;
        }
        this.activity.clearPasswordButton.setVisibility(8);
        this.activity.hideKeyboard(v);
    }
}
