/*
 * Declares native encoder methods from the FaacEncode library, loaded at class initialization;
 * Init takes sample rate, channel count and bit rate.
 */
package com.ralrenia;

public class FaacEncode {

	static {
		System.loadLibrary("FaacEncode");
	}
	
	public native int Init(int samplerate, int channles, int brate);
	
	public native int Destroy();
	
	public native int GetInputLen();
	
	public native int GetOutMaxLen();
	
	public native int Encode(byte[] aData, int aLength, byte[] retData);
	
}
