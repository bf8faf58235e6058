/*
 * Turns app actions into XML command strings for the server. Each builder fills a new HashMap with
 * a fixed commandname code and its own fields, some taken from the SessionManager singleton
 * (current account, device id), then hands it to encodeCommand with a CommandType and an int.
 * encodeCommand adds commandid and commandtype and serialises the map with XmlTool.xmlEncoder, so
 * every builder returns that encoder's output. The class holds no state of its own; ids come from
 * the session sequence unless a positive int or a caller-set commandid is given.
 */
package com.quatevex.command;

import com.app.core.AppConfig;
import com.app.core.CommonUtils;
import com.app.core.SessionManager;
import com.eldaro.list.PlaybackRecord;
import com.zentalix.dom4jXml.XmlTool;
import com.quatevex.crypto.PasswordEncoder;

import java.util.ArrayList;
import java.util.HashMap;

public class CommandBuilder {
	
	
	/**
	 * 网关上线指令
	 * @param line true:网关上线  false:网关下线
	 * @return
	 */
	public  static String buildHeartbeatCommand(boolean line){
		String v = "";
		HashMap<String, String> paramMap = new HashMap<String, String>();
		// true sends commandname 1029 as View_CS and false sends 9999 as Cap_CS; both pass -1, so
		// the id comes from the session sequence.
		if(line){
			paramMap.put("commandname", "1029"); //上线
			v = CommandBuilder.encodeCommand(paramMap, CommandType.View_CS, -1);	
		}else{
			paramMap.put("commandname", "9999");//下线
			v = CommandBuilder.encodeCommand(paramMap, CommandType.Cap_CS, -1);	
		}
		return v;
	}
	/**
	 * 文件传输指令 
	 * @param cid
	 * @param sockIdNum
	 * @param processid
	 * @param type
	 * @param param
	 */
	public static String buildFileTransferCommand(String cid,String sockIdNum,String processid,String type,String param){
		HashMap<String, String> paramMap = new HashMap<String, String>();
		// Every argument is put as given, nulls included, and the command goes out as Cap_CS with
		// a sequence id.
		paramMap.put("commandname", "138");
		paramMap.put("sxtid", cid);
		paramMap.put("sockidnum", sockIdNum);
		paramMap.put("processid", processid);
		paramMap.put("type", type);
		paramMap.put("param", param);
		String cmdString = CommandBuilder.encodeCommand(paramMap, CommandType.Cap_CS, -1);
		return cmdString;
	}
	/**
	 * 查询视频录制时间
	 * @param nodeid
	 * @param cameraId
	 * @return
	 */
	public static String buildRecordTimeCommand(String nodeid,String cameraId, String sTime, String lTime) {
		HashMap<String, String> paramMap = new HashMap<String, String>();
		paramMap.put("commandname", "134");
		paramMap.put("nodeid", nodeid);
		paramMap.put("sxtid", cameraId);
		paramMap.put("starttime", sTime);
		paramMap.put("stoptime", lTime);
		// type is fixed at 1 here; sTime and lTime go under starttime and stoptime.
		paramMap.put("type", "1");
		String cmdString = CommandBuilder.encodeCommand(paramMap, CommandType.Cap_CS, -1);
		return cmdString;
	}

	public static String buildMonthQueryCommand( String nodeId, String startMonth, String type) {
		HashMap<String, String> paramMap = new HashMap<String, String>();
		paramMap.put("commandname", "1205");
		// The nodeId argument is sent under the cameraid key, startMonth under querymonth and type
		// under msgtype.
		paramMap.put("cameraid", nodeId);
		paramMap.put("querymonth", startMonth);
		paramMap.put("msgtype", type);
		String cmdString = CommandBuilder.encodeCommand(paramMap, CommandType.View_CS, -1);
		return cmdString;
	}
	/**
	 * 更新摄像头名称
	 * @param devid
	 * @param nodeName 节点名称
	 * @param cameraName 摄像头名称
	 * @return
	 */
	public static String buildCameraNameCommand(String devid,String nodeName,String cameraName){
		HashMap<String, String> paramMap = new HashMap<String, String>();
		paramMap.put("commandname", "1089");
		// userid comes from the session's current account and username from its device id, not
		// from the arguments.
		paramMap.put("userid", SessionManager.getInstance().getCurrentAccount());
		paramMap.put("username", SessionManager.getInstance().getDeviceId());
		paramMap.put("devid", devid);
		paramMap.put("nodename", nodeName);
		paramMap.put("cameraname", cameraName);
		String cmdString = CommandBuilder.encodeCommand(paramMap, CommandType.View_CS, -1);
		return cmdString;
	}
	
