/*
 * Declares native methods from the mad library for adding compressed data and reading PCM output,
 * loaded when the class initializes.
 */
package com.ralrenia;

public class MP3Decoder {
	static {
		System.loadLibrary("mad");
	}
	public native int Init();
	
	public native int AddMP3Data(byte[] mp3Data, int mp3DataLen);
	
	public native int StartDecode();
	
	public native int GetPcmData(byte[] pcmData);
	
	public native int Release();
}
