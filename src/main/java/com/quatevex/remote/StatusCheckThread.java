package com.quatevex.remote;

import com.app.core.SessionManager;

import java.util.HashMap;

class StatusCheckThread extends Thread {
     private final String startTime;
     private final int status;
     private final String pageIndex;
     final ListManager listManager;

     StatusCheckThread(ListManager listManager, String pageIndex, int i, String startTime) {
          this.listManager = listManager;
          this.pageIndex = pageIndex;
          this.status = i;
          this.startTime = startTime;
     }

     @Override
     public void run() {
          try {
               HashMap<String, String> map = SessionManager.getInstance().getStreamManager().getClient().queryStatus(this.pageIndex, this.status, 10L);
               if (map == null) {
                    this.listManager.notifyStatus(this.startTime, this.pageIndex, this.status, -1, "");
               } else {
                    this.listManager.notifyStatus(this.startTime, this.pageIndex, this.status, Integer.parseInt(map.get("result")), map.get("message"));
               }
          } catch (Exception e) {
               this.listManager.notifyStatus(this.startTime, this.pageIndex, this.status, -2, "");
               e.printStackTrace();
          }
     }
}
