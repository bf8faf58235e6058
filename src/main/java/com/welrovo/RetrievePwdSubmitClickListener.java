/*
 * Click handler whose only action is to call showExitDialog on the password retrieval activity.
 */
package com.welrovo;

import android.view.View;

class RetrievePwdSubmitClickListener implements View.OnClickListener {
    final RetrievePwdActivity activity;

    RetrievePwdSubmitClickListener(RetrievePwdActivity retrievePwdActivity) {
        this.activity = retrievePwdActivity;
    }

    public void onClick(View v) {
        this.activity.showExitDialog();
    }
}
