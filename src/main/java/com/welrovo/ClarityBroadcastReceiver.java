/*
 * Listens for broadcasts with action szy.notify.clarity and passes the new clarity level to the
 * video activity. Every matching broadcast updates the playlist entry for the named camera. The
 * control panel and the node's quality change only when that camera is the current node and the
 * grid exists.
 */
package com.welrovo;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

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
      // A broadcast without a clarity extra is treated as clarity 0.
      int i = paramIntent.getIntExtra("clarity", 0);
      String str = paramIntent.getStringExtra("cameraid");
      Log.d("最近观看", "清晰度" + i + "--" + str + "--" + this.activity.currentNode.getName());
      // The playlist entry is updated for any camera id, whether or not it is the camera being
      // played.
      this.activity.playlist.setItemState(str, i);
      if ((str.equals(this.activity.currentNode.getName())) && (this.activity.gridView != null))
      {
        // The panel gets the new clarity and the node's clarity mask before the node stores it.
        this.activity.gridView.updateStatusByFlags(i, this.activity.currentNode.getPageSize());
        this.activity.currentNode.setQuality(i);
      }
    }
  }
}