	public static String buildAlarmFlagCommand(String nodeId, String cameraId, String alarmFlag) {
		HashMap<String, String> paramMap = new HashMap<String, String>();
		// alarmFlag is sent as given under alarmflag, together with the node and camera ids.
		paramMap.put("commandname", "1074");
		paramMap.put("nodeid", nodeId);
		paramMap.put("cameraid", cameraId);
		paramMap.put("alarmflag", alarmFlag);
		String cmdString = CommandBuilder.encodeCommand(paramMap, CommandType.View_CS, -1);
		return cmdString;
	}
 
	public static String buildMaterialCommand(String userid, String version) {
		String  v = "";
		HashMap<String, String> paramMap = new HashMap<String, String>();
		// Shares commandname 1001 with buildLoginCommand; the two differ in fields and in type, as
		// this is the only builder sending View_Mater.
		paramMap.put("commandname", "1001");
		paramMap.put("oemtype", "1");
		paramMap.put("oem", AppConfig.defaultClientCode);
		paramMap.put("userid", userid);
		paramMap.put("version", version);

		v = CommandBuilder.encodeCommand(paramMap, CommandType.View_Mater, -1);

		return v;
	}

	public static String buildNodeDetailCommand(String nodeId, int commandId) {

		HashMap<String, String> paramMap = new HashMap<String, String>();
		paramMap.put("commandname", "1003");
		paramMap.put("userid", SessionManager.getInstance().getCurrentAccount());
		paramMap.put("nodeid", nodeId);
		// commandId is passed as ff, so a positive value becomes the commandid and zero or less
		// falls back to the session sequence.
		String cmdString = CommandBuilder.encodeCommand(paramMap, CommandType.View_CS, commandId);
		return cmdString;
	}

	public static String buildNodeCommand(String nodeId, int commandId) {
		HashMap<String, String> paramMap = new HashMap<String, String>();
		paramMap.put("commandname", "1002");
		paramMap.put("userid",SessionManager.getInstance().getCurrentAccount());
		paramMap.put("nodeid", nodeId);
		// Same request shape as buildNodeDetailCommand, differing only in commandname 1002.
		return CommandBuilder.encodeCommand(paramMap, CommandType.View_CS, commandId);
	}

	public static String buildLoginCommand(String userId, String password,String devid,String version) {
		HashMap<String, String> paramMap = new HashMap<String, String>();
		paramMap.put("commandname", "1001");
		paramMap.put("devtype", "4");
		// The locale code is converted to text here; devtype is fixed at 4.
		paramMap.put("langver", (CommonUtils.getLocaleCode() + ""));
		paramMap.put("devkey",devid);
		paramMap.put("oem", AppConfig.defaultClientCode);
		// Only the output of PasswordEncoder.encode goes into the map; the raw password argument
		// is not stored in it.
		paramMap.put("password", PasswordEncoder.encode(password));
		paramMap.put("user", userId);
		paramMap.put("version", version);
		String cmdString = CommandBuilder.encodeCommand(paramMap, CommandType.View_CS, -1);
		return cmdString;
	}

	public static String buildSetKeyCommand(String userId, String input, String devid, String oem, String version) {
		HashMap<String, String> paramMap = new HashMap<String, String>();
		paramMap.put("commandname", "1030");
		paramMap.put("devkey", devid);
		paramMap.put("devtype", "4");
		paramMap.put("oem", oem);
		// The key input is encoded the same way as the login password before it is sent.
		paramMap.put("key", PasswordEncoder.encode(input));
		paramMap.put("user", userId);
		paramMap.put("version", version);
		String cmdString = CommandBuilder.encodeCommand(paramMap, CommandType.View_CS, -1);
		return cmdString;
	}

	public static String buildUserInfoCommand() {
		HashMap<String, String> paramMap = new HashMap<String, String>();
		// Needs no arguments: the only field besides the code is the current account.
		paramMap.put("commandname", "1011");
		paramMap.put("userid", SessionManager.getInstance().getCurrentAccount());
		String cmdString = CommandBuilder.encodeCommand(paramMap, CommandType.View_CS, -1);
		return cmdString;
	}

	public static String buildRecordQueryCommand(String begintime, String endtime, String nodeid, String sxtid, String topnum, String msgtype) {
		HashMap<String, String> paramMap = new HashMap<String, String>();
		paramMap.put("commandname", "1036");
		paramMap.put("userid", SessionManager.getInstance().getCurrentAccount());
		paramMap.put("begintime", begintime);
		paramMap.put("endtime", endtime);
		paramMap.put("nodeid", nodeid);
		// cameraid is added only for a non-null, non-empty sxtid; the other arguments are put even
		// when null.
		if(sxtid != null && !sxtid.equals(""))
		{
			paramMap.put("cameraid", sxtid);
		}
		
		paramMap.put("topnum", topnum);
		paramMap.put("msgtype", msgtype);
		String cmdString = CommandBuilder.encodeCommand(paramMap, CommandType.View_CS, -1);
		return cmdString;

	}
	
