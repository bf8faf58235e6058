/*
 * Handles a tap on the last guide page: it requests orientation 4, the platform's sensor mode, and
 * hides the activity's first-play pager.
 */
package com.welrovo;

import android.view.View;

class GuideClickListener implements View.OnClickListener {
	final GuidePagerAdapter owner;

	GuideClickListener(GuidePagerAdapter paramGuidePagerAdapter) {
		this.owner = paramGuidePagerAdapter;
	}

	public void onClick(View paramView)
	{
		owner.activity.setRequestedOrientation(4);
		owner.activity.firstPlayPager.setVisibility(View.GONE);
	}
}
