package com.utility;

import java.util.Iterator;
import java.util.LinkedList;

/**
 * A thread-safe frame queue between a producer (the stream, a decoder or the talk-back encoder)
 * and the thread that plays or sends the frames. Reads never block: an empty queue gives null.
 */
public class DataBuffer {
    private final LinkedList<VideoFrame> frames = new LinkedList<VideoFrame>();

    public synchronized void add(VideoFrame frame) {
        frames.add(frame);
    }

    public void sendFrame(VideoFrame frame) {
        add(frame);
    }

    public synchronized VideoFrame poll() {
        return frames.poll();
    }

    public VideoFrame popFrame() {
        return poll();
    }

    public VideoFrame pollFrame() {
        return poll();
    }

    public synchronized int size() {
        return frames.size();
    }

    public synchronized void clear() {
        frames.clear();
    }

    public void flush() {
        clear();
    }

    /** A new talk-back session starts from an empty queue. */
    public void startAudio() {
        clear();
    }

    /** Drops the queued frames and wakes any thread waiting on this queue. */
    public synchronized void release() {
        frames.clear();
        notifyAll();
    }

    public void stop() {
        release();
    }

    public synchronized void wakeWaiters() {
        notifyAll();
    }

    public synchronized int getKeyFrameCount() {
        int count = 0;
        for (VideoFrame frame : frames) {
            if (frame.getFrameType() == 1) {
                count++;
            }
        }
        return count;
    }

    /**
     * Drops the backlog up to the last queued key frame, so playback resumes from it. Returns how
     * many frames were dropped (0 when no key frame is queued).
     */
    public synchronized int dropFrames() {
        int last = -1;
        int i = 0;
        for (VideoFrame frame : frames) {
            if (frame.getFrameType() == 1) {
                last = i;
            }
            i++;
        }
        Iterator<VideoFrame> it = frames.iterator();
        for (i = 0; i < last; i++) {
            it.next();
            it.remove();
        }
        return last > 0 ? last : 0;
    }
}
