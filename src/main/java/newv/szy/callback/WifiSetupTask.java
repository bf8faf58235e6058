/*
 * Background body of requestWifiSetup: it sends registerParams built from ssid, key and host, then
 * waits up to ten seconds on the semaphore under 1078. It dispatches -201 on timeout and -200 on
 * exception; dispatchResult ignores either if a real reply came first.
 */
package newv.szy.callback;

import java.util.concurrent.TimeUnit;

import newv.szy.params.CommandParams;

class WifiSetupTask implements Runnable {
	final ActivityCommander commander;
	private final String host;
	private final String key;
	private final String ssid;

	WifiSetupTask(ActivityCommander commander, String ssid, String key,
			String host) {
		this.commander = commander;
		this.ssid = ssid;
		this.key = key;
		this.host = host;
	}

	@Override
	public void run() {
		try {
			CommandSender.send(CommandParams.registerParams(ssid, key, host),
					commander, commander.activity);
			if (!commander.pendingRequests.get(1078).tryAcquire(
					10L, TimeUnit.SECONDS))
				commander.dispatchResult(1078,
						-201, null);
		} catch (Exception e) {
			commander.dispatchResult(1078, -200,
					null);
			e.printStackTrace();
		}
	}

}
