/*
 * Callback told when XListView detects a right or left swipe.
 */
package newv.szy.widget.listview;

public interface ListScrollListener {
	void onSwipeRight();//右滑
	void onSwipeLeft();//左滑
}
