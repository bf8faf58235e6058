/*
 * Runnable posted to the UI thread that passes a stored code, message and command result to the
 * controller listener's onFinished, doing nothing when no listener is set.
 */
package com.quatevex.client2;

import com.utility.CommandResult;

class ResultCallbackTask implements Runnable {
    private final int status;
    private final String message;
    private final CommandResult result;
    final MonitorController owner;

    ResultCallbackTask(MonitorController control, int statusCode, String text, CommandResult object) {
        owner = control;
        status = statusCode;
        message = text;
        result = object;
    }

    @Override
    public void run() {
        if (owner.listener != null) {
            owner.listener.onFinished(status, message, result);
        }
    }
}
