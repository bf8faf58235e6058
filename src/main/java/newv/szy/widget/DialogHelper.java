/*
 * Inflates a dialog layout into a Dialog that uses the shared dialog style and window animation.
 * The optional variant also sets a title. One click listener is attached to the close, confirm and
 * cancel views, so the listener tells them apart by view. The dialog is returned without being
 * shown.
 */
package newv.szy.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

public class DialogHelper
{
  public static Dialog createDialog(Context context, int id, View.OnClickListener listener)
  {
    LayoutInflater inflater = LayoutInflater.from(context);
    View view = inflater.inflate(id, null);
    // The layout must contain views with all three ids. Otherwise findViewById returns null and
    // this call throws.
    view.findViewById(R.id.dialog_close).setOnClickListener(listener);
    view.findViewById(R.id.dialog_confirm).setOnClickListener(listener);
    view.findViewById(R.id.dialog_cancel).setOnClickListener(listener);

    Dialog dialog = new Dialog(context, R.style.dialog);

    dialog.setContentView(view);

    Window w = dialog.getWindow();
    w.setWindowAnimations(R.style.dialogWindowAnim);
    return dialog;
  }

  public static Dialog createTitledDialog(Context context, int id, String title, View.OnClickListener listener)
  {
    LayoutInflater inflater = LayoutInflater.from(context);
    View view = inflater.inflate(id, null);
    view.findViewById(R.id.dialog_close).setOnClickListener(listener);
    view.findViewById(R.id.dialog_confirm).setOnClickListener(listener);
    view.findViewById(R.id.dialog_cancel).setOnClickListener(listener);

    // The titled layout must also contain a TextView with the dialog_title id.
    TextView tv = (TextView)view.findViewById(R.id.dialog_title);
    tv.setText(title);

    Dialog dialog = new Dialog(context, R.style.dialog);

    dialog.setContentView(view);

    Window w = dialog.getWindow();
    w.setWindowAnimations(R.style.dialogWindowAnim);
    return dialog;
  }
}
