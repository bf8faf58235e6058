package newv.szy.widget.wheelview.adapters;

import android.content.Context;

/**
 * The numbers minValue..maxValue, one item each, written with a String.format pattern such as
 * "%02d" (plain digits when the pattern is null). Item index 0 is minValue.
 */
public class FormattedWheelAdapter implements WheelViewAdapter {
	private final int minValue;
	private final int maxValue;
	private final String format;

	public FormattedWheelAdapter(Context context, int minValue, int maxValue, String format) {
		this.minValue = minValue;
		this.maxValue = maxValue;
		this.format = format;
	}

	@Override
	public int getItemsCount() {
		return maxValue - minValue + 1;
	}

	@Override
	public CharSequence getItemText(int index) {
		if (index < 0 || index >= getItemsCount()) {
			return null;
		}
		int value = minValue + index;
		return format != null ? String.format(format, value) : Integer.toString(value);
	}
}
