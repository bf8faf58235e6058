/*
 * Scroll listener that XListView also notifies during header pulls and scroll-back animation.
 */
package newv.szy.widget.listview;

import android.view.View;
import android.widget.AbsListView;

/**
 * 滑动监听
 */
public interface ViewScrollListener extends AbsListView.OnScrollListener {
	public void onViewScroll(View view);
}
