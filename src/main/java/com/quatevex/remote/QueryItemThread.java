package com.quatevex.remote;

import com.app.core.SessionManager;
import com.quatevex.model.ItemGroup;

class QueryItemThread extends Thread {
     private final String cameraId;
     private final int num;
     private final String processId;
     final QueryManager queryManager;

     QueryItemThread(QueryManager queryHelper, String cameraId, String processId, int i) {
          this.queryManager = queryHelper;
          this.cameraId = cameraId;
          this.processId = processId;
          this.num = i;
     }

     @Override
     public void run() {
          ItemGroup detail = SessionManager.getInstance().getStreamManager().getClient().queryItemGroup(cameraId, processId, String.valueOf(num), 8L);
          if (this.queryManager.listener != null) {
               this.queryManager.listener.onItem(detail, processId, num);
          }
     }
}
