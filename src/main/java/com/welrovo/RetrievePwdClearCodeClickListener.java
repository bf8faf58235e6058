/*
 * Click handler that hides clearPhoneButton and empties confirmPasswordInput, which runs any
 * TextWatcher on that field with the empty text.
 */
package com.welrovo;

import android.view.View;

class RetrievePwdClearCodeClickListener implements View.OnClickListener {
    final RetrievePwdActivity activity;

    RetrievePwdClearCodeClickListener(RetrievePwdActivity retrievePwdActivity) {
        this.activity = retrievePwdActivity;
    }

    public void onClick(View v) {
        this.activity.clearPhoneButton.setVisibility(View.GONE);
        this.activity.confirmPasswordInput.setText("");
    }
}
