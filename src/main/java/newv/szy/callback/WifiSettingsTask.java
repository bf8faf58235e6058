/*
 * Posts the chosen network's ssid and wktype together with the key from pwd, with wepid fixed at 0
 * and enable at 1. Any non-null response counts as success, status 1 under 146201012; a null
 * response or an exception reports 0. The listener is called on this worker thread.
 */
package newv.szy.callback;

import com.utility.WifiInfo;

import newv.szy.http.HttpUtil;

class WifiSettingsTask implements Runnable{
	final WifiApController controller;
	private final WifiInfo wi;
	private final ResponseListener l;
	private final String pwd;

	WifiSettingsTask(WifiApController c, WifiInfo wi,String pwd,ResponseListener l) {
		controller=c;
		this.wi=wi;
		this.l=l;
		this.pwd=pwd;
	}
	@Override
	public void run() {
		try {
			if(null!=HttpUtil.httpPost("http://"+controller.baseAddress+"/cgi-bin/setwifiattr.cgi", "?cmd=setwifiattr&-ssid="+wi.getSsid()+"&-wktype="+wi.getWkType()+"&-wepid="+"0"+"&-enable="+"1"+"&-key="+pwd))
				l.onResult(146201012, 1, null);
			else
				l.onResult(146201012, 0, null);
		} catch (Exception e) {
			e.printStackTrace();
			l.onResult(146201012, 0, null);
		}
	}
}
