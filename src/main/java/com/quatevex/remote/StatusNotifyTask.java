package com.quatevex.remote;

class StatusNotifyTask implements Runnable {
     private final String startTime;
     private final int status;
     private final String pageIndex;
     private final int result;
     private final String resultString;
     final ListManager listManager;

     StatusNotifyTask(ListManager listManager, String pageIndex, String startTime, int status, int i, String str) {
          this.listManager = listManager;
          this.pageIndex = pageIndex;
          this.startTime = startTime;
          this.status = status;
          this.result = i;
          this.resultString = str;
     }

     @Override
     public void run() {
          if (this.listManager.statusListener != null) {
               this.listManager.statusListener.onStatus(this.pageIndex, this.startTime, this.status, this.result, this.resultString);
          }
     }
}
