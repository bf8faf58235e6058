/*
 * Click handler that hides clearPasswordButton and empties newPasswordInput, which runs any
 * TextWatcher on that field with the empty text.
 */
package com.welrovo;

import android.view.View;

class RetrievePwdClearPasswordClickListener implements View.OnClickListener {
    final RetrievePwdActivity activity;

    RetrievePwdClearPasswordClickListener(RetrievePwdActivity retrievePwdActivity) {
        this.activity = retrievePwdActivity;
    }

    public void onClick(View v) {
        this.activity.clearPasswordButton.setVisibility(View.GONE);
        this.activity.newPasswordInput.setText("");
    }
}
