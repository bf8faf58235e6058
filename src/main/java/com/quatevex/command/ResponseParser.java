/*
 * Turns key/value maps from a server reply into model objects. List values hold '&'-terminated
 * tokens that are split in step, so the n-th token of each list fills the n-th item, and a final
 * token with no trailing '&' is dropped. Every method catches its own exceptions and returns
 * whatever it has built so far, never null.
 */
package com.quatevex.command;

import com.quatevex.model.ItemGroup;
import com.quatevex.model.NoticeItem;
import com.quatevex.model.ScheduleItem;

import java.util.ArrayList;
import java.util.Map;

public class ResponseParser {

	/**
	 * Items are driven by cameraidlist, one per '&'-terminated id, and a missing id list yields an
	 * empty list. The other lists only fill fields, and a list with too few tokens throws inside
	 * its own try, leaving that field unset.
	 */
	public static ArrayList<NoticeItem> parseRecords(Map<String, String> data){
		
		ArrayList<NoticeItem> list = new ArrayList<NoticeItem>();
		
		String cameranamelist = data.get("cameranamelist");
		String msgvaluelist = data.get("msgvaluelist");
		String nodenamelist = data.get("nodenamelist");
		String timelist = data.get("timelist");
		String typelist = data.get("typelist");
		String urllist = data.get("urllist");
		String cameraidlist = data.get("cameraidlist");
		String longlist = data.get("longlist");
		String latlist = data.get("latlist");
		String filelist = data.get("filelist");
		
		try {
			// Because the test is index > 0, an empty leading token also stops the loop: "&a&"
			// yields no items, and "a&b" yields only "a".
			int index = cameraidlist.indexOf("&");
			while(index>0)
			{
				NoticeItem item = new NoticeItem();
				try {
					item.setTag(cameraidlist.substring(0, index));
					cameraidlist = cameraidlist.substring(index + 1);
				} catch (Exception e1) {
					e1.printStackTrace();
				}
				
				try {
					// index is reused for every list and is reset from cameraidlist at the end of
					// each pass, so a failed lookup here cannot end the loop.
					index = cameranamelist.indexOf("&");
					// If this list has no further '&', indexOf returns -1 and substring throws.
					// The catch logs it and the item keeps going.
					item.setName(cameranamelist.substring(0, index));
					cameranamelist = cameranamelist.substring(index + 1);
				} catch (Exception e1) {
					e1.printStackTrace();
				}
				
				try {
					index = msgvaluelist.indexOf("&");
					item.setContent(msgvaluelist.substring(0, index));
					msgvaluelist = msgvaluelist.substring(index + 1);
				} catch (Exception e1) {
					e1.printStackTrace();
				}
				try {
					index = nodenamelist.indexOf("&");
					item.setLink(nodenamelist.substring(0, index));
					nodenamelist = nodenamelist.substring(index + 1);
				} catch (Exception e1) {
					e1.printStackTrace();
				}
				try {
					index = timelist.indexOf("&");
					item.setDateTime((timelist.substring(0, index)));
					timelist = timelist.substring(index + 1);
				} catch (Exception e1) {
					e1.printStackTrace();
				}
				try {
					index = typelist.indexOf("&");
					item.setType((typelist.substring(0, index)));
					typelist = typelist.substring(index + 1);
				} catch (Exception e1) {
					e1.printStackTrace();
				}
				try {
					index = urllist.indexOf("&");
					item.setUrl((urllist.substring(0, index)));
					urllist = urllist.substring(index + 1);
				} catch (Exception e1) {
					e1.printStackTrace();
				}
				try {
					index = longlist.indexOf("&");
					item.setNote((longlist.substring(0, index)));
					longlist = longlist.substring(index + 1);
				} catch (Exception e1) {
					e1.printStackTrace();
				}
				try {
					index = latlist.indexOf("&");
					item.setRemark((latlist.substring(0, index)));
					latlist = latlist.substring(index + 1);
				} catch (Exception e1) {
					e1.printStackTrace();
				}
				try {
					index = filelist.indexOf("&");
					item.setImagePath((filelist.substring(0, index)));
					filelist = filelist.substring(index + 1);
				} catch (Exception e1) {
					e1.printStackTrace();
				}
				list.add(item);
				index = cameraidlist.indexOf("&");
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return list;
	}

	/**
	 * Copies nine reply keys into a ScheduleItem with no conversion. Absent keys leave null
	 * fields, and a null map returns an empty item.
	 */
	public static ScheduleItem parseResult(Map<String, String> mapResult){
		ScheduleItem record = new ScheduleItem();
		
		try {
			String result = mapResult.get("result");
			String message = mapResult.get("message");
			String processid = mapResult.get("processid");
			String fileindex = mapResult.get("fileindex");
			String begintime = mapResult.get("begintime");
			String endtime = mapResult.get("endtime");
			String totaltime = mapResult.get("totaltime");
			String size = mapResult.get("size");
			String url = mapResult.get("url");
			
			record.setRouteNo(result);
			record.setRouteName(message);
			record.setStartStation(processid);
			record.setEndStation(fileindex);
			record.setStartTime(begintime);
			record.setEndTime(endtime);
			record.setDirection(totaltime);
			record.setVehicle(size);
			record.setRemark(url);
			
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		return record;
	}
	
	
	/**
	 * result and message fill name and code, then datelist and filecountlist are split into the
	 * items and extras lists. A missing datelist stops before either list is set, while a missing
	 * filecountlist keeps items but leaves extras unset.
	 */
	public static ItemGroup parseDateListResult(Map<String, String> mapResult){
		ItemGroup group = new ItemGroup();
		
		try {
			String result = mapResult.get("result");
			String message = mapResult.get("message");
			String datelist = mapResult.get("datelist");
			String filecountlist = mapResult.get("filecountlist");
			
			group.setName(result);
			group.setCode(message);
			ArrayList<String> listDate = new ArrayList<String>();
			int index = datelist.indexOf("&");
			// Example: "0101&0102&" gives ["0101", "0102"]; the same index > 0 rule ends the split
			// at an empty token.
			while(index>0){
				try {
					listDate.add(datelist.substring(0, index));
					datelist = datelist.substring(index + 1);
				} catch (Exception e1) {
					e1.printStackTrace();
				}
				index = datelist.indexOf("&");
			}
			group.setItems(listDate);
			
			ArrayList<String> listFileCount = new ArrayList<String>();
			 index = filecountlist.indexOf("&");
			while(index>0){
				try {
					listFileCount.add(filecountlist.substring(0, index));
					filecountlist = filecountlist.substring(index + 1);
				} catch (Exception e) {
					e.printStackTrace();
				}
				index = filecountlist.indexOf("&");
			}
			group.setExtras(listFileCount);
			
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		return group;
	}
}
