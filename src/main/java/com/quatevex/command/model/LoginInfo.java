/*
 * Holds the login reply: parse reads each known key from the reply map into the matching field
 * through its setter and returns a new instance. The no-argument constructor plus the setters also
 * let one be built by hand. Getters exist for only a subset of the fields, and nothing is checked
 * or converted except the two integer fields.
 */
package com.quatevex.command.model;

import java.util.Map;

public class LoginInfo {
	private int result = 0;
	private int userType = 0;
	private String userId;
	/**
	 * parse sets every one of these defaults again, so they last only on instances built with the
	 * constructor and setters.
	 */
	private String maxOnlineNum = "0";
	private String clubName;
	private String updateIp;
	private String versionId;
	private String versionName;
	private String keepLiveTime;
	private String moduleIdList;
	private String moduleNameList;
	private String roleValue;
	private String imageName;
	private String companyName;
	private String downloadMsg;
	private String nowVersion;
	private String msg;
	private String oemUrlName = "";
	private String oemUpdateIp = "";
	private String smsMsg = "";
	
	 
	
	
	public String getOemUpdateIp() {
		return oemUpdateIp;
	}

 

	/**
	 * Leaves every field at its declared default; parse uses it before calling the setters.
	 */
	public LoginInfo() {
	}

	public void setResult(int result) {
		this.result = result;
	}

	public void setOemUrlName(String oemUrlName) {
		this.oemUrlName = oemUrlName;
	}

 

	public String getMaxOnlineNum() {
		return maxOnlineNum;
	}

	public void setUserType(int userType) {
		this.userType = userType;
	}

	public void setOemUpdateIp(String oemUpdateIp) {
		this.oemUpdateIp = oemUpdateIp;
	}

	public int getResult() {
		return result;
	}

	public void setSmsMsg(String smsMsg) {
		this.smsMsg = smsMsg;
	}

	public String getNowVersion() {
		return nowVersion;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}

	public int getUserType() {
		return userType;
	}

	public void setClubName(String clubName) {
		this.clubName = clubName;
	}

	public String getUserId() {
		return userId;
	}

	public void setUpdateIp(String updateIp) {
		this.updateIp = updateIp;
	}

	public String getClubName() {
		return clubName;
	}

	public void setVersionId(String versionId) {
		this.versionId = versionId;
	}

	public String getModuleIdList() {
		return moduleIdList;
	}

	public void setVersionName(String versionName) {
		this.versionName = versionName;
	}

	public String getModuleNameList() {
		return moduleNameList;
	}

	public void setModuleIdList(String moduleIdList) {
		this.moduleIdList = moduleIdList;
	}

	public String getKeepLiveTime() {
		return keepLiveTime;
	}

	public void setModuleNameList(String moduleNameList) {
		this.moduleNameList = moduleNameList;
	}

	public void setRoleValue(String roleValue) {
		this.roleValue = roleValue;
	}

	public void setImageName(String imageName) {
		this.imageName = imageName;
	}

	public void setCompanyName(String companyName) {
		this.companyName = companyName;
	}

	public void setDownloadMsg(String downloadMsg) {
		this.downloadMsg = downloadMsg;
	}

	public void setKeepLiveTime(String keepLiveTime) {
		this.keepLiveTime = keepLiveTime;
	}

	public void setNowVersion(String nowVersion) {
		this.nowVersion = nowVersion;
	}

	public void setMsg(String msg) {
		this.msg = msg;
	}

	public void setMaxOnlineNum(String maxOnlineNum) {
		this.maxOnlineNum = maxOnlineNum;
	}

	public static LoginInfo parse(Map<String, String> pbinfo) {
		LoginInfo pb = new LoginInfo();
		// Integer.valueOf throws NumberFormatException for a missing or non-numeric result or
		// usertype, and parse does not catch it, so the whole call fails.
		pb.setResult(Integer.valueOf(pbinfo.get("result")));
		pb.setUserType(Integer.valueOf(pbinfo.get("usertype")));
		// String fields are copied as given, with no trimming or checks.
		pb.setUserId(pbinfo.get("userid"));
		pb.setClubName(pbinfo.get("clubname"));
		pb.setUpdateIp(pbinfo.get("updateip"));
		pb.setVersionId(pbinfo.get("versionid"));
		pb.setVersionName(pbinfo.get("versionname"));
		pb.setModuleIdList(pbinfo.get("moduleidlist"));
		pb.setModuleNameList(pbinfo.get("modulenamelist"));
		pb.setRoleValue(pbinfo.get("rolevalue"));
		pb.setImageName(pbinfo.get("imagename"));
		pb.setCompanyName(pbinfo.get("companyname"));
		pb.setDownloadMsg(pbinfo.get("downloadmsg"));
		pb.setKeepLiveTime(pbinfo.get("keeplivetime"));
		pb.setNowVersion(pbinfo.get("nowversion"));
		pb.setMsg(pbinfo.get("msg"));
		// A missing maxonlinenum replaces the "0" default with null, so getMaxOnlineNum then
		// returns null; the OEM and SMS fields lose their empty-string defaults the same way.
		pb.setMaxOnlineNum(pbinfo.get("maxonlinenum"));
		pb.setOemUrlName(pbinfo.get("oemurlname"));
		pb.setOemUpdateIp(pbinfo.get("oemupdateip"));
		
		
		pb.setSmsMsg(pbinfo.get("smsmsg"));
		return pb;
	}

 
}
