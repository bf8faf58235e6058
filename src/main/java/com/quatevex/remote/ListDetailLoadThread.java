package com.quatevex.remote;

class ListDetailLoadThread extends Thread {
     private final String pageIndex;
     private final String processId;
     final ListManager listManager;

     ListDetailLoadThread(ListManager listManager, String pageIndex, String processId) {
          this.listManager = listManager;
          this.pageIndex = pageIndex;
          this.processId = processId;
     }

     @Override
     public void run() {
          this.listManager.notifyDetails(this.listManager.fetchDetails(this.pageIndex), this.processId);
     }
}
