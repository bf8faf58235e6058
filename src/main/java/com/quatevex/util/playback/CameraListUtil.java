/*
 * Converts camera data for playback. parseCameraList splits a map of parallel comma-separated
 * lists into CameraConfig objects. convertRecords copies NodeInfo fields into PlaybackRecord
 * objects and sorts them. indexOfName and isUnused inspect those records: convertRecords stores
 * each node id as the record name and the sub-camera count as the width, so indexOfName finds a
 * record by node id and isUnused flags nodes with no sub-cameras. All four methods are static and
 * share no state.
 */
package com.quatevex.util.playback;

import java.util.LinkedList;
import java.util.Map;

import com.list.sort.ItemSorter;
import com.eldaro.list.PlaybackRecord;
import com.quatevex.command.model.CameraConfig;
import com.quatevex.command.model.NodeInfo;

public class CameraListUtil {
	
	/**
	 * 通过播放记录集合以及录像名称获取匹配的播放记录索引, 未找到时返回-1
	 * 
	 * */
	public static int indexOfName(LinkedList<PlaybackRecord> records, String name) {
		// Starting at -1 means an empty list or no match returns -1. The loop breaks at the first
		// match, so with duplicate names the lowest index wins. name is the receiver of equals, so
		// a null name throws NullPointerException, while a record whose name is null simply does
		// not match.
		int foundIndex = -1;
		for (int i = 0; i < records.size(); i++) {
			PlaybackRecord tmpRecord = records.get(i);
			if (name.equals(tmpRecord.getName())) {
				foundIndex = i;
				break;
			}
		}
		return foundIndex;
	}
	
	/**
	 * A record counts as unused unless its width (camera count) is positive, so zero and negative
	 * widths both return true.
	 */
	public static Boolean isUnused(PlaybackRecord record) {
		// A null record throws NullPointerException at getWidth rather than counting as unused.
		Boolean toReturn = true;
		if (record.getWidth() > 0) {
			toReturn = false;
		}
		return toReturn;
	}
	
	/**
	 * 将NodeInfo集合转化成PlaybackRecord集合, 并进行排序
	 * 
	 * */
	public static LinkedList<PlaybackRecord> convertRecords(LinkedList<NodeInfo> cameras) {
		LinkedList<PlaybackRecord> tmpRecords = new LinkedList<PlaybackRecord>();
		// A null input gives an empty list instead of an exception; a null element inside a
		// non-null list still throws at getActive.
		if (null == cameras) return tmpRecords;
		for (int i = 0; i < cameras.size(); i++) {
			NodeInfo tmpCamera = cameras.get(i);
			PlaybackRecord tmpRecord = new PlaybackRecord();
			tmpRecord.setFavorite(false);
			tmpRecord.setVisible(true);
			tmpRecord.setEnabled(true);
			tmpRecord.setDownloaded(false);
			// downloaded becomes true only when active is exactly 1; 0, 2 or any other value
			// leaves it false.
			if (tmpCamera.getActive() == 1) {
				tmpRecord.setDownloaded(true);
			}
			tmpRecord.setHidden(false);
			// duration, quality and description are the same fixed values for every record and are
			// not taken from the node.
			tmpRecord.setDuration(1);
			tmpRecord.setQuality(0);
			// width comes from the sub-camera count, which is the value isUnused tests.
			tmpRecord.setWidth(tmpCamera.getSubCameraCount());
			tmpRecord.setHeight(tmpCamera.getSubNodeCount());
			tmpRecord.setSize(tmpCamera.getMaxCameraCount());
			tmpRecord.setRank(tmpCamera.getTopCount());
			tmpRecord.setSelectedIndex(tmpCamera.getVideoSaveType());
			tmpRecord.setDescription("");
			tmpRecord.setUrl(tmpCamera.getNodeName());
			// The node id becomes the record name, the key indexOfName matches on; the node name
			// goes into url instead.
			tmpRecord.setName(tmpCamera.getNodeId());
			tmpRecord.setParentId(tmpCamera.getParentId());
			tmpRecord.setCount(tmpCamera.getFloatCount());
			tmpRecord.setScore(tmpCamera.getConsumeNum());
			tmpRecord.setPageIndex(tmpCamera.getViolationCount());
			tmpRecord.setPriority(tmpCamera.getAlarmCount());
			tmpRecord.setOwner(tmpCamera.getAddNodeTime());
			tmpRecord.setRating(tmpCamera.getMoney());
			tmpRecords.add(tmpRecord);
		}
		// Sorting runs only after every record is built, and the same list object passed to
		// ItemSorter.sortItems is returned, so callers see the order that call leaves in it.
		ItemSorter.sortItems(tmpRecords);
		return tmpRecords;
	}
	
