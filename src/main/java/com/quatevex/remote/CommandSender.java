package com.quatevex.remote;

import com.app.core.SessionManager;
import com.zentalix.dom4jXml.XmlTool;

import java.util.HashMap;

public class CommandSender {

    CommandListener listener;

    public CommandSender(CommandListener listener) {
        this.listener = listener;
    }
    public static String buildRecordXml(String token,String timeBegin,String timeEnd,String setMessage){
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("commandid", String.valueOf(SessionManager.getInstance().nextSequence()));
        hashMap.put("commandname", "1202");
        hashMap.put("commandtype", "View-CS");
        hashMap.put("processid", token);
        hashMap.put("begintime", timeBegin);
        hashMap.put("endtime", timeEnd);
        hashMap.put("number", setMessage);
        return XmlTool.xmlEncoder(hashMap) ;
    }

    public static String buildCameraXml(String client){
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("commandname", "1201");
        hashMap.put("commandid", String.valueOf(SessionManager.getInstance().nextSequence()));
        hashMap.put("commandtype", "View-CS");
        hashMap.put("cameraid", client);
        return XmlTool.xmlEncoder(hashMap) ;
    }

    public static String buildProcessXml(String processid){
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("commandid", String.valueOf(SessionManager.getInstance().nextSequence()));
        hashMap.put("commandname", "1203");
        hashMap.put("commandtype", "View-CS");
        hashMap.put("processid", processid);
        return XmlTool.xmlEncoder(hashMap);
    }

    public void queryInfo(final String cameraId) {
        new InfoFetchThread(this, cameraId).start();
    }

    public void queryRecords(String pageIndex, String  startDate, String endDate, String count) {
        new DetailFetchThread(this, pageIndex, startDate, endDate, count).start();
    }
    
    public void cancel(String processId) {
        SessionManager.getInstance().getStreamManager().getClient().cancel(processId);
    }
}
