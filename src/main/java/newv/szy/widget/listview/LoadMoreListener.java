/*
 * Callbacks XListView calls on refresh release (relogin) and on load-more.
 */
package newv.szy.widget.listview;

public interface LoadMoreListener {
	void relogin();// 下拉刷新回调
    void onLoadMore();// 加载更多
}
