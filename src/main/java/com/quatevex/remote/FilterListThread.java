package com.quatevex.remote;

import java.util.ArrayList;

class FilterListThread extends Thread {
     private final ArrayList list;
     private final String startTime;
     final ListManager listManager;

     FilterListThread(ListManager listManager, ArrayList arrayList, String startTime) {
          this.listManager = listManager;
          this.list = arrayList;
          this.startTime = startTime;
     }

     @Override
     public void run() {
          this.listManager.notifyFilteredList(this.listManager.mergeDetails(this.list, this.startTime), null, this.startTime);
     }
}
