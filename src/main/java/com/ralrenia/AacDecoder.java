/*
 * Declares native decoder methods from the FaacDecoder library, which the static block loads when
 * the class initializes.
 */
package com.ralrenia;

public class AacDecoder {
	static {
		System.loadLibrary("FaacDecoder");
	}
	
	public native int Init();
	
	public native int GetSamplerates();
	
	public native int GetChannels();
	
	public native int Decode(byte[] aData, int aLength, byte[] retData, int retStartPos, int retEndPos);
	
}
