/*
 * Callback that receives the one-based number picked in a PickerDialog.
 */
package com.quatevex.util.playback;

public interface PickListener 
{
	public void onPick(int option);
}
