/*
 * Handles the time picker's cancel button. It only hands the dialog to the callback's onDismiss
 * and does not close the dialog itself.
 */
package newv.szy.widget;

import android.app.Dialog;
import android.view.View;

class TimeCancelListener
implements View.OnClickListener
{
TimeCancelListener(DatePickerHelper outer, DatePickListener callback, Dialog dialog)
{
	this.outer = outer;
	this.callback = callback;
	this.dialog = dialog;

}

public void onClick(View v)
{
	this.callback.onDismiss(this.dialog);
}

final DatePickerHelper outer;
private final DatePickListener callback;
private final Dialog dialog;
}
