/*
 * Focus listener that, on gaining focus, shows backButton only when usernameInput has text. On
 * losing focus it hides that button and closes the keyboard for the view.
 */
package com.welrovo;

import android.text.TextUtils;
import android.view.View;

class RegisterPhoneFocusListener implements View.OnFocusChangeListener {
    final RegisterActivity activity;

    RegisterPhoneFocusListener(RegisterActivity registerActivity) {
        this.activity = registerActivity;
    }

    public void onFocusChange(View v, boolean hasFocus) {
        int i;
        if (hasFocus) {
            if (TextUtils.isEmpty(this.activity.usernameInput.getText().toString())) {
                // 8 is View.GONE and 0 is View.VISIBLE.
                i = 8;
            } else {
                i = 0;
            }
            this.activity.backButton.setVisibility(i);
            return;
        }
        this.activity.backButton.setVisibility(8);
        this.activity.hideKeyboard(v);
    }
}