	/**
	 * View--CS:	1045
	 * @param camreaList
	 * @return
	 */
	public static String buildCameraListCommand(ArrayList<PlaybackRecord> camreaList,int streamingRate) {
		// Builds the cameraidlist value: each record's getName() wrapped in '' on both sides,
		// joined by commas with none trailing, e.g. names 7 and 9 give ''7'',''9''. A null or
		// empty list leaves it empty.
		String idLargeString = "";
		if (camreaList != null) {
			for (int i = 0; i < camreaList.size(); i++) {

				idLargeString += "''" + camreaList.get(i).getName() + "''";
				if (i < camreaList.size() - 1)
					idLargeString += ",";
			}
		}
 
 
		HashMap<String, String> paramMap = new HashMap<String, String>();
		paramMap.put("commandname", "1045");
		paramMap.put("userid", SessionManager.getInstance().getCurrentAccount());
		paramMap.put("cameraidlist", idLargeString);
		// streamingRate is passed as ff, so it ends up as the commandid when positive rather than
		// as a field of its own.
		String cmdString = CommandBuilder.encodeCommand(paramMap, CommandType.View_CS, streamingRate);
		return cmdString;
	}

	public static String buildCameraClarityCommand(String sxtid, int clarity, int streamingRate) {
		HashMap<String, String> paramMap = new HashMap<String, String>();
		paramMap.put("commandname", "1090");
		paramMap.put("cameraid", sxtid);
		// clarity is sent as its decimal text; streamingRate again only serves as the commandid
		// when positive.
		paramMap.put("clarity", clarity + "");
		String cmdString = "";
		cmdString = CommandBuilder.encodeCommand(paramMap, CommandType.View_CS, streamingRate);
		return cmdString;
	}

	public static String buildFileQueryCommand(String oripid, String sensorid) {

		HashMap<String, String> paramMap = new HashMap<String, String>();
		paramMap.put("commandname", "1204");
		// oripid is sent as processid and sensorid as fileid.
		paramMap.put("processid", oripid);
		paramMap.put("fileid", sensorid);
		String cmdString = CommandBuilder.encodeCommand(paramMap, CommandType.View_CS, -1);
		return cmdString;
	}
	/**
	 * The reply keeps the server's commandid, which encodeCommand leaves in place.
	 */
	public static String buildSwitchTimeCommand(String str,  String commandid) {
		HashMap<String, String> paramMap = new HashMap<String, String>();
		paramMap.put("commandid", commandid);
		paramMap.put("commandname", "3004");
		paramMap.put("userid",SessionManager.getInstance().getCurrentAccount());
		paramMap.put("switchtimemin",str);
		// result is fixed at 1 and the switch time text goes under switchtimemin.
		paramMap.put("result", "1");
		String cmdString = CommandBuilder.encodeCommand(paramMap, CommandType.View_CS, -1);
		return cmdString;

	}
	public static String buildBindPushCommand(String deviceToken, String userId) {

		HashMap<String, String> paramMap = new HashMap<String, String>();
		paramMap.put("commandname", "1075");
		// clubid is the current account; deviceToken goes under devkey and the userId argument
		// under pushkey.
		paramMap.put("clubid", SessionManager.getInstance().getCurrentAccount());
		paramMap.put("devkey", deviceToken);
		paramMap.put("pushkey", userId);
		String cmdString = CommandBuilder.encodeCommand(paramMap, CommandType.View_CS, -1);
		return cmdString;
	}
	public static String buildProcessQueryCommand(String processid) {
		HashMap<String, String> paramMap = new HashMap<String, String>();
		// Sent as Cap_CS, like the file transfer and record time queries.
		paramMap.put("commandname", "141");
		paramMap.put("processid", processid);
		String cmdString = CommandBuilder.encodeCommand(paramMap, CommandType.Cap_CS, -1);

		return cmdString;
	}
	
	/**
	 * Every builder funnels through here, so commandid and commandtype are always set last;
	 * commandtype overwrites a caller entry, while a commandid the caller put in (the 3004 reply)
	 * is kept unless ff is positive. The paramMap passed in is modified in place.
	 */
	public static String encodeCommand(HashMap<String, String> paramMap, CommandType type, int ff) {
		// Only a positive ff is used as the command id; zero and negative values, including the -1
		// most builders pass, draw the next session sequence number unless the map has one.
		if(ff>0)
			paramMap.put("commandid", "" + ff);
		else if (!paramMap.containsKey("commandid"))
			paramMap.put("commandid", "" + SessionManager.getInstance().nextSequence());

		// Enum constants compare by identity; a null type adds no commandtype, leaving whatever
		// the caller put in.
		if (type == CommandType.View_CS)
			paramMap.put("commandtype", "View-CS");
		else if (type == CommandType.View_Mater)
			paramMap.put("commandtype", "View-Mater");
		else if (type == CommandType.Cap_CS)
			paramMap.put("commandtype", "Cap-CS");

		// Serialises the completed map, including the two fields just added; its string is
		// returned unchanged.
		String cmdString = XmlTool.xmlEncoder(paramMap);

		return cmdString;
	}
	
}
