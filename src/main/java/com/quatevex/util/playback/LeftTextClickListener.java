/*
 * Handles a tap on the left number label exactly as a left-button tap. It highlights the left
 * side, stores the even slot 2×row as the selection, reports that slot plus one to the pick
 * listener if set, and closes the dialog.
 */
package com.quatevex.util.playback;

import android.graphics.Color;
import android.view.View;

class LeftTextClickListener implements View.OnClickListener
{
	final PickerAdapter adapter;
	private final PickerViewHolder holder;
	private final int position;
	
	LeftTextClickListener(PickerAdapter adapter, PickerViewHolder holder, int position)
	{
		this.adapter = adapter;
		this.holder = holder;
		this.position = position;
	}
	
	@Override
	public void onClick(View v) 
	{
		holder.leftButton.setTextColor(Color.parseColor("#2283B6"));
		holder.leftText.setTextColor(Color.parseColor("#2283B6"));
		holder.leftButton.setCompoundDrawablesWithIntrinsicBounds(R.drawable.cb_on, 0, 0, 0);
		
		// Example: row 5 stores slot 10 and reports 11.
		adapter.owner.selected = position*2;
		adapter.notifyDataSetChanged();
		
		if(adapter.owner.listener != null)
			adapter.owner.listener.onPick(adapter.owner.selected+1);
		
		adapter.owner.dismiss();
	}
}
