package com.quatevex.client2;

/**
 * A Runnable whose run does nothing when posted to the UI thread.
 */
class UiNoopTask implements Runnable {
    final StreamClient owner;

    UiNoopTask(StreamClient client) {
        owner = client;
    }

    @Override
    public void run() {
    }
}
