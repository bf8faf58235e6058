package com.quatevex.remote;

import android.app.Dialog;
import android.view.View;

class ErrorDialogClickListener implements View.OnClickListener {
     private final boolean tip;
     private final Dialog dialog;
     private final String isSetLastMess;
     final ErrorDialogTask dialogTask;

     ErrorDialogClickListener(ErrorDialogTask errorDialogTask, Dialog dialog, boolean z, String str) {
          this.dialogTask = errorDialogTask;
          this.dialog = dialog;
          this.tip = z;
          this.isSetLastMess = str;
     }

     @Override
     public void onClick(View v) {
          this.dialog.dismiss();
          if (this.tip) {
               new AutoLoginThread(this.dialogTask.loginManager, this.isSetLastMess).start();
          } else if (this.dialogTask.loginManager.listener != null) {
               this.dialogTask.loginManager.listener.onLoginResult("", this.isSetLastMess);
          }
     }
}
