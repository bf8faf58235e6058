/*
 * Broadcast receiver that shows the device sensitivity on the settings screen. The "sensity"
 * extra, which defaults to 1, indexes four labels running from mute to high. Values outside 0 to 3
 * leave the text as it was. Example: level 2 shows the medium label.
 */
package com.welrovo;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

class SensitivityReceiver extends BroadcastReceiver
{
  final SetActivity activity;

  SensitivityReceiver(SetActivity paramSetActivity)
  {
    this.activity = paramSetActivity;
  }
  
  @Override
  public void onReceive(Context paramContext, Intent paramIntent)
  {
    String[] levels = { SensitivityReceiver.this.activity.getString(R.string.sensity_mute), SensitivityReceiver.this.activity.getString(R.string.sensity_low), SensitivityReceiver.this.activity.getString(R.string.sensity_medium), SensitivityReceiver.this.activity.getString(R.string.sensity_high) };
    int level = paramIntent.getIntExtra("sensity", 1);
    if ((level >= 0) && (level < levels.length))
    {
      TextView tv = (TextView)SensitivityReceiver.this.activity.findViewById(R.id.sensity_text);
      tv.setText(levels[level]);
    }
  }
}
