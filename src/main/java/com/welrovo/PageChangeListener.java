package com.welrovo;

import android.support.v4.view.ViewPager;

/**
 * Keeps the picture browser's position on the page shown, for saving and playback.
 */
class PageChangeListener implements ViewPager.OnPageChangeListener {
	final BrowsePictureActivity activity;

	PageChangeListener(BrowsePictureActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onPageSelected(int position) {
		activity.position = position;
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
	}

	@Override
	public void onPageScrollStateChanged(int state) {
	}
}
