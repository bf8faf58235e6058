package com.quatevex.remote;

import android.app.Dialog;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

class ErrorDialogTask implements Runnable {
     private final String isSetLastMess;
     private final String message;
     private final boolean tip;
     final LoginManager loginManager;

     ErrorDialogTask(LoginManager loginHelper, String str, boolean z, String str2) {
          this.loginManager = loginHelper;
          this.message = str;
          this.tip = z;
          this.isSetLastMess = str2;
     }

     @Override
     public void run() {
          Dialog dialog = new Dialog(this.loginManager.activity, 2131427335);
          View view = LayoutInflater.from(this.loginManager.activity).inflate(2130903118, null);
          ErrorDialogClickListener errorDialogClickListener = new ErrorDialogClickListener(this, dialog, this.tip, this.isSetLastMess);
          ((TextView) view.findViewById(2131100123)).setText(this.message);
          view.findViewById(2131099762).setOnClickListener(errorDialogClickListener);
          view.findViewById(2131099760).setOnClickListener(errorDialogClickListener);
          dialog.setContentView(view);
          dialog.show();
     }
}
