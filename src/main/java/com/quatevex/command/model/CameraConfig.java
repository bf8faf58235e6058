/*
 * Holds one camera's settings as a plain mutable bean with no logic beyond storing and returning
 * values. Setters accept any value without range or null checks, and nothing here is shared or
 * synchronised. Fields start at empty strings, zero or false, except streamType at 1, presetIndex
 * at -1 and recordEnabled at true, so a fresh instance can be told apart from one whose preset was
 * set to 0. Not every field has both a getter and a setter.
 */
package com.quatevex.command.model;

public class CameraConfig {
	private String cameraName = "";
	private String cameraId = "";
	private String nodeName = "";
	private String ipAddress = "";
	private int channel = 0;
	private String streamUrl = "";
	/**
	 * The only field that starts at 1 rather than 0.
	 */
	private int streamType = 1;
	private int resolution = 0;
	private int frameRate = 0;	// 帧率
	private int bitrate = 0;
	private int keyFrameInterval = 0;// 关键帧间隔
	private int audioChannels = 0;
	private int brightness = 0;
	private int contrast = 0;
	private int sharpness = 0;
	private int saturation = 0;
	private int hue = 0;
	/**
	 * Stored as a double, the only non-integer number here.
	 */
	private double scale = 0.0D;
	private boolean enabled = false;
	/**
	 * -1 until setPresetIndex is called; any int is then kept, negatives included.
	 */
	private int presetIndex = -1;	// 预置点
	private int timeoutSec = 0;
	private int retryCount = 0;
	/**
	 * autoReconnect, retryCount and timeoutSec are only stored here; nothing in this class acts on
	 * them.
	 */
	private boolean autoReconnect = false;
	
	public void setScale(double scale) {
		this.scale = scale;
	}

	public void setRetryCount(int retryCount) {
		this.retryCount = retryCount;
	}

	/**
	 * The only way to set cameraName; both getCameraName and getCameraName2 return what it stores.
	 */
	public void setCameraName2(String cameraName) {
		this.cameraName = cameraName;
	}

	public void setAutoReconnect(boolean autoReconnect) {
		this.autoReconnect = autoReconnect;
	}

	public boolean isAutoReconnect() {
		return autoReconnect;
	}
	public void setTimeoutSec(int timeoutSec) {
		this.timeoutSec = timeoutSec;
	}
	
	public void setCameraId(String cameraId) {
		this.cameraId = cameraId;
	}

	
	/**
	 * Declared among the methods but initialised like the other fields, and the one boolean that
	 * starts true.
	 */
	private boolean recordEnabled = true;
	public void setRecordEnabled(boolean recordEnabled) {
		this.recordEnabled = recordEnabled;
	}

	public boolean isRecordEnabled() {
		return recordEnabled;
	}

	public int getRetryCount() {
		return retryCount;
	}

	public void setPresetIndex(int presetIndex) {
		this.presetIndex = presetIndex;
	}
	

	public void setNodeName(String nodeName) {
		this.nodeName = nodeName;
	}
	public void setEnabled(boolean enabled) {
		this.enabled = enabled;
	}
	public int getTimeoutSec() {
		return timeoutSec;
	}
	
	public void setHue(int hue) {
		this.hue = hue;
	}

	
	public void setIpAddress(String ipAddress) {
		this.ipAddress = ipAddress;
	}
	public int getPresetIndex() {
		return presetIndex;
	}
	
	public void setSaturation(int saturation) {
		this.saturation = saturation;
	}

	
	public void setStreamUrl(String streamUrl) {
		this.streamUrl = streamUrl;
	}

	
	public void setSharpness(int sharpness) {
		this.sharpness = sharpness;
	}

	
	public boolean isEnabled() {
		return enabled;
	}
	
	
	
	
	public int getHue() {
		return hue;
	}
	
	
	
	public void setChannel(int channel) {
		this.channel = channel;
	}
	

	public double getScale() {
		return scale;
	}
	
	
	
	public void setStreamType(int streamType) {
		this.streamType = streamType;
	}


	
	public int getSaturation() {
		return saturation;
	}

	public void setResolution(int resolution) {
		this.resolution = resolution;
	}

	
	public int getSharpness() {
		return sharpness;
	}
	public void setFrameRate(int frameRate) {
		this.frameRate = frameRate;
	}

	public int getFrameRate() {
		return frameRate;
	}

	
	public String getCameraName() {
		return cameraName;
	}

	/**
	 * The camera id (cameraidlist) is kept in cameraName; getCameraName2 is the name the list
	 * builders use for it.
	 */
	public String getCameraName2() {
		// Same field as getCameraName, so the two always return the same value.
		return cameraName;
	}
	public void setBitrate(int bitrate) {
		this.bitrate = bitrate;
	}

	
	public String getCameraId() {
		return cameraId;
	}

	
	
	public void setKeyFrameInterval(int keyFrameInterval) {
		this.keyFrameInterval = keyFrameInterval;
	}
	public String getNodeName() {
		return nodeName;
	}
	public void setAudioChannels(int audioChannels) {
		this.audioChannels = audioChannels;
	}

	
	
	public String getIpAddress() {
		return ipAddress;
	}
	
	public void setBrightness(int brightness) {
		this.brightness = brightness;
	}

	
	public int getChannel() {
		return channel;
	}
	
	public void setContrast(int contrast) {
		this.contrast = contrast;
	}


	public int getStreamType() {
		return streamType;
	}
	

	public int getResolution() {
		return resolution;
	}

	public int getBitrate() {
		return bitrate;
	}

	
	
	public int getBrightness() {
		return brightness;
	}
	public int getContrast() {
		return contrast;
	}

	
}
