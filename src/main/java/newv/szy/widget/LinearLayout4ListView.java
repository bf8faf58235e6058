package newv.szy.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;

/**
 * A vertical LinearLayout that shows every row of an adapter at once, so it can sit inside a
 * ScrollView. Rows are rebuilt by setAdapter and refresh.
 */
public class LinearLayout4ListView extends LinearLayout {
	private BaseAdapter adapter;

	public LinearLayout4ListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(VERTICAL);
	}

	public void setAdapter(BaseAdapter adapter) {
		this.adapter = adapter;
		refresh();
	}

	/**
	 * Lays the adapter's rows out again, after its data changed.
	 */
	public void refresh() {
		removeAllViews();
		if (adapter == null) {
			return;
		}
		for (int i = 0; i < adapter.getCount(); i++) {
			addView(adapter.getView(i, null, this));
		}
	}
}
