package newv.szy.widget;

/**
 * This listener receives VerticalSeekBar, while VerticalSeekBarListener receives VerticalSeekBar2.
 */
public interface VerticalSeekBarListener2 {

    void onStartTrackingTouch(final VerticalSeekBar seekBar);


    void onProgressChanged(final VerticalSeekBar seekBar, final int progress,
                           final boolean fromUser);

    /**
     * Notification that the user has finished a touch gesture.
     * @param seekBar The seekbar in which the touch gesture began
     */
    void onStopTrackingTouch(final VerticalSeekBar seekBar);
}
