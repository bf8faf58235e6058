package com.utility;

/**
 * One media frame, video or audio, as StreamClient cuts it out of the relay's packets (or as the
 * talk-back encoder and the MP3 decoder make it). Several readers name the same value differently;
 * the getters below say which value each name reads.
 */
public class VideoFrame {
    private byte[] data;
    private int length = 0;
    /** The stream time stamp in ms (+4 of every media header). */
    private long time = 0;
    /** 1 for a key frame (video) or a complete frame (audio). */
    private int keyFrame = 0;
    private int frameRate = 0;
    private int virtual = 0;
    private int alarm = 0;
    private int width = 0;
    private int height = 0;
    /** The 2-bit value type of the video flags: the picture's rotation in quarter turns. */
    private int valueType = 0;
    private int frameIndex = 0;
    /** Playback frames only: the recording's wall-clock time in epoch seconds. */
    private long playbackTime = 0;
    /** The stream rate in KB/s when the frame arrived. */
    private double rate = 0;
    /** 1 marks the first audio frame after the source changed, so the player re-anchors its clock. */
    private int marker = 0;
    /** The audio format word: codec type in bits 28 and up, channels 24-27, rate 0-15. */
    private long flags = 0;
    private int mediaType = 0;
    private int audioType = 0;
    private int type = 0;

    public byte[] getData() {
        return data;
    }

    public void setData(byte[] data) {
        this.data = data;
    }

    public int getLength() {
        return length;
    }

    public void setLength(int length) {
        this.length = length;
    }

    /** The data always starts at the beginning of its own array. */
    public int getOffset() {
        return 0;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public void setTimestamp(long time) {
        this.time = time;
    }

    public long getTimestamp() {
        return time;
    }

    public long getTimeStamp() {
        return time;
    }

    public long getPlayTime() {
        return time;
    }

    /** Goes into the talk-back header at +4, where the relay's own audio carries its time. */
    public long getFormat() {
        return time;
    }

    public void setKeyFrame(int keyFrame) {
        this.keyFrame = keyFrame;
    }

    public void setFrameType(int frameType) {
        this.keyFrame = frameType;
    }

    public int getFrameType() {
        return keyFrame;
    }

    public void setFrameRate(int frameRate) {
        this.frameRate = frameRate;
    }

    public int getFrameRate() {
        return frameRate;
    }

    public int getBufferLength() {
        return frameRate;
    }

    public void setVirtual(int virtual) {
        this.virtual = virtual;
    }

    public void setAlarm(int alarm) {
        this.alarm = alarm;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public int getWidth() {
        return width;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public int getHeight() {
        return height;
    }

    public void setValueType(int valueType) {
        this.valueType = valueType;
    }

    public int getRotation() {
        return valueType;
    }

    public int getAngle() {
        return valueType;
    }

    public void setFrameIndex(int frameIndex) {
        this.frameIndex = frameIndex;
    }

    public int getFrameIndex() {
        return frameIndex;
    }

    public int getW() {
        return frameIndex;
    }

    public int getId() {
        return frameIndex;
    }

    public void setPlaybackTime(long playbackTime) {
        this.playbackTime = playbackTime;
    }

    public long getPlaybackTime() {
        return playbackTime;
    }

    public void setRate(double rate) {
        this.rate = rate;
    }

    public double getSpeed() {
        return rate;
    }

    public double getFps() {
        return rate;
    }

    public double getSrcSize() {
        return rate;
    }

    public void setMarker(int marker) {
        this.marker = marker;
    }

    public int getFlag() {
        return marker;
    }

    public void setFlags(long flags) {
        this.flags = flags;
    }

    public long getCodecInfo() {
        return flags;
    }

    public void setMediaType(int mediaType) {
        this.mediaType = mediaType;
    }

    public void setAudioType(int audioType) {
        this.audioType = audioType;
    }

    public void setType(int type) {
        this.type = type;
    }
}
