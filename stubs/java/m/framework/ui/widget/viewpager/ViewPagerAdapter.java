/*
 * Stand-in for the ShareSDK "MobTools" class m.framework.ui.widget.viewpager.ViewPagerAdapter (the ShareSDK jars
 * are not served): the page source of ViewPagerClassic.
 */
package m.framework.ui.widget.viewpager;

import android.view.View;
import android.view.ViewGroup;

public abstract class ViewPagerAdapter {

	public abstract int getCount();

	public abstract View getView(int index, ViewGroup parent);

	/** Called when the pager settles on another page; nothing to do by default. */
	public void onScreenChange(int currentScreen, int lastScreen) {
	}
}
