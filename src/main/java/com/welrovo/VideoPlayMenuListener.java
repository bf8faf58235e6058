/*
 * Dispatches taps on the video screen's function grid by each item's limit code. Codes 1750 to
 * 1759 cover snapshots, sharing, messages, playback, sound, the PTZ and talk panels, the cleaner
 * and a quality request. Any other code does nothing. Several actions also log an analytics event.
 */
package com.welrovo;

import android.content.Intent;

import com.app.core.SessionManager;
import com.quatevex.history.SxtState;
import com.quatevex.history.SxtStateStore;
import com.quatevex.util.playback.GridItemListener;
import com.umeng.analytics.MobclickAgent;
import newv.szy.util.ConfigItem;

class VideoPlayMenuListener implements GridItemListener
{
  final VideoPlayActivity activity;

  VideoPlayMenuListener(VideoPlayActivity paramVideoPlayActivity)
  {
    this.activity = paramVideoPlayActivity;
  }
  
  @Override
  public void onItemSelected(ConfigItem item)
  {
	  switch (item.getLimit())
	    {
	    case 1751: 
	      // The two snapshot cases differ only in the fifth saveSnapshot argument, false here and
	      // true for 1758.
	      VideoPlayMenuListener.this.activity.player.saveSnapshot(VideoPlayMenuListener.this.activity, false, null, null, false, 0);
	      MobclickAgent.onEvent(VideoPlayMenuListener.this.activity, String.valueOf(402));
	      break;
	    case 1758: 
	      VideoPlayMenuListener.this.activity.player.saveSnapshot(VideoPlayMenuListener.this.activity, false, null, null, true, 0);
	      MobclickAgent.onEvent(VideoPlayMenuListener.this.activity, String.valueOf(402));
	      break;
	    case 1756: 
	      // Sharing disables the item and refreshes cells of its type before the request. The last
	      // argument is "0" for a liked node and "1" otherwise.
	      VideoPlayMenuListener.this.activity.releaser.dismiss();
	      item.setEnabled(false);
	      VideoPlayMenuListener.this.activity.gridView.refreshItemsOfType(item.getLimit());
	      if (VideoPlayMenuListener.this.activity.currentNode.isLiked()) {
	        VideoPlayMenuListener.this.activity.shareHelper.request(VideoPlayMenuListener.this.activity.videoId, VideoPlayMenuListener.this.activity.videoUrl, "0");
	      } else {
	        VideoPlayMenuListener.this.activity.shareHelper.request(VideoPlayMenuListener.this.activity.videoId, VideoPlayMenuListener.this.activity.videoUrl, "1");
	      }
	      MobclickAgent.onEvent(VideoPlayMenuListener.this.activity, String.valueOf(401));
	      break;
	    case 1759: 
	      Intent intent1 = new Intent(VideoPlayMenuListener.this.activity, MessageActivity.class);
	      // The message and playback screens both receive the current node under the "treenode"
	      // extra.
	      intent1.putExtra("treenode", VideoPlayMenuListener.this.activity.currentNode);
	      VideoPlayMenuListener.this.activity.startActivity(intent1);
	      break;
	    case 1752: 
	      Intent intent2 = new Intent(VideoPlayMenuListener.this.activity, PlaybackActivity2.class);
	      intent2.putExtra("treenode", VideoPlayMenuListener.this.activity.currentNode);
	      VideoPlayMenuListener.this.activity.startActivity(intent2);
	      MobclickAgent.onEvent(VideoPlayMenuListener.this.activity, String.valueOf(405));
	      break;
	    case 1757: 
	      // isPlayingIcon tracks whether sound is on. Each toggle updates the grid cell, the
	      // player, a toast, the per-device SxtStateStore and the session history together, using
	      // "1" for on and "0" for off.
	      if (!VideoPlayMenuListener.this.activity.isPlayingIcon)
	      {
	        VideoPlayMenuListener.this.activity.gridView.updateItem(VideoPlayMenuListener.this.activity.getString(R.string.grid_sound_on), R.drawable.gv_audio_on_selector, 1757, true);
	        VideoPlayMenuListener.this.activity.player.enableAudio();
	        VideoPlayMenuListener.this.activity.isPlayingIcon = true;
	        VideoPlayMenuListener.this.activity.showToast(VideoPlayMenuListener.this.activity.getString(R.string.sound_on_toast), R.drawable.newv_toasttip_success2);
	        new SxtStateStore(VideoPlayMenuListener.this.activity).saveState(SessionManager.getInstance().getDeviceId(), new SxtState(VideoPlayMenuListener.this.activity.videoUrl, "1"));
	        SessionManager.getInstance().putHistory(VideoPlayMenuListener.this.activity.videoUrl, "1");
	      }
	      else
	      {
	        VideoPlayMenuListener.this.activity.gridView.updateItem(VideoPlayMenuListener.this.activity.getString(R.string.grid_sound_off), R.drawable.gv_audio_off_selector, 1757, true);
	        VideoPlayMenuListener.this.activity.player.disableAudio();
	        VideoPlayMenuListener.this.activity.isPlayingIcon = false;
	        VideoPlayMenuListener.this.activity.showToast(VideoPlayMenuListener.this.activity.getString(R.string.sound_off_toast), R.drawable.newv_toasttip_success2);
	        new SxtStateStore(VideoPlayMenuListener.this.activity).saveState(SessionManager.getInstance().getDeviceId(), new SxtState(VideoPlayMenuListener.this.activity.videoUrl, "0"));
	        SessionManager.getInstance().putHistory(VideoPlayMenuListener.this.activity.videoUrl, "0");
	      }
	      break;
	    case 1753: 
	      // This code and 1750 switch from the grid to the PTZ or the talk panel through
	      // animateTransition.
	      VideoPlayMenuListener.this.activity.animateTransition(VideoPlayMenuListener.this.activity.gridView, VideoPlayMenuListener.this.activity.findViewById(R.id.ptz_panel));
	      break;
	    case 1750: 
	      VideoPlayMenuListener.this.activity.animateTransition(VideoPlayMenuListener.this.activity.gridView, VideoPlayMenuListener.this.activity.findViewById(R.id.talk_panel));
	      break;
	    case 1755: 
	      VideoPlayMenuListener.this.activity.cleaner.checkAndStart(VideoPlayMenuListener.this.activity, VideoPlayMenuListener.this.activity, VideoPlayMenuListener.this.activity.currentNode);
	      break;
	    case 1754: 
	      // The quality request disables and refreshes the item first. It then hands the node's
	      // quality and page size, together with the item itself, to requestPlayUrl.
	      item.setEnabled(false);
	      VideoPlayMenuListener.this.activity.gridView.refreshItemsOfType(item.getLimit());
	      VideoPlayMenuListener.this.activity.requestPlayUrl(VideoPlayMenuListener.this.activity.currentNode.getQuality(), VideoPlayMenuListener.this.activity.currentNode.getPageSize(), item);
	      break;
	    default:
	      break;
	    }
  }
}
