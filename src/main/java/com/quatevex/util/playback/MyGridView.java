/*
 * Shows a paged grid of ConfigItem entries, eight per page (four columns by two rows), with a row
 * of page dots beneath it. loadItems builds the item list from a PlaybackRecord and the session's
 * function values, then setupPages rebuilds the pager and dots. The update methods find items by
 * their getLimit() code, change them, and ask the adapter page that holds each one to redraw it at
 * its list index. They rely on loadItems having already set items and pagerAdapter.
 */
package com.quatevex.util.playback;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.eldaro.list.PlaybackRecord;
import com.app.core.CommonUtils;
import com.app.core.SessionManager;

import java.util.ArrayList;

import m.framework.ui.widget.viewpager.ViewPagerClassic;
import newv.szy.util.ConfigItem;

public class MyGridView extends RelativeLayout {
	private ViewPagerClassic pager;
	int columnCount = 4;
	private int rowCount = 2;
	/**
	 * Computed once when the field is initialised, from the starting values 2 * 4 = 8; changing
	 * columnCount or rowCount later does not change it.
	 */
	int pageSize = rowCount * columnCount;
	ArrayList<ConfigItem> items;
	GridPagerAdapter pagerAdapter;
	ImageView[] dotViews;
	Bitmap dotNormalBitmap, dotSelectedBitmap;
	Context context;
	GridItemListener itemListener;
	
	public MyGridView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
	
	public MyGridView(Context context, PlaybackRecord pbr, GridItemListener itemListener) {
		super(context);
		this.context = context;
		this.itemListener = itemListener;
		loadItems(context, pbr);
	}

	public static int dpToPx(Context context, float dp) {
		float scale = context.getResources().getDisplayMetrics().density;
		// Adding 0.5 before the int cast rounds to the nearest pixel, e.g. density 1.5 and 5dp
		// gives 7.5 + 0.5 = 8.
		int px = (int) (scale * dp + 0.5f);
		return px;
	}

	private void setupPages(Context context) {
		// Clearing first lets a repeated loadItems replace the old pager and dots instead of
		// stacking new ones on top.
		removeAllViews();
		pager = new ViewPagerClassic(context);
		RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
		pager.setLayoutParams(layoutParams);
		addView(pager);
		pagerAdapter = new GridPagerAdapter(this);
		pager.setAdapter(pagerAdapter);
		
		// Ceiling division: 10 items with pageSize 8 gives 1 full page plus a remainder, so 2
		// pages; an empty list gives 0 pages and the dot block below is skipped.
		int pageCount = items.size() / pageSize;
		if (items.size() % pageSize != 0)
			pageCount++;

		dotViews = new ImageView[pageCount];

		if (dotViews.length > 0) {
			LinearLayout.LayoutParams lp;
			LinearLayout dotLayout;
			dotLayout = new LinearLayout(context);
			// With a single page the dot row is still built but hidden.
			dotLayout.setVisibility(pageCount > 1 ? View.VISIBLE : View.GONE);
			RelativeLayout.LayoutParams parent_lp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
			parent_lp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);
			parent_lp.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE);
			dotLayout.setLayoutParams(parent_lp);
			addView(dotLayout);
			
