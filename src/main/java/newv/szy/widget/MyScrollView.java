package newv.szy.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ScrollView;

/**
 * A ScrollView with a header (the logo above the login fields). When a drag is released with the
 * header partly scrolled away, it scrolls on to the nearer end: header fully shown or fully hidden.
 */
public class MyScrollView extends ScrollView {
	private int headerHeight;

	public MyScrollView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setHeaderHeight(int headerHeight) {
		this.headerHeight = headerHeight;
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		boolean handled = super.onTouchEvent(ev);
		int action = ev.getAction();
		if ((action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL)
				&& getScrollY() > 0 && getScrollY() < headerHeight) {
			smoothScrollTo(0, getScrollY() < headerHeight / 2 ? 0 : headerHeight);
		}
		return handled;
	}
}
