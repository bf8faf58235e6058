/*
 * Parses a playback file list reply into PlaybackRecord objects. Its fields arrive as parallel
 * lists separated by '&' and matched by position; the lists are parsed only when the result code
 * is "10000". Begin and end timestamps are reduced to seconds since midnight, and empty end times
 * are filled with the current time. Only entries with a non-empty URL become records. Any
 * exception during parsing is caught and logged, leaving the records added so far.
 */
package com.quatevex.command.model;

import android.annotation.SuppressLint;
import android.util.Log;

import com.quatevex.playback.PlaybackRecord;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.LinkedList;
import java.util.Map;

@SuppressLint("SimpleDateFormat")
public class PlaybackListResponse {
	/**
	 * 回放文件列表响应，各列表字段以 & 分隔，一一对应
	 */
	/** 请求结果码 10000 成功 其它 失败 */
	private String resultCode;

	/** 请求结果消息描述或提示信息 */
	private String resultMessage;

	/** 进程号 */
	private String processId;

	/** 回放记录列表 */
	private LinkedList<PlaybackRecord> records = new LinkedList<PlaybackRecord>();

    public PlaybackListResponse(Map<String, String> commands) {
        try {     
            this.resultCode = commands.get("result");
            this.resultMessage = commands.get("message");
            this.processId = commands.get("processid");
            // Any other code leaves records as the empty list it was initialised with.
            if ("10000".equals(resultCode)) {
                String[] indexList = splitList(commands.get("fileindexlist"));
                String[] beginTimeList = splitList(commands.get("begintimelist"));
                String[] totalTimeList = splitList(commands.get("totaltimelist"));
                String[] sizeList = splitList(commands.get("sizelist"));
                String[] urlList = splitList(commands.get("urllist"));
                splitList(commands.get("filetypelist"));
                String[] everyurlList = splitList(commands.get("pictureurllist"));                
                Log.d("3215", "commands.get(pictureurllist)="+commands.get("pictureurllist"));
                String endTimeListStr = commands.get("endtimelist");
                
                // 空的结束时间用当前时间补上
                int i=0;
                while(i<indexList.length){
                    if(!endTimeListStr.contains("&&"))
                        break;
                    SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");   
                    String myDateStr=sdf.format(new Date(System.currentTimeMillis())); 
                    endTimeListStr = endTimeListStr.replaceFirst("&&", "&"+myDateStr+"&");    
                    i++;
                }
                String[] endTimeList = splitList(endTimeListStr);
                
                records = new LinkedList<PlaybackRecord>();
                
                if (indexList == null || beginTimeList == null || endTimeList == null || totalTimeList == null || sizeList == null || sizeList == null) {
                    return;
                }
                int length = indexList.length;
                for (int ii = 0; ii < length; ii++) {
                    long beginTime, endTime;
                    String beginTimeString = beginTimeList[ii];
                    String endTimeString = endTimeList[ii];
                    Calendar c = Calendar.getInstance();
                    Date date = c.getTime();
                    // Seconds elapsed today on the device clock, e.g. 20:12:00 gives 72720; this
                    // is the end time used when an entry's end string is empty.
                    long localTime = date.getHours()*3600 + date.getMinutes()*60;
                    localTime +=  date.getSeconds();
                    
                    //begintime=2015-03-24 20:12:00
                    beginTime = 0;
                    endTime = localTime;
                    if (beginTimeString != null && beginTimeString.length()>0) {
                        // Only the time part after the first space is used, so the date is
                        // dropped: "20:12:00" gives 20*3600 + 12*60 + 0 = 72720 seconds. Begin
                        // stays 0 when the string is empty.
                        String tmptime = beginTimeString.substring(beginTimeString.indexOf(" ") + 1);//取到时间部门
                        int hour = Integer.valueOf(tmptime.substring(0, tmptime.indexOf(":")));
                        String tmp = tmptime.substring(tmptime.indexOf(":") + 1);
                        int minute = Integer.valueOf(tmp.substring(0, tmp.indexOf(":")));
                        int second = Integer.valueOf(tmp.substring(tmp.indexOf(":") + 1));
                        beginTime = hour*3600 + minute*60 + second;
                    }
                    if (endTimeString != null && endTimeString.length()>0) {
                        String tmptime = endTimeString.substring(endTimeString.indexOf(" ") + 1);
                        int hour = Integer.valueOf(tmptime.substring(0, tmptime.indexOf(":")));
                        String tmp = tmptime.substring(tmptime.indexOf(":") + 1);
                        int minute = Integer.valueOf(tmp.substring(0, tmp.indexOf(":")));
                        int second = Integer.valueOf(tmp.substring(tmp.indexOf(":") + 1));
                        endTime = hour*3600 + minute*60 + second;
                    }
                    
                    // Entries with a null or empty URL produce no record.
                    if(urlList[ii] != null && (urlList[ii] == null || urlList[ii].length()>0)) {
                        long fileSize = 0;
                        if (sizeList[ii] != null && sizeList[ii].length()>0) {
                            fileSize = Long.valueOf(sizeList[ii]);
                        }
                        
                        long time = 0;
                        // Duration is the absolute difference, so an end earlier in the day than
                        // the begin still gives a positive length, e.g. begin 72720 and end 72000
                        // give 720.
                        time = Math.abs(beginTime - endTime);
                        // The picture URL is used only when pictureurllist has an entry at this
                        // position; otherwise an empty string is passed.
                        if(everyurlList == null || ii >= everyurlList.length)
                            records.add(new PlaybackRecord(processId, urlList[ii], indexList[ii], beginTime, endTime, time, fileSize, "", ""));
                        else{
                            records.add(new PlaybackRecord(processId, urlList[ii], indexList[ii], beginTime, endTime, time, fileSize, "", everyurlList[ii]));  
                            System.out.println("pictureurllist[i]="+everyurlList[ii]);
                        }
                    }
                }
            }

        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }
    
    /**
     * Splits on '&' after dropping one trailing '&', and keeps empty entries between separators:
     * "a&&b" gives ["a", "", "b"], and "a&b&" gives ["a", "b"]. Returns null for null input and
     * for input with no entries, such as "" or "&".
     */
    private String[] splitList(String string) {
        String[] result = null;
        if (string != null) {
            ArrayList<String> tmpList = new ArrayList<String>();
            if (string.endsWith("&")) {
                string = string.substring(0, string.length() - 1);
            }
            while (string != null && string.length() > 0) {
                if (string.contains("&")) {
                    tmpList.add(string.substring(0, string.indexOf("&")));
                    string = string.substring(string.indexOf("&") + 1);
                } else {
                    tmpList.add(string);
                    string = null;
                }
            }

            if (tmpList.size() > 0) {
                result = new String[tmpList.size()];
            }

            for (int i = 0; i < tmpList.size(); i++) {
                result[i] = tmpList.get(i);
            }
        }
        return result;
    }

    /**
     * @return the records
     */
    public LinkedList<PlaybackRecord> getRecords() {
        return records;
    }

}
