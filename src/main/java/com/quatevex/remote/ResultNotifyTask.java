package com.quatevex.remote;

class ResultNotifyTask implements Runnable {
     private final String message;
     private final int code;
     final ResultDispatcher dispatcher;

     ResultNotifyTask(ResultDispatcher resultDispatcher, int i, String str) {
          this.dispatcher = resultDispatcher;
          this.code = i;
          this.message = str;
     }

     @Override
     public void run() {
          if (this.dispatcher.listener != null) {
               this.dispatcher.listener.onResult(this.code, this.message);
          }
     }
}
