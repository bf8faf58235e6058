package newv.szy.widget.wheelview.adapters;

import android.content.Context;

/**
 * The plain numbers minValue..maxValue (years, days of the month).
 */
public class RangeWheelAdapter extends FormattedWheelAdapter {
	/**
	 * @param current every caller passes 0; the wheel's selection is set through
	 *            WheelView.setCurrentItem instead
	 */
	public RangeWheelAdapter(Context context, int minValue, int maxValue, int current) {
		super(context, minValue, maxValue, null);
	}
}
