/*
 * Click handler for the exit dialog's buttons. Confirm dismisses the dialog, opens the next screen
 * and finishes the activity; cancel and close only dismiss it, and other view ids are ignored.
 */
package com.welrovo;

import android.content.Intent;
import android.view.View;

import com.quatevex.register.SzyBarcodeInputActivity;

class RegisterDialogClickListener implements View.OnClickListener {
    final RegisterActivity activity;

    RegisterDialogClickListener(RegisterActivity registerActivity) {
        this.activity = registerActivity;
    }

    public void onClick(View v) {
        Intent intent;
        switch (v.getId()) {
            case R.id.dialog_confirm:
                activity.exitDialog.dismiss();
                // When pendingRequest is set, the next screen is SzyBarcodeInputActivity, given
                // the device barcode as the "barcode" extra. Otherwise it is LoginActivityNew.
                if (activity.pendingRequest) {
                    intent = new Intent();
                    intent.putExtra("barcode", activity.deviceInfo.getBarcode());
                    intent.setClass(activity, SzyBarcodeInputActivity.class);
                    activity.startActivity(intent);
                } else {
                    intent = new Intent(activity, LoginActivityNew.class);
                    activity.startActivity(intent);
                }
                activity.finish();
                return;
            case R.id.dialog_cancel:
                activity.exitDialog.dismiss();
                return;
            case R.id.dialog_close:
                activity.exitDialog.dismiss();
                return;
            default:
                return;
        }
    }
}