			int dotSize = dpToPx(context, 5);
			dotNormalBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.gv_point_black);
			dotSelectedBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.gv_point_white);
			
			for (int i = 0; i < pageCount; i++) {
				dotViews[i] = new ImageView(context);
				dotViews[i].setScaleType(ImageView.ScaleType.CENTER_INSIDE);
				dotViews[i].setImageBitmap(dotNormalBitmap);
				lp = new LinearLayout.LayoutParams(dotSize, dotSize);
				// No left margin, and dotSize on the other three sides, so neighbouring dots sit
				// one dot-width apart.
				lp.setMargins(0, dotSize, dotSize, dotSize);
				dotViews[i].setLayoutParams(lp);
				dotLayout.addView(dotViews[i]);
			}

			// Marks the dot for whatever page the new pager reports as current.
			int page = pager.getCurrentPage();
			dotViews[page].setImageBitmap(dotSelectedBitmap);
		}
	}
	
	/**
	 * Maps a zero-based item index to its page, which gives the same result as i / pageSize for
	 * non-negative i. For example, i = 7 gives 8 / 8 = 1, the remainder is 0, so page 0; i = 8
	 * gives 9 / 8 = 1 with remainder 1, so page 1.
	 */
	private int pageOf(int i) {
		int index = (i + 1) / pageSize;
		if (((i + 1) % pageSize) == 0)
			index--;
		return index;
	}

	/**
	 * Redraws every item with the given code without changing it; index counts positions in items
	 * so that it matches the paging used by the adapter.
	 */
	public void refreshItemsOfType(int type) {
		int index = 0;
		for (ConfigItem item : items) {
			if (item.getLimit() == type) {
				pagerAdapter.pages[pageOf(index)].refreshItem(index);
			}
			index++;
		}
	}

	public void setCheckedByType(int type, boolean b) {
		int index = 0;
		for (ConfigItem item : items) {
			if (item.getLimit() == type) {
				item.setEnabled(b);
				pagerAdapter.pages[pageOf(index)].refreshItem(index);
			}
			index++;
		}
	}
	
	/**
	 * Only code 1754 is affected. A status counts only when its own bit is set in flag: status 1
	 * needs bit 1, status 2 needs bit 2, status 3 needs bit 4. For example, status 2 with flag 3
	 * chooses balanced, while status 3 with flag 3 lacks bit 4 and falls back to default.
	 */
	public void updateStatusByFlags(int status, int flag) {
		int index = 0;
		for (ConfigItem item : items) {
			// 分辨率
			if (item.getLimit() == 1754) {
				if (1 == status && (flag & 1) > 0) {
					item.setName(context.getString(R.string.clarity_hd));
					item.setValue(R.drawable.gv_clarity_lc_selector);
				} else if (2 == status && (flag & 2) > 0) {
					item.setName(context.getString(R.string.clarity_balanced));
					item.setValue(R.drawable.gv_clarity_jh_selector);
				} else if (3 == status && (flag & 4) > 0) {
					item.setName(context.getString(R.string.clarity_smooth));
					item.setValue(R.drawable.gv_clarity_gq_selector);
				} else {
					item.setName(context.getString(R.string.clarity_default));
					item.setValue(R.drawable.gv_clarity_lc_selector);
				}

				pagerAdapter.pages[pageOf(index)].refreshItem(index);
			}
			index++;
		}
	}
	
	public void loadItems(Context context, PlaybackRecord pbr) {
		ConfigItem volItem = new ConfigItem(context.getString(R.string.grid_talk),
				R.drawable.gv_talk_selector, 1750, true);
		ConfigItem directionItem = new ConfigItem(
				context.getString(R.string.grid_snapshot),
				R.drawable.gv_takepic_selector, 1751, true);
		ConfigItem flipItem = new ConfigItem(context.getString(R.string.grid_playback),
				R.drawable.gv_playback_selector, 1752, true);
		ConfigItem featureItem = new ConfigItem(context.getString(R.string.grid_ptz),
				R.drawable.gv_ptz_selector, 1753, true);
		ConfigItem resolutionItem = new ConfigItem(context.getString(R.string.clarity_default),
				R.drawable.gv_clarity_lc_selector, 1754, true);
		ConfigItem zoomInOutItem = new ConfigItem("RVM",
				R.drawable.gv_rvm_selector, 1755, false);
		ConfigItem voteItem = new ConfigItem(
				context.getString(R.string.alarm_arm_label),
				R.drawable.gv_alarm_bf_selector, 1756, true);
		ConfigItem shareItem = new ConfigItem(
				context.getString(R.string.grid_sound_off),
				R.drawable.gv_audio_off_selector, 1757, false);
		ConfigItem zoomItem = new ConfigItem(
				context.getString(R.string.grid_share),
				R.drawable.gv_share_app_selector, 1758, true);
		ConfigItem settingItem = new ConfigItem(context.getString(R.string.grid_messages),
				R.drawable.gv_message_selector, 1759, true);

		// Uses the same bit rule as updateStatusByFlags, but with no else branch, so the default
		// label and icon set at construction stay in place when nothing matches.
		int flag = pbr.getPageSize();
		int status = pbr.getQuality();
		if (1 == status && (flag & 1) > 0) {
			resolutionItem.setName(context.getString(R.string.clarity_hd));
			resolutionItem.setValue(R.drawable.gv_clarity_lc_selector);
		} else if (2 == status && (flag & 2) > 0) {
			resolutionItem.setName(context.getString(R.string.clarity_balanced));
			resolutionItem.setValue(R.drawable.gv_clarity_jh_selector);
		} else if (3 == status && (flag & 4) > 0) {
			resolutionItem.setName(context.getString(R.string.clarity_smooth));
			resolutionItem.setValue(R.drawable.gv_clarity_gq_selector);
		}
		
		if (pbr.isLiked()) {
			voteItem.setName(context.getString(R.string.alarm_disarm_label));
			voteItem.setValue(R.drawable.gv_alarm_cf_selector);
		}
		
		// The list is reused and cleared, so repeated calls do not duplicate entries.
		if (items == null) {
			items = new ArrayList<ConfigItem>();  
		}
		items.clear();
		// Items are appended in a fixed order, and that order decides each item's grid cell and
		// page. settingItem and shareItem are added unconditionally, so the list always has at
		// least two items and at least one page.
		if (SessionManager.getInstance()
				.getFunctionValue("111") != null) {
			items.add(volItem);
		}

		if (SessionManager.getInstance().getFunctionValue(
				"106") != null) {
			items.add(directionItem);
		}

		if (SessionManager.getInstance()
				.getFunctionValue("109") != null) {
			items.add(flipItem);
		}
		items.add(settingItem);

		if (CommonUtils.getLocaleCode() == 0
				&& SessionManager.getInstance().getFunctionValue("119") != null) {
			zoomInOutItem.setEnabled(pbr.isActive() && !pbr.isLocked());
			items.add(zoomInOutItem);
		}

		if (SessionManager.getInstance()
				.getFunctionValue("108") != null) {
			// booleanValue() unboxes the result, so a null from getHidden() throws
			// NullPointerException here.
			featureItem.setEnabled(pbr.getHidden().booleanValue());
			items.add(featureItem);
		}
		
		if (SessionManager.getInstance().getFunctionValue("116") != null) {
			items.add(voteItem);
		}
		
		items.add(shareItem);
		
		if (SessionManager.getInstance().getFunctionValue("117") != null) {
			items.add(resolutionItem);
		}
		
		// The share item is added only for locale code 0 when the session device id is exactly
		// "demo" or "babydemo".
		if (CommonUtils.getLocaleCode() == 0
				&& ("demo".equals(SessionManager.getInstance().getDeviceId()) || "babydemo"
						.equals(SessionManager.getInstance().getDeviceId()))) {
			items.add(zoomItem);
		}
		
		// Pages are built last, so the pager reflects the final list.
		setupPages(context);
	}

	/**
	 * Overwrites the enabled flag, icon and name of every item whose code equals itemId and
	 * redraws each one; if nothing matches, nothing changes.
	 */
	public void updateItem(String name, int resId, int itemId, boolean enabled) {
		int index = 0;
		for (ConfigItem item : items) {
			if (item.getLimit() == itemId) {
				
				item.setEnabled(enabled);
				item.setValue(resId);
				item.setName(name);
				
				pagerAdapter.pages[pageOf(index)].refreshItem(index);
			}
			
			index++;
		}
	}

}
