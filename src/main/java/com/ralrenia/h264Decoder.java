/*
 * Declares native decoder methods and loads one of two native libraries when the class
 * initializes. The choice depends on whether the first Features line of /proc/cpuinfo contains
 * "neon". Any exception while probing falls back to the plain library.
 */
package com.ralrenia;

import java.io.File;
import java.io.FileInputStream;

public class h264Decoder {
	public h264Decoder(){
		
	}
	public native int InitDecoder();
	
	public native int UninitDecoder(int aDecoder);
	
	//说明：--NalBuf:Nal单元数据
	//	--NalSize:NalBuf数组大小
	//	--OutPara:解码器返回参数0-宽度，1-高度，2-YUV数组的亮度数据大小，3-WU数组的颜色数据大小，4-解码后的数据类型，图数据（0）或μ律编码数据（1）或a律编码数据（2）
	//	--return 返回的数组中的YUV数据是连续的
	public native byte[] DecoderNal(byte[] NalBuf, int NalSize, int[] OutPara, 
			int InWidth, int InHeight, int Timeout);
	
	// Picks the NEON build of the decoder when /proc/cpuinfo lists the "neon" feature
	static{
    	try{
    		File info = new File("/proc/cpuinfo"); 
			FileInputStream fis = new FileInputStream(info);
			// Only one read of up to 10240 bytes is made. A Features line past that point is not
			// seen, and an empty read makes the String constructor throw.
			byte[] buffer = new byte[10240];
			int bytes = fis.read(buffer);
			String infomations = new String(buffer, 0, bytes);
			fis.close();
			
			// If "Features" is absent, indexOf gives -1 and substring throws, which sends control
			// to the catch block and the plain library.
			String features = infomations.substring(infomations.indexOf("Features"));
			String featuresNeon = features.substring(0, features.indexOf("\n"));
			
			System.out.println(featuresNeon);

			if(featuresNeon.contains("neon")) {
				System.out.println("************* support neon *************");
				System.out.println("support neon");
				System.loadLibrary("H264Android_NEON");
			} else {
				System.out.println("************* not support neon *************");
				System.out.println("not support neon");
				System.loadLibrary("H264Android");
			}
			
		}
    	catch (Exception e) {
    		// The catch only handles Exception. An UnsatisfiedLinkError from either loadLibrary
    		// call is an Error and propagates out of class initialization.
    		e.printStackTrace();
    		System.loadLibrary("H264Android");
		}
    }
}
