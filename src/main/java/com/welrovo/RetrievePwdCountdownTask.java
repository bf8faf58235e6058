/*
 * Runnable that drives getCodeButton from activity.countdown. At zero it shows the resend text and
 * re-enables the button; otherwise it shows the count plus a suffix and calls startCountdown
 * again.
 */
package com.welrovo;

class RetrievePwdCountdownTask implements Runnable {
    final RetrievePwdActivity activity;

    RetrievePwdCountdownTask(RetrievePwdActivity retrievePwdActivity) {
        this.activity = retrievePwdActivity;
    }

    public void run() {
        if (this.activity.countdown == 0) {
            this.activity.getCodeButton.setText(R.string.code_resend);
            this.activity.getCodeButton.setEnabled(true);
            return;
        }
        this.activity.getCodeButton.setText(this.activity.countdown + this.activity.getString(R.string.code_countdown_suffix));
        this.activity.startCountdown();
    }
}
