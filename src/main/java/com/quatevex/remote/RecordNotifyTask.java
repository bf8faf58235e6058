package com.quatevex.remote;

import java.util.LinkedList;

class RecordNotifyTask implements Runnable {
     private final LinkedList records;
     final ListManager listManager;

     RecordNotifyTask(ListManager listManager, LinkedList linkedList) {
          this.listManager = listManager;
          this.records = linkedList;
     }

     @Override
     public void run() {
          if (this.listManager.listListener != null) {
               this.listManager.listListener.onRecords(this.records);
          }
     }
}
