/*
 * Runnable, run on the UI thread, that shows the plugin download progress as a whole percentage in
 * the player activity's message text.
 */
package com.welrovo;

class DownloadProgressTask
    implements Runnable {

    private final int downloaded;
    private final int total;
    final EngineInstallListener playerListener;


    DownloadProgressTask(EngineInstallListener engineinstalllistener, int downloaded1, int total1)
    {
        playerListener = engineinstalllistener;
        downloaded = downloaded1;
        total = total1;
    }

    public void run()
    {
        // Multiplying before dividing keeps the integer percent exact; for example, 512 of 2048
        // gives 25%. A total of 0 throws ArithmeticException.
        playerListener.activity.messageText.setText((new StringBuilder(String.valueOf(playerListener.activity.getString(R.string.plugin_download_progress)))).append(downloaded * 100 / total).append("%").toString());
    }
}
