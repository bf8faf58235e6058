/*
 * Runnable that calls wakeWaiters on RealPlay3's frameQueue and then on its backQueue, skipping
 * whichever queue is null.
 */
package com.welrovo;

class RealPlay3ReleaseTask implements Runnable {
    final RealPlay3 play3;

    RealPlay3ReleaseTask(RealPlay3 play3) {
        this.play3 = play3;
    }

    public void run() {
        if (this.play3.frameQueue != null) {
            this.play3.frameQueue.wakeWaiters();
        }
        if (this.play3.backQueue != null) {
            this.play3.backQueue.wakeWaiters();
        }
    }
}
