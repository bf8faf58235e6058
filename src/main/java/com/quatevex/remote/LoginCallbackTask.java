package com.quatevex.remote;

class LoginCallbackTask implements Runnable {
     private final String errorMessage;
     private final String isSetLastMess;
     final LoginManager loginManager;

     LoginCallbackTask(LoginManager loginHelper, String str, String str2) {
          this.loginManager = loginHelper;
          this.errorMessage = str;
          this.isSetLastMess = str2;
     }

     @Override
     public void run() {
          if (this.loginManager.listener != null) {
               this.loginManager.listener.onLoginResult(this.errorMessage, this.isSetLastMess);
          }
     }
}
