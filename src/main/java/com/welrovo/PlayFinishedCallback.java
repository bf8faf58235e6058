/*
 * Declares one no-argument method, onFinished, which implementers receive as a notification.
 */
package com.welrovo;

public interface PlayFinishedCallback {
    public void onFinished();
}
