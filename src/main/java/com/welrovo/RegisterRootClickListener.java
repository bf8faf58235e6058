package com.welrovo;

import android.view.View;

/**
 * A tap on the background (or the agreement check box and text) hides the soft keyboard.
 */
class RegisterRootClickListener implements View.OnClickListener {
    final RegisterActivity activity;

    RegisterRootClickListener(RegisterActivity registerActivity) {
        this.activity = registerActivity;
    }

    public void onClick(View v) {
        this.activity.hideKeyboard(v);
    }
}
