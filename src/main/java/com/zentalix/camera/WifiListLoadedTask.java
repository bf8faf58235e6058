/*
 * Handles the Wi-Fi list reply on the UI thread. It always closes the progress dialog. On result 1
 * it appends the networks to wifiList and attaches a new adapter and item listener; any other
 * result shows a warning.
 */
package com.zentalix.camera;

import com.utility.WifiInfo;

import java.util.ArrayList;

class WifiListLoadedTask implements Runnable
{
    private final Object data;
    private final int resultCode;
    final IpcEventHandler listener;

    WifiListLoadedTask(IpcEventHandler listener, int resultCode, Object data)
    {
        this.listener = listener;
        this.resultCode = resultCode;
        this.data = data;
    }

    @SuppressWarnings("unchecked")
    public void run()
    {
        listener.activity.dismissProgressDialog();

        if (1 == resultCode)
        {
            // Unchecked cast: if the reply is not an ArrayList of WifiInfo, a ClassCastException
            // is thrown here or when items are read.
            listener.activity.wifiList.addAll((ArrayList<WifiInfo>) data);

            // A new adapter is built each time, replacing any adapter that onActivityResult made
            // earlier.
            listener.activity.adapter = new WifiListAdapter(listener.activity, listener.activity, R.layout.simple_wifi, listener.activity.wifiList);
            listener.activity.listView.setAdapter(listener.activity.adapter);
            listener.activity.listView.setOnItemClickListener(listener.activity.itemClickListener);
        }
        else listener.activity.showWarning(listener.activity.getString(R.string.bad_search_wifi));
    }
}
