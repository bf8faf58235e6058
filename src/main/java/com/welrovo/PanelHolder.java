/*
 * Groups the buttons, texts, seek bar and root view of one playback control panel as plain
 * package-private fields that are filled in after construction.
 */
package com.welrovo;

import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

class PanelHolder {
	final PlaybackActivity2 activity;

	PanelHolder(final PlaybackActivity2 activity) {
		this.activity = activity;
	}

	ImageView playButton;
	ImageView stopButton;
	ImageView previousButton;
	ImageView nextButton;
	ImageView muteButton;
	TextView titleText;
	TextView durationText;
	TextView subtitleText;
	SeekBar progressBar;
	View rootView;
}
