/*
 * Holds the four views of one picker row, so rebinds and click handlers reach them without new
 * lookups.
 */
package com.quatevex.util.playback;

import android.widget.Button;
import android.widget.TextView;

class PickerViewHolder 
{
	final PickerAdapter adapter;
	Button leftButton;
	TextView leftText;
	Button rightButton;
	TextView rightText;
	
	PickerViewHolder(PickerAdapter adapter)
	{
		this.adapter = adapter;
	}
}
