/*
 * Builds and shows a bottom-docked dialog with three choice buttons (high, standard, smooth) plus
 * cancel, marks the current selection, and reports the user's choice through a
 * DialogChoiceListener. showChoiceDialog gives each button its own listener object. All of those
 * listeners share this instance's shouldNotify flag with the dismiss listener: a button handler
 * clears the flag before dismissing, so the dismiss listener does not report a second time.
 * Selections are numbered 1 for high, 2 for standard and 3 for smooth.
 */
package com.quatevex.util.playback;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.Button;
import android.widget.ImageView;

public class ChoiceDialog 
{
	/**
	 * Read by the dismiss listener and cleared by the button listeners. While it is true, closing
	 * the dialog reports the starting selection.
	 */
	boolean shouldNotify = true;

	/**
	 * Gives each button the left-side drawable paired with it and colors the first button's text
	 * differently from the other two, so callers pass the newly selected button first. Passing 0
	 * leaves the top, right and bottom drawable slots empty.
	 */
	final void updateTabStates(Button btn1, int icon1,
			Button btn2, int icon2,
			Button btn3, int icon3) {

		btn1.setCompoundDrawablesWithIntrinsicBounds(icon1, 0, 0, 0);
		btn2.setCompoundDrawablesWithIntrinsicBounds(icon2, 0, 0, 0);
		btn3.setCompoundDrawablesWithIntrinsicBounds(icon3, 0, 0, 0);

		btn1.setTextColor(Color.parseColor("#50aefe"));
		btn2.setTextColor(Color.parseColor("#ffffff"));
		btn3.setTextColor(Color.parseColor("#ffffff"));
	}

	public void showChoiceDialog(Context context, Activity activity, int nSel, int options, final DialogChoiceListener callback) 
	{
		LayoutInflater inflater = LayoutInflater.from(context);
		
		View dialogView = inflater.inflate(R.layout.clarity_select, null);
		Button btCancel = (Button) dialogView.findViewById(R.id.button_cancel);
		Button btSmooth = (Button) dialogView.findViewById(R.id.button_smooth);
		Button btStandard= (Button) dialogView.findViewById(R.id.button_standard);
		Button btHigh = (Button) dialogView.findViewById(R.id.button_high);
		
		final ImageView iconSmooth = (ImageView) dialogView.findViewById(R.id.icon_smooth);
		final ImageView iconStandard = (ImageView) dialogView.findViewById(R.id.icon_standard);
		final ImageView iconHigh = (ImageView) dialogView.findViewById(R.id.icon_high);
		
		// nSel picks which button is marked. A value outside 1 to 3 matches no branch, so the
		// layout's own drawables, colors and icon visibility stay as they are.
		if(1==nSel)
		{
			updateTabStates(btHigh, R.drawable.select_clarity_lc_checked, btSmooth, R.drawable.select_clarity_gq_normal, btStandard, R.drawable.select_clarity_jh_normal);
			iconSmooth.setVisibility(View.INVISIBLE);
			iconStandard.setVisibility(View.INVISIBLE);
			iconHigh.setVisibility(View.VISIBLE);
		}
		else if(2==nSel)
		{
			updateTabStates(btStandard, R.drawable.select_clarity_jh_checked, btSmooth, R.drawable.select_clarity_gq_normal, btHigh, R.drawable.select_clarity_lc_normal);
			iconSmooth.setVisibility(View.INVISIBLE);
			iconStandard.setVisibility(View.VISIBLE);
			iconHigh.setVisibility(View.INVISIBLE);
		}
		else if(3==nSel)
		{
			updateTabStates(btSmooth, R.drawable.select_clarity_gq_checked, btStandard, R.drawable.select_clarity_jh_normal, btHigh, R.drawable.select_clarity_lc_normal);
			iconSmooth.setVisibility(View.VISIBLE);
			iconStandard.setVisibility(View.INVISIBLE);
			iconHigh.setVisibility(View.INVISIBLE);
		}

		// Captured so the listeners can report the starting selection on cancel or on a plain
		// dismiss.
		final int defaultSelection = nSel;

		final Display display = activity.getWindowManager().getDefaultDisplay();
		int width = display.getWidth();
		
		final Dialog dialog = new Dialog(context, R.style.dialog);
		dialog.setContentView(dialogView);
		// The dialog spans the full display width, takes only the height its content needs, and is
		// docked at the bottom.
		dialog.getWindow().setLayout(width, LayoutParams.WRAP_CONTENT);
		dialog.getWindow().setGravity(Gravity.BOTTOM);
		dialog.getWindow().setWindowAnimations(R.style.dialog_window_from_bottom_anim);
		
		dialog.show();
		
		// The dismiss listener fires for every way the dialog closes, including the buttons' own
		// dismiss calls. Each button listener receives the buttons and icons in its own order,
		// with the button it selects passed first.
		dialog.setOnDismissListener(new DialogDismissListener(this,callback, defaultSelection));
		btCancel.setOnClickListener(new ConfirmClickListener(this,callback, defaultSelection, dialog));
		btSmooth.setOnClickListener(new OptionThreeClickListener(this,defaultSelection, btSmooth, btStandard, btHigh, iconSmooth, iconStandard, iconHigh,callback, dialog));
		btStandard.setOnClickListener(new OptionTwoClickListener(this,defaultSelection,  btStandard, btSmooth, btHigh, iconSmooth, iconStandard, iconHigh,callback, dialog));
		btHigh.setOnClickListener(new OptionClickListener(this,defaultSelection,  btHigh,  btSmooth, btStandard, iconSmooth, iconStandard, iconHigh,callback, dialog));
		
		// options bit mask: 0x01 high, 0x02 standard, 0x04 smooth
		btHigh.setEnabled((options & 0x01) > 0);
		btStandard.setEnabled((options & 0x02) > 0);
		btSmooth.setEnabled((options & 0x04) > 0);
		
		// Disabled buttons get a separate text color. This runs after the selection styling above,
		// so it overrides it even for the starting selection, e.g. nSel 1 with bit 0x01 clear.
		if((options & 0x01) == 0)
			btHigh.setTextColor(Color.parseColor("#ff797979"));
		
		if((options & 0x02) == 0)
			btStandard.setTextColor(Color.parseColor("#ff797979"));
		
		if((options & 0x04) == 0)
			btSmooth.setTextColor(Color.parseColor("#ff797979"));
		
	}
}
