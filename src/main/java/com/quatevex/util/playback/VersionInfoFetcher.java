/*
 * Fetches update information from the session's local address on a worker thread. It stores the
 * JSON "url" field in updater.versionName and signals message 0; any exception signals message 3.
 */
package com.quatevex.util.playback;

import com.app.core.SessionManager;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import org.json.JSONObject;

class VersionInfoFetcher implements Runnable {
	
	final UpdateChecker updater;
	
	VersionInfoFetcher(UpdateChecker updater) {
		this.updater = updater;
	}

	@Override
	public void run() {

		try {
			URL url = new URL(SessionManager.getInstance().getLocalAddress());
			HttpURLConnection conn = (HttpURLConnection) url.openConnection();
			conn.setConnectTimeout(3000);
			conn.setReadTimeout(2000);
			conn.connect();

			int length = conn.getContentLength();// 根据响应获取文件大小
			InputStream is = conn.getInputStream();
			// Bodies without a known length, or of 100 KB or more, are skipped and no message is
			// sent.
			if ((length > 0) && (length < 100 * 1024)) {
				byte[] array = new byte[length];
				int offset = 0;
				do {
					// read may return fewer bytes than asked for, so it repeats until the declared
					// length is filled.
					offset += is.read(array, offset, length - offset);
				} while (offset < length);
				
				String response = new String(array, "GBK");
				JSONObject obj = new JSONObject(response);
				updater.versionName = obj.getString("url");
				updater.handler.sendEmptyMessage(0);
			}
			is.close();
		} catch (Exception e) {
			e.printStackTrace();
			updater.handler.sendEmptyMessage(3);
		}
	}

}
