/*
 * Click handler that hides backButton and empties phoneInput, which runs any TextWatcher on that
 * field with the empty text.
 */
package com.welrovo;

import android.view.View;

class RetrievePwdClearPhoneClickListener implements View.OnClickListener {
    final RetrievePwdActivity activity;

    RetrievePwdClearPhoneClickListener(RetrievePwdActivity retrievePwdActivity) {
        this.activity = retrievePwdActivity;
    }

    public void onClick(View v) {
        this.activity.backButton.setVisibility(View.GONE);
        this.activity.phoneInput.setText("");
    }
}
