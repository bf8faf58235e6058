/*
 * When the snapshot preview animation ends, hides the preview image. It then shows a success
 * message made of the latest-saved-to string followed by the given text.
 */
package com.welrovo;

import android.view.View;
import android.view.animation.Animation;

class TextAnimationListener implements Animation.AnimationListener
{
	final NotificationSetting activity;
	private final String text;

	TextAnimationListener(final NotificationSetting this$0, final String text) {
		activity = this$0;
		this.text = text;
	}

	@Override
	public void onAnimationEnd(final Animation animation)
	{
		activity.previewImage.setVisibility(View.GONE);
		final String prompt = activity.getString(R.string.latest_saved_to) + text;
		activity.showSuccess(prompt);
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
