/*
 * Click handler that leaves the search screen for the QR capture screen. It marks the search
 * activity as loading and stops its device loader, if one exists, before starting CaptureActivity
 * and finishing the search activity.
 */
package com.welrovo;

import android.content.Intent;
import android.view.View;

import com.quatevex.register.CaptureActivity;

class SearchCaptureRestartListener implements View.OnClickListener
{
  final SearchActivity activity;

  SearchCaptureRestartListener(SearchActivity paramSearchActivity)
  {
    this.activity = paramSearchActivity;
  }
  
  @Override
  public void onClick(View paramView)
  {
    SearchCaptureRestartListener.this.activity.loading = true;
    if (SearchCaptureRestartListener.this.activity.deviceLoader != null) {
      SearchCaptureRestartListener.this.activity.deviceLoader.stop();
    }
    Intent localIntent = new Intent(SearchCaptureRestartListener.this.activity, CaptureActivity.class);
    SearchCaptureRestartListener.this.activity.startActivity(localIntent);
    SearchCaptureRestartListener.this.activity.finish();
  }
}
