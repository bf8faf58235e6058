/*
 * Rebuilds the stored minute wheel each time the wheel it listens to changes, choosing the range
 * from the new index and the owner's selectedHour. The first index at the start hour yields
 * startMinute to 59, the last index at the end hour yields 0 to endMinute, and any other case
 * yields 0 to 59. Each case resets the minute wheel to its first item.
 */
package newv.szy.widget;

import newv.szy.widget.wheelview.OnWheelChangedListener;
import newv.szy.widget.wheelview.WheelView;
import newv.szy.widget.wheelview.adapters.NumericWheelAdapter;

/**
 * Refills the minute wheel when the hour wheel changes, limiting it by the
 * start minute at the first hour and by the end minute at the last hour.
 */
class MinuteWheelListener implements OnWheelChangedListener {
    final DatePickerHelper owner;
    private final int startMinute;
    private final WheelView wheel;
    private final int lastIndex;
    private final int firstIndex;
    private final int startHour;
    private final int endHour;
    private final int endMinute;

    MinuteWheelListener(DatePickerHelper datePickerHelper, int startHour, int startMinute,
                        WheelView wheel, int lastIndex, int firstIndex, int endHour, int endMinute) {
        owner = datePickerHelper;
        this.startHour = startHour;
        this.startMinute = startMinute;
        this.wheel = wheel;
        this.lastIndex = lastIndex;
        this.firstIndex = firstIndex;
        this.endHour = endHour;
        this.endMinute = endMinute;
    }

    @Override
    public void onChanged(WheelView wheel, int oldValue, int newValue) {
        // The refilled wheel is the stored field, not the changed wheel passed in, which the
        // parameter shadows. Example: startHour 9, startMinute 30, selectedHour 9 at index 0 gives
        // 30, 31 … 59, each zero padded by %02d.
        if (newValue == 0 && owner.selectedHour == startHour) {
            NumericWheelAdapter adapter = new NumericWheelAdapter(owner.activity,
                    startMinute, 59, "%02d");
            this.wheel.setViewAdapter(adapter);
            this.wheel.setCurrentItem(0);
        } else {
            // lastIndex minus firstIndex is the last position, so firstIndex 8 and lastIndex 17
            // make index 9 the last one.
            if (newValue == lastIndex - firstIndex && owner.selectedHour == endHour) {
                NumericWheelAdapter adapter = new NumericWheelAdapter(owner.activity, 0,
                        endMinute, "%02d");
                this.wheel.setViewAdapter(adapter);
                this.wheel.setCurrentItem(0);
            } else {
                NumericWheelAdapter adapter = new NumericWheelAdapter(owner.activity, 0,
                        59, "%02d");
                this.wheel.setViewAdapter(adapter);
                this.wheel.setCurrentItem(0);
            }
        }
    }
}
