package com.quatevex.playback;

/**
 * A stretch of a recording for the time picker: start and length in seconds of the day.
 */
public class PlaybackSegment {
	public long startTime;
	public long duration;
}
