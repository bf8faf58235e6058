/*
 * Footer for XListView that stores its pull distance as the bottom margin of its inflated content
 * view. It shows a hint text, plus a progress view while loading. setState switches among normal,
 * ready and loading. show and hide toggle the content height between wrap-content and 0 without
 * removing the view.
 */
package newv.szy.widget.listview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import newv.szy.R;

public class XListViewFooter extends LinearLayout {
	public final static int STATE_NORMAL = 0;
	public final static int STATE_READY = 1;
	public final static int STATE_LOADING = 2;
	
	private Context context;

	private View contentView;
	private View loadingView;
	private TextView hintText;
	

	public XListViewFooter(Context context) {
		super(context);
		initView(context);
	}
	
	public XListViewFooter(Context context, AttributeSet attrs) {
		super(context, attrs);
		initView(context);
	}

	private void initView(Context context) {
		this.context = context;
		LinearLayout moreView = (LinearLayout)LayoutInflater.from(this.context).inflate(R.layout.xlistview_footer, null);
		addView(moreView);
		moreView.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
		contentView = moreView.findViewById(R.id.xlistview_footer_content);
		loadingView = moreView.findViewById(R.id.xlistview_footer_progressbar);
		hintText = (TextView)moreView.findViewById(R.id.xlistview_footer_hint_textview);
	}



	public void setState(int state) {
		// Everything is hidden first, then each state shows only what it needs: READY and normal
		// show only the hint, while LOADING also shows the progress view.
		hintText.setVisibility(View.INVISIBLE);
		loadingView.setVisibility(View.INVISIBLE);
		hintText.setVisibility(View.INVISIBLE);
		if (state == STATE_READY) {
			hintText.setVisibility(View.VISIBLE);
			hintText.setText(R.string.xlistview_footer_hint_ready);
		} else if (state == STATE_LOADING) {
			loadingView.setVisibility(View.VISIBLE);
			hintText.setVisibility(View.VISIBLE);
			hintText.setText(R.string.xlistview_header_hint_loading);
		} else {
			hintText.setVisibility(View.VISIBLE);
			hintText.setText(R.string.xlistview_footer_hint_normal);
		}
	}
	
	public void setBottomMargin(int height) {
		// A negative height is ignored and the previous margin is kept, so an upward drag past
		// zero leaves the margin unchanged.
		if (height < 0) return ;
		LayoutParams lp = (LayoutParams)contentView.getLayoutParams();
		lp.bottomMargin = height;
		contentView.setLayoutParams(lp);
	}
	
	public int getBottomMargin() {
		LayoutParams lp = (LayoutParams)contentView.getLayoutParams();
		return lp.bottomMargin;
	}
	
		public void show() {
			LayoutParams lp = (LayoutParams)contentView.getLayoutParams();
			lp.height = LayoutParams.WRAP_CONTENT;
			contentView.setLayoutParams(lp);
		}
		
		public void hide() {
			LayoutParams lp = (LayoutParams)contentView.getLayoutParams();
			// A height of zero collapses the content while the footer stays in the list.
			lp.height = 0;
			contentView.setLayoutParams(lp);
		}
}
