package com.quatevex.remote;

import java.util.LinkedList;

class ListDetailNotifyTask implements Runnable {
     private final LinkedList details;
     private final String pageIndex;
     final ListManager listManager;

     ListDetailNotifyTask(ListManager listManager, LinkedList linkedList, String str) {
          this.listManager = listManager;
          this.details = linkedList;
          this.pageIndex = str;
     }

     @Override
     public void run() {
          if (this.listManager.listListener != null) {
               this.listManager.listListener.onDetails(this.details, this.pageIndex);
          }
     }
}
