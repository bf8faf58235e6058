/*
 * Holds one recorded file's name, device, channel, start and end seconds, size, duration and
 * preformatted time strings, and can be serialized. The two getters render the start and end
 * seconds as hours, minutes and seconds.
 */
package com.quatevex.playback;

import android.annotation.SuppressLint;

import java.io.Serializable;

@SuppressLint("DefaultLocale") 
public class PlaybackRecord implements Serializable{
	
	/**
	 * Arguments come in the order start, size, end, duration; size sits between the two times.
	 */
	public PlaybackRecord(String name,String device,String cid,long s,long size,long e,long duration,String stext,String etext){
		fileName = name;
		this.device = device;
		channel = cid;
		startSec = s;
		endSec = e;
		sizeBytes = size;
		durationSec = duration;
		startTimeText = stext;
		endTimeText = etext;
	}
	
	public String fileName;
	public String device;
	public String channel;
	public long startSec,endSec,durationSec;
	public long sizeBytes;
	public String startTimeText;
	public String endTimeText;
	
	
	public String getStartText(){
		String r = "";
		try{
			// 3725 seconds gives "01:02:05"; hours do not wrap at 24, so 90000 gives "25:00:00".
			r = String.format("%02d:%02d:%02d", startSec / 3600L,startSec % 3600 / 60,startSec % 60);
		}catch(Exception e){
			e.printStackTrace();
		}
		return r;
	}
	
	public String getEndText(){
		String r = "";
		try{
			r = String.format("%02d:%02d:%02d", endSec / 3600L,endSec % 3600 / 60,endSec % 60);
		}catch(Exception e){
			e.printStackTrace();
		}
		return r;
	}

}
