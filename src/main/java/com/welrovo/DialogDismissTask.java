/*
 * Runnable that cancels the owner activity's dialog if it is showing, then completes the activity
 * when the stored status is zero or shows the plugin-install failure warning otherwise.
 */
package com.welrovo;

class DialogDismissTask implements Runnable {
    private final int status;
    final EngineInstallListener owner;

    DialogDismissTask(EngineInstallListener arg1, int arg2) {
        super();
        this.owner = arg1;
        this.status = arg2;
    }

    @Override
    public void run() {
        if (this.owner.activity.dialog != null) {
             if (this.owner.activity.dialog.isShowing()) {
                this.owner.activity.dialog.cancel();
             }
        }

        // Zero is the success status; any other value takes the warning branch.
        if (this.status == 0) {
            this.owner.activity.dialog.cancel();
            this.owner.activity.complete();
        } else {
            this.owner.activity.showWarning (this.owner.activity.getString(R.string.installPlugin_fail));
        }
    }
}
