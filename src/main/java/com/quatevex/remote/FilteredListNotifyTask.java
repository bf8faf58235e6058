package com.quatevex.remote;

import java.util.ArrayList;

class FilteredListNotifyTask implements Runnable {
     private final ArrayList list;
     private final String processId;
     private final ArrayList names;
     final ListManager listManager;

     FilteredListNotifyTask(ListManager listManager, ArrayList arrayList, ArrayList arrayList2, String str) {
          this.listManager = listManager;
          this.list = arrayList;
          this.names = arrayList2;
          this.processId = str;
     }

     @Override
     public void run() {
          if (this.listManager.filterListener != null) {
               this.listManager.filterListener.onFilteredList(this.list, this.names, this.processId);
          }
     }
}
