package newv.szy.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.widget.ListView;

/**
 * A ListView whose horizontal flings SwipeGestureListener turns into swipeCallback calls.
 */
public class CustomListView extends ListView {
	SwipeCallback swipeCallback;
	private final GestureDetector gestureDetector;

	public CustomListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		gestureDetector = new GestureDetector(context, new SwipeGestureListener(this));
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		gestureDetector.onTouchEvent(ev);
		return super.onTouchEvent(ev);
	}
}
