package com.quatevex.remote;

import android.app.Dialog;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import com.zentalix.R;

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
          Dialog dialog = new Dialog(this.loginManager.activity, R.style.dialog);
          View view = LayoutInflater.from(this.loginManager.activity).inflate(R.layout.login_error_dialog, null);
          ErrorDialogClickListener errorDialogClickListener = new ErrorDialogClickListener(this, dialog, this.tip, this.isSetLastMess);
          ((TextView) view.findViewById(R.id.dialog_title)).setText(this.message);
          view.findViewById(R.id.dialog_close).setOnClickListener(errorDialogClickListener);
          view.findViewById(R.id.dialog_confirm).setOnClickListener(errorDialogClickListener);
          dialog.setContentView(view);
          dialog.show();
     }
}
