package com.quatevex.remote;

class ListItemsLoadThread extends Thread {
     private final String pageIndex;
     final ListManager listManager;

     ListItemsLoadThread(ListManager listManager, String pageIndex) {
          this.listManager = listManager;
          this.pageIndex = pageIndex;
     }

     @Override
     public void run() {
          this.listManager.notifyCategories(this.listManager.fetchItems(this.pageIndex));
     }
}
