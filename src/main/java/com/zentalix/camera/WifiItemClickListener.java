/*
 * Toggles the tapped row's selection. The tapped entry is marked selected first and the old
 * selection is cleared after. So, with index 2, tapping 2 sets true then false, and the index
 * becomes -1. Tapping 4 marks 4, clears 2, and the index becomes 4.
 */
package com.zentalix.camera;

import android.view.View;
import android.widget.AdapterView;

class WifiItemClickListener implements AdapterView.OnItemClickListener
{
    final SetCameraActivity activity;

    WifiItemClickListener(SetCameraActivity activity)
    {
        this.activity = activity;

    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id)
    {
        activity.wifiList.get(position).setSelected(true);

        if (activity.selectedIndex >= 0 && activity.selectedIndex < activity.wifiList.size())
            activity.wifiList.get(activity.selectedIndex).setSelected(false);

        if (position == activity.selectedIndex)
            activity.selectedIndex  = -1;
        else
            activity.selectedIndex  = position;

        activity.passwordInput.setEnabled(activity.selectedIndex != -1);
        // Connect starts disabled after every tap and the password is cleared; only the
        // open-network case below enables it directly.
        activity.connectButton.setEnabled(false);
        activity.passwordInput.setText("");

        activity.adapter.notifyDataSetChanged();

        // Here position equals selectedIndex, because the index is not -1.
        if (activity.selectedIndex != -1 && activity.wifiList.get(position).getSecurityType() == 1) // 无密码
        {
            activity.passwordInput.setEnabled(false);
            activity.connectButton.setEnabled(true);
        }
    }
}
