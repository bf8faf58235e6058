/*
 * Pager adapter for a three-page first-play guide shown over the video activity. The constructor
 * inflates all three pages up front, each from the same layout with a different image. Only the
 * third page gets a click listener, which closes the guide. After that, the pager adds and removes
 * these same prebuilt views by position, and no state is saved or restored.
 */
package com.welrovo;

import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

class GuidePagerAdapter extends PagerAdapter {
	final VideoPlayActivity activity;
	/**
	 * Holds the pages in display order; its size is the page count the pager sees.
	 */
	List<View> pages = new ArrayList();

	public GuidePagerAdapter(VideoPlayActivity activity) {
		this.activity = activity;

		LinearLayout layout = (LinearLayout) ((LayoutInflater) activity
				.getSystemService("layout_inflater")).inflate(R.layout.guide_page_item, null);
		((ImageView) layout.findViewById(R.id.guide_image)).setImageResource(R.drawable.firstplay1);

		this.pages.add(layout);

		LinearLayout layout2 = (LinearLayout) ((LayoutInflater) activity
				.getSystemService("layout_inflater")).inflate(R.layout.guide_page_item, null);
		((ImageView) layout2.findViewById(R.id.guide_image)).setImageResource(R.drawable.firstplay2);

		this.pages.add(layout2);

		LinearLayout layout3 = (LinearLayout) ((LayoutInflater) activity
				.getSystemService("layout_inflater")).inflate(R.layout.guide_page_item, null);
		((ImageView) layout3.findViewById(R.id.guide_image)).setImageResource(R.drawable.firstplay3);

		// Only the last page responds to a tap by closing the guide.
		layout3.setOnClickListener(new GuideClickListener(this));

		this.pages.add(layout3);
	}

	/**
	 * Removes the cached view for the position rather than the passed object. Both are the same
	 * instance that instantiateItem returned.
	 */
	public void destroyItem(View paramView, int paramInt, Object paramObject) {
		((ViewPager) paramView).removeView(this.pages.get(paramInt));
	}

	public void finishUpdate(View paramView) {
	}

	public int getCount() {
		return this.pages.size();
	}

	public Object instantiateItem(View paramView, int paramInt) {
		((ViewPager) paramView).addView(this.pages.get(paramInt), 0);

		return this.pages.get(paramInt);
	}

	/**
	 * An identity check is enough because instantiateItem returns the page view itself as its key.
	 */
	public boolean isViewFromObject(View paramView, Object paramObject) {
		return paramView == paramObject;
	}

	public void restoreState(Parcelable paramParcelable, ClassLoader paramClassLoader) {
	}

	public Parcelable saveState() {
		return null;
	}

	public void startUpdate(View paramView) {
	}
}
