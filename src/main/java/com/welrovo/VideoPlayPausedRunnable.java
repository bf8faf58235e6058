/*
 * UI-thread step posted when the audio player starts: it clears sharePending and shows the sound
 * grid cell as off, with false as the last argument.
 */
package com.welrovo;

class VideoPlayPausedRunnable implements Runnable
{
  final VideoPlayStateListener listener;

  VideoPlayPausedRunnable(VideoPlayStateListener paramVideoPlayStateListener)
  {
    this.listener = paramVideoPlayStateListener;
  }
  
  @Override
  public void run()
  {
    VideoPlayPausedRunnable.this.listener.activity.sharePending = false;
    VideoPlayPausedRunnable.this.listener.activity.gridView.updateItem(VideoPlayPausedRunnable.this.listener.activity.getString(R.string.grid_sound_off), R.drawable.gv_audio_off_selector, 1757, false);
  }
}
