/*
 * UI-thread step posted when the audio player prepares. It sets sharePending, then shows the sound
 * cell on or off depending on whether the session has the current video URL enabled. It sets
 * isPlayingIcon to match, so the menu's sound toggle starts from the shown state.
 */
package com.welrovo;

import com.app.core.SessionManager;

class VideoPlayResumedRunnable implements Runnable
{
  final VideoPlayStateListener listener;

  VideoPlayResumedRunnable(VideoPlayStateListener paramVideoPlayStateListener)
  {
    this.listener = paramVideoPlayStateListener;
  }
  
  @Override
  public void run()
  {
    VideoPlayResumedRunnable.this.listener.activity.sharePending = true;
    
    int iconRes;
    int textRes;
    if (SessionManager.getInstance().isItemEnabled(VideoPlayResumedRunnable.this.listener.activity.videoUrl))
    {
      VideoPlayResumedRunnable.this.listener.activity.isPlayingIcon = true;
      iconRes = R.drawable.gv_audio_on_selector;
      textRes = R.string.grid_sound_on;
    }
    else
    {
      VideoPlayResumedRunnable.this.listener.activity.isPlayingIcon = false;
      iconRes = R.drawable.gv_audio_off_selector;
      textRes = R.string.grid_sound_off;
    }
    VideoPlayResumedRunnable.this.listener.activity.gridView.updateItem(VideoPlayResumedRunnable.this.listener.activity.getString(textRes), iconRes, 1757, true);
  }
}
