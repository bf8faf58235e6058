package newv.szy.widget.wheelview.adapters;

import android.content.Context;

/**
 * The adapter the range picker's wheel listeners install. It is a FormattedWheelAdapter, so the
 * range picker's confirm button reads its labels like those of the adapters set first.
 */
public class NumericWheelAdapter extends FormattedWheelAdapter {
	public NumericWheelAdapter(Context context, int minValue, int maxValue, String format) {
		super(context, minValue, maxValue, format);
	}
}
