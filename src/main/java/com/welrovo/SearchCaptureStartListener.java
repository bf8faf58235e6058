/*
 * Click handler that moves from the search screen to CaptureActivity. It first sets the loading
 * flag and stops any running device loader, then starts the capture screen and finishes the search
 * activity.
 */
package com.welrovo;

import android.content.Intent;
import android.view.View;

import com.quatevex.register.CaptureActivity;

class SearchCaptureStartListener implements View.OnClickListener
{
  final SearchActivity activity;

  SearchCaptureStartListener(SearchActivity paramSearchActivity)
  {
    this.activity = paramSearchActivity;
  }
  
  @Override
  public void onClick(View paramView)
  {
    SearchCaptureStartListener.this.activity.loading = true;
    if (SearchCaptureStartListener.this.activity.deviceLoader != null) {
      SearchCaptureStartListener.this.activity.deviceLoader.stop();
    }
    Intent localIntent = new Intent(SearchCaptureStartListener.this.activity, CaptureActivity.class);
    SearchCaptureStartListener.this.activity.startActivity(localIntent);
    SearchCaptureStartListener.this.activity.finish();
  }
}
