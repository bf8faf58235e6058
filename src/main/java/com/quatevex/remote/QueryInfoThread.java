package com.quatevex.remote;

import com.app.core.SessionManager;
import com.quatevex.command.model.CameraResponse;

class QueryInfoThread extends Thread {
     private final String cameraId;
     final QueryManager queryManager;
     QueryInfoThread(QueryManager queryHelper, String cameraId)
     {
          this.queryManager = queryHelper;
          this.cameraId = cameraId;
     }
     @Override
     public void run() {
          CameraResponse resultInfo = SessionManager.getInstance().getStreamManager().getClient().queryCamera(cameraId,6);
          if(this.queryManager.listener!=null)
          {
               this.queryManager.listener.onInfo(resultInfo);
          }
     }
}
