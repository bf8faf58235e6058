/*
 * Click handler that opens the system Wi-Fi settings through the standard
 * android.settings.WIFI_SETTINGS action, leaving the search activity open underneath.
 */
package com.welrovo;

import android.content.Intent;
import android.view.View;

class SearchWifiSettingsListener implements View.OnClickListener
{
  final SearchActivity activity;

  SearchWifiSettingsListener(SearchActivity paramSearchActivity)
  {
    this.activity = paramSearchActivity;
  }
  
  @Override
  public void onClick(View paramView)
  {
    Intent localIntent = new Intent("android.settings.WIFI_SETTINGS");
    SearchWifiSettingsListener.this.activity.startActivity(localIntent);
  }
}
