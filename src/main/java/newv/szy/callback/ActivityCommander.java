/*
 * Starts each request on its own thread after registering a fresh zero-permit semaphore under that
 * request's command id in pendingRequests. Registration must come first, because the task waits on
 * that semaphore right after sending, and dispatchResult forwards only results whose id is
 * registered. Calling the same request again replaces the earlier semaphore.
 */
package newv.szy.callback;

import android.app.Activity;

import java.util.LinkedList;
import java.util.concurrent.Semaphore;

public class ActivityCommander extends CommandResponder {
	public ActivityCommander(Activity activity) {
		super(activity);
	}

	public void requestLogin(String serialNumber, String password) {
		pendingRequests.put(1086, new Semaphore(0));
		new Thread(new LoginTask(this, serialNumber, password)).start();
	}

	public void requestInfo(String host) {

		pendingRequests.put(1076, new Semaphore(0));
		
		new Thread(new InfoTask(this, host)).start();
	}

	public void requestStatus(String host) {

		pendingRequests.put(1085, new Semaphore(0));
		
		new Thread(new StatusTask(this, host)).start();
	}
	
	public void requestReboot(String host) {
		pendingRequests.put(1077, new Semaphore(0));
		new Thread(new RebootTask(this, host)).start();
	}
	
	public void requestWifiSetup(String ssid, String key, String host) {
		pendingRequests.put(1078, new Semaphore(0));
		new Thread(new WifiSetupTask(this, ssid, key, host)).start();
	}
	
	public void requestPassword(String oldPassword, String password) {
		pendingRequests.put(1083, new Semaphore(0));
		new Thread(new PasswordTask(this, oldPassword, password)).start();
	}
	
	public void requestBatch(LinkedList<String> macLinkedList) {
		pendingRequests.put(1084, new Semaphore(0));
		new Thread(new DetectTask(this, macLinkedList)).start();
	}
}
