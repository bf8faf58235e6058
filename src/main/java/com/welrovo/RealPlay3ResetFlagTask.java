/*
 * Runnable that sets RealPlay3's isUpdate flag back to false when run.
 */
package com.welrovo;

class RealPlay3ResetFlagTask implements Runnable {
    final RealPlay3 play3;

    RealPlay3ResetFlagTask(RealPlay3 play3) {
        this.play3 = play3;
    }

    public void run() {
        this.play3.isUpdate = false;
    }
}
