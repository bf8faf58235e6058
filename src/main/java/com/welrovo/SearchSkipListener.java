/*
 * Click handler for skipping the search: it sets the activity's destroyed flag, opens the QR
 * capture screen and finishes the search activity, without touching the device loader.
 */
package com.welrovo;

import android.content.Intent;
import android.view.View;

import com.quatevex.register.CaptureActivity;

class SearchSkipListener implements View.OnClickListener
{
  final SearchActivity activity;

  SearchSkipListener(SearchActivity paramSearchActivity)
  {
    this.activity = paramSearchActivity;
  }
  
  @Override
  public void onClick(View paramView)
  {
    SearchSkipListener.this.activity.destroyed = true;
    Intent localIntent = new Intent(SearchSkipListener.this.activity, CaptureActivity.class);
    SearchSkipListener.this.activity.startActivity(localIntent);
    SearchSkipListener.this.activity.finish();
  }
}
