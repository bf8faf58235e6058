package com.quatevex.audio;

import android.media.AudioFormat;
import android.media.AudioManager;
import android.media.AudioTrack;
import android.util.Log;

import com.ralrenia.AacDecoder;
import com.ralrenia.GSMCodec;
import com.ralrenia.MP3Decoder;
import com.utility.DataBuffer;

public class AudioPlayer { // 音频解码
	private static AudioPlayer instance = null;

	public static AudioPlayer getInstance() {
		if (instance == null) {
			instance = new AudioPlayer();
		}
		return instance;
	}

	AudioTrack audioTrack = null; // android原生的播放实例
	boolean running = false; // 音频播放线程运行标签
	boolean threadDone = true;
	private int compressionFormat = -1; //压缩算法格式

	GSMCodec gsmDecoder = null;
	int gsmHandle = -1;
	MP3Decoder mp3Decoder = null;
	AacDecoder aacDecoder = null;
	DataBuffer source;
	DataBuffer sink;
	boolean mp3Finished = true;
	long currentFormat = -1;
	Mp3StartThread mp3Thread = null;
	String sourceName;
	int sampleRate = 16000;
	int channels = 1;
	private DecodeThread decodeThread;

	AudioPlayerListener playbackListener = null;

	/**
	 * format holds rate in bits 0-15, bits per sample 16-23, channels 24-27, codec type from bit
	 * 28, as the encoder header packs it.
	 */
	private void configureTrack(long format, int sampleRate, int channels) {
		int encoding;
		int newSampleRate;
		int bitsPerSample;
		int channelCount;
		newSampleRate = (int) (format & 0xffff);
		Log.i("yinpin", (format & 0xffff) + "采样率");
		bitsPerSample = (int) ((format >> 16) & 0xff);
		Log.i("yinpin", ((format >> 16) & 0xff) + "位数");
		if (bitsPerSample == 16)
			encoding = AudioFormat.ENCODING_PCM_16BIT;
		else
			encoding = AudioFormat.ENCODING_PCM_8BIT;
		if (((format >> 24) & 0xf) == 1) {
			channelCount = AudioFormat.CHANNEL_OUT_MONO;
		} else {
			channelCount = AudioFormat.CHANNEL_OUT_STEREO;
		}

		Log.i("yinpin", ((format >> 24) & 0xf) + "通道数");
		int type = (int) (format >> 28);
		compressionFormat = type;
		Log.i("yinpin", (format >> 28) + "压缩格式");
		// For type 1 the passed rate and channel count override those in format.
		if (type == 1) {
			channelCount = channels == 1 ? AudioFormat.CHANNEL_OUT_MONO
					: AudioFormat.CHANNEL_OUT_STEREO;
			newSampleRate = sampleRate;
		}
		int bufSize = AudioTrack.getMinBufferSize(newSampleRate, channelCount,
				encoding);
		audioTrack = new AudioTrack(AudioManager.STREAM_MUSIC, newSampleRate,
				channelCount, encoding, bufSize * 2, AudioTrack.MODE_STREAM);

		audioTrack.setStereoVolume(AudioTrack.getMaxVolume(),
				AudioTrack.getMaxVolume());
	}

	/**
	 * Rebuilds the track only when the format changes; same format calls do nothing.
	 */
	final void startAudio(long format, int sampleRate, int channels) {
		if (currentFormat != format) {
			if (audioTrack != null) {
				audioTrack.stop();
				audioTrack.release();
				audioTrack = null;
			}
			currentFormat = format;
			configureTrack(format, sampleRate, channels);
			this.audioTrack.play();
			if (gsmDecoder != null && gsmHandle >= 0) {
				gsmDecoder.Release(gsmHandle);
				gsmDecoder = null;
				gsmHandle = -1;
			}
			Log.d("3434", "pre startAudio");
			if (playbackListener != null) { // 回调播放事件
				playbackListener.onPrepare();
			}
		}
	}

	public void setPlaybackListener(AudioPlayerListener l) {
		playbackListener = l;
	}

	public void start(DataBuffer source, String sourceName) {
		this.sourceName = sourceName;
		this.source = source;
		// 启动解码线程
		decodeThread = new DecodeThread(this);
		// set before the thread starts, so a stopAudio that comes first waits for it and stops it
		running = true;
		threadDone = false;
		decodeThread.start();
		enabled = true;
	}

	boolean enabled = true;

	public void setEnabled(boolean value) {
		this.enabled = value;
	}

	/**
	 * Resets currentFormat so the next startAudio rebuilds the track. Waits about 350 ms for the
	 * decode thread before interrupting it.
	 */
	public void stopAudio() {
		currentFormat = -1;
		long tick = System.currentTimeMillis();
		running = false;
		try {
			for (int i = 0; !threadDone; i++) {
				Thread.sleep(50);
				if (i >= 6) {
					decodeThread.interrupt();
					break;
				}
			}
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		Log.d("MyDebug", "停止音频编码" + (System.currentTimeMillis() - tick));
		threadDone = true;
		decodeThread = null;

		if (audioTrack != null) {
			try {
				audioTrack.stop();
			} catch (IllegalStateException ise) {
				ise.printStackTrace();
			}
			audioTrack.release();
			audioTrack = null;
		}
		if (gsmDecoder != null && gsmHandle >= 0) {
			gsmDecoder.Release(gsmHandle);
			gsmDecoder = null;
			gsmHandle = -1;
		}
		
		// Decoder released first so the MP3 thread can finish; waits about 700 ms before
		// interrupting it.
		if (mp3Decoder != null) {
			mp3Decoder.Release();
			try {
				for (int i = 0; !mp3Finished; i++) {
					Thread.sleep(100);
					if (i >= 6) {
						Log.d("MyDebug", "MP3 停止失败");
						mp3Thread.interrupt();
						break;
					}
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
			mp3Thread = null;
			mp3Decoder = null;
		}
	}
}
