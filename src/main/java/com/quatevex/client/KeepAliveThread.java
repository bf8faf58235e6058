/*
 * Runs the keep-alive loop for ConnectionManager about once a second while owner.running stays
 * true. When the link is down it reconnects and re-runs the switch check. While SessionManager's
 * auto-reconnect flag is set, it resubmits the push id at most every 20 seconds. It sends a
 * heartbeat every timeout interval and closes the socket when no heartbeat reply has come for
 * three intervals, so the next pass reconnects.
 */
package com.quatevex.client;

import android.text.TextUtils;
import android.util.Log;

import com.app.core.AppConfig;
import com.app.core.SessionManager;
import com.quatevex.util.playback.DeviceInfo;

class KeepAliveThread extends Thread {
	final ConnectionManager owner;
	private String clientId;
	private String appId;
	private String pushToken;
	private String appKey;

	public KeepAliveThread(ConnectionManager owner, String clientId, String appId, String pushToken, String appKey) {
		this.owner = owner;
		this.clientId = clientId;
		this.appId = appId;
		this.pushToken = pushToken;
		this.appKey = appKey;
	}

	/**
	 * Each pass either runs the switch check with an 8-second wait, or makes one connect attempt
	 * and loops to run the check. A failed check closes the socket, a failed connect returns
	 * false, and clearing running also ends it with false.
	 */
	private boolean reconnect() {
		while (owner.running) {
			if (owner.control.isConnected()) {
				if (!owner.control.requestSwitchCheck(clientId,appId, pushToken,
						AppConfig.defaultClientCode, appKey, 8)) {
					owner.control.closeSocket(false);
					break;
				} else {
					return true;
				}
			} else if (!owner.ensureConnected(1)) {
				return false;
			}
		}
		return false;
	}

	@Override
	public void run() {
		owner.running = true;
		long lastTick;

		long lastPushTick = 0;
		long lastSyncTick = 0;
		while (owner.running) {
			try {
				if (!owner.control.isConnected()) {
					lastTick = System.currentTimeMillis();

					if (reconnect()) {
						Log.d("3215", "重连成功");
					}else {
						Log.d("3215", "重连失败");
						// Pads each failed attempt to about one second: after 300 ms it sleeps 700
						// ms, and after 1500 ms not at all. The continue skips the loop's final
						// sleep.
						long sleepTime = System.currentTimeMillis()-lastTick;
						if (sleepTime < 1000) {
							Thread.sleep(1000-sleepTime);
						}
						continue;

					}
				}
				// 通知服务器推送ID
				if (System.currentTimeMillis() - lastPushTick > 20000 && owner.context != null && SessionManager.getInstance()
						.isAutoReconnect()) {
					String cid = DeviceInfo.getClientId(owner.context);
					Log.d("getui", "cid:" + cid);
					if (!TextUtils.isEmpty(cid)
							&& !TextUtils.isEmpty(DeviceInfo
							.getDeviceId2(owner.context))) {
						// The flag is stored as the inverse of success, so a successful submit
						// clears it and stops further resubmits.
						SessionManager.getInstance().setAutoReconnect(!owner.control.requestSwitch(SessionManager.getInstance().getCurrentAccount(), DeviceInfo
								.getDeviceId2(owner.context),cid,3));
					}
					if (!SessionManager.getInstance().isAutoReconnect()) {
						Log.d("getui", "提交个推ID成功");
					} else {
						Log.d("getui", "提交个推ID失败");

					}
					// lastPushTick and lastSyncTick start at 0, so the first connected pass
					// submits the push id and sends a heartbeat at once.
					lastPushTick = System.currentTimeMillis();
				}
				if (System.currentTimeMillis() - lastSyncTick > SessionManager.getInstance()
						.getTimeoutMillis()) {
					owner.control.requestSync();
					lastSyncTick = System.currentTimeMillis();
				}

				// With a 10000 ms timeout a heartbeat goes out after more than 10 s, and the
				// socket is closed after more than 30 s without a "1029" reply.
				if (System.currentTimeMillis() - owner.control.getHeartbeatTime() > 3L * SessionManager.getInstance()
						.getTimeoutMillis()) { // 3倍时间未收到心跳应答则断开
					owner.control.closeSocket(false);
					// Zeroing it makes the first pass after reconnecting send a heartbeat
					// immediately.
					lastSyncTick = 0;

					owner.control.setHeartbeatTime(System.currentTimeMillis());	
					Log.i("MyDebug", "心跳断开");
					lastSyncTick = 0;
				}
			
			} catch (Exception e) {
				e.printStackTrace();
			}
			try {
				// An interrupt from stop ends this sleep; running is already false, so the loop
				// exits.
				Thread.sleep(1000);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		
		super.run();
	}
}
