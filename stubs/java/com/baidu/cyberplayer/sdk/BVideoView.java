/*
 * Stand-in for the Baidu cyberplayer SDK's video view (com.baidu.cyberplayer.sdk). A plain player:
 * it opens the recording's address and reads its stream on a worker thread (held while paused,
 * opened again on a seek), reporting prepared once data flows, an error when the address cannot
 * be read, and completion when playback is stopped. It decodes nothing: the view stays black.
 */
package com.baidu.cyberplayer.sdk;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;

import java.io.InputStream;
import java.net.URL;
import java.net.URLConnection;

public class BVideoView extends View {

	public interface OnPreparedListener {
		void onPrepared();
	}

	public interface OnCompletionListener {
		void onCompletion();
	}

	public interface OnErrorListener {
		boolean onError(int what, int extra);
	}

	private String path;
	private OnPreparedListener preparedListener;
	private OnCompletionListener completionListener;
	private OnErrorListener errorListener;
	private Thread worker;
	private volatile boolean running = false;
	private volatile boolean paused = false;

	public BVideoView(Context context) {
		super(context);
	}

	public BVideoView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setVideoPath(String path) {
		this.path = path;
	}

	public void setOnPreparedListener(OnPreparedListener l) {
		preparedListener = l;
	}

	public void setOnCompletionListener(OnCompletionListener l) {
		completionListener = l;
	}

	public void setOnErrorListener(OnErrorListener l) {
		errorListener = l;
	}

	public boolean isPlaying() {
		return running && !paused;
	}

	public synchronized void start() {
		if (running) {
			return;
		}
		running = true;
		paused = false;
		final String address = path;
		worker = new Thread(new Runnable() {
			@Override
			public void run() {
				read(address);
			}
		});
		worker.start();
	}

	public void pause() {
		paused = true;
	}

	public synchronized void resume() {
		paused = false;
		notifyAll();
	}

	/** Seeks to a position in seconds: the stream is opened again. */
	public void seekTo(int seconds) {
		boolean wasPaused = paused;
		halt();
		start();
		paused = wasPaused;
	}

	public void stopPlayback() {
		boolean wasRunning = running;
		halt();
		if (wasRunning && completionListener != null) {
			completionListener.onCompletion();
		}
	}

	private void halt() {
		Thread t;
		synchronized (this) {
			running = false;
			notifyAll();
			t = worker;
			worker = null;
		}
		if (t != null && t != Thread.currentThread()) {
			t.interrupt();
			try {
				t.join(2000);
			} catch (InterruptedException e) {
				Thread.currentThread().interrupt();
			}
		}
	}

	private void read(String address) {
		InputStream in = null;
		try {
			URLConnection conn = new URL(address).openConnection();
			conn.setConnectTimeout(10000);
			conn.setReadTimeout(10000);
			in = conn.getInputStream();
			byte[] buf = new byte[8192];
			boolean prepared = false;
			int n;
			while (running && (n = in.read(buf)) > 0) {
				if (!prepared) {
					prepared = true;
					if (preparedListener != null) {
						preparedListener.onPrepared();
					}
				}
				synchronized (this) {
					while (running && paused) {
						wait();
					}
				}
			}
			if (!prepared && running) {
				throw new java.io.IOException("empty stream: " + address);
			}
		} catch (InterruptedException e) {
			// stopped or seeking
		} catch (Exception e) {
			if (running && errorListener != null) {
				errorListener.onError(1, 0);
			}
		} finally {
			try {
				if (in != null) {
					in.close();
				}
			} catch (Exception e) {
			}
		}
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		canvas.drawColor(Color.BLACK);
	}
}
