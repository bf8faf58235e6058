/*
 * Groups the views of one set of player controls, such as the time text, seek bar and play button,
 * with a flag for whether they are shown. It does no work itself.
 */
package com.welrovo;

import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

class PlayerViewHolder {
	View rootView;
	TextView timeText;
	TextView titleText;
	SeekBar seekBar;
	ImageView playButton;
	ImageView durationText;
	ImageView fullscreenButton;
	ImageView lockButton;
	ImageView shareButton;
	TextView closeButton;
	boolean controlsVisible;
	final CloudVideoPlayActivity activity;

	PlayerViewHolder(CloudVideoPlayActivity activity) {
		this.activity = activity;
	}
}
