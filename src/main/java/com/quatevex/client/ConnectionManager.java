/*
 * Owns the single ControlConnection and the KeepAliveThread that keeps it alive. The running flag
 * is shared with that thread: the thread sets it true when it starts and stop clears it.
 * ensureConnected connects to the address and channel held by SessionManager.
 */
package com.quatevex.client;

import android.content.Context;
import android.util.Log;

import com.app.core.SessionManager;

public class ConnectionManager {

	ControlConnection control = new ControlConnection();

	boolean running = false;
	private KeepAliveThread keepAliveThread = null;
	Context context = null;


	public ControlConnection getClient() {
		return this.control;
	}

	public void initModule(Context context){
		this.context = context;
		Log.d("getui",""+this.context);
	}

	public void rememberLogin(String code, String number, String code2,
			String code3) {
		// Starts at most one thread; after stop nulls it, a later call starts a fresh one.
		if (keepAliveThread == null) {
			keepAliveThread = new KeepAliveThread(this,code,number,code2,code3);
			keepAliveThread.start();
		}
	}

	/**
	 * With maxRetry 0 and no connection it returns false without trying; with 3 it makes up to
	 * three attempts, closing the socket and pausing one second after each failure.
	 */
	public boolean ensureConnected(int maxRetry) {
		if (control.isConnected())
			return true;

		for (int i = 0;i < maxRetry; i++) {
			if (control.sendRaw(SessionManager.getInstance()
					.getLastFunction(), SessionManager.getInstance().getSelectedChannel())) {
				Log.d("服务器","IP"+SessionManager.getInstance()
						.getLastFunction());
				return true;
			}

			try {
				control.closeSocket(false);
				Thread.sleep(1000);
			} catch (InterruptedException e) {
				// An interrupt only ends this pause; the loop goes on to the next attempt.
				e.printStackTrace();
			}
		}

		return false;
	}

	public void stop() {
		running = false;
		if (keepAliveThread != null) {
			// running is cleared first, so the thread's loop ends once the interrupt breaks its
			// current sleep.
			keepAliveThread.interrupt();
			keepAliveThread = null;
		}
	}
}
