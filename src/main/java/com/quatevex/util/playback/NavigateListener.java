/*
 * Receives the row index a navigation search found, or a negative code.
 */
package com.quatevex.util.playback;

public interface NavigateListener {
    void onResult(int index);
}
