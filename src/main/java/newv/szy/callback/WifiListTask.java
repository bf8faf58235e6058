/*
 * GETs the access point list from the controller's base address. A non-null body is parsed and
 * reported as status 1 under 146201011; a null body or an exception reports status 0 with null
 * data. The listener runs on this worker thread.
 */
package newv.szy.callback;

import newv.szy.http.HttpUtil;
import newv.szy.util.ValidationUtils;

class WifiListTask implements Runnable{
	final WifiApController controller;
	private final ResponseListener l;
	
	WifiListTask(WifiApController c,ResponseListener l) {
		controller=c;
		this.l=l;
	}
	@Override
	public void run() {
		try {
			String res=HttpUtil.httpGet("http://"+controller.baseAddress+"/cgi-bin/listwifiap.cgi");
			if(null!=res)
				l.onResult(146201011, 1, ValidationUtils.parseWifiList(res));
			else
				l.onResult(146201011, 0, null);
		} catch (Exception e) {
			e.printStackTrace();
			l.onResult(146201011, 0, null);
		}
	}
	
}
