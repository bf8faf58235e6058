/*
 * Notified by ImageDownloadTask after each write to the adapter's cache, on the pool thread.
 */
package com.eldaro.list;

public interface BitmapLoadListener {
    public void onImageLoaded();
}
