package com.welrovo;

import android.view.View;

/**
 * The first button dismisses the dialog and closes the screen; the other two only dismiss it.
 */
class RetrievePwdDialogClickListener implements View.OnClickListener {
    final RetrievePwdActivity activity;

    RetrievePwdDialogClickListener(RetrievePwdActivity retrievePwdActivity) {
        this.activity = retrievePwdActivity;
    }

    public void onClick(View v) {
        switch (v.getId()) {
            case 2131099760:
                this.activity.exitDialog.dismiss();
                this.activity.finish();
                return;
            case 2131099761:
                this.activity.exitDialog.dismiss();
                return;
            case 2131099762:
                this.activity.exitDialog.dismiss();
                return;
            default:
                return;
        }
    }
}
