/*
 * Click handler for the exit dialog. Confirm dismisses the dialog and finishes the activity,
 * cancel and close only dismiss it, and any other view id does nothing.
 */
package com.welrovo;

import android.view.View;

class RetrievePwdDialogClickListener implements View.OnClickListener {
    final RetrievePwdActivity activity;

    RetrievePwdDialogClickListener(RetrievePwdActivity retrievePwdActivity) {
        this.activity = retrievePwdActivity;
    }

    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.dialog_confirm:
                this.activity.exitDialog.dismiss();
                this.activity.finish();
                return;
            case R.id.dialog_cancel:
                this.activity.exitDialog.dismiss();
                return;
            case R.id.dialog_close:
                this.activity.exitDialog.dismiss();
                return;
            default:
                return;
        }
    }
}
