/*
 * Receives finish results and status updates from the remote client for the video activity.
 * onFinished shows the unavailable layout instead of the player controls and writes an error text,
 * chosen from the result code, into the tips view. onStatus maps status string ids to the
 * activity's playState and may post message 77, which starts the loading counter in MainHandler.
 * Toasts for waiting and interrupted only appear once video is on screen.
 */
package com.welrovo;

import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.app.core.CommonUtils;
import com.quatevex.client2.RecvCallback;

class ControlListener implements RecvCallback {
	final VideoPlayActivity activity;

	ControlListener(VideoPlayActivity paramVideoPlayActivity) {
		this.activity = paramVideoPlayActivity;
	}

	@Override
	public void onFinished(int paramInt, String paramString,
			com.utility.CommandResult paramLoginResult) {
		// Any exception is printed and swallowed, and the steps after the point of failure are
		// skipped.
		try {
			// On any finish the unavailable layout is shown, the player made visible and its
			// stream stopped.
			this.activity.playerControls.setVisibility(View.GONE);
			this.activity.unavailableLayout.setVisibility(View.VISIBLE);
			this.activity.player.setVisibility(View.VISIBLE);
			this.activity.player.stop(false);
			if (this.activity.gridView != null) {
				// Grid item type 1754 is unchecked while playback is down. MainHandler checks it
				// again once playState reaches 3.
				this.activity.gridView.setCheckedByType(1754,false);
			}
			// This default text stays for any code the switch below does not handle.
			String errorDescription = this.activity.getResources().getString(R.string.player_error);
			String errorBuffer = "";
			switch (paramInt) {
				// For -100 the result code is looked up as a resource description. Code 10022 also
				// appends the detail, so a found description D with detail X becomes "D X". A code
				// with no description shows the server_error2 text followed by the code. With a
				// null result, the text becomes empty.
				case -100:
					if (paramLoginResult != null) {
						String errorCode = paramLoginResult.getCode();
						String description = CommonUtils.getJsonResourceValue(errorCode, this.activity);
						if (description.length() > 0) {
							errorBuffer = description;
							if ("10022".equals(errorCode)) {
								String jsonObj = paramLoginResult.getDetail();
								errorBuffer = new StringBuilder(String.valueOf(errorBuffer)).append(" ").append(jsonObj).toString();
							}
						}  else {
							errorBuffer = new StringBuilder(String.valueOf(this.activity.getResources().getString(R.string.server_error2))).append(errorCode).toString();
						}
					}
					errorDescription = errorBuffer;
					break;
				// Codes -4 and 0 share one message.
				case -4:
				case 0:
					errorDescription = this.activity.getResources().getString(R.string.player_error4);
					break;
				case -3:
					errorDescription = this.activity.getResources().getString(R.string.player_error3);
					break;
				case -2:
					errorDescription = this.activity.getResources().getString(R.string.player_error);
					break;
				case -1:
					errorDescription = this.activity.getResources().getString(R.string.player_error2);
					break;
			}
			TextView tipsView = (TextView) this.activity.findViewById(R.id.tv_tips6);
			tipsView.setText(errorDescription);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onStatus(int paramInt) {
		// Connecting and interrupted set state 0. Loading posts message 77 and then falls through
		// to set state 1, the same as sending. Timeout sets state 2 and posts 77. Any other id
		// leaves playState unchanged.
		switch (paramInt) {
		case R.string.monitor_str_connectting:
		case R.string.monitor_str_interrupted:
			this.activity.playState = 0;
			break;
		case R.string.monitor_str_loading:
			this.activity.messageHandler.sendEmptyMessage(77);
		case R.string.monitor_str_sending:
			this.activity.playState = 1;
			break;
		case R.string.monitor_str_timeout:
			this.activity.playState = 2;
			this.activity.messageHandler.sendEmptyMessage(77);
			break;
		}
		// Toasts appear only when the player is visible and has shown its first frame, so these
		// statuses stay silent during the first connect.
		if ((this.activity.player != null)
				&& (this.activity.player.getVisibility() == View.VISIBLE)
				&& (this.activity.player.isFirstFrameShown())) {
			if (R.string.monitor_str_waiting == paramInt) {
				Toast.makeText(this.activity, R.string.notify_login, Toast.LENGTH_LONG).show();
			} else if (R.string.monitor_str_interrupted == paramInt) {
				Toast.makeText(this.activity, R.string.notify_talk_tip,Toast.LENGTH_LONG).show();
			}
		}
	}
}
