/*
 * Stand-in for the ShareSDK "MobTools" class m.framework.ui.widget.viewpager.ScrollInterpolator (the ShareSDK jars
 * are not served): the quintic ease-out of ViewPagerClassic's page scroller.
 */
package m.framework.ui.widget.viewpager;

import android.view.animation.Interpolator;

public class ScrollInterpolator implements Interpolator {

	public ScrollInterpolator(ViewPagerClassic pager) {
	}

	@Override
	public float getInterpolation(float t) {
		t -= 1.0f;
		return t * t * t * t * t + 1.0f;
	}
}
