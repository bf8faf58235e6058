/*
 * Declares native methods that convert between PCM and GSM byte buffers, backed by the GsmCodec
 * library loaded when the class initializes.
 */
package com.ralrenia;

public class GSMCodec {
	static {
		System.loadLibrary("GsmCodec");
	}
	
	public native int Init();
	
	public native int Release(int ID);
	
	public native int EncodeAudioData(byte[] pcmData, int pcmDataSize, 
			byte[] gsmData, int gsmDataLen);
	
	public native int DecodeAudioData(byte[] gsmData, int gsmDataLen, 
			byte[] pcmData, int pcmDataSize);
}
