package com.welrovo;

import android.view.View;
import android.view.animation.Animation;

/**
 * Shows the view at animation end; the record list's first appearance also starts the first record
 * load.
 */
class ShowViewAnimationListener implements Animation.AnimationListener
{
	final PlaybackActivity2 activity;
	private final View view;

	ShowViewAnimationListener(final PlaybackActivity2 this$0, final View view) {
		activity = this$0;
		this.view = view;
	}

	@Override
	public void onAnimationEnd(final Animation animation)
	{
		view.setVisibility(View.VISIBLE);
		if ((view.getId() == R.id.cameraChannel_YD) && activity.firstLoad) {
			activity.loadingMore = false;
			activity.loadRecordList();
		}
		// The radio buttons are re-enabled only once the animation finishes.
		activity.pastRadio.setEnabled(true);
		activity.liveRadio.setEnabled(true);
	}

	@Override
	public void onAnimationRepeat(final Animation animation)
	{
	}

	@Override
	public void onAnimationStart(final Animation animation)
	{
	}
}
