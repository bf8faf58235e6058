package com.quatevex.remote;

import com.app.core.SessionManager;
import com.quatevex.model.NoticeItem;

import java.util.ArrayList;

class QueryListThread extends Thread {
    private final String  cameraId;
     private final int num;
      private final String token;
 private final String channelId;
     private final String callId;
 private final String setMessage;
     final QueryManager queryManager;

     QueryListThread(QueryManager queryHelper, String cameraId ,String token ,String setMessage,String channelId,String callId, int i) {
          this.queryManager = queryHelper;
          this.cameraId = cameraId;
          this.num = i;
          this.token = token;
          this.channelId = channelId;
          this.callId = callId;
          this.setMessage = setMessage;
     }

     @Override
     public void run() {
          ArrayList<NoticeItem> items = SessionManager.getInstance().getStreamManager().getClient().queryNoticeList(cameraId,token, setMessage, channelId,callId, String.valueOf(num), 8L);
          if (this.queryManager.listener != null) {
               this.queryManager.listener.onList( items, num);
          }
     }
}
