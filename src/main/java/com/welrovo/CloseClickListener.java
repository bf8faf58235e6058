/*
 * Closes the NotificationSetting screen by finishing the activity when the bound view is clicked.
 */
package com.welrovo;

import android.view.View;

class CloseClickListener implements View.OnClickListener {
    final NotificationSetting activity;

    CloseClickListener(NotificationSetting activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.finish();
    }
}
