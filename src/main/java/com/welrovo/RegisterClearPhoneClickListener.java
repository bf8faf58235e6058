/*
 * Click handler that hides backButton and empties usernameInput; any TextWatcher on usernameInput
 * then runs with the empty text.
 */
package com.welrovo;

import android.view.View;

class RegisterClearPhoneClickListener implements View.OnClickListener {
    final RegisterActivity activity;

    RegisterClearPhoneClickListener(RegisterActivity registerActivity) {
        this.activity = registerActivity;
    }

    public void onClick(View v) {
        this.activity.backButton.setVisibility(View.GONE);
        this.activity.usernameInput.setText("");
    }
}
