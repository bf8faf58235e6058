/*
 * ListView with a pull-down header that triggers relogin and a pull-up footer that triggers
 * onLoadMore, both driven from onTouchEvent. Moves resize the header or footer. On release, the
 * code decides whether to refresh or load, then animates back through the Scroller, which
 * computeScroll applies frame by frame. The refreshing and loadingMore flags block each other, and
 * callers end them with stopRefresh and stopLoadMore. Call setPullLoadEnabled(true) before
 * setAdapter, or the footer is never attached.
 */
package newv.szy.widget.listview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.widget.AbsListView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.Scroller;
import android.widget.TextView;

import newv.szy.R;

public class XListView extends ListView implements AbsListView.OnScrollListener {

	/**
	 * A value of -1 means no touch position is stored; onTouchEvent fills these on the next event.
	 */
	private float lastY = -1;
	private float downX = -1;
	private float downY = -1;
	private final String TAG = "XListView";
	private Scroller scroller;
	private OnScrollListener userScrollListener;
	private LoadMoreListener pullListener;// 下拉回调
	private ListScrollListener swipeListener;//左右滑动回调
	
	// -- header view
	private XListViewHeader header;//下拉头部
	private boolean pullRefreshEnabled=true;
	RelativeLayout headerContent;
	private TextView headerHint;
	/**
	 * Set by HeaderHeightListener after the first layout and 0 before it; pulling the header
	 * beyond this height arms a refresh.
	 */
	int headerContentHeight;
	private boolean refreshing=false;

	// -- footer view
	private XListViewFooter footer;//上拉底部
	private boolean pullLoadEnabled;
	private boolean loadingMore;
	private int totalItemCount;

	private int scrollBack;
	private boolean footerAdded = false;
	private static final int SCROLL_BACK_HEADER = 0;
	private static final int SCROLL_BACK_FOOTER = 1;
	private static final int SCROLL_DURATION = 400;
	/**
	 * Finger travel is divided by this, so a 90 px drag changes the header or footer by 50 px.
	 */
	private static final float OFFSET_RADIO = 1.8f;

	public XListView(Context context) {
		super(context);
		initView(context);
	}

