package com.welrovo;

import android.view.View;

class FirstUseLoginClickListener implements View.OnClickListener {
    final FirstUsePagerAdapter adapter;

    FirstUseLoginClickListener(FirstUsePagerAdapter pagerAdapter) {
        this.adapter = pagerAdapter;
    }

    @Override
    public void onClick(View view) {
        // Finishes the guide; FirstUseActivity.finish() starts the login screen, so Back does not
        // return to the guide.
        this.adapter.activity.finish();
    }
}
