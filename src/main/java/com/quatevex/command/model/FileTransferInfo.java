/*
 * Reads a file transfer reply, already split into key/value pairs, into an object that is
 * read-only after parse: string fields are copied as they are, result and fsport become ints, and
 * only getters follow.
 */
package com.quatevex.command.model;

import android.util.Log;

import java.util.Map;

public class FileTransferInfo {

	private int result;
	private String fileExistNum;
	/**
	 * firstFileLen is the recording's length in seconds; the playback screen reads it as its end.
	 */
	private String firstFileLen;
	private String sxtId;
	private String fsIp;
	private int fsPort;
	private String sockIdNum;
	private String processId;
	private String type;

	public static FileTransferInfo parse(Map<String, String> pbinfo) {

		FileTransferInfo info = new FileTransferInfo();   
		// A null map passes this log line but fails at the first get.
		Log.d("1234", "pbinfo" + pbinfo);
		try {
			// A missing or non-numeric value throws NumberFormatException, which is caught, so
			// result stays 0; fsPort below works the same way.
			info.result = Integer.parseInt(pbinfo.get("result"));
		} catch (NumberFormatException e) {
			e.printStackTrace();
		}
		info.fileExistNum = pbinfo.get("fileexistnum");
		info.firstFileLen = pbinfo.get("firstfilelen");
		info.sxtId = pbinfo.get("sxtid");
		info.fsIp = pbinfo.get("fsip");
		try {
			info.fsPort = Integer.parseInt(pbinfo.get("fsport"));
		} catch (NumberFormatException e) {
			e.printStackTrace();
		}
		info.sockIdNum = pbinfo.get("sockidnum");
		info.processId = pbinfo.get("processid");
		String ty = pbinfo.get("type");
		Log.d("zs", "旧版我是张三  ：   type "+ty);
		info.type = pbinfo.get("type");

		return info;
	}

	public int getResult() {
		return result;
	}

	public String getEndText() {
		// Returns firstFileLen unchanged, null if the reply lacked firstfilelen.
		return firstFileLen;
	}

	public String getFileExistNum() {
		return fileExistNum;
	}

	public String getSxtId() {
		return sxtId;
	}

	public String getFsIp() {
		return fsIp;
	}

	public int getFsPort() {
		return fsPort;
	}

	public String getSockIdNum() {
		return sockIdNum;
	}

	public String getProcessId() {
		return processId;
	}

	public String getType() {
		return type;
	}

}
