/*
 * Runs on the UI thread after a failed download: hides the progress bar and shows the error view
 * used for retrying.
 */
package com.welrovo;

import android.view.View;

/**
 * 在UI线程显示图片加载失败后的重试提示
 */
class ImageLoadFailedRunnable implements Runnable {
    final ImageDownloadTask task;

    ImageLoadFailedRunnable(ImageDownloadTask task) {
        this.task=task;
    }

    @Override
    public void run() {
        task.activity.bar.setVisibility(View.GONE);
        task.activity.errorView.setVisibility(View.VISIBLE);
    }
}
