/*
 * Horizontal pager that lays every adapter page side by side and moves between them by scrolling
 * the group itself. Touch input passes through onInterceptTouchEvent, which uses determineDrag to
 * decide when a horizontal drag has begun. onTouchEvent then drags with handleDragMove and, on
 * release, picks a target page from the fling velocity or from the nearest page. Page moves are
 * animated by the Scroller: computeScroll applies its offsets each frame, and once it finishes it
 * rounds the final position to a page and reports the change through onScreenChange. Most methods
 * do nothing while no adapter is set.
 */
package m.framework.ui.widget.viewpager;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.Scroller;

import m.framework.utils.ScreenUtils;

/**
 * Layout manager that allows the user to flip left and right through pages of
 * data. You supply an implementation of a {@link ViewPagerAdapter} to generate
 * the pages that the view shows.
 * 
 */
public class ViewPagerClassic extends ViewGroup {
	/**
	 * Drives both animated and instant page moves; computeScroll reads its current offset on each
	 * frame.
	 */
	private Scroller scroller;

	/**
	 * X of the last handled touch point; handleDragMove measures each step from it and then
	 * overwrites it.
	 */
	private float lastMotionX;

	/**
	 * Y at ACTION_DOWN, used only by determineDrag to measure vertical travel.
	 */
	private float lastMotionY;

	/** 用来进行屏幕滚动判断 */
	private static final int TOUCH_STATE_REST = 0;

	/**
	 * Entered when horizontal travel passes touchSlop or when a touch lands during an animation;
	 * while set, moves are taken from children and dragged.
	 */
	private static final int TOUCH_STATE_SCROLLING = 1;

	private int touchState = TOUCH_STATE_REST;

	/**
	 * Travel in pixels that a finger must exceed before movement counts as a drag, taken from
	 * ViewConfiguration.
	 */
	private int touchSlop;

	/**
	 * Index of the page treated as shown; it is updated by setCurrentItem and by computeScroll
	 * when the scroller stops, not by scrollToPage.
	 */
	private int currentPage;

	/**
	 * Obtained lazily on the first event of a gesture and recycled on up or cancel, so it holds
	 * only the current gesture.
	 */
	private VelocityTracker velocityTracker;

	/**
	 * Cap passed to computeCurrentVelocity so that measured fling speed never exceeds the platform
	 * maximum.
	 */
	private int maximumFlingVelocity;

	private ViewPagerAdapter adapter;

	/**
	 * Scrolls to the given page.
	 * 
	 * @param page
	 *            Page to snap to.
	 * @param immediate
	 *            True to snap without animation.
	 */
	private void scrollToPage(int page, boolean immediate) {
		boolean changingPages = page != this.currentPage;

		// Focus is cleared only when the focused view is the current page itself and the target
		// page differs.
		final View focusedChild = getFocusedChild();
		if (focusedChild != null && changingPages
				&& focusedChild == getChildAt(this.currentPage)) {
			focusedChild.clearFocus();
		}

		// Duration is half the distance in milliseconds: from scrollX 0 to page 2 of a 480-wide
		// view, delta is 960 and the scroll takes 480 ms; immediate gives 0.
		final int newX = page * getWidth();
		final int delta = newX - getScrollX();
		scroller.startScroll(getScrollX(), 0, delta, 0,
				immediate ? 0 : Math.abs(delta) / 2);
		// The redraw calls computeScroll, which steps the animation and later settles currentPage.
		invalidate();
	}

	public ViewPagerClassic(Context context) {
		this(context, null);
	}

