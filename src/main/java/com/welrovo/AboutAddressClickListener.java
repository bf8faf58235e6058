/*
 * Starts ComAddressActivity from the About screen that owns this listener whenever the bound view
 * is clicked.
 */
package com.welrovo;

import android.content.Intent;
import android.view.View;

class AboutAddressClickListener implements View.OnClickListener {
    final AboutActivity activity;

    AboutAddressClickListener(AboutActivity aboutActivity) {
        this.activity = aboutActivity;
    }

    @Override
    public void onClick(View view) {
        // Builds an explicit intent with the owning activity as context and passes no extras.
        Intent intent = new Intent();
        intent.setClass(this.activity, ComAddressActivity.class);
        this.activity.startActivity(intent);
    }
}
