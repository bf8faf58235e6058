package com.quatevex.client2;

import com.utility.CommandResult;

/**
 * Delivers a relay notification (TCMD 0x22 with a code other than 10000) to the stream's
 * listener on the UI thread, as a finish with the relay's code and message.
 */
class UiNoopTask implements Runnable {
    final StreamClient owner;
    private final int code;
    private final String message;
    private final CommandResult result;

    UiNoopTask(StreamClient client, int code, String message, CommandResult result) {
        owner = client;
        this.code = code;
        this.message = message;
        this.result = result;
    }

    @Override
    public void run() {
        if (owner.listener != null) {
            owner.listener.onFinished(code, message, result);
        }
    }
}
