/*
 * Callback that receives the integer option chosen in a choice dialog.
 */
package com.quatevex.util.playback;

public interface DialogChoiceListener
{
	public void onChoice(int choice);
}
