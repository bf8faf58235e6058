/*
 * Thread body that runs RealPlay3.decodeLoop and prints the stack trace of any Exception it
 * throws.
 */
package com.welrovo;

class RealPlay3Thread extends Thread {
    final RealPlay3 play3;

    RealPlay3Thread(RealPlay3 play3) {
        this.play3 = play3;
    }

    public void run() {
        try {
            play3.decodeLoop();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        super.run();
    }
}
