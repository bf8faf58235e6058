/*
 * Supplies the rows of the picker list. Each of the 32 rows holds two choices, so slots run from 0
 * to 63 and labels from 1 to 64. Row p has slot 2p on the left and 2p+1 on the right. Each bind
 * resets both sides to the unselected look, highlights the side that matches the owner's selected
 * slot, sets the texts by the owner's mode, and attaches new click listeners bound to that row.
 */
package com.quatevex.util.playback;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.TextView;

public class PickerAdapter extends BaseAdapter 
{
	final PickerDialog owner;
	private Context context;
	
	public PickerAdapter(PickerDialog owner, Context context)
	{
		this.owner = owner;
		this.context = context;
	}

	@Override
	public int getCount() 
	{
		// The row count is fixed and rows have no backing data, so getItem and getItemId return
		// placeholders.
		return 32;
	}

	@Override
	public Object getItem(int position) 
	{
		return null;
	}

	@Override
	public long getItemId(int position) 
	{
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) 
	{
		PickerViewHolder holder;
		// A recycled row keeps its holder in the view tag, so the findViewById lookups run only
		// once per inflated row.
		if(convertView != null)
		{
			holder = (PickerViewHolder)convertView.getTag();
		}
		else
		{
			holder = new PickerViewHolder(this);
			convertView = LayoutInflater.from(context).inflate(R.layout.pick_item, null);
			holder.leftButton = (Button)convertView.findViewById(R.id.left_btn);
			holder.leftText = (TextView)convertView.findViewById(R.id.left_text);
			holder.rightButton = (Button)convertView.findViewById(R.id.right_btn);
			holder.rightText = (TextView)convertView.findViewById(R.id.right_text);
			convertView.setTag(holder);
		}
		
		// A recycled view may still show the highlight of its previous row, so every bind first
		// restores white text and the off checkbox on both sides.
		holder.leftButton.setTextColor(Color.parseColor("#FFFFFF"));
		holder.rightButton.setTextColor(Color.parseColor("#FFFFFF"));
		holder.leftText.setTextColor(Color.parseColor("#FFFFFF"));
		holder.rightText.setTextColor(Color.parseColor("#FFFFFF"));
		
		holder.leftButton.setCompoundDrawablesWithIntrinsicBounds(R.drawable.cb_off, 0, 0, 0);
		holder.rightButton.setCompoundDrawablesWithIntrinsicBounds(R.drawable.cb_off, 0, 0, 0);
		// Example: a selected value of 7 matches the right side of row 3 (3*2+1); a value of -1
		// matches no row.
		if(owner.selected == position*2)
		{
			holder.leftButton.setTextColor(Color.parseColor("#2283B6"));
			holder.leftText.setTextColor(Color.parseColor("#2283B6"));
			holder.leftButton.setCompoundDrawablesWithIntrinsicBounds(R.drawable.cb_on, 0, 0, 0);
		}
		else if(owner.selected == position*2+1)
		{
			holder.rightButton.setTextColor(Color.parseColor("#2283B6"));
			holder.rightText.setTextColor(Color.parseColor("#2283B6"));
			holder.rightButton.setCompoundDrawablesWithIntrinsicBounds(R.drawable.cb_on, 0, 0, 0);
		}
		// Only modes 1 and 2 set texts; any other mode leaves the text from the layout or from an
		// earlier bind.
		if(owner.mode == 1)
		{
			holder.leftButton.setText(R.string.male);
			holder.rightButton.setText(R.string.male);
			holder.leftText.setText(""+(position*2+1));
			holder.rightText.setText(""+(position*2+2));
		}
		else if(owner.mode == 2)
		{
			holder.leftButton.setText(R.string.female);
			holder.rightButton.setText(R.string.female);
			holder.leftText.setText(""+(position*2+1));
			holder.rightText.setText(""+(position*2+2));
		}
		
		// Listeners are recreated on every bind so they capture this row's position rather than
		// the position the recycled view had before.
		holder.leftButton.setOnClickListener(new LeftButtonClickListener(this, holder, position));
		holder.rightButton.setOnClickListener(new RightButtonClickListener(this, holder, position));
		holder.leftText.setOnClickListener(new LeftTextClickListener(this, holder, position));
		holder.rightText.setOnClickListener(new RightTextClickListener(this, holder, position));
		
		return convertView;
	}
}
