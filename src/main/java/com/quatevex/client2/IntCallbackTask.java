/*
 * Runnable posted to the UI thread that hands one stored status code to the controller's listener,
 * if one is set.
 */
package com.quatevex.client2;

class IntCallbackTask implements Runnable {
    private final int status;
    final MonitorController owner;

    IntCallbackTask(MonitorController control, int statusCode) {
        owner = control;
        status = statusCode;
    }

    @Override
    public void run() {
        if (owner.listener != null) {
            owner.listener.onStatus(status);
        }
    }
}
