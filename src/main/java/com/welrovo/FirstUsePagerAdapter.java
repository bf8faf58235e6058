/*
 * Supplies the three fixed pages of the first-use guide to a ViewPager. All pages are inflated
 * once in the constructor from the same item layout, each with its own image, and kept in
 * pageViews. The pager then adds and removes those same view instances by position instead of
 * creating new ones. Only the third page has a click listener, and it ends the guide through
 * FirstUseLoginClickListener. No state is saved or restored.
 */
package com.welrovo;

import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

class FirstUsePagerAdapter extends PagerAdapter {
    final FirstUseActivity activity;
    /**
     * The index in this list is the pager position, and getCount, instantiateItem and destroyItem
     * all read it.
     */
    List<View> pageViews = new ArrayList();

    public FirstUsePagerAdapter(FirstUseActivity activity2) {
        this.activity = activity2;
        // Inflated with no parent, so the ViewPager becomes the parent when instantiateItem adds
        // the view.
        LinearLayout pageView = (LinearLayout) ((LayoutInflater) activity2.getSystemService("layout_inflater")).inflate(R.layout.first_use_viewpager_item, (ViewGroup) null);
        ((ImageView) pageView.findViewById(R.id.item_image)).setImageResource(R.drawable.bg_for_first_use01);
        this.pageViews.add(pageView);
        LinearLayout pageView2 = (LinearLayout) ((LayoutInflater) activity2.getSystemService("layout_inflater")).inflate(R.layout.first_use_viewpager_item, (ViewGroup) null);
        ((ImageView) pageView2.findViewById(R.id.item_image)).setImageResource(R.drawable.bg_for_first_use02);
        this.pageViews.add(pageView2);
        LinearLayout pageView3 = (LinearLayout) ((LayoutInflater) activity2.getSystemService("layout_inflater")).inflate(R.layout.first_use_viewpager_item, (ViewGroup) null);
        ((ImageView) pageView3.findViewById(R.id.item_image)).setImageResource(R.drawable.firstuse3);
        // Only the last page reacts to taps, so the guide can only be left from page three.
        pageView3.setOnClickListener(new FirstUseLoginClickListener(this));
        this.pageViews.add(pageView3);
    }

    /**
     * Detaches the cached view without discarding it, so the same instance is added again when the
     * page returns.
     */
    @Override
    public void destroyItem(View view, int i, Object obj) {
        ((ViewPager) view).removeView(this.pageViews.get(i));
    }

    @Override
    public void finishUpdate(View view) {
    }

    @Override
    public int getCount() {
        return this.pageViews.size();
    }

    @Override
    public Object instantiateItem(View view, int i) {
        ((ViewPager) view).addView(this.pageViews.get(i), 0);
        // The page view itself serves as the key object, which is why isViewFromObject compares by
        // identity.
        return this.pageViews.get(i);
    }

    @Override
    public boolean isViewFromObject(View view, Object obj) {
        return view == obj;
    }

    @Override
    public void restoreState(Parcelable parcelable, ClassLoader classLoader) {
    }

    @Override
    public Parcelable saveState() {
        return null;
    }

    @Override
    public void startUpdate(View view) {
    }
}
