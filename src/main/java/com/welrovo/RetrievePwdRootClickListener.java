package com.welrovo;

import android.view.View;

/**
 * A tap on the background hides the soft keyboard.
 */
class RetrievePwdRootClickListener implements View.OnClickListener {
    final RetrievePwdActivity activity;

    RetrievePwdRootClickListener(RetrievePwdActivity retrievePwdActivity) {
        this.activity = retrievePwdActivity;
    }

    public void onClick(View v) {
        this.activity.hideKeyboard(v);
    }
}
