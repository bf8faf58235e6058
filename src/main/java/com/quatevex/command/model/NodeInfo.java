/*
 * Describes one node (id, name, parent id and counters) and builds a list of nodes from a reply.
 * parseNodeList walks nodeidlist one entry at a time and cuts the leading entry off every other
 * list that is present, consuming each list on its own. A short or malformed list leaves the
 * remaining nodes' fields at their defaults of empty string or zero without stopping the loop. The
 * getters and setters are plain and unchecked.
 */
package com.quatevex.command.model;

import java.util.LinkedList;
import java.util.Map;

public class NodeInfo {
	private String nodeId = "";
	private String nodeName = "";
	private String parentId = "";
	private int active = 0;
	private int subCameraCount = 0;// 视频节点下摄像头数量

	public int getSubCameraCount() {
		return subCameraCount;
	}
 

	public void setSubCameraCount(int subCameraCount) {
		this.subCameraCount = subCameraCount;
	}

	private int subNodeCount = 0;// 子节点个数
	private int maxCameraCount = 0;// 容量，最大容纳摄像头
	private String addNodeTime = "";// 时间
	private int topCount = 0;// 置顶数量
	private int floatCount = 0;// 漂浮数
	private int violationCount = 0;// 违规数
	private int alarmCount = 0;// 预警数量
	private int consumeNum = 0;// 消费数量
	/**
	 * Money is the only double field and is parsed with Double.valueOf.
	 */
	private double money = 0;
	/**
	 * Filled from videosavetypelist, the last list parseNodeList reads for each node.
	 */
	private int videoSaveType = 0;

 

	public int getVideoSaveType() {
		return videoSaveType;
	}

	public void setNodeId(String nodeId) {
		this.nodeId = nodeId;
	}

	public void setMoney(double money) {
		this.money = money;
	}
 
	public void setVideoSaveType(int videoSaveType) {
		this.videoSaveType = videoSaveType;
	}

	public int getConsumeNum() {
		return consumeNum;
	}

 

	public void setNodeName(String nodeName) {
		this.nodeName = nodeName;
	}

	public void setConsumeNum(int consumeNum) {
		this.consumeNum = consumeNum;
	}

	public double getMoney() {
		return money;
	}

	public void setParentId(String parentId) {
		this.parentId = parentId;
	}

	public void setAlarmCount(int alarmCount) {
		this.alarmCount = alarmCount;
	}

	public int getAlarmCount() {
		return alarmCount;
	}

	public void setAddNodeTime(String addNodeTime) {
		this.addNodeTime = addNodeTime;
	}

	public void setViolationCount(int violationCount) {
		this.violationCount = violationCount;
	}

	public int getViolationCount() {
		return violationCount;
	}

	public void setActive(int active) {
		this.active = active;
	}

	public String getNodeId() {
		return nodeId;
	}

	public void setSubNodeCount(int subNodeCount) {
		this.subNodeCount = subNodeCount;
	}

	public String getNodeName() {
		return nodeName;
	}

	public void setMaxCameraCount(int maxCameraCount) {
		this.maxCameraCount = maxCameraCount;
	}

	public String getParentId() {
		return parentId;
	}

	public void setTopCount(int topCount) {
		this.topCount = topCount;
	}

	public int getActive() {
		return active;
	}

	public void setFloatCount(int floatCount) {
		this.floatCount = floatCount;
	}

	public int getSubNodeCount() {
		return subNodeCount;
	}

	public int getMaxCameraCount() {
		return maxCameraCount;
	}

	public int getTopCount() {
		return topCount;
	}

	public int getFloatCount() {
		return floatCount;
	}

	public String getAddNodeTime() {
		return addNodeTime;
	}

