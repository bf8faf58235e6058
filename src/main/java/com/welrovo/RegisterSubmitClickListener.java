/*
 * Click handler whose only action is to call showExitDialog on the registration activity.
 */
package com.welrovo;

import android.view.View;

class RegisterSubmitClickListener implements View.OnClickListener {
    final RegisterActivity activity;

    RegisterSubmitClickListener(RegisterActivity registerActivity) {
        this.activity = registerActivity;
    }

    public void onClick(View v) {
        this.activity.showExitDialog();
    }
}
