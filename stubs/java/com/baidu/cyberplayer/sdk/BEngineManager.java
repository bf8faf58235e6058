/*
 * Stand-in for the Baidu cyberplayer SDK's engine manager (com.baidu.cyberplayer.sdk), which
 * downloads and installs the player engine at run time. The stand-in player (BVideoView) needs no
 * engine, so installing only writes the engine marker file into the app's files directory,
 * reporting the bytes written as download progress.
 */
package com.baidu.cyberplayer.sdk;

import android.content.Context;

import java.io.File;
import java.io.FileOutputStream;

public class BEngineManager {

	/** Install progress, called on the installing thread. */
	public interface OnEngineListener {
		/** Download progress: total and downloaded bytes. */
		int onDownload(int total, int downloaded);

		/** Install finished: 0 on success, anything else is a failure code. */
		void onInstalled(int status);

		int onPreInstall();

		/** Return false to cancel before anything is written. */
		boolean onPrepare();
	}

	private static final String ENGINE_FILE = "cyberplayer-engine";
	private final File engine;

	public BEngineManager(Context context) {
		engine = new File(context.getFilesDir(), ENGINE_FILE);
	}

	public boolean isInstalled() {
		return engine.isFile() && engine.length() > 0;
	}

	public void installAsync(final OnEngineListener listener) {
		new Thread(new Runnable() {
			@Override
			public void run() {
				if (!listener.onPrepare()) {
					listener.onInstalled(1);
					return;
				}
				listener.onPreInstall();
				byte[] data = ("stand-in engine " + BVideoView.class.getName() + "\n").getBytes();
				FileOutputStream out = null;
				int status = 0;
				try {
					engine.getParentFile().mkdirs();
					out = new FileOutputStream(engine);
					for (int done = 0; done < data.length; ) {
						int n = Math.min(16, data.length - done);
						out.write(data, done, n);
						done += n;
						listener.onDownload(data.length, done);
					}
				} catch (Exception e) {
					e.printStackTrace();
					status = 2;
				} finally {
					try {
						if (out != null) {
							out.close();
						}
					} catch (Exception e) {
						status = 2;
					}
				}
				listener.onInstalled(status);
			}
		}).start();
	}
}
