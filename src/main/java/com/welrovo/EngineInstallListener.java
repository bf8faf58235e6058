/*
 * Engine callbacks for the video activity. Download progress and install completion are passed to
 * the UI thread as runnables, while preinstall and prepare only log or return fixed values.
 */
package com.welrovo;

import com.baidu.cyberplayer.sdk.BEngineManager;

class EngineInstallListener
    implements BEngineManager.OnEngineListener {

    final CloudVideoPlayActivity activity;

    EngineInstallListener(CloudVideoPlayActivity cloudvideoplayactivity) {
        activity = cloudvideoplayactivity;
    }

    public int onDownload(int i, int j) {
        // The arguments are swapped: the second one is used as the downloaded amount and the first
        // as the total.
        activity.runOnUiThread(new DownloadProgressTask(this, j, i));
        return 0;
    }

    public void onInstalled(int i) {
        System.out.println((new StringBuilder("onInstalled::::")).append(i).toString());
        activity.runOnUiThread(new DialogDismissTask(this, i));
    }

    public int onPreInstall() {
        System.out.println("onPreInstall");
        return 0;
    }

    public boolean onPrepare() {
        return true;
    }
}
