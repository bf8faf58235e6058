package com.quatevex.remote;

public class QueryManager {

    QueryListener listener;

    public QueryManager(QueryListener listener) {
        this.listener = listener;
    }

    public void queryInfo(final String cameraId) {
        new QueryInfoThread(this, cameraId).start();
    }

    public void queryDetail(String pageIndex, String  cameraId) {
        new QueryDetailThread(this, pageIndex, cameraId).start();
    }

    public void queryItem(final String cameraId, final String processId, final int index) {
        new QueryItemThread(this , cameraId, processId, index).start();
    }
    
    public void queryList(final String cameraId,final String token,final String setMessage,final String channelId,final String callId,final int channel) {
        new QueryListThread(this,cameraId, token,setMessage,channelId,callId,channel).start();
    }

}
