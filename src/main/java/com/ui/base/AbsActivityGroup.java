/*
 * Hosts several child activities inside one ActivityGroup window and switches between them from a
 * RadioGroup tab bar. onCreate sets the layout, initTabs maps each tab button id to an activity
 * class, and initViews finds the container and buttons, installs the check listener and shows the
 * tab that starts checked. Each child runs in the LocalActivityManager under a tag built from its
 * class's short name plus the checked button id, and its decor view is placed in the shared
 * container, with currentView marking the visible one. Setting sticky lets one check change pass
 * without switching content.
 */
package com.ui.base;

import android.app.Activity;
import android.app.ActivityGroup;
import android.app.LocalActivityManager;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.FrameLayout.LayoutParams;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.welrovo.R;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public abstract class AbsActivityGroup extends ActivityGroup {

	/**
	 * Reused for every tab switch: prepareTab only changes its target class, so extras and the
	 * flags added by startTabActivity build up on this one instance.
	 */
	protected Intent tabIntent = new Intent();
	protected Intent groupIntent;
	private FrameLayout container = null;
	private RadioGroup tabGroup = null;
	private RadioButton tabButtons[] = null;
	private int tabIds[] = null;
	private int iconIds[];
	private String tabLabels[];
	/**
	 * Holds the same id-to-class pairs as tabClasses; prepareTab reads tabClasses.
	 */
	private Map<Integer, Class<? extends Activity>> classMap = new HashMap<Integer, Class<? extends Activity>>();
	public Map<Integer, Class<? extends Activity>> tabClasses = new HashMap<Integer, Class<? extends Activity>>();
	private android.widget.FrameLayout.LayoutParams containerParams = new LayoutParams(
			LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
	private View currentView = null;

	/**
	 * 子类要实现，初始化tabHost 放置窗口的布局
	 * 
	 * @return layout
	 */
	protected abstract int getLayoutId();

	/**
	 * Tab button view ids; entry i pairs with entry i of getIconIds, getTabLabels and
	 * getTabClasses.
	 */
	protected abstract int[] getTabIds();

	protected abstract int[] getIconIds();

	protected abstract String[] getTabLabels();

	public abstract Class<? extends Activity>[] getTabClasses();

	/**
	 * Must run before initViews, which sizes the button array from tabIds; getTabClasses must
	 * return at least as many entries as getTabIds.
	 */
	protected void initTabs() {
		tabIds = getTabIds();
		iconIds = getIconIds();
		tabLabels = getTabLabels();
		for (int i = 0; i < tabIds.length; i++) {
			classMap.put(tabIds[i], getTabClasses()[i]);
			tabClasses.put(tabIds[i], getTabClasses()[i]);
		}
	}

	/**
	 * Id of the tab last shown by initViews or the check listener; sticky changes do not update
	 * it.
	 */
	int checkedId;

	protected void initViews() {
		container = (FrameLayout) findViewById(R.id.container);
		container.setFocusableInTouchMode(true);
		container.setDescendantFocusability(FrameLayout.FOCUS_AFTER_DESCENDANTS);
		container.setClickable(true);
		container.setLongClickable(true);
		tabGroup = (RadioGroup) findViewById(R.id.tab_tabs);

		tabButtons = new RadioButton[tabIds.length];
		for (int i = 0; i < tabButtons.length; i++) {
			tabButtons[i] = (RadioButton) findViewById(tabIds[i]);
			// Labels are applied only when icon ids are non-null, and then tabLabels needs an
			// entry for every tab id.
			if (iconIds != null)
				tabButtons[i].setText(tabLabels[i]);
		}
		tabGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {

			@Override
			public void onCheckedChanged(RadioGroup group, int checkedId) {
				// The index is updated even on a sticky change, so it follows the checked button
				// rather than the shown content.
				selectedIndex = indexOfTabId(checkedId);
				// A sticky change is swallowed once: the content stays and sticky resets, so the
				// next check switches normally.
				if (!sticky) {
					prepareTab(checkedId);
					showTab(tabIntent);
					AbsActivityGroup.this.checkedId = checkedId;
				} else {
					sticky = false;
				}

			}
		});
		// The first tab shown is whichever button the layout marks as checked.
		checkedId = getCheckedTabId();
		prepareTab(checkedId);
		showTab(tabIntent);
	}

	public int getCheckedTabId() {
		return tabGroup.getCheckedRadioButtonId();
	}

	int selectedIndex = 0;

	DialogInterface.OnClickListener clickListener;

	public void setClickListener(DialogInterface.OnClickListener clickListener) {
		this.clickListener = clickListener;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The layout must be set before initViews calls findViewById, and initTabs must fill
		// tabIds before initViews reads them.
		setContentView(getLayoutId());
		groupIntent = getIntent();
		initTabs();
		initViews();
	}

	protected void prepareTab(int tabId) {
		tabIntent
				.setClass(AbsActivityGroup.this, tabClasses.get(tabId));
	}

	/**
	 * Starts with SINGLE_TOP so a running child is reused; a null view leaves the current tab on
	 * screen.
	 */
	public void startTab(Intent intent) {
		View v = startSingleTopTab(intent);
		if (v != null)
			showView(v);
	}

	/**
	 * Starts with CLEAR_TOP and detaches the view first, so showView re-adds it to the container
	 * as a fresh child.
	 */
	public void showTab(Intent intent) {
		View v = startTabActivity(intent,
				Intent.FLAG_ACTIVITY_CLEAR_TOP);
		if (v.getParent() != null)
			container.removeView(v);
		showView(v);
	}

	/**
	 * The tag depends on the checked button, so one class opened under two tabs gets two separate
	 * records; for example class ".Home" under button id 5 gives ".Home5". The intent must name a
	 * component.
	 */
	public String getTabTag(Intent intent) {
		return intent.getComponent().getShortClassName()
				+ getCheckedTabId();
	}

	/**
	 * Destroys the child, hides and detaches its view and clears currentView, so the next showView
	 * does not hide a view that is gone.
	 */
	public void destroyTab(Intent intent) {
		String tag = getTabTag(intent);
		Window w = getLocalActivityManager().destroyActivity(
				getTabTag(intent), true);
		View v = w.getDecorView();
		v.setVisibility(View.GONE);
		if (v.getParent() != null) {
			container.removeView(v);// 关闭已打开的tab中的页面
			v.destroyDrawingCache();
		}
		currentView = null;
		// On API level 10 and lower, the tag's record is also removed by reflection from the
		// manager's private mActivities map and mActivityArray list, so a later start with the
		// same tag finds no old record.
		if (Build.VERSION.SDK_INT <= 10) {
			LocalActivityManager manager = getLocalActivityManager();
			if (manager == null)
				return;
			try {
				Field fField = LocalActivityManager.class
						.getDeclaredField("mActivities");
				if (fField == null) {
					return;
				}
				fField.setAccessible(true);
				Map<String, ?> mActivities = (Map<String, ?>) fField
						.get(manager);
				if (mActivities != null) {
					mActivities.remove(tag);
				}
				Field larrayField = LocalActivityManager.class
						.getDeclaredField("mActivityArray");
				if (larrayField == null) {
					return;
				}
				larrayField.setAccessible(true);
				ArrayList<?> mActivityArray = (ArrayList<?>) larrayField
						.get(manager);
				if (mActivityArray != null) {
					for (Object record : mActivityArray) {
						Field idField = record.getClass().getDeclaredField("id");
						if (idField != null) {
							idField.setAccessible(true);
							String id = (String) idField.get(record);
							if (tag.equals(id)) {
								// Leaving the loop right after the removal avoids a
								// ConcurrentModificationException from the for-each iterator.
								mActivityArray.remove(record);
								break;
							}
						}
					}
				}
			} catch (Exception e) {
				// Any reflection failure is only logged; the view has already been removed above.
				e.printStackTrace();
			}
		}
	}

	/**
	 * Returns the child's decor view, or null when the manager or the returned window is null.
	 */
	private View startTabActivity(Intent intent, int flag) {
		String tag = getTabTag(intent);
		View result = null;
		if (intent != null && getLocalActivityManager() != null) {
			Window window = getLocalActivityManager().startActivity(tag,
					intent.addFlags(flag));
			if (window != null) {
				result = window.getDecorView();
			}
		}
		return result;
	}

	/**
	 * Old views are hidden with GONE, not removed, so earlier tabs stay attached and keep their
	 * state; passing null or the current view does nothing.
	 */
	private void showView(View v) {
		if (v != null && currentView != v) {
			if (currentView != null)
				currentView.setVisibility(View.GONE);
			container.requestFocus(View.FOCUS_FORWARD);
			if (v.getParent() == null)
				container.addView(v, containerParams);
			v.setVisibility(View.VISIBLE);
			v.requestFocus(View.FOCUS_FORWARD);
			currentView = v;
		}
	}

	/**
	 * The request code travels as the "requestCode" extra, and once shown, the new current
	 * activity gets the caller as its parent sub-activity; that cast needs the target to be an
	 * AbsSubActivity.
	 */
	public void startActivityFromSub(AbsSubActivity activity, Intent intent,
			int requestCode) {
		intent.putExtra("requestCode", requestCode);
		View v = startTabActivity(intent, Intent.FLAG_ACTIVITY_CLEAR_TOP);
		if (v.getParent() != null) {
			container.removeView(v);
			v.destroyDrawingCache();
		}
		showView(v);
		((AbsSubActivity) getCurrentActivity())
				.setParentSubActivity(activity);
	}

	/**
	 * Checking the button fires the group listener, which switches content unless sticky is set;
	 * indices at or past the button count are ignored.
	 */
	public void checkTab(int index) {
		if (index < tabButtons.length) {
			tabButtons[index].setChecked(true);
		}
	}

	/**
	 * An id not in tabIds maps to index 0.
	 */
	private int indexOfTabId(int tabId) {
		for (int i = 0; i < tabIds.length; i++) {
			if (tabIds[i] == tabId)
				return i;
		}
		return 0;
	}

	public boolean sticky = false;

	/**
	 * Back goes to the current child and is consumed even when there is no child, so the group
	 * itself never closes on Back here.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean result;
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			Activity activity = getCurrentActivity();
			if (activity != null)
				activity.onKeyDown(keyCode, event);
			result = true;
		} else {
			result = super.onKeyDown(keyCode, event);
		}
		return result;
	}

	private View startSingleTopTab(Intent intent) {
		return startTabActivity(intent,
				Intent.FLAG_ACTIVITY_SINGLE_TOP);
	}
}
