/*
 * Listener contract with five no-argument player event callbacks and a boolean mute setter.
 */
package com.welrovo;

public interface PlayerListener {
    void onStart();
    void onError();
    void onStop();
    void onPause();
    void onRelease();
    void setMuted(boolean isMuted);
}
