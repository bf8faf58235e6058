/*
 * Returns both playback panels to a stopped state on the UI thread. It resets the play icons,
 * disables the controls, then re-enables play, previous and stop on each panel.
 */
package com.welrovo;

class ResetButtonsRunnable implements Runnable {
    final StreamHandler listener;

    ResetButtonsRunnable(StreamHandler listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        listener.activity.bottomPanel.playButton.setImageResource(R.drawable.play_back);
        listener.activity.topPanel.playButton.setImageResource(R.drawable.play_back);
        // The re-enables come after disableControls, so these six buttons end up enabled whatever
        // that call did.
        listener.activity.disableControls();
        listener.activity.topPanel.playButton.setEnabled(true);
        listener.activity.topPanel.previousButton.setEnabled(true);
        listener.activity.topPanel.stopButton.setEnabled(true);
        listener.activity.bottomPanel.playButton.setEnabled(true);
        listener.activity.bottomPanel.previousButton.setEnabled(true);
        listener.activity.bottomPanel.stopButton.setEnabled(true);
    }
}
