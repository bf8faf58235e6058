package newv.szy.widget;

import static org.junit.Assert.assertEquals;

import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ZoomButtonTest {

	@Test
	public void aTapReleasedInsideIsReported() {
		ZoomButton button = new ZoomButton(RuntimeEnvironment.getApplication(), Robolectric.buildAttributeSet()
				.addAttribute(android.R.attr.src, "@drawable/gv_point_black").build());
		button.layout(0, 0, 100, 100);
		List<View> clicked = new ArrayList<>();
		button.setOnViewClickListener(clicked::add);
		button.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 50, 50, 0));
		button.onTouchEvent(MotionEvent.obtain(0, 50, MotionEvent.ACTION_UP, 50, 50, 0));
		assertEquals(List.of(button), clicked);
	}
}
