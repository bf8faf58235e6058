/*
 * Handles a tap on the right button of a picker row. It highlights that button, stores the row's
 * odd slot 2×row+1 as the selection, reports the slot plus one to the pick listener if set, and
 * closes the dialog.
 */
package com.quatevex.util.playback;

import android.graphics.Color;
import android.view.View;

class RightButtonClickListener implements View.OnClickListener
{
	final PickerAdapter adapter;
	private final PickerViewHolder holder;
	private final int position;
	
	RightButtonClickListener(PickerAdapter adapter, PickerViewHolder holder, int position)
	{
		this.adapter = adapter;
		this.holder = holder;
		this.position = position;
	}
	
	@Override
	public void onClick(View v) 
	{
		holder.rightButton.setTextColor(Color.parseColor("#2283B6"));
		holder.rightText.setTextColor(Color.parseColor("#2283B6"));
		holder.rightButton.setCompoundDrawablesWithIntrinsicBounds(R.drawable.cb_on, 0, 0, 0);
		
		// Example: a tap in row 3 stores slot 7 and reports 8.
		adapter.owner.selected = position*2+1;
		adapter.notifyDataSetChanged();
		
		if(adapter.owner.listener != null)
			adapter.owner.listener.onPick(adapter.owner.selected+1);
		
		adapter.owner.dismiss();
	}
}
