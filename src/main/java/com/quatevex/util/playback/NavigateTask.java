/*
 * Runs one search on a worker thread: mode 1 searches backward, modes 2 and 3 forward, the owner's
 * continuous flag picks which of its two searches runs, and the found index goes to the owner's
 * listener.
 */
package com.quatevex.util.playback;

class NavigateTask implements Runnable {

    final PlaybackNavigator owner;
    private final int mode;
    private final int argument;

    NavigateTask(PlaybackNavigator container, int navDir, int curIdx){
        this.owner = container;
        this.mode = navDir;
        this.argument = curIdx;
    }

    @Override
    public void run() {
        // Stays -2, and is reported as such, when mode is not 1, 2 or 3.
        int outcome = -2;
        if(this.mode == 1) {
            if(this.owner.continuous)
                outcome = this.owner.findPrevGroup(this.argument);
            else
                outcome = this.owner.findPrevUnread(this.argument);
        }else if(this.mode == 2) {
            if(this.owner.continuous)
                outcome = this.owner.findNextGroup(this.argument);
            else
                outcome = this.owner.findNextUnread(this.argument);
        }else if(this.mode == 3) {
            if(this.owner.continuous)
                outcome = this.owner.findNextSkippable(this.argument);
            else
                outcome = this.owner.findNextAvailable(this.argument);
        }

        this.owner.listener.onResult(outcome);
    }
}
