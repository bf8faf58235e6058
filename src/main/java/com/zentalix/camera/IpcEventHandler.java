/*
 * Controller callback that moves replies onto the UI thread so the tasks can touch views. The
 * search event goes to WifiListLoadedTask and the connect event to ConnectResultTask. Any other
 * event id is ignored.
 */
package com.zentalix.camera;

import newv.szy.callback.ResponseListener;

class IpcEventHandler implements ResponseListener
{
    final SetCameraActivity activity;

    IpcEventHandler(SetCameraActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onResult(final int eventId, final int resultCode, final Object result)
    {
        switch (eventId)
        {
            case 146201011: // 搜索
                activity.runOnUiThread(new WifiListLoadedTask(this, resultCode, result));

                break;
            case 146201012: // 连接模块
                activity.runOnUiThread(new ConnectResultTask(this, resultCode));
                break;
        }
    }
}
