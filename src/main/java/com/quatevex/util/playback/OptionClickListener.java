/*
 * Handles a tap on the first option of a choice dialog. It first clears the owner's shouldNotify
 * flag. Unless option 1 was already the selected one, it gives the first tab its checked drawable
 * and the other two their normal drawables. It also hides the two other icons and shows the
 * checked icon. It then reports choice 1 to the listener and dismisses the dialog.
 */
package com.quatevex.util.playback;

import android.app.Dialog;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

class OptionClickListener implements View.OnClickListener
{
	final ChoiceDialog owner;
	private final int selectedOption;
	private final Button firstButton;
	private final Button secondButton;
	private final Button thirdButton;
	private final ImageView firstIcon;
	private final ImageView secondIcon;
	private final ImageView checkedIcon;
	private final DialogChoiceListener listener;
	private final Dialog dialog;
	
	OptionClickListener(ChoiceDialog owner, int selectedOption, Button firstButton, Button secondButton, Button thirdButton, ImageView firstIcon, ImageView secondIcon, ImageView checkedIcon, DialogChoiceListener listener, Dialog dialog)
	{
		this.owner = owner;
		this.selectedOption = selectedOption;
		this.firstButton = firstButton;
		this.secondButton = secondButton;
		this.thirdButton = thirdButton;
		this.firstIcon = firstIcon;
		this.secondIcon = secondIcon;
		this.checkedIcon = checkedIcon;
		this.listener = listener;
		this.dialog = dialog;
	}
	
	@Override
	public void onClick(View v) 
	{
		owner.shouldNotify = false;
		// When option 1 is already current the visuals are left untouched, but the listener still
		// fires and the dialog still closes.
		if(1 != selectedOption )
		{
			owner.updateTabStates(firstButton, R.drawable.select_clarity_lc_checked, secondButton, R.drawable.select_clarity_gq_normal, thirdButton, R.drawable.select_clarity_jh_normal);
			firstIcon.setVisibility(View.INVISIBLE);
			secondIcon.setVisibility(View.INVISIBLE);
			checkedIcon.setVisibility(View.VISIBLE);
		}
		
		listener.onChoice(1);
		dialog.dismiss();
	}
}
