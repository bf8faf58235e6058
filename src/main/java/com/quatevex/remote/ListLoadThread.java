package com.quatevex.remote;

import com.app.core.SessionManager;

class ListLoadThread extends Thread {
     final ListManager listManager;

     ListLoadThread(ListManager listManager) {
          this.listManager = listManager;
     }

     @Override
     public void run() {
          this.listManager.notifyRecords(SessionManager.getInstance().getStreamManager().getClient().queryDeviceNodes(6L));
     }
}
