/*
 * Starts Wi-Fi list and settings requests on background threads against baseAddress. The tasks
 * read baseAddress only when they run, so setBaseAddress must be called first; it starts empty.
 */
package newv.szy.callback;

import com.utility.WifiInfo;

public class WifiApController {
	String baseAddress="";
	/**
	 * wifi 列表
	 */
	public void scanWifiList(ResponseListener l) {
		new Thread(new WifiListTask(this,l)).start();
	}
	
	/**
	 * 发送wifi设置请求
	 * @param wi
	 * @param l
	 * @param pwd
	 */
	public void sendWifiSettings(WifiInfo wi,ResponseListener l,String pwd) {	
		new Thread(new WifiSettingsTask(this,wi,pwd,l)).start();
	}

	public void setBaseAddress(String ba){
		baseAddress=ba;
	}
	
}
