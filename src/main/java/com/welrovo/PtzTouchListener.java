/*
 * Turns press and release events from the PTZ and talk buttons into player commands. State 0 is a
 * press: direction and zoom buttons start a move at a speed taken from the speed dialog's
 * selection, and talk sets pendingResume and calls isSupported(1). State 1 is a release: moves and
 * zooms get a stop command, and talk pauses the stream and calls isSupported(0). Nothing happens
 * unless a player exists and is running.
 */
package com.welrovo;

import android.os.Message;
import android.util.Log;
import android.view.View;

import com.umeng.analytics.MobclickAgent;
import com.utility.ButtonStateListener;
import com.utility.RepeatingButton;

class PtzTouchListener implements ButtonStateListener
{
  final VideoPlayActivity activity;

  PtzTouchListener(VideoPlayActivity paramVideoPlayActivity)
  {
    this.activity = paramVideoPlayActivity;
  }

  @Override
  public void onStateChanged(View paramView, int paramInt)
  {
    try
    {
      // Both press and release need a running player, so a release after the player stops sends no
      // stop command.
      if ((this.activity.player != null) && (this.activity.player.isRunning()))
      {
        Log.d("1234", "PTZ:" + paramView.getId() + "-" + paramInt);
        if (paramInt == 0)
        {
          switch (paramView.getId())
          {
            case R.id.ptz_up2:
            case R.id.ptz_up:
              // Speed is the zero-based selection plus one, so the third entry (index 2) sends
              // speed 3.
              this.activity.player.sendPtz(7, 1, this.activity.primaryGridParams.getSelected() + 1);
              break;
            case R.id.ptz_left2:
            case R.id.ptz_left:
              this.activity.player.sendPtz(7, 3, this.activity.primaryGridParams.getSelected() + 1);
              break;
            case R.id.ptz_down2:
            case R.id.ptz_down:
              this.activity.player.sendPtz(7, 2, this.activity.primaryGridParams.getSelected() + 1);
              break;
            case R.id.ptz_right2:
            case R.id.ptz_right:
              this.activity.player.sendPtz(7, 4, this.activity.primaryGridParams.getSelected() + 1);
              break;
            case R.id.ptz_zoom_in2:
            case R.id.ptz_zoom_in:
              // Zoom uses command 4 with action 1 for in and 2 for out; directions use command 7
              // with actions 1 to 4.
              this.activity.player.sendPtz(4, 1, this.activity.primaryGridParams.getSelected() + 1);
              break;
            case R.id.ptz_zoom_out2:
            case R.id.ptz_zoom_out:
              this.activity.player.sendPtz(4, 2, this.activity.primaryGridParams.getSelected() + 1);
              break;
            case R.id.talk_button:
            	// MainHandler's talk event 25 reads pendingResume and resumes the stream only
            	// while it is still true.
            	this.activity.pendingResume = true;
              ((RepeatingButton)paramView).setText(R.string.talk_button_pressed);
              if (this.activity.player.isRunning())
              {
                this.activity.player.isSupported(1);
              }
              else
              {
                Message message = new Message();
                message.what = 10180;
                message.obj = this.activity.getString(R.string.talk_not_connected);
                this.activity.messageHandler.sendMessage(message);
              }
              MobclickAgent.onEvent(this.activity, String.valueOf(403));
              return;
          }
        }
        else if (paramInt == 1)
          switch (paramView.getId())
          {
            case R.id.ptz_up2:
            case R.id.ptz_left2:
            case R.id.ptz_down2:
            case R.id.ptz_right2:
            case R.id.ptz_up:
            case R.id.ptz_left:
            case R.id.ptz_down:
            case R.id.ptz_right:
              // A zero action and speed on the same command ends the move started on press.
              this.activity.player.sendPtz(7, 0, 0);
              break;
            case R.id.ptz_zoom_in2:
            case R.id.ptz_zoom_out2:
            case R.id.ptz_zoom_in:
            case R.id.ptz_zoom_out:
              this.activity.player.sendPtz(4, 0, 0);
              break;
            case R.id.talk_button:
              ((RepeatingButton)paramView).setText(R.string.talk_button_released);
              if (this.activity.player.isRunning())
              {
            	// pendingResume is cleared before pausing, so a late event 25 in MainHandler will
            	// not resume the stream.
            	this.activity.pendingResume = false;
                this.activity.player.pauseStream();
                this.activity.player.isSupported(0);
              }
              break;
          }
      }
    }
    catch (Exception localException)
    {
      // Exceptions, such as a talk view that is not a RepeatingButton, are printed and swallowed.
      localException.printStackTrace();
    }
  }
}
