package com.welrovo;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

/**
 * Saves clarity for any camera, but updates the panel only when it matches the current one.
 */
class ClarityBroadcastReceiver extends BroadcastReceiver
{
  final VideoPlayActivity activity;

  ClarityBroadcastReceiver(VideoPlayActivity paramVideoPlayActivity)
  {
    this.activity = paramVideoPlayActivity;
  }

  public void onReceive(Context paramContext, Intent paramIntent)
  {
	  Log.d("最近观看", "接收广播");
    if (paramIntent.getAction().equals("szy.notify.clarity"))
    {
      int i = paramIntent.getIntExtra("clarity", 0);
      String str = paramIntent.getStringExtra("cameraid");
      Log.d("最近观看", "清晰度" + i + "--" + str + "--" + this.activity.currentNode.getCameraId());
      // Saved before the check, so non-current cameras keep their value too.
      this.activity.playlist.saveClarity(str, i);
      if ((str.equals(this.activity.currentNode.getCameraId())) && (this.activity.overlayPanel != null))
      {
        // The panel gets new and old clarity before the node stores the new one.
        this.activity.overlayPanel.updateItem(i, this.activity.currentNode.getClarity());
        this.activity.currentNode.setClarity(i);
      }
    }
  }
}
