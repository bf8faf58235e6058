/*
 * Receives the CloudVideoAdapter whose cache a pool thread just wrote.
 */
package com.eldaro.list;

public interface CloudLoadListener {
    public void onItemImageLoaded(CloudVideoAdapter videoAdapter);
}