	// 各字段均为逗号分隔的列表，同一位置的值属于同一个节点
	public static LinkedList<NodeInfo> parseNodeList(Map<String, String> pbinfo) {
		// Returned in reply order; empty when nodeidlist is missing or has no comma.
		LinkedList<NodeInfo> nodeList = new LinkedList<NodeInfo>();

		String nodeIdList = pbinfo.get("nodeidlist");
		String nodeNameList = pbinfo.get("nodenamelist");
		String parentIdList = pbinfo.get("parentidlist");
		String activeList = pbinfo.get("activelist");
		String subCameraCountList = pbinfo.get("subcameracountlist");
		String subNodeCountList = pbinfo.get("subnodecountlist");
		String maxCameraCountList = pbinfo.get("maxcameracountlist");
		String topCountList = pbinfo.get("topcountlist");
		String floatCountList = pbinfo.get("floatcountlist");
		String addNodeTimeList = pbinfo.get("addnodetimelist");
		// Violation counts come from the weiguanlist key, unlike the other keys, which echo their
		// field names.
		String violationCountList = pbinfo.get("weiguanlist");
		String alarmCountList = pbinfo.get("alarmcountlist");
		String moneyList = pbinfo.get("moneylist");
		String consumeNumList = pbinfo.get("consumenumlist");
		String videoSaveTypeList = pbinfo.get("videosavetypelist");

		// A missing nodeidlist returns an empty list even when the other lists are present; a
		// missing other list just leaves that field at its default for every node.
		if (nodeIdList != null) {
			// Only entries followed by a comma are read: "4,5," yields two nodes, while "4,5"
			// yields only node 4 because no comma follows 5. A leading comma gives index 0 and
			// ends the loop at once, as does an empty entry later on.
			int split = nodeIdList.indexOf(",");
			while (split > 0) {
				NodeInfo node = new NodeInfo();
				String first = "";
				try {
					// split still holds nodeIdList's comma position here; the other lists
					// overwrite it, and it is recomputed for nodeIdList at the end of the loop.
					first = nodeIdList.substring(0, split);
					node.setNodeId(first);
					nodeIdList = nodeIdList.substring(split + 1);
				} catch (Exception e) {
					e.printStackTrace();;
				}
 
				
				if (nodeNameList != null) {
					try {
						first = "";
						split = nodeNameList.indexOf(",");
						// When this list has no comma left, substring(0, -1) throws, the exception
						// is caught, and the name keeps its default; the list is not advanced.
						first = nodeNameList.substring(0, split);
						node.setNodeName(first);
						nodeNameList = nodeNameList.substring(split + 1);
						
					} catch (Exception e) {
						e.printStackTrace();
					}
 

				}
 
				if (parentIdList != null) {
					try {
						first = "";
						split = parentIdList.indexOf(",");
						// String fields are set before the list advances; since nothing here
						// parses text, only a missing comma can make this step fail.
						first = parentIdList.substring(0, split);
						node.setParentId(first);
						parentIdList = parentIdList.substring(split + 1);
						
					} catch (Exception e) {
						e.printStackTrace();
					}

				}
			 
				if (activeList != null) {
					try {
						first = "";
						split = activeList.indexOf(",");
						first = activeList.substring(0, split);
						activeList = activeList.substring(split + 1);
						// The list moves on before parsing, so a non-numeric entry leaves only this
						// node's field at its default.
						node.setActive(Integer.valueOf(first));
						
					} catch (Exception e) {
						e.printStackTrace();
					}

				}

				if (maxCameraCountList != null) {
					try {
						first = "";
						split = maxCameraCountList.indexOf(",");
						first = maxCameraCountList.substring(0, split);
						// Every numeric list below advances before parsing in the same way, so an
						// empty entry (",,") raises NumberFormatException, is caught, and only
						// that node's value stays 0.
						maxCameraCountList = maxCameraCountList.substring(split + 1);
						node.setMaxCameraCount(Integer.valueOf(first));
						
					} catch (Exception e) {
						e.printStackTrace();
					}

				}
 
				if (subNodeCountList != null) {
					try {
						first = "";
						split = subNodeCountList.indexOf(",");
						first = subNodeCountList.substring(0, split);
						subNodeCountList = subNodeCountList.substring(split + 1);
						node.setSubNodeCount(Integer.valueOf(first));

					} catch (Exception e) {
						e.printStackTrace();
					}

				}

				if (subCameraCountList != null) {
					try {
						first = "";
						split = subCameraCountList.indexOf(",");
						first = subCameraCountList.substring(0, split);
						subCameraCountList = subCameraCountList.substring(split + 1);
						node.setSubCameraCount(Integer.valueOf(first));

					} catch (Exception e) {
						e.printStackTrace();
					}

				}
				
 

				if (topCountList != null) {
					try {
						first = "";
						split = topCountList.indexOf(",");
						first = topCountList.substring(0, split);
						topCountList = topCountList.substring(split + 1);
						node.setTopCount(Integer.valueOf(first));
						
					} catch (Exception e) {

						e.printStackTrace();
					}
 

				}

				if (violationCountList != null) {
					try {
						first = "";
						split = violationCountList.indexOf(",");
						first = violationCountList.substring(0, split);
						violationCountList = violationCountList.substring(split + 1);
						node.setViolationCount(Integer.valueOf(first));
					} catch (Exception e) {
						e.printStackTrace();
					}
					

				}
				 
				
				if (floatCountList != null) {
					try {
						first = "";
						split = floatCountList.indexOf(",");
						first = floatCountList.substring(0, split);
						floatCountList = floatCountList.substring(split + 1);
						node.setFloatCount(Integer.valueOf(first));
						
					} catch (Exception e) {
						e.printStackTrace();
					}

				}

				// 添加时间
				if (addNodeTimeList != null) {
					try {
						first = "";
						split = addNodeTimeList.indexOf(",");
						first = addNodeTimeList.substring(0, split);
						// addnodetimelist entries are stored as text without parsing.
						node.setAddNodeTime(first);
						addNodeTimeList = addNodeTimeList.substring(split + 1);
					} catch (Exception e) {
						e.printStackTrace();
					}

				}

				// 预警数量
				if (alarmCountList != null) {
					try {
						first = "";
						split = alarmCountList.indexOf(",");
						first = alarmCountList.substring(0, split);
						alarmCountList = alarmCountList.substring(split + 1);
						node.setAlarmCount(Integer.valueOf(first));
					} catch (Exception e) {
						e.printStackTrace();
					}

				}

				if (moneyList != null) {
					try {
						first = "";
						split = moneyList.indexOf(",");
						// Money differs: a failed substring or Double.valueOf is dropped by the
						// empty catch, and the list advances anyway. With no comma left, split is
						// -1 and substring(0) keeps the whole list, so the final entry stays in
						// place.
						try {
							first = moneyList.substring(0, split);
							node.setMoney(Double.valueOf(first));
						} catch (Exception e) {
						}
						
						moneyList = moneyList.substring(split + 1);

					} catch (Exception e) {

						e.printStackTrace();
					}
					

				}

				if (consumeNumList != null) {
					try {
						first = "";
						split = consumeNumList.indexOf(",");
						first = consumeNumList.substring(0, split);
						consumeNumList = consumeNumList.substring(split + 1);
						node.setConsumeNum(Integer.valueOf(first));						
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
				
				
				if (videoSaveTypeList != null) {
					try {
						first = "";
						split = videoSaveTypeList.indexOf(",");
						first = videoSaveTypeList.substring(0, split);
						videoSaveTypeList = videoSaveTypeList.substring(split + 1);
						node.setVideoSaveType(Integer.valueOf(first));
						
					} catch (Exception e) {

						e.printStackTrace();
					}
					

				}
				// Added even when some lists were missing or short, so every id read yields
				// exactly one node.
				nodeList.add(node);
				
 
				// Looks for the next id; the loop ends once the remaining nodeidlist holds no
				// comma, or starts with one.
				split = nodeIdList.indexOf(",");

			}
		}

		return nodeList;
	}

}
