/*
 * Fetches one thumbnail over HTTP for VideoListAdapter on a pool thread. It caches the decoded
 * bitmap under the row position and calls the adapter's BitmapLoadListener. Failures are only
 * logged.
 */
package com.eldaro.list;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Log;
import android.webkit.URLUtil;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

class ImageDownloadTask extends Thread {
    private String url;
    private int position;

    public ImageDownloadTask(VideoListAdapter adapter, int pos, String url) {
        owner = adapter;
        this.position = pos;
        this.url = url;
    }

    public void run() {
        super.run();

        HttpURLConnection connection = null;
        InputStream is = null;
        try {
            Log.d("3215", "下载图片URL=" + url);
            if (URLUtil.isHttpUrl(url)) {
                URL fileurl = new URL(url);
                connection = (HttpURLConnection) fileurl.openConnection();
                connection.setDoInput(true);
                connection.connect();

                is = connection.getInputStream();
                // An undecodable stream yields null, which is still stored and reported; getView
                // treats it as a miss.
                final Bitmap bitmap = BitmapFactory.decodeStream(is, null, null);
                owner.bitmapCache.put(position, bitmap);

                if (owner.loadListener != null) {
                    owner.loadListener.onImageLoaded();
                }
            }

        } catch (Exception e) {
            Log.e("3215", "下载图片失败");
            e.printStackTrace();
        } finally {
            // Each release has its own try, so one failing still lets the other run.
            try {
                is.close();
            } catch (Exception e) {
                e.printStackTrace();
            }

            try {
                connection.disconnect();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }

    final VideoListAdapter owner;
}
