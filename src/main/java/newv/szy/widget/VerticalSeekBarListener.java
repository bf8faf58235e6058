package newv.szy.widget;

/**
 * This listener receives VerticalSeekBar2, as VerticalSeekBarListener2 does.
 */
public interface VerticalSeekBarListener {

    void onStartTrackingTouch(final VerticalSeekBar2 seekBar);


    void onProgressChanged(final VerticalSeekBar2 seekBar, final int progress,
                           final boolean fromUser);

    /**
     * Notification that the user has finished a touch gesture.
     * @param seekBar The seekbar in which the touch gesture began
     */
    void onStopTrackingTouch(final VerticalSeekBar2 seekBar);
}
