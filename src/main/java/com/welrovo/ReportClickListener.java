/*
 * Click handler that calls the activity's relogin and then records analytics event 608 through
 * MobclickAgent.
 */
package com.welrovo;

import android.view.View;

import com.umeng.analytics.MobclickAgent;

class ReportClickListener implements View.OnClickListener {

    final BrowsePictureActivity activity;

    ReportClickListener(BrowsePictureActivity browsepictureactivity) {
        activity = browsepictureactivity;
    }

    public void onClick(View view) {
        activity.relogin();
        com.umeng.analytics.MobclickAgent.onEvent(activity, String.valueOf(608));
    }
}
