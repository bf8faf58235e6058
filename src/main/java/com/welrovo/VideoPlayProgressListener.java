/*
 * Forwards navigation results to the video activity's handler as a message with what 1 and the
 * progress in arg1, so they are handled on the handler's thread.
 */
package com.welrovo;

import android.os.Message;

import com.quatevex.util.playback.NavigateListener;

class VideoPlayProgressListener implements NavigateListener
{
  final VideoPlayActivity activity;

  VideoPlayProgressListener(VideoPlayActivity paramVideoPlayActivity)
  {
    this.activity = paramVideoPlayActivity;
  }
  
  @Override
  public void onResult(int progress)
  {
    Message msg = new Message();
    msg.what = 1;
    msg.arg1 = progress;
    VideoPlayProgressListener.this.activity.messageHandler.sendMessage(msg);
  }
}