	public ViewPagerClassic(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public ViewPagerClassic(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init(context);
	}

	private void init(Context context) {
		this.scroller = new Scroller(getContext(), new ScrollInterpolator(this));
		final ViewConfiguration configuration = ViewConfiguration.get(context);
		touchSlop = configuration.getScaledTouchSlop();
		maximumFlingVelocity = configuration.getScaledMaximumFlingVelocity();
	}

	/*
	 * 判断是否已经开始拖动或者低速拖动
	 */
	private void determineDrag(MotionEvent ev) {
		final float x = ev.getX();
		final float y = ev.getY();
		final int xDiff = (int) Math.abs(x - lastMotionX);
		final int yDiff = (int) Math.abs(y - lastMotionY);

		// Travel on either axis is checked, but only horizontal travel starts a drag, so a
		// vertical-only move leaves children receiving events.
		final boolean xMoved = xDiff > touchSlop;
		final boolean yMoved = yDiff > touchSlop;

		if (xMoved || yMoved)
			if (xMoved) {
				touchState = TOUCH_STATE_SCROLLING;
				// Resetting the anchor makes the first drag step start here rather than jumping by
				// the slop distance.
				lastMotionX = x;
			}
	}

	private void handleDragMove(MotionEvent event) {
		if (null == adapter)
			return;
		final float x = event.getX();
		// A positive delta means the finger moved left, which scrolls toward later pages.
		final int deltaX = (int) (lastMotionX - x);
		lastMotionX = x;

		if (deltaX < 0) {
			// Dragging back is clamped at the left edge: with scrollX 30 and deltaX -50, only -30
			// is scrolled.
			if (getScrollX() > 0)
				scrollBy(Math.max(-getScrollX(), deltaX), 0);
		} else if (deltaX > 0) {
			if (getChildCount() == 0)
				return;
			// Room left is the last page's right edge minus the visible right edge: three 480
			// pages end at 1440, so scrollX 900 leaves 60 and a delta of 100 scrolls only 60.
			final int availableToScroll = getChildAt(getChildCount() - 1)
					.getRight()
					- getScrollX() - getWidth();
			if (availableToScroll > 0)
				scrollBy(Math.min(availableToScroll, deltaX), 0);
		}
	}

	public int getCurrentPage() {
		return currentPage;
	}

	public void setCurrentItem(int pageIndex) {
		if (null == adapter)
			return;
		// Stopping a running animation keeps computeScroll from later overwriting this jump.
		if (!scroller.isFinished())
			scroller.abortAnimation();
		int oldPageIndex = currentPage;
		// Clamps to the valid range; with no children, max(0, -1) gives 0.
		currentPage = Math.max(0, Math.min(pageIndex, getChildCount() - 1));
		// The adapter is told at once, even when the index does not change.
		adapter.onScreenChange(currentPage, oldPageIndex);
		// The screen width is used because onMeasure makes every page that wide.
		int screenWidth = ScreenUtils.getScreenWidth(getContext()); // 每个页面的宽度
		int newX = screenWidth * currentPage; // 新的位置

		// The scroller's end is set to newX, so when it finishes computeScroll rounds back to this
		// same page.
		scroller.startScroll(0, 0, newX, 0);
		this.scrollTo(newX, 0);
	}

	public void setAdapter(ViewPagerAdapter viewPagerAdapter) {
		this.adapter = viewPagerAdapter;
		// Earlier pages are dropped and one child is built per adapter position up front; a null
		// adapter leaves the pager empty.
		removeAllViews();
		// Start with the first page
		currentPage = 0;
		if (null != adapter) {
			final int pageCount = viewPagerAdapter.getCount();
			for (int i = 0; i < pageCount; i++) {
				addView(viewPagerAdapter.getView(i, this));
			}
		}
	}

	public void smoothScrollToPage(int whichPage) {
		scrollToPage(whichPage, false);
	}

	@Override
	public void computeScroll() {
		if (null == adapter)
			return;
		// While the animation runs, the view follows the scroller and asks for another frame.
		if (scroller.computeScrollOffset()) {
			scrollTo(scroller.getCurrX(), scroller.getCurrY());
			postInvalidate();
		} else {
			// Once the scroller stops, its final x is rounded to a page: with width 480, x 1000
			// gives 2 remainder 40, so page 2; x 1200 gives remainder 240, which is not over half,
			// so page 2 as well.
			int _oldPage = currentPage;
			final int scrollX = scroller.getCurrX();
			final int scrollGalary = getWidth();
			int currentScreen = scrollX / scrollGalary;
			if (scrollX % scrollGalary > scrollGalary / 2)
				currentScreen += 1;
			currentPage = Math.max(0, Math.min(currentScreen,
					getChildCount() - 1));
			// computeScroll runs on every draw, so the callback fires only when the settled page
			// differs.
			if (_oldPage != currentPage && null != this.adapter)
				adapter.onScreenChange(currentPage, _oldPage);
		}
	}

	@Override
	protected void dispatchDraw(Canvas canvas) {
		// Only the current page and its immediate neighbours are drawn.
		if (null != adapter && getChildCount() > 0) {
			final long drawingTime = getDrawingTime();
			if (currentPage > 0)
				drawChild(canvas, getChildAt(currentPage - 1), drawingTime);
			drawChild(canvas, getChildAt(currentPage), drawingTime);
			if (currentPage < getChildCount() - 1)
				drawChild(canvas, getChildAt(currentPage + 1), drawingTime);
		}
	}

	@Override
	public boolean dispatchUnhandledMove(View focused, int direction) {
		if (this.adapter == null)
			return super.dispatchUnhandledMove(focused, direction);
		else {
			// When arrow-key focus cannot move further, the pager turns one page instead; at the
			// first or last page it falls back to the default handling.
			if (direction == View.FOCUS_LEFT) {
				if (currentPage > 0) {
					smoothScrollToPage(currentPage - 1);
					return true;
				}
			} else if (direction == View.FOCUS_RIGHT) {
				if (currentPage < getChildCount() - 1) {
					smoothScrollToPage(currentPage + 1);
					return true;
				}
			}

			return super.dispatchUnhandledMove(focused, direction);
		}
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent event) {
		final int action = event.getAction();

		// While a drag is in progress, moves are claimed without further checks.
		if ((action == MotionEvent.ACTION_MOVE)
				&& (touchState != TOUCH_STATE_REST))
			return true;

		if (velocityTracker == null)
			velocityTracker = VelocityTracker.obtain();
		velocityTracker.addMovement(event);

		switch (action) {
		case MotionEvent.ACTION_MOVE: {
			determineDrag(event);
			break;
		}

		case MotionEvent.ACTION_DOWN: {
			final float x = event.getX();
			final float y = event.getY();
			lastMotionX = x;
			lastMotionY = y;
			// A touch during an animation counts as a drag at once, so the user can catch a moving
			// page.
			touchState = scroller.isFinished() ? TOUCH_STATE_REST
					: TOUCH_STATE_SCROLLING;
			break;
		}

		case MotionEvent.ACTION_CANCEL:
		case MotionEvent.ACTION_UP:
			if (velocityTracker != null) {
				velocityTracker.recycle();
				velocityTracker = null;
			}
			touchState = TOUCH_STATE_REST;
			break;
		}
		// Returning true sends children a cancel and routes the rest of the gesture to
		// onTouchEvent.
		return (touchState != TOUCH_STATE_REST);
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		if (null == adapter)
			return;
		int currentX = 0;
		int width = r - l;
		int height = b - t;
		int childCount = getChildCount();
		for (int i = 0; i < childCount; i++) {
			View child = getChildAt(i);
			// Pages are placed left to right, each exactly the pager's width; GONE children take
			// no slot.
			if (child.getVisibility() != View.GONE) {
				child.layout(currentX, 0, currentX + width, height);
				currentX += width;
			}
		}
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		if (null == adapter) {
			super.onMeasure(widthMeasureSpec, heightMeasureSpec);
			return;
		}

		int childCount = getChildCount();
		int maxHeight = 0;
		// Every page is forced to the screen width whatever spec was given; a height spec of 0 is
		// UNSPECIFIED, so pages report their natural height.
		int screenWidth = ScreenUtils.getScreenWidth(getContext()); // 屏幕宽度
		int widthMeasure = MeasureSpec.makeMeasureSpec(screenWidth,
				View.MeasureSpec.EXACTLY);
		for (int i = 0; i < childCount; i++) {
			View child = getChildAt(i);
			child.measure(widthMeasure, 0);
			int _height = child.getMeasuredHeight();
			maxHeight = _height > maxHeight ? _height : maxHeight;
		}
		int heightMeasure = MeasureSpec.makeMeasureSpec(maxHeight,
				View.MeasureSpec.EXACTLY);
		// The pager takes the height of its tallest page.
		super.onMeasure(widthMeasure, heightMeasure);

		// The second pass remeasures every page at that exact height so all pages match.
		for (int i = 0; i < childCount; i++) {
			View child = getChildAt(i);
			child.measure(widthMeasure, heightMeasure);
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (null == adapter)
			return false;
		if (velocityTracker == null)
			velocityTracker = VelocityTracker.obtain();
		velocityTracker.addMovement(event);

		final int action = event.getAction();
		final float x = event.getX();

		switch (action) {
		case MotionEvent.ACTION_DOWN:
			/*
			 * If being flinged and user touches, stop the fling. isFinished
			 * will be false if being flinged.
			 */
			if (touchState != TOUCH_STATE_REST) {
				// A touch during a fling stops it where it is.
				if (!scroller.isFinished())
					scroller.abortAnimation();
				// Remember where the motion event started
				lastMotionX = x;
			}
			break;
		case MotionEvent.ACTION_MOVE:
			if (touchState == TOUCH_STATE_SCROLLING)
				handleDragMove(event);
			else {
				// When not yet dragging, a move goes through the intercept checks so that a drag
				// can still start if no child took the down event.
				if (this.onInterceptTouchEvent(event))
					if (touchState == TOUCH_STATE_SCROLLING)
						handleDragMove(event);
			}
			break;
		case MotionEvent.ACTION_UP:
			if (touchState == TOUCH_STATE_SCROLLING) {
				// Fling hard enough to move left?
				final VelocityTracker velocityTracker = this.velocityTracker;
				velocityTracker.computeCurrentVelocity(1000,
						maximumFlingVelocity);
				// Velocity is in pixels per second; a positive value means the finger moved right,
				// toward the previous page, and 500 is the fling threshold.
				int velocityX = (int) velocityTracker.getXVelocity();

				if (velocityX > 500 && currentPage > 0) {
					// Fling hard enough to move left
					smoothScrollToPage(currentPage - 1);
				} else if (velocityX < -500
						&& currentPage < getChildCount() - 1) {
					// Fling hard enough to move right
					smoothScrollToPage(currentPage + 1);
				} else {
					// Snaps to the nearest page: with width 480 and scrollX 700, (700 + 240) / 480
					// gives page 1.
					int screenWidth = this.getWidth();
					// Snap to the nearest item
					int position = (this.getScrollX() + (screenWidth / 2))
							/ screenWidth;
					smoothScrollToPage(position);
				}

				if (this.velocityTracker != null) {
					this.velocityTracker.recycle();
					this.velocityTracker = null;
				}
			}
			touchState = TOUCH_STATE_REST;
			break;
		case MotionEvent.ACTION_CANCEL:
			touchState = TOUCH_STATE_REST;
			break;
		}
		// Always returning true keeps the gesture's later events coming to this view.
		return true;
	}
}
