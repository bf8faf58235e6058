package newv.szy.widget;

import android.app.Dialog;

import java.util.Calendar;

/**
 * Both callbacks receive the dialog they came from, so the listener can close it.
 */
public interface DatePickListener {
    /**
     * date time is selected
     */
    public void onDateSelected(Dialog view, int requestCode, Calendar dateTime);

    /**
     * dialog is dismissed
     */
    public void onDismiss(Dialog view);
}
