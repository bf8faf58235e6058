/*
 * Pull-to-refresh header for XListView whose visible size is the height of an inflated container
 * that starts at 0. Bottom gravity keeps the content on the lower edge as the container grows.
 * setState moves among normal, ready and refreshing, swapping the arrow for a progress bar and
 * rotating the arrow between states.
 */
package newv.szy.widget.listview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import newv.szy.R;

public class XListViewHeader extends LinearLayout {
	private LinearLayout headerContainer;
	private ImageView arrowImage;
	private ProgressBar progressBar;
	private TextView hintText;
	private int state = STATE_NORMAL;

	private Animation rotateUp;
	private Animation rotateDown;

	private final int rotateDuration = 180;
	

	public final static int STATE_NORMAL = 0;
	public final static int STATE_READY = 1;
	public final static int STATE_REFRESHING = 2;

	public XListViewHeader(Context context) {
		super(context);
		initView(context);
	}
	
	public XListViewHeader(Context context, AttributeSet attrs) {
		super(context, attrs);
		initView(context);
	}
	
	private void initView(Context context) {
		// 初始情况，设置下拉刷新view高度为0
		android.widget.LinearLayout.LayoutParams lp = new android.widget.LinearLayout.LayoutParams(
				LayoutParams.MATCH_PARENT, 0);
		headerContainer = (LinearLayout)LayoutInflater.from(context).inflate(R.layout.xlistview_header, null);
		addView(headerContainer, lp);
		setGravity(Gravity.BOTTOM);
		arrowImage = (ImageView)findViewById(R.id.xlistview_header_arrow);
		hintText = (TextView)findViewById(R.id.xlistview_header_hint_textview);
		progressBar = (ProgressBar)findViewById(R.id.xlistview_header_progressbar);
		// These rotations turn about the arrow's centre. fillAfter keeps the end angle, so the
		// arrow stays flipped while in READY.
		rotateUp = new RotateAnimation(0, -180,RotateAnimation.RELATIVE_TO_SELF, 0.5f, RotateAnimation.RELATIVE_TO_SELF, 0.5f);
		rotateUp.setDuration(rotateDuration);
		rotateUp.setFillAfter(true);
		rotateDown = new RotateAnimation(-180, 0,RotateAnimation.RELATIVE_TO_SELF, 0.5f, RotateAnimation.RELATIVE_TO_SELF, 0.5f);
		rotateDown.setDuration(rotateDuration);
		rotateDown.setFillAfter(true);
	}
	public int getVisibleHeight() {
		// Returns the container's height as of the last layout pass.
		return headerContainer.getHeight();
	}
	public void setState(int mstate) {
		// A repeated state returns early so the arrow animations are not restarted.
		if (mstate == state) return ;
		
		if (mstate == STATE_REFRESHING) {	// 显示进度
			arrowImage.clearAnimation();
			arrowImage.setVisibility(View.INVISIBLE);
			progressBar.setVisibility(View.VISIBLE);
		} else {	// 显示箭头图片
			arrowImage.setVisibility(View.VISIBLE);
			progressBar.setVisibility(View.INVISIBLE);
		}
		
		switch(mstate){			
		case STATE_NORMAL:
			// Coming back from READY flips the arrow down again; coming back from REFRESHING
			// clears any leftover rotation.
			if (state == STATE_READY) {
				arrowImage.startAnimation(rotateDown);
			}
			if (state == STATE_REFRESHING) {
				arrowImage.clearAnimation();
			}
			hintText.setText(R.string.list_line_pull_down);
			break;
		case STATE_READY:
			// Entering READY flips the arrow up and changes the hint.
			if (state != STATE_READY) {
				arrowImage.clearAnimation();
				arrowImage.startAnimation(rotateUp);

				
				hintText.setText(R.string.list_line_release_refresh);
			}
			break;
		case STATE_REFRESHING:
			hintText.setText(R.string.xlistview_header_hint_loading);

			
			break;
		default:
		}
		state = mstate;
	}
	
	public void setVisibleHeight(int height) {
		// Negative heights clamp to 0, so an upward drag can close the header but not shrink it
		// further.
		if (height < 0)
			height = 0;
		LayoutParams lp = (LayoutParams) headerContainer
				.getLayoutParams();
		lp.height = height;
		headerContainer.setLayoutParams(lp);
	}
	


}
