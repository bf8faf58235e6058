/*
 * Callback that receives the option code chosen in SharePopup.
 */
package com.list.sort;

public interface IconSelectListener
{
	public void onSelect(int position);
}
