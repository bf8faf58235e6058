/*
 * Downloads a message's picture for MsgDetailActivity on a worker thread. It opens an
 * HttpURLConnection only when the path is an http or https URL, decodes the stream into the
 * activity's imageBitmap, and posts ShowImageRunnable to the UI thread. A non-http path, or any
 * exception, posts ImageLoadFailedRunnable instead, so the retry hint appears.
 */
package com.welrovo;

import android.graphics.BitmapFactory;
import android.util.Log;
import android.webkit.URLUtil;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * 图像下载的任务
 */
class ImageDownloadTask implements Runnable {

    final MsgDetailActivity activity;

    ImageDownloadTask(MsgDetailActivity activity){
        this.activity=activity;
    }

    @Override
    public void run() {
        InputStream stream = null;
        HttpURLConnection conn = null;
        try {
            String img = activity.message.getImagePath();
            //检查URL是否是Http或Https地址
            if (URLUtil.isHttpUrl(img) || URLUtil.isHttpsUrl(img)) {
                URL url = new URL(img);
                conn = (HttpURLConnection) url.openConnection();
                conn.setDoInput(true);
                conn.connect();
                //下载图像流并转化为bitmap
                stream = conn.getInputStream();
                // imageBitmap is assigned here on the worker thread before the UI runnable is
                // posted, so ShowImageRunnable reads the finished value.
                activity.imageBitmap = BitmapFactory.decodeStream(stream, null, null);
                Log.d("message", "图片下载完成");
                activity.runOnUiThread(new ShowImageRunnable(this));
            } else {
                // 显示重试提示
                activity.runOnUiThread(new ImageLoadFailedRunnable(this));
            }
        } catch (Exception e) {
            Log.e("message", "下载图片失败URL:" + activity.message.getImagePath());
            // 显示重试提示
            activity.runOnUiThread(new ImageLoadFailedRunnable(this));
            e.printStackTrace();
        } finally {
            // Each cleanup step has its own try, so a failure closing the stream, including when
            // it was never opened, still lets the connection be disconnected.
            try {
                stream.close();
            } catch (Exception e) {
                e.printStackTrace();
            }
            try {
                conn.disconnect();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }
}
