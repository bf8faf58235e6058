/*
 * Declares native encoder methods from the lame library, loaded at class initialization; left and
 * right channels go in as separate short arrays.
 */
package com.ralrenia;

public class Lame {
	static {
		System.loadLibrary("lame");
	}

	public native int initializeEncoder(int iNumChannels, int iSampleRate);
	
	public native int encode(short[] buffer_l, short[] buffer_r, int samples, byte[] mp3buf, int mp3buf_size);

	public native int closeEncoder();
}
