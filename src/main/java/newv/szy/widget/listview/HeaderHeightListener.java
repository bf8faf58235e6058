/*
 * Copies the header content's measured height into XListView on the first global layout, then
 * unregisters itself so it runs once.
 */
package newv.szy.widget.listview;

import android.view.ViewTreeObserver;

/**
 * header高度
 */
class HeaderHeightListener implements ViewTreeObserver.OnGlobalLayoutListener {
	final XListView listView;

	HeaderHeightListener(XListView xListView) {
		listView=xListView;
	}

	@Override
	public void onGlobalLayout() {
		listView.headerContentHeight = listView.headerContent.getHeight();
		listView.getViewTreeObserver().removeGlobalOnLayoutListener(this);
	
	}
}
