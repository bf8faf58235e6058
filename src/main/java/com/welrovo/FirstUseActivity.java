/*
 * Pages through intro screens using FirstUsePagerAdapter, and opens the login screen when
 * finished.
 */
package com.welrovo;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.Window;

/**
 * 初次使用页面
 */
public class FirstUseActivity extends Activity {
    ViewPager viewPager;
    /**
     * Any finish, from any caller, also starts LoginActivityNew in a new task.
     */
    @Override
    public void finish() {
        super.finish();
        Intent intent = new Intent(this, LoginActivityNew.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Android requires the no-title feature to be requested before setContentView.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.screen_activity);
        viewPager = (ViewPager) findViewById(R.id.viewPager);
        viewPager.setAdapter(new FirstUsePagerAdapter(this));
    }
}
