/*
 * Click handler that opens the user service screen through UserServiceActivity.launch, passing the
 * registration activity.
 */
package com.welrovo;

import android.view.View;

class RegisterUserServiceClickListener implements View.OnClickListener {
    final RegisterActivity activity;

    RegisterUserServiceClickListener(RegisterActivity registerActivity) {
        this.activity = registerActivity;
    }

    public void onClick(View v) {
        UserServiceActivity.launch(this.activity);
    }
}
