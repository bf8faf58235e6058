/*
 * Click handler that closes its owning picker through PickerDialog.dismiss, which also clears the
 * stored dialog reference.
 */
package com.quatevex.util.playback;

import android.view.View;

class DismissClickListener3 implements View.OnClickListener
{
	final PickerDialog owner;
	
	DismissClickListener3(PickerDialog owner)
	{
		this.owner = owner;
	}
	
	@Override
	public void onClick(View v)
	{
		owner.dismiss();
	}
}
