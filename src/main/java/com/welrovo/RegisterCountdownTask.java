/*
 * Runnable that drives resendCodeButton from activity.countdown. At zero it shows the resend text
 * and re-enables the button; otherwise it shows the count plus a suffix and calls startCountdown
 * again.
 */
package com.welrovo;

class RegisterCountdownTask implements Runnable {
    final RegisterActivity activity;

    RegisterCountdownTask(RegisterActivity registerActivity) {
        this.activity = registerActivity;
    }

    public void run() {
        if (activity.countdown == 0) {
            this.activity.resendCodeButton.setText(this.activity.getString(R.string.code_resend));
            this.activity.resendCodeButton.setEnabled(true);
            return;
        }
        this.activity.resendCodeButton.setText(activity.countdown + this.activity.getString(R.string.code_countdown_suffix));
        this.activity.startCountdown();
    }
}