	/**
	 * 解析摄像头列表数据, 每个字段都是以逗号分隔的列表
	 * 
	 * */
	public static LinkedList<CameraConfig> parseCameraList(Map<String, String> map) {
		LinkedList<CameraConfig> toReturn = new LinkedList<CameraConfig>();
		// These lookups sit outside the try, so a null map throws to the caller, while a missing
		// key only yields null. A null cameraidlist later throws at indexOf inside the try and
		// produces an empty result.
		String str = map.get("cameraidlist");
		String str2 = map.get("cameranamelist");
		String str3 = map.get("parentnodeidlist");
		String str4 = map.get("serveriplist");
		String str5 = map.get("serverportlist");
		String str6 = map.get("validdatelist");
		String str7 = map.get("attermlist");
		String str8 = map.get("activelist");
		String str9 = map.get("acquisitiontypelist");
		String str10 = map.get("ptzflaglist");
		String str11 = map.get("audioswitchlist");
		String str12 = map.get("liveflaglist");
		String str13 = map.get("topcountlist");
		String str14 = map.get("floatcountlist");
		String str15 = map.get("weiguanlist");
		String str16 = map.get("alarmcountlist");
		String str17 = map.get("moneylist");
		String str18 = map.get("consumenumlist");
		String str19 = map.get("alarmflaglist");
		String str20 = map.get("claritylist");
		String str21 = map.get("supportclaritylist");
		String str22 = map.get("videosavetypelist");
		String str23 = map.get("rvmflaglist");
		String str24 = map.get("rvmattermlist");
		try {
			// The loop runs once for each id item followed by a comma. It stops at the first item
			// with no comma after it, or at an empty item (comma at index 0). For "a,b,c" it
			// builds two configs, a and b, dropping c; "a,b,c," builds three; "a,,b," builds one.
			int indexOf = str.indexOf(",");
			// 每轮从各列表中各取一项; 某项解析失败时, 该字段不设, 该列表照常前进
			while (indexOf > 0) {
				String substring;
				// A new config for each round; any field whose list is null, too short or
				// malformed stays unset on it.
				CameraConfig cf = new CameraConfig();
				try {
					cf.setCameraName2(str.substring(0, indexOf));
					// substring holds the rest of the id list; str itself is replaced only at the
					// end of the round, after every other list has been read.
					substring = str.substring(indexOf + 1);
				} catch (Exception e) {
					e.printStackTrace();
					substring = str;
				}
				try {
					if (str2 != null) {
						// If this list has run out of commas, indexOf is -1 and substring throws.
						// The field keeps its default and the list does not move forward, which is
						// harmless once the list is used up.
						indexOf = str2.indexOf(",");
						cf.setCameraId(str2.substring(0, indexOf));
						str2 = str2.substring(indexOf + 1);
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
				try {
					if (str3 != null) {
						indexOf = str3.indexOf(",");
						cf.setNodeName(str3.substring(0, indexOf));
						str3 = str3.substring(indexOf + 1);
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
				try {
					if (str4 != null) {
						indexOf = str4.indexOf(",");
						cf.setIpAddress(str4.substring(0, indexOf));
						str4 = str4.substring(indexOf + 1);
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
				try {
					if (str5 != null) {
						indexOf = str5.indexOf(",");
						// Integer.valueOf rejects empty or non-numeric items. When it fails, the
						// port stays unset and the port list still moves forward.
						String port = str5.substring(0, indexOf);
						str5 = str5.substring(indexOf + 1);
						cf.setChannel(Integer.valueOf(port));
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
				try {
					if (str6 != null) {
						indexOf = str6.indexOf(",");
						cf.setStreamUrl(str6.substring(0, indexOf));
						str6 = str6.substring(indexOf + 1);
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
				try {
					if (str7 != null) {
						indexOf = str7.indexOf(",");
						String item = str7.substring(0, indexOf);
						str7 = str7.substring(indexOf + 1);
						// As with the port, the item is cut and the list advanced before parsing,
						// so a rejected number leaves streamType unset without shifting the later
						// rounds.
						cf.setStreamType(Integer.valueOf(item));
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
				try {
					if (str8 != null) {
						indexOf = str8.indexOf(",");
						String item = str8.substring(0, indexOf);
						str8 = str8.substring(indexOf + 1);
						cf.setResolution(Integer.valueOf(item));
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
				try {
					if (str9 != null) {
						indexOf = str9.indexOf(",");
						String item = str9.substring(0, indexOf);
						str9 = str9.substring(indexOf + 1);
						cf.setKeyFrameInterval(Integer
								.valueOf(item));
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
				try {
					if (str10 != null) {
						indexOf = str10.indexOf(",");
						String item = str10.substring(0, indexOf);
						str10 = str10.substring(indexOf + 1);
						cf.setFrameRate(Integer
								.valueOf(item));
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
				try {
					if (str11 != null) {
						indexOf = str11.indexOf(",");
						String item = str11.substring(0, indexOf);
						str11 = str11.substring(indexOf + 1);
						cf.setAudioChannels(Integer
								.valueOf(item));
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
				try {
					if (str12 != null) {
						indexOf = str12.indexOf(",");
						String item = str12.substring(0, indexOf);
						str12 = str12.substring(indexOf + 1);
						cf.setBitrate(Integer
								.valueOf(item));
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
				try {
					if (str13 != null) {
						indexOf = str13.indexOf(",");
						String item = str13.substring(0, indexOf);
						str13 = str13.substring(indexOf + 1);
						cf.setBrightness(Integer
								.valueOf(item));
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
				try {
					if (str14 != null) {
						indexOf = str14.indexOf(",");
						String item = str14.substring(0, indexOf);
						str14 = str14.substring(indexOf + 1);
						cf.setContrast(Integer
								.valueOf(item));
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
				try {
					if (str15 != null) {
						indexOf = str15.indexOf(",");
						String item = str15.substring(0, indexOf);
						str15 = str15.substring(indexOf + 1);
						cf.setSharpness(Integer
								.valueOf(item));
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
				try {
					if (str16 != null) {
						indexOf = str16.indexOf(",");
						String item = str16.substring(0, indexOf);
						str16 = str16.substring(indexOf + 1);
						cf.setSaturation(Integer
								.valueOf(item));
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
				try {
					if (str17 != null) {
						indexOf = str17.indexOf(",");
						// A bad money value is dropped silently and the list still advances, as
						// with the other fields, so alignment with the camera ids is kept.
						try {
							cf.setScale(Double
									.valueOf(str17.substring(0,
											indexOf)));
						} catch (Exception e) {
						}
						str17 = str17
								.substring(indexOf + 1);
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
				try {
					if (str18 != null) {
						indexOf = str18.indexOf(",");
						String item = str18.substring(0, indexOf);
						str18 = str18
								.substring(indexOf + 1);
						cf.setHue(Integer
								.valueOf(item));
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
				try {
					if (str19 != null) {
						indexOf = str19
								.indexOf(",");
						String item = str19.substring(0, indexOf);
						str19 = str19
								.substring(indexOf + 1);
						// Only the number 1 gives true; 0, 2 or any other number gives false, and
						// a non-number leaves the field unset.
						cf.setEnabled(Integer.valueOf(
								item)
								.intValue() == 1);
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
				try {
					if (str20 != null) {
						indexOf = str20.indexOf(",");
						String item = str20.substring(0, indexOf);
						str20 = str20
								.substring(indexOf + 1);
						cf.setPresetIndex(Integer
								.valueOf(item));
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
				try {
					if (str21 != null) {
						indexOf = str21
								.indexOf(",");
						String[] brightness = str21
								.substring(0,
										indexOf)
								.split("&");
						// "1"/"2"/"3" 分别对应位标志 1/2/4
						int brightnessFlag = 0;
						int length = brightness.length;
						for (int i = 0; i < length; i++) {
							String str25 = brightness[i];
							if ("1".equals(str25)) {
								brightnessFlag |= 1;
							} else if ("2"
									.equals(str25)) {
								brightnessFlag |= 2;
							} else if ("3"
									.equals(str25)) {
								brightnessFlag |= 4;
							}
						}
						cf.setTimeoutSec(brightnessFlag);
						// This list advances only after the flag is set. An item with no comma
						// after it fails at the cut before that point, so timeoutSec stays unset
						// and the list stays in place.
						str21 = str21
								.substring(indexOf + 1);
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
				try {
					if (str22 != null) {
						indexOf = str22
								.indexOf(",");
						String item = str22.substring(0, indexOf);
						str22 = str22
								.substring(indexOf + 1);
						cf.setRetryCount(Integer
								.valueOf(item));
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
				try {
					if (str23 != null) {
						indexOf = str23
								.indexOf(",");
						String item = str23.substring(0, indexOf);
						str23 = str23
								.substring(indexOf + 1);
						// Same rule as alarmflaglist: only the value 1 turns recording on.
						cf.setRecordEnabled(Integer
								.valueOf(item)
								.intValue() == 1);
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
				try {
					if (str24 != null) {
						indexOf = str24
								.indexOf(",");
						String item = str24.substring(0, indexOf);
						str24 = str24.substring(indexOf + 1);
						// Only the value 1 turns auto-reconnect on; other numbers give false.
						cf.setAutoReconnect(Integer
								.valueOf(item)
								.intValue() == 1);
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
				// The config is added even if some or all of its fields failed, so the result has
				// one entry per id round, not one per fully valid camera.
				toReturn.add(cf);
				// indexOf was overwritten by every field above, so it must be recomputed from the
				// remaining id list before the while test reads it.
				indexOf = substring.indexOf(",");
				str = substring;
			}
		} catch (Exception e) {
			// A null cameraidlist lands here; any configs already added are still returned.
			e.printStackTrace();
		}
		return toReturn;
	}
	
}
