package com.welrovo;

import android.content.Intent;
import android.view.View;

class FirstUseLoginClickListener implements View.OnClickListener {
    final FirstUsePagerAdapter adapter;

    FirstUseLoginClickListener(FirstUsePagerAdapter pagerAdapter) {
        this.adapter = pagerAdapter;
    }

    @Override
    public void onClick(View view) {
        // Starts the login screen and finishes the guide so that Back does not return to it.
        this.adapter.activity.startActivity(new Intent(this.adapter.activity, LoginActivityNew.class));
        this.adapter.activity.finish();
    }
}
