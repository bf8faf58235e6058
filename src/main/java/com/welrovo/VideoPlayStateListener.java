/*
 * Audio player callbacks that hand grid updates to the UI thread: onStart posts the runnable that
 * shows sound as off, and onPrepare posts the one that restores it from the session.
 */
package com.welrovo;

import com.quatevex.audio.AudioPlayerListener;

class VideoPlayStateListener implements AudioPlayerListener
{
  final VideoPlayActivity activity;

  VideoPlayStateListener(VideoPlayActivity paramVideoPlayActivity)
  {
    this.activity = paramVideoPlayActivity;
  }
  
  @Override
  public void onStart()
  {
    VideoPlayStateListener.this.activity.runOnUiThread(new VideoPlayPausedRunnable(this));
  }
  
  @Override
  public void onPrepare()
  {
    VideoPlayStateListener.this.activity.runOnUiThread(new VideoPlayResumedRunnable(this));
  }
}
