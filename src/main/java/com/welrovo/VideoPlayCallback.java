/*
 * Receives play-URL status results for a device channel and updates the video screen. Every result
 * is marked in the playlist and recorded in the clarity history. Only a result for the item now
 * playing affects the player. On success it saves the quality and, while loading, restarts the
 * player and posts message 77. A failure sets play state 3 and posts the same message. Either way
 * the starred flag is cleared.
 */
package com.welrovo;

import android.util.Log;

import com.app.core.SessionManager;
import com.quatevex.history.HistoryDao;
import com.quatevex.remote.StatusListener;
import newv.szy.util.SZYApplication;

class VideoPlayCallback implements StatusListener
{
  final VideoPlayActivity activity;

  VideoPlayCallback(VideoPlayActivity paramVideoPlayActivity)
  {
    this.activity = paramVideoPlayActivity;
  }
  
  @Override
  public void onStatus(String deviceId, String uuid, int channel, int errorCode, String url)
  {
    try
    {
      Log.e("1234", "nRet = " + errorCode);
      // 10000 means success; -1 and -2 are not reported to the user
      if (errorCode == 10000)
      {
        // On success, the session stores the channel for this device and uuid.
        SessionManager.getInstance().setChannelValue(deviceId, uuid, channel);
      }
      else if (uuid.equals(VideoPlayCallback.this.activity.playlist.getCurrentItem().getName()))
      {
        if ((errorCode != -1) && (errorCode != -2)) {
          VideoPlayCallback.this.activity.showWarning(url);
        }
      }
      // The playlist state is marked for every result, successful or not.
      VideoPlayCallback.this.activity.playlist.markItemState(uuid, channel, errorCode);
      HistoryDao localHistoryDao = new HistoryDao(SZYApplication.getInstance());
      localHistoryDao.updateClarityList(uuid, String.valueOf(channel));
      if ((VideoPlayCallback.this.activity.player != null) && (uuid != null) && (uuid.equals(VideoPlayCallback.this.activity.playlist.getCurrentItem().getName())))
      {
        if (errorCode == 10000)
        {
          VideoPlayCallback.this.activity.currentNode.setQuality(channel);
          if (VideoPlayCallback.this.activity.loading)
          {
            // Play state 5 is set before the restart and before message 77 is sent, so the handler
            // reads the new state.
            VideoPlayCallback.this.activity.playState = 5;
            if (VideoPlayCallback.this.activity.player != null) {
              VideoPlayCallback.this.activity.player.stop(false);
              VideoPlayCallback.this.activity.player.startPlayer();
            }
            VideoPlayCallback.this.activity.messageHandler.sendEmptyMessage(77);
          }
        }
        else
        {
          VideoPlayCallback.this.activity.playState = 3;
          VideoPlayCallback.this.activity.messageHandler.sendEmptyMessage(77);
        }
        VideoPlayCallback.this.activity.currentNode.setStarred(false);
      }
      return;
    }
    catch (Exception localException)
    {
      // Any exception is printed, and the callback ends without the remaining updates.
      localException.printStackTrace();
    }
  }
}
