/*
 * Handles a pick from the preset dialog. It sends the chosen index to the player with command 8,
 * action 3, follows it with a 7, 0, 0 command and prints the index.
 */
package com.welrovo;

import com.quatevex.util.playback.PickListener;

class PresetSelectListener implements PickListener
{
  final ControlClickListener owner;

  PresetSelectListener(ControlClickListener paramControlClickListener)
  {
    this.owner = paramControlClickListener;
  }

  @Override
  public void onPick(int paramInt)
  {
    owner.activity.player.sendPtz(8, 3, paramInt);
    // 7, 0, 0 is the same command PtzTouchListener sends when a direction button is released.
    owner.activity.player.sendPtz(7, 0, 0);
    System.out.println("预置位" + paramInt);
  }
}
