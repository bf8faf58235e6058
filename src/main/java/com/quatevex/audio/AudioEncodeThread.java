package com.quatevex.audio;

import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaRecorder;
import android.util.Log;

import com.app.core.SessionManager;
import com.utility.VideoFrame;

/**
 * Reads microphone PCM, fills a whole frame for the current mode, encodes it and sends it as an
 * audio frame.
 */
class AudioEncodeThread extends Thread { // 开辟音频采集并且编码线程
	final AudioEncoder encoder;

	AudioEncodeThread(AudioEncoder encoder) {
		this.encoder = encoder;
	}

	@Override
	public void run() {
		try {
			// 根据定义好的几个配置，来获取合适的缓冲大小
			// 此处是采样信息
			
		
			int minBufSize = AudioRecord.getMinBufferSize(16000,
					AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT);
			// 实例化录音实体类
			Log.i("AudioEncode", "minbufsize=" + minBufSize);
			encoder.recorder = new AudioRecord(MediaRecorder.AudioSource.MIC,
					16000, AudioFormat.CHANNEL_IN_MONO,
					AudioFormat.ENCODING_PCM_16BIT,
					minBufSize * 2);
			
			// stop is called before startRecording so recording always starts from a stopped
			// recorder.
			encoder.recorder.stop();
			encoder.recorder.startRecording();
			// -1 forces initEncoder on the first pass.
			encoder.audioType = -1;

			byte[] enData = null;
			int pos = 0;
			boolean inited = false;
			while (encoder.recording) {
				try {
					int mode = SessionManager.getInstance().getMode();
					// Mode is checked each loop so a codec change switches encoders without
					// restarting the thread.
					if (encoder.audioType != mode) {
						inited = encoder.initEncoder(mode);
						if (inited) {
							encoder.audioType = mode;
						}
					}
					// 获取当前mic的数据
					if (mode == 3 ? encoder.pcmShorts == null : encoder.pcmBytes == null) {
						Thread.sleep(50);
						continue;
					}
					int audioReaded = mode == 3 ?
							encoder.recorder.read(encoder.pcmShorts, pos, encoder.pcmShorts.length-pos)
							: encoder.recorder.read(encoder.pcmBytes, pos, encoder.pcmBytes.length-pos);
					pos += audioReaded;
					// While paused, microphone data is still read, so the recorder buffer keeps
					// draining.
					if (encoder.isPaused()) {
						try {
							Thread.sleep(50);
							continue;
						} catch (Exception e) {
							// 被打断时照常处理已读数据
						}
					}
					if (inited) {
						if ((encoder.pcmBytes != null && pos == encoder.pcmBytes.length)
								|| (encoder.pcmShorts != null && pos == encoder.pcmShorts.length)) {
							pos = 0;
						} else {
							continue;
						}
						
						// 表示有数据
						long timestamp = System.currentTimeMillis();
						// Timestamp is cut to 32 bits to fit the four-byte header field.
						timestamp &= 0xffffffffL;
						boolean needSend = false;
						if (encoder.gsmEncoder != null) {
							enData = new byte[330];
							int enLen = encoder.gsmEncoder.EncodeAudioData(encoder.pcmBytes,
									encoder.pcmBytes.length, enData, encoder.gsmHandle);
							// The GSM encoder signals success with 1, not a length; output is
							// always a 330-byte buffer.
							needSend = enLen == 1;
						} else if (encoder.mp3Encoder != null) {
							int enLen = encoder.mp3Encoder.encode(
									encoder.pcmShorts, encoder.pcmShorts,
									(encoder.pcmShorts.length * 2 << 3) / 16, encoder.mp3Buffer,
									encoder.mp3Buffer.length);
							if (enLen>0) {
								enData = new byte[enLen];
								System.arraycopy(encoder.mp3Buffer, 0, enData, 0, enLen);
								needSend = true;
							}
						} else if (encoder.aacEncoder != null) {
							int enLen = encoder.aacEncoder.Encode(encoder.pcmBytes,
									encoder.pcmBytes.length, encoder.aacBuffer);
							if (enLen>0) {
								enData = new byte[enLen];
								System.arraycopy(encoder.aacBuffer, 0, enData, 0, enLen);
								needSend = true;
							}
						}
						if (needSend && enData != null && SessionManager.getInstance().getPreferences() != null) {
							VideoFrame frame = new VideoFrame();
							frame.setData(enData);
							frame.setTimestamp(timestamp);
							frame.setLength(enData.length);
							frame.setFrameType(1);
							frame.setMediaType(1);
							frame.setAudioType(encoder.audioType);
							SessionManager.getInstance().getPreferences()
									.sendFrame(frame);
							encoder.bytesEncoded += enData.length;

							// Logs throughput in KiB per second about every five seconds, then
							// resets the count.
							if (System.currentTimeMillis()
									- encoder.statsStartTime >= 5000) {
								Log.d("1023",
										""
												+ (float) (encoder.bytesEncoded
												* 1000)
												/ (1024L * (System
														.currentTimeMillis() - encoder.statsStartTime)));
								encoder.bytesEncoded = 0;
								encoder.statsStartTime = System
										.currentTimeMillis();
							}
						}
					}
				} catch (Exception e) {
					e.printStackTrace();
					Log.i("AudioEncode", "read mic exception");
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		encoder.threadExited = true;
		super.run();
	}

}
