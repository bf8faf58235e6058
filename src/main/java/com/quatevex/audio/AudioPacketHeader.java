package com.quatevex.audio;

import android.util.Log;

import com.app.core.CommonUtils;
import com.app.core.SessionManager;

/**
 * Builds the 20-byte header: magic, stream id, format word, timestamp and frame word, four bytes
 * each.
 */
public class AudioPacketHeader {
	String magic = "AUEX";
	long streamId;
	int sampleRate = 16000;
	int bitsPerSample = 16;
	int channels = 1;
	int audioType = -1;
	long timestamp = 0;
	int keyFlag = 1;
	int frameCount = 0;
	
	public AudioPacketHeader(long streamId, long timestamp, int keyFlag, int frameCount) {
		this.streamId = streamId;
		this.timestamp = timestamp;
		this.audioType = SessionManager.getInstance().getMode();
		this.keyFlag = keyFlag;
		this.frameCount = frameCount;
		
		Log.d("1234", "audio type=" + audioType);
	}
	
	public byte[] toBytes() {
		byte[] msgByte = new byte[20];
		// The magic string is reversed before writing, matching the byte order used for the
		// numeric fields.
		System.arraycopy(CommonUtils.reverseString(magic).getBytes(), 0, msgByte, 0, 4);
		System.arraycopy(CommonUtils.longToBytes(streamId), 0, msgByte, 4, 4);
		// Format word: type in bits 28 and up, channels 24-27, bits per sample 16-23, rate 0-15;
		// type 1, mono, 16-bit, 16000 gives 0x11103E80.
		long val = ((long)
                (audioType << 28) | channels << 24|bitsPerSample << 16|sampleRate);
        System.arraycopy(CommonUtils.longToBytes(val), 0, msgByte, 8, 4);
		System.arraycopy(CommonUtils.longToBytes(timestamp), 0, msgByte, 12, 4);
		// Frame count shifted left one bit with the key flag in bit 0; 3 frames, key 1 gives 7.
		val = ((long)(frameCount<<1)|(keyFlag));
        System.arraycopy(CommonUtils.longToBytes(val), 0, msgByte, 16, 4);
		return msgByte;
	}
}