	public XListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initView(context);
	}

	public XListView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initView(context);
	}

	/**
	 * 更新头部高度
	 */
	private void updateHeaderHeight(final float delta) {
		// Grows or shrinks the header by the damped delta; the header clamps negative heights to
		// zero.
		header.setVisibleHeight((int) delta + header.getVisibleHeight());
		if (pullRefreshEnabled && !refreshing) {
			if (header.getVisibleHeight() > headerContentHeight) {
				header.setState(XListViewHeader.STATE_READY);
			} else {
				header.setState(XListViewHeader.STATE_NORMAL);
				
			}
			if (loadingMore) {
				headerContent.setVisibility(View.INVISIBLE);
			} else {
				headerContent.setVisibility(View.VISIBLE);
		}
		}

		// Keeps the list pinned to the top while the header changes height.
		setSelection(0);
	}

	/**
	 *初始化
	 */
	private void initView(Context context) {
		scroller = new Scroller(context, new DecelerateInterpolator());
		// The list listens to itself so it can record totalItemCount and auto-load; the overridden
		// setOnScrollListener only stores the user's listener.
		super.setOnScrollListener(this);

		// init header view
		header = new XListViewHeader(context);
		headerContent = (RelativeLayout) header
				.findViewById(R.id.xlistview_header_content);
		headerHint = (TextView) header.findViewById(R.id.xlistview_header_sub_hint);
		addHeaderView(header, null, false);

		// init footer view
		footer = new XListViewFooter(context);
		// init header height
		header.getViewTreeObserver().addOnGlobalLayoutListener(
				new HeaderHeightListener(this));
	}

	/**
	 * 更新底部高度
	 */
	private void updateFooterHeight(float delta) {
		int height = footer.getBottomMargin() + (int) delta;
		if (pullLoadEnabled && !loadingMore) {
			// A pulled bottom margin over 50 px arms loading on release. setBottomMargin ignores
			// negative values, so the margin never drops below 0.
			if (height > 50) {
				footer.setState(XListViewFooter.STATE_READY);
			} else {
				footer.setState(XListViewFooter.STATE_NORMAL);
			}
			if (refreshing) {
				footer.hide();
			} else {
				footer.show();
			}
		}
		footer.setBottomMargin(height);
	}

	private void invokeOnScrolling() {
		if (userScrollListener instanceof ViewScrollListener) {
			ViewScrollListener listener = (ViewScrollListener) userScrollListener;
			listener.onViewScroll(this);
		}
	}

	/**
	 * 重置头部
	 */
	private void resetHeaderHeight() {
		int height = header.getVisibleHeight();
		if (height == 0) // not visible.
			return;
		// refreshing and header isn't shown fully. do nothing.
		if (refreshing && height <= headerContentHeight) {
			return;
		}

		int finalHeight = 0; // default: scroll back to dismiss header.
		// is refreshing, just scroll back to show all the header.
		if (refreshing && height > headerContentHeight) {
			finalHeight = headerContentHeight;
		}
		// Tells computeScroll which view receives the animated value.
		scrollBack = SCROLL_BACK_HEADER;
		// Animates from the current height to the target. For example, at 200 px with 120 px of
		// content while refreshing, it scrolls by -80 and settles at 120; otherwise it scrolls by
		// -200 to hidden.
		scroller.startScroll(0, height, 0, finalHeight - height,
				SCROLL_DURATION);
		// trigger computeScroll
		invalidate();
	}

	private void resetFooterHeight() {
		int bottomMargin = footer.getBottomMargin();
		if (bottomMargin > 0) {
			scrollBack = SCROLL_BACK_FOOTER;
			scroller.startScroll(0, bottomMargin, 0, -bottomMargin,
					SCROLL_DURATION);
			invalidate();
		}
	}

	/**
	 * 开始加载
	 */
	private void startLoadMore() {
		loadingMore = true;
		footer.setState(XListViewFooter.STATE_LOADING);
		if (pullListener != null) {
			pullListener.onLoadMore();
		}
	}

	/**
	 * 停止刷新
	 */
	public void stopRefresh() {
		if (refreshing == true) {
			refreshing = false;
			// With refreshing now false, the reset animates the header fully closed.
			resetHeaderHeight();
		}
	}
	public void setHeaderHint(String hintStr){
		headerHint.setText(hintStr);
	}

	/**
	 * 设置加载回调
	 */
	public void setPullListener(LoadMoreListener l) {
		pullListener = l;
	}

	/**
	 * 设置左右滑动回调
	 */
	public void setSwipeListener(ListScrollListener l) {
		swipeListener=l;
	}
	/** 是否加载
	 */
	public void setPullLoadEnabled(boolean enable) {
		pullLoadEnabled = enable;
		// Disabling collapses the footer content; enabling also clears any pending load and resets
		// the hint.
		if (!pullLoadEnabled) {
			footer.hide();
		} else {
			loadingMore = false;
			footer.show();
			footer.setState(XListViewFooter.STATE_NORMAL);
		}
	}

	/**
	 * 停止加载
	 */
	public void stopLoadMore() {
		if (loadingMore == true) {
			loadingMore = false;
			footer.setState(XListViewFooter.STATE_NORMAL);
		}
	}

	@Override
	public void computeScroll() {
		if (scroller.computeScrollOffset()) {
			if (scrollBack == SCROLL_BACK_HEADER) {
				header.setVisibleHeight(scroller.getCurrY());
			} else {
				footer.setBottomMargin(scroller.getCurrY());
			}
			// Requests another frame until the Scroller finishes, and reports each step to a
			// ViewScrollListener.
			postInvalidate();
			invokeOnScrolling();
		}
		super.computeScroll();
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {
		this.totalItemCount = totalItemCount;
		if (userScrollListener != null) {
			userScrollListener.onScroll(view, firstVisibleItem, visibleItemCount,
					totalItemCount);
		}
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		if (userScrollListener != null) {
			userScrollListener.onScrollStateChanged(view, scrollState);
		}
		// When the list comes to rest with its last item visible, loading starts without a pull,
		// unless a load or refresh is running or loading is disabled.
		if (getLastVisiblePosition() == totalItemCount - 1
				&& (scrollState == SCROLL_STATE_IDLE)) {
			if (loadingMore == false && pullLoadEnabled == true && refreshing==false) {
				startLoadMore();
			}
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		if (lastY == -1) {
			lastY = ev.getRawY();
		}
		if (downX == -1) {
			downX = ev.getRawX();
		}
		if (downY == -1) {
			downY = ev.getRawX();
		}
		
		
		
		
		switch (ev.getAction()) {
		
			case MotionEvent.ACTION_DOWN:
				downX = ev.getRawX();
				downY=ev.getRawY();
				lastY = ev.getRawY();
				break;		
			case MotionEvent.ACTION_UP:

				float disX=ev.getRawX()-downX;
				float disY=Math.abs(ev.getRawY()-downY);
				// Under 70 px of vertical travel and over 80 px of horizontal travel counts as a
				// swipe. For example, down at x 100 and up at x 200 with 30 px vertical gives disX
				// 100, a right swipe. swipeListener must be set before any swipe occurs.
				if (disY<70&&disX>80) {
					lastY = -1;
					downX = -1;
					downY = -1;	
					swipeListener.onSwipeRight();//右滑
					stopRefresh();//右滑时恢复
					break;
				}
				if (disY<70&&disX<-80) {
					lastY = -1;
					downX = -1;
					downY = -1;	
					swipeListener.onSwipeLeft();//左滑
					stopRefresh();//左滑时恢复
					break;
				}

			// An ACTION_UP that is not a swipe falls through to here, as do cancel and other
			// actions. The stored touch is forgotten and the header or footer is resolved.
			default:
				lastY = -1;
				downX = -1;
				downY = -1;
				// At the top, a header pulled past its content height starts a refresh and calls
				// relogin; in either case the header then animates back.
				if (getFirstVisiblePosition() == 0) {
					// invoke refresh

					if (refreshing==false&&pullRefreshEnabled&&loadingMore==false&&
							header.getVisibleHeight() > headerContentHeight) {
						refreshing = true;
						header.setState(XListViewHeader.STATE_REFRESHING);
						if (pullListener != null) {
							pullListener.relogin();
						}
					}
					resetHeaderHeight();
				} else if (getLastVisiblePosition() == totalItemCount - 1) {
					//scroll to bottom
					if (loadingMore==false&&pullLoadEnabled==true&& refreshing==false&&footer.getBottomMargin()>50) {
						startLoadMore();
					}
					// Loading starts only if the footer was pulled more than 50 px, and the margin
					// then springs back to 0.
					resetFooterHeight();
				}
				break;
			case MotionEvent.ACTION_MOVE:
				// A positive deltaY means the finger moved down since the last event.
				final float deltaY = ev.getRawY() - lastY;
				lastY = ev.getRawY();
				// Pulling down, or moving while the header is open, resizes the header. Pulling up
				// at the bottom grows the footer margin, hence the negated delta.
				if (getFirstVisiblePosition() == 0
						&& (header.getVisibleHeight() > 0 || deltaY > 0)) {
					// the first item is showing, header has shown or pull down.
					updateHeaderHeight(deltaY / OFFSET_RADIO);//修改头部高度
					invokeOnScrolling();
				} else if (getLastVisiblePosition() == totalItemCount - 1
						&& (footer.getBottomMargin() > 0 || deltaY < 0)) {
					updateFooterHeight(-deltaY / OFFSET_RADIO);
				}
				break;
			}
			return super.onTouchEvent(ev);
		
	}

	@Override
	public void setAdapter(ListAdapter adapter) {
		// make sure XListViewFooter is the last footer view, and only add once.
		if (footerAdded == false && pullLoadEnabled) {
			// If pullLoadEnabled is still false here, the footer is never attached, even if
			// loading is enabled later.
			footerAdded = true;
			addFooterView(footer, null, false);
		}
		super.setAdapter(adapter);
	}

	/**
	 * 重写滑动监听
	 */
	@Override
	public void setOnScrollListener(OnScrollListener l) {
		
		// The list stays registered as its own scroll listener and forwards onScroll and
		// onScrollStateChanged to this one.
		userScrollListener = l;
	}


}
