/*
 * Same download flow as for VideoListAdapter, but for CloudVideoAdapter. It fetches one thumbnail
 * over HTTP on a pool thread, caches it by row position and passes the adapter to its
 * CloudLoadListener.
 */
package com.eldaro.list;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Log;
import android.webkit.URLUtil;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

class ThumbnailDownloadTask extends Thread {
	private String url;
	private int position;
	
	public ThumbnailDownloadTask(CloudVideoAdapter adapter, int pos, String url) {
		owner = adapter;
		this.position = pos;
		this.url = url;
	}
	
	public void run() {
        // No effect, since this Thread was built without a Runnable target.
        super.run();
        
        HttpURLConnection connection = null;
        InputStream is = null;
        try {
        	if (URLUtil.isHttpUrl(url)) {
        		URL fileurl = new URL(url);
	            connection = (HttpURLConnection) fileurl.openConnection();
	            connection.setDoInput(true);
	            connection.connect();

	            is = connection.getInputStream();
	            final Bitmap bitmap = BitmapFactory.decodeStream(is, null, null);
	            owner.bitmapCache.put(Integer.valueOf(position), bitmap);
	            
	            // Without a listener the bitmap still lands in the cache and shows on the row's
	            // next bind.
	            if (owner.listener != null) {
	            	owner.listener.onItemImageLoaded(owner);
	            }
			}

        } catch(Exception e) {
        	Log.e("3215", position + "下载图片失败");
        	e.printStackTrace();
        } finally {
        	try { 
        		is.close();
        	} catch(Exception e) {
        		e.printStackTrace();
        	}

        	try {
        		connection.disconnect();
        	} catch(Exception e) {
        		e.printStackTrace();
        	}
        }
        
    }
    
    final CloudVideoAdapter owner;
};
