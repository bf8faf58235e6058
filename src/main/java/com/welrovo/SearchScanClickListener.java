/*
 * Click handler that opens the QR capture screen with FLAG_ACTIVITY_NEW_TASK (268435456). It
 * leaves the search activity open and its loader untouched.
 */
package com.welrovo;

import android.content.Intent;
import android.view.View;

import com.quatevex.register.CaptureActivity;

class SearchScanClickListener implements View.OnClickListener
{
  final SearchActivity activity;

  SearchScanClickListener(SearchActivity paramSearchActivity)
  {
    this.activity = paramSearchActivity;
  }
  
  @Override
  public void onClick(View paramView)
  {
    Intent localIntent = new Intent(SearchScanClickListener.this.activity, CaptureActivity.class);
    localIntent.addFlags(268435456);
    SearchScanClickListener.this.activity.startActivity(localIntent);
  }
}
