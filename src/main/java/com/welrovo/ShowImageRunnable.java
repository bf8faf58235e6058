/*
 * Runs on the UI thread after a successful download: shows imageBitmap, hides the progress bar and
 * enables the buttons.
 */
package com.welrovo;

import android.view.View;

/**
 * 图像下载完成,在UI线程显示图片
 */
class ShowImageRunnable implements Runnable {
    final ImageDownloadTask task;

    ShowImageRunnable(ImageDownloadTask task){
        this.task=task;
    }

    @Override
    public void run() {
        task.activity.image.setImageBitmap(task.activity.imageBitmap);
        task.activity.bar.setVisibility(View.GONE);
        task.activity.setButtonsEnabled(true);
    }
}
