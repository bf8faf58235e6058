/*
 * Works on NotificationSetting's player, toolbar and two play buttons. It always rewrites both
 * buttons' icon and label together, so both show the same state. Starting playback also resets the
 * shared counter and posts message 77 to the activity's handler.
 */
package com.welrovo;

import android.graphics.drawable.Drawable;
import android.view.View;

/**
 * Toggles playback from either play button (portrait or landscape) and takes a snapshot from either
 * snapshot button.
 */
class NotificationToggleListener implements View.OnClickListener
{
	final NotificationSetting activity;

	NotificationToggleListener(final NotificationSetting this$0) {
		activity = this$0;
	}

	@Override
	public void onClick(final View view)
	{
		switch (view.getId())
		{
			case R.id.alarm_play_first_btn:
			case R.id.alarm_play_second_btn:
				// The player's running state picks the direction, so both buttons act as one
				// toggle.
				if (activity.player.isRunning()) {
					activity.player.stop(false);

					activity.toolbarLayout.setVisibility(View.GONE);

					Drawable play = activity.getResources().getDrawable(R.drawable.play_selected);
					// setCompoundDrawables needs bounds already set on the drawable, so they are
					// set to its minimum size.
					play.setBounds(0, 0, play.getMinimumWidth(), play.getMinimumHeight());
					activity.firstButton.setCompoundDrawables(play, null, null, null);
					activity.secondButton.setCompoundDrawables(play, null, null, null);
					activity.firstButton.setText(R.string.continue_play);
					activity.secondButton.setText(R.string.continue_play);
				} else {
					activity.player.start();
					activity.toolbarLayout.setVisibility(View.VISIBLE);
					Drawable pause = activity.getResources().getDrawable(R.drawable.stop_selected);
					pause.setBounds(0, 0, pause.getMinimumWidth(), pause.getMinimumHeight());
					activity.firstButton.setCompoundDrawables(pause, null, null, null);
					activity.secondButton.setCompoundDrawables(pause, null, null, null);
					activity.firstButton.setText(R.string.pause);
					activity.secondButton.setText(R.string.pause);

					// Resetting to 0 and posting 77 restarts NotificationHandler's counter loop
					// from zero.
					activity.counter = 0;
					activity.messageHandler.sendEmptyMessage(77);
				}
				break;
			case R.id.alarm_play_third_btn:
			case R.id.alarm_play_fourth_btn:
				// Both snapshot buttons make the identical call.
				activity.player.saveSnapshot(activity, false, null, null, 0);
		}
	}
}
