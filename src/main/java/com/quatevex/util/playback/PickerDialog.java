/*
 * Shows a bottom-anchored list dialog for picking one of 64 numbered slots. It holds the selected
 * slot and the mode, which PickerAdapter reads and the row click listeners write. show builds the
 * list and the window, then stores the pick listener. dismiss closes the dialog and clears the
 * reference, so a repeated call does nothing.
 */
package com.quatevex.util.playback;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;

public class PickerDialog
{
	int selected = -1;
	int mode;
	
	PickListener listener;
	private Dialog dialog;
	
	public PickerDialog(int selected, int mode)
	{
		this.selected = selected;
		this.mode = mode;
	}
	
	public int getSelected()
	{
		return selected;
	}
	
	public void show(Context context, Activity activity, PickListener listener)
	{
		LayoutInflater inflater = LayoutInflater.from(context);
		View popupView = inflater.inflate(R.layout.picker_dialog_layout, null);
		
		Button dismissButton = (Button)popupView.findViewById(R.id.close);
		ListView listView = (ListView)popupView.findViewById(R.id.pick_list);
		listView.setAdapter(new PickerAdapter(this, context));
		// Scrolls to the row that holds the selected slot: slot 9 gives row 4, and -1 gives row 0.
		listView.setSelection(selected/2 > 0 ? selected/2 : 0);
		
		Display display = activity.getWindowManager().getDefaultDisplay();
		dialog = new Dialog(context, R.style.dialog);
		dialog.setContentView(popupView);
		// Portrait uses full width and half height; landscape uses a square whose side is the
		// screen height.
		if(display.getHeight() > display.getWidth())
			dialog.getWindow().setLayout(display.getWidth(), display.getHeight()/2);
		else
			dialog.getWindow().setLayout(display.getHeight(), display.getHeight());
		dialog.getWindow().setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
		dialog.getWindow().setWindowAnimations(R.style.dialog_window_from_bottom_anim);
		dialog.show();
		
		dismissButton.setOnClickListener(new DismissClickListener3(this));
		
		this.listener = listener;
	}
	
	public void dismiss()
	{
		if(dialog != null)
		{
			dialog.dismiss();
			dialog = null;
		}
	}
}
