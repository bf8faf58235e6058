package com.quatevex.audio;

import android.media.AudioFormat;
import android.media.AudioRecord;
import android.os.Handler;
import android.util.Log;

import com.app.core.SessionManager;
import com.ralrenia.FaacEncode;
import com.ralrenia.GSMCodec;
import com.ralrenia.Lame;

public class AudioEncoder {
	private final String logTag = "AudioEncode"; // 音频编码类tag
	private final int frameBytes = 3200; // pcm frame大小
	private final int gsmOutputSize = 66*5; // gsm编码后的大小 330
	private final int sampleRate = 16000; // 音频采样率
	private final int bitsPerSample = 16; // 音频采样位数
	private final int audioFormat = AudioFormat.ENCODING_PCM_16BIT; // 音频采样位数
	private final int encodeBits = 16; // 音频编码位数

	boolean threadExited = true; // compress thread exitting flag
	boolean recording = true;

	AudioRecord recorder; // android系统原生的音频采样类
	GSMCodec gsmEncoder = null; // gsm编码实例
	int gsmHandle = -1;

	Lame mp3Encoder = null; // mp3编码实例
	FaacEncode aacEncoder = null; // aac编码器类
	byte[] pcmBytes = null; // 临时存储的pcm字节数组
	short[] pcmShorts = null;

	byte[] mp3Buffer = null;
	byte[] aacBuffer = null;
	int audioType = -1; // 音频编码类型

	private boolean paused = false; // 音频采样线程暂停标签
	private AudioEncodeThread encodeThread = null; // 音频采样并编码线程的类实例


	/**
	 * Frees every codec and buffer, then sets up for mode: 0 none, 1 AAC, 3 MP3, 4 GSM. False
	 * means the encoder could not be set up.
	 */
	boolean initEncoder(int mode) {
		if (gsmEncoder != null && gsmHandle >= 0) {
			gsmEncoder.Release(gsmHandle);
			gsmEncoder = null;
			gsmHandle = -1;
		}
		if (aacEncoder != null) {
			aacEncoder.Destroy();
			aacEncoder = null;
		}
		pcmShorts = null;
		mp3Buffer = null;
		aacBuffer = null;
		if (mp3Encoder != null) {
			mp3Encoder.closeEncoder();
			mp3Encoder = null;
		}
		pcmBytes = null;

		switch (mode) {
		case 0: {
			return true;
		}
		case 1: {
			aacEncoder = new FaacEncode();
			aacEncoder.Init(sampleRate, 1, bitsPerSample);
			int inBufSize = aacEncoder.GetInputLen();
			if (inBufSize > 0) {
				pcmBytes = new byte[inBufSize];
			}
			int outbufSize = aacEncoder.GetOutMaxLen();
			if (outbufSize > 0) {
				aacBuffer = new byte[outbufSize];
			}
			// Both sizes must be positive; a partly allocated buffer stays set even when this
			// returns false.
			if (inBufSize <= 0 || outbufSize <= 0) {
				return false;
			}
			break;
		}
		case 4: {
			gsmEncoder = new GSMCodec();
			gsmHandle = gsmEncoder.Init();
			pcmBytes = new byte[frameBytes];
			if (gsmHandle < 0) {
				Log.e(logTag, "init gsm codec failed!");
				return false;
			}
			break;
		}
		case 3: {
			mp3Encoder = new Lame();
			boolean rlt = mp3Encoder.initializeEncoder(1, sampleRate) != -1;
			pcmShorts = new short[1024];
			
			int frameSize = pcmShorts.length; // 1024
		    // 1024 shorts give 1.25*(2048*8)/16 + 7200 = 1280 + 7200 = 8480 output bytes.
		    int  outSize = (int) (1.25 * (frameSize * 2 << 3) / encodeBits) + 7200;
			mp3Buffer = new byte[outSize];
			return rlt;
		}
		default:
			break;
		}

		return true;
	}

	/***
	 * 获取暂停标签
	 */
	final synchronized boolean isPaused() {
		return paused;
	}

	/***
	 * 停止音频采样线程
	 */
	public void stop() {
		// Waits up to about one second for the thread, then interrupts it and frees the recorder
		// and codecs anyway.
		long tick = System.currentTimeMillis();
		this.recording = false;
		while (!threadExited) {
			try {
				Thread.sleep(100);
				if (System.currentTimeMillis() - tick > 1000) {
					// 1秒超时处理
					threadExited = true;
					encodeThread.interrupt();
					break;
				}
			} catch (InterruptedException e) {
				e.printStackTrace();
				continue;
			}
		}
		encodeThread = null;

		if (recorder != null) {
			recorder.release();
			recorder = null;
		}
		if (gsmEncoder != null && gsmHandle >= 0) {
			gsmEncoder.Release(gsmHandle);
			gsmEncoder = null;
			gsmHandle = -1;
		}

		if (mp3Encoder != null) {
			mp3Encoder.closeEncoder();
			mp3Encoder = null;
		}

		if (aacEncoder != null) {
			aacEncoder.Destroy();
			aacEncoder = null;
		}
	}

	/***
	 * 启动音频编码线程
	 */
	public void start(Handler networkHandler) {
		if (SessionManager.getInstance().getPreferences() != null) {
			SessionManager.getInstance().getPreferences().flush();
		}
		setPaused(false);
		if (encodeThread == null) {
			this.recording = true;
			// set before the thread starts, so a stop that comes first waits for it to release
			this.threadExited = false;
			encodeThread = new AudioEncodeThread(this);
			encodeThread.start();
		}
	}

	/***
	 * 设置暂停标签
	 */
	public synchronized void setPaused(boolean value) {
		this.paused = value;
	}

	long statsStartTime = 0;
	int bytesEncoded = 0;
}
