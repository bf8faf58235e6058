/*
 * Listens to an outer wheel whose index counts from startHour up to endHour. On each change it
 * stores startHour plus the index in the owner's selectedHour and refills both dependent wheels.
 * The middle wheel is bounded below by startHourMin at the first index and above by endHourMin at
 * the last. The inner wheel is bounded by startMinuteMin and endMinuteMax in the same way. Every
 * refill resets its wheel to item 0.
 */
package newv.szy.widget;

import newv.szy.widget.wheelview.OnWheelChangedListener;
import newv.szy.widget.wheelview.WheelView;
import newv.szy.widget.wheelview.adapters.NumericWheelAdapter;

/**
 * Refills the two dependent wheels when this wheel changes, so that the first
 * and last positions are limited by the start and end values of the range.
 */
class TimeWheelListener implements OnWheelChangedListener {
    final DatePickerHelper owner;
    private final int startHourMin;
    private final int endHourMin;
    private final WheelView hourWheel;
    private final int startMinuteMin;
    private final int endMinuteMax;
    private final WheelView minuteWheel;
    private final int startHour;
    private final int endHour;

    TimeWheelListener(DatePickerHelper datePickerHelper, int startHour, int endHour,
                      int startHourMin, int endHourMin, WheelView hourPicker,
                      int startMinuteMin, int endMinuteMax, WheelView minuteWheel) {
        owner = datePickerHelper;
        this.startHour = startHour;
        this.endHour = endHour;
        this.startHourMin = startHourMin;
        this.endHourMin = endHourMin;
        hourWheel = hourPicker;
        this.startMinuteMin = startMinuteMin;
        this.endMinuteMax = endMinuteMax;
        this.minuteWheel = minuteWheel;
    }

    @Override
    public void onChanged(WheelView wheel, int oldValue, int newValue) {
        // Index to value: with startHour 8, index 2 gives selectedHour 10, which
        // MinuteWheelListener reads.
        owner.selectedHour = startHour + newValue;
        if (newValue == 0) {
            // When start and end coincide, the single index is both first and last, so the middle
            // wheel runs from startHourMin to endHourMin.
            if (startHour == endHour) {
                NumericWheelAdapter adapterH = new NumericWheelAdapter(owner.activity,
                        startHourMin, endHourMin, "%02d");
                hourWheel.setViewAdapter(adapterH);
                hourWheel.setCurrentItem(0);
                // The inner wheel is capped by endMinuteMax only when the middle range is a single
                // value as well; otherwise it runs from startMinuteMin to 59.
                if (startHourMin == endHourMin) {
                    NumericWheelAdapter adapter = new NumericWheelAdapter(owner.activity,
                            startMinuteMin, endMinuteMax, "%02d");
                    minuteWheel.setViewAdapter(adapter);
                    minuteWheel.setCurrentItem(0);
                } else {
                    NumericWheelAdapter adapter = new NumericWheelAdapter(owner.activity,
                            startMinuteMin, 59, "%02d");
                    minuteWheel.setViewAdapter(adapter);
                    minuteWheel.setCurrentItem(0);
                }
            } else {
                // This is the first of several indices, so only the lower bounds apply; for
                // example, startHourMin 30 gives 30 to 59.
                NumericWheelAdapter adapterH = new NumericWheelAdapter(owner.activity,
                        startHourMin, 59, "%02d");
                hourWheel.setViewAdapter(adapterH);
                hourWheel.setCurrentItem(0);
                NumericWheelAdapter adapter = new NumericWheelAdapter(owner.activity,
                        startMinuteMin, 59, "%02d");
                minuteWheel.setViewAdapter(adapter);
                minuteWheel.setCurrentItem(0);
            }
        } else {
            // This is the last index, where only the upper bounds apply; with startHour 8 and
            // endHour 10 that is index 2.
            if (newValue == endHour - startHour) {
                NumericWheelAdapter adapterH = new NumericWheelAdapter(owner.activity, 0,
                        endHourMin, "%02d");
                hourWheel.setViewAdapter(adapterH);
                hourWheel.setCurrentItem(0);
                NumericWheelAdapter adapter = new NumericWheelAdapter(owner.activity, 0,
                        endMinuteMax, "%02d");
                minuteWheel.setViewAdapter(adapter);
                minuteWheel.setCurrentItem(0);
            } else {
                // Indices strictly between the first and last get the full 0 to 59 range on both
                // wheels.
                NumericWheelAdapter adapterH = new NumericWheelAdapter(owner.activity, 0,
                        59, "%02d");
                hourWheel.setViewAdapter(adapterH);
                hourWheel.setCurrentItem(0);
                NumericWheelAdapter adapter = new NumericWheelAdapter(owner.activity, 0,
                        59, "%02d");
                minuteWheel.setViewAdapter(adapter);
                minuteWheel.setCurrentItem(0);
            }
        }
    }
}
