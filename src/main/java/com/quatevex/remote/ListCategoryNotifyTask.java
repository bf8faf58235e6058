package com.quatevex.remote;

import java.util.LinkedList;

class ListCategoryNotifyTask implements Runnable {
     private final LinkedList categories;
     final ListManager listManager;

     ListCategoryNotifyTask(ListManager listManager, LinkedList linkedList) {
          this.listManager = listManager;
          this.categories = linkedList;
     }

     @Override
     public void run() {
          if (this.listManager.listListener != null) {
               this.listManager.listListener.onCategories(this.categories);
          }
     }
}
