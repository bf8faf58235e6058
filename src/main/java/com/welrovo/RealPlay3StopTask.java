/*
 * Runnable that calls onStart on RealPlay3's slideListener when run.
 */
package com.welrovo;

class RealPlay3StopTask implements Runnable {
    final RealPlay3 play3;

    RealPlay3StopTask(RealPlay3 play3) {
        this.play3 = play3;
    }

    public void run() {
        this.play3.slideListener.onStart();
    }
}
