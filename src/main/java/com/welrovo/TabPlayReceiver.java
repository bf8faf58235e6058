/*
 * Broadcast receiver that, on the "activity.playnow" action, switches the tab activity to tab 0 by
 * posting a TabPlayRunnable to the UI thread; other actions are ignored.
 */
package com.welrovo;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class TabPlayReceiver extends BroadcastReceiver
{
  final TabActivity activity;

  TabPlayReceiver(TabActivity paramTabActivity)
  {
    this.activity = paramTabActivity;
  }
  
  @Override
  public void onReceive(Context paramContext, Intent paramIntent)
  {
    if (paramIntent.getAction().equals("activity.playnow")) {
      TabPlayReceiver.this.activity.runOnUiThread(new TabPlayRunnable(this));
    }
  }
}
