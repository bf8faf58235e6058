/*
 * Thread body that runs RealPlay.playLoop and prints the stack trace of any Exception it throws.
 */
package com.welrovo;

class RealPlayThread extends Thread {
    final RealPlay player;

    RealPlayThread(RealPlay player) {
        this.player = player;
    }

    public void run() {
        try {
            player.playLoop();
        } catch (Exception exception) {
            exception.printStackTrace();
        }
        super.run();
    }
}
