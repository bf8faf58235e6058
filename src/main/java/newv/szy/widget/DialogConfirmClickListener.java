/*
 * Click handler that reports the dialog given at construction to the listener's onDismiss on any
 * click of the view it is set on; it does not close the dialog itself.
 */
package newv.szy.widget;

import android.app.Dialog;
import android.view.View;

/**
 * Click listener that passes the dialog to the listener's onDismiss
 */
class DialogConfirmClickListener implements View.OnClickListener {
    final DatePickerHelper owner;
    private final DatePickListener callback;
    private final Dialog dialog;

    DialogConfirmClickListener(DatePickerHelper caller, DatePickListener listener, Dialog dialog) {
        owner = caller;
        callback = listener;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        callback.onDismiss(dialog);
    }
}
