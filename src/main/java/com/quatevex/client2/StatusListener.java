/*
 * Callback receiving 0 after video messages and 1 after audio.
 */
package com.quatevex.client2;

public interface StatusListener {
    void onStatusChanged(int streamType);
}
