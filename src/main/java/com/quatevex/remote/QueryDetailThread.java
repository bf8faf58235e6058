package com.quatevex.remote;

import com.app.core.SessionManager;
import com.quatevex.model.ScheduleItem;

class QueryDetailThread extends Thread {
     private final String cameraId;

     private final String pageIndex;
     final QueryManager queryManager;

     QueryDetailThread(QueryManager queryHelper,String pageIndex, String cameraId ) {
          this.queryManager = queryHelper;
          this.cameraId = cameraId;
          this.pageIndex = pageIndex;

     }

     @Override
     public void run() {
          ScheduleItem item = SessionManager.getInstance().getStreamManager().getClient().querySchedule(pageIndex, cameraId, 6L);
          if (this.queryManager.listener != null) {
               this.queryManager.listener.onDetail(item);
          }
     }
}
