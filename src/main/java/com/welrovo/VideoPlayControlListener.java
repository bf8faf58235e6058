/*
 * Player control callbacks for the video screen. onStart toggles the action panel, and setMuted
 * switches the screen between fullscreen and normal layout. The other four move through the
 * playlist. Those four act only once at least delayMs has passed since lastLoadTime, so calls that
 * arrive sooner are ignored. Each accepted move also logs an analytics event.
 */
package com.welrovo;

import android.view.WindowManager;

import com.app.core.SessionManager;
import com.eldaro.list.PlaybackRecord;
import com.umeng.analytics.MobclickAgent;

class VideoPlayControlListener implements PlayerListener
{
  final VideoPlayActivity activity;

  VideoPlayControlListener(VideoPlayActivity paramVideoPlayActivity)
  {
    this.activity = paramVideoPlayActivity;
  }
  
  @Override
  public void onStart()
  {
    // Visibility 0 is View.VISIBLE and 8 is View.GONE. A shown panel is hidden. A hidden one is
    // shown only when the session has function "108" and the activity is paid.
    if (VideoPlayControlListener.this.activity.findViewById(R.id.action_panel).getVisibility() == 0) {
      VideoPlayControlListener.this.activity.findViewById(R.id.action_panel).setVisibility(8);
    } else if (SessionManager.getInstance().getFunctionValue("108") != null) {
      VideoPlayControlListener.this.activity.findViewById(R.id.action_panel).setVisibility(VideoPlayControlListener.this.activity.isPaid ? 0 : 8);
    } else {
      VideoPlayControlListener.this.activity.findViewById(R.id.action_panel).setVisibility(8);
    }
  }
  
  @Override
  public void setMuted(boolean paramBoolean)
  {
    // The argument selects fullscreen and is stored as fullscreenMode before the layout changes.
    VideoPlayControlListener.this.activity.fullscreenMode = paramBoolean;
    // A pending resume is handled once: the flag is cleared, then the stream is paused and
    // isSupported(0) is called if a player exists.
    if (VideoPlayControlListener.this.activity.pendingResume)
    {
      VideoPlayControlListener.this.activity.pendingResume = false;
      if (VideoPlayControlListener.this.activity.player != null)
      {
        VideoPlayControlListener.this.activity.player.pauseStream();
        VideoPlayControlListener.this.activity.player.isSupported(0);
      }
    }
    if (paramBoolean)
    {
      // 1024 is WindowManager.LayoutParams.FLAG_FULLSCREEN. The toolbar, grid and badge are
      // hidden, and portrait orientation (1) is requested.
      VideoPlayControlListener.this.activity.getWindow().setFlags(1024, 1024);
      VideoPlayControlListener.this.activity.toolbarLayout.setVisibility(8);
      VideoPlayControlListener.this.activity.gridContainer.setVisibility(8);
      if (VideoPlayControlListener.this.activity.player != null) {
        VideoPlayControlListener.this.activity.player.postInvalidate();
      }
      VideoPlayControlListener.this.activity.hideOverlay();
      VideoPlayControlListener.this.activity.badgeIcon.setVisibility(8);
      VideoPlayControlListener.this.activity.setRequestedOrientation(1);
    }
    else
    {
      WindowManager.LayoutParams params = VideoPlayControlListener.this.activity.getWindow().getAttributes();
      // Clearing bit 1024 through the attributes and clearing 512 (FLAG_LAYOUT_NO_LIMITS) leaves
      // fullscreen, and orientation 4 hands rotation back to the sensor.
      params.flags &= -1025;
      VideoPlayControlListener.this.activity.getWindow().setAttributes(params);
      VideoPlayControlListener.this.activity.getWindow().clearFlags(512);
      VideoPlayControlListener.this.activity.toolbarLayout.setVisibility(0);
      VideoPlayControlListener.this.activity.gridContainer.setVisibility(0);
      if (VideoPlayControlListener.this.activity.player != null) {
        VideoPlayControlListener.this.activity.player.postInvalidate();
      }
      VideoPlayControlListener.this.activity.showOverlay();
      // When the node is not liked, the badge uses 4 (View.INVISIBLE) rather than GONE, so it
      // keeps its space in the layout.
      if (VideoPlayControlListener.this.activity.currentNode.isLiked()) {
        VideoPlayControlListener.this.activity.badgeIcon.setVisibility(0);
      } else {
        VideoPlayControlListener.this.activity.badgeIcon.setVisibility(4);
      }
      VideoPlayControlListener.this.activity.setRequestedOrientation(4);
    }
  }
  
  @Override
  public void onStop()
  {
    if (System.currentTimeMillis() - VideoPlayControlListener.this.activity.lastLoadTime >= VideoPlayControlListener.this.activity.delayMs)
    {
      // onStop and onPause differ only in the first argument to navigateAsync, 2 here and 1 there,
      // and in the event id they log.
      VideoPlayControlListener.this.activity.playlist.navigateAsync(2, VideoPlayControlListener.this.activity.playlist.getCurrentIndex());
      MobclickAgent.onEvent(VideoPlayControlListener.this.activity, String.valueOf(412));
    }
  }
  
  @Override
  public void onPause()
  {
    if (System.currentTimeMillis() - VideoPlayControlListener.this.activity.lastLoadTime >= VideoPlayControlListener.this.activity.delayMs)
    {
      VideoPlayControlListener.this.activity.playlist.navigateAsync(1, VideoPlayControlListener.this.activity.playlist.getCurrentIndex());
      MobclickAgent.onEvent(VideoPlayControlListener.this.activity, String.valueOf(413));
    }
  }
  
  @Override
  public void onRelease()
  {
    if (System.currentTimeMillis() - VideoPlayControlListener.this.activity.lastLoadTime >= VideoPlayControlListener.this.activity.delayMs)
    {
      // The previous index becomes current only if it yields an item, yet applyNode is still
      // called with that item even when it is null.
      int index = VideoPlayControlListener.this.activity.playlist.findPrevious(VideoPlayControlListener.this.activity.playlist.getCurrentIndex());
      PlaybackRecord item = VideoPlayControlListener.this.activity.playlist.getItem(index);
      if (item != null) {
        VideoPlayControlListener.this.activity.playlist.setCurrentIndex(index);
      }
      VideoPlayControlListener.this.activity.applyNode(item);
      MobclickAgent.onEvent(VideoPlayControlListener.this.activity, String.valueOf(410));
    }
  }
  
  @Override
  public void onError()
  {
    if (System.currentTimeMillis() - VideoPlayControlListener.this.activity.lastLoadTime >= VideoPlayControlListener.this.activity.delayMs)
    {
      // This mirrors onRelease but steps forward with findNext instead of findPrevious.
      int index = VideoPlayControlListener.this.activity.playlist.findNext(VideoPlayControlListener.this.activity.playlist.getCurrentIndex());
      PlaybackRecord item = VideoPlayControlListener.this.activity.playlist.getItem(index);
      if (item != null) {
        VideoPlayControlListener.this.activity.playlist.setCurrentIndex(index);
      }
      VideoPlayControlListener.this.activity.applyNode(item);
      MobclickAgent.onEvent(VideoPlayControlListener.this.activity, String.valueOf(411));
    }
  }
}
