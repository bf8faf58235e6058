/*
 * Speaks a tagged binary protocol over a SocketManager: it sends commands and audio packets, and
 * sorts each received message by searching it for the reversed form of a four-letter tag. TCMD
 * replies either complete a pending sendAndAwait through a semaphore or are forwarded to the
 * handler or listener. Video tags become VideoFrames in the video buffer and audio tags become
 * frames in the audio buffer. After each video or audio message it reports 0 or 1 to its
 * StatusListener, and video frames also update a byte-rate estimate that audio contributes to.
 */
package com.quatevex.client2;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.app.core.AppConfig;
import com.app.core.CommonUtils;
import com.network.ClientListener;
import com.network.SocketManager;
import com.quatevex.audio.AudioPacketHeader;
import com.utility.CommandResult;
import com.utility.DataBuffer;
import com.utility.VideoFrame;

import java.util.Calendar;
import java.util.concurrent.Semaphore;
import java.util.concurrent.TimeUnit;

public class StreamClient implements ClientListener {
    /**
     * Created fresh by each sendAndAwait and released by command replies or a disconnect; a second
     * call replaces the semaphore of one still waiting.
     */
    private Semaphore responseSignal;
    private final String videoTag = "VDYR";
    private final String audioTag = "AUSZ";
    private final String audioExTag = "AUEX";
    private final String audioYrTag = "AUYR";
    private final String playVideoTag = "PBVD";
    private final String playAudioTag = "PBAU";
    private final String commandTag = "TCMD";
    private SocketManager transport = null;
    /**
     * Reply built by onReceive and returned by sendAndAwait; stays null on timeout and for replies
     * that carry no result, such as type 0x0C.
     */
    private CommandResult response = null;
    private DataBuffer videoSink = null;
    private DataBuffer audioSink = null;
    private Handler handler = null;
    /**
     * True while audio arrives inside TCMD 0x0E messages or as AUEX/PBAU frames with their flag
     * bit set.
     */
    private boolean recording = false;
    /**
     * Set when recording changes state, so that a later audio frame delivered with recording off
     * is marked 1.
     */
    private boolean pendingAudioReset = false;
    /**
     * Bytes since rateWindowStart, headers included; audio and video both add to it, but only
     * video frames close a window and compute rate.
     */
    private int bytesSinceRate = 0;
    private long rateWindowStart = 0;
    private double rate = 0;
    /**
     * Epoch seconds of the latest playback video frame, zero until one arrives.
     */
    private long timestamp = 0;
    RecvCallback listener = null;
    private StatusListener statusListener;
    private Activity activity;

    public StreamClient(DataBuffer videoBuffer, DataBuffer audioBuffer, StatusListener callback) {
        transport = new SocketManager();
        // Registering as listener is what routes onReceive and onDisconnect from the socket layer
        // to this object.
        transport.setListener(this);
        videoSink = videoBuffer;
        audioSink = audioBuffer;
        statusListener = callback;
    }

    // Bit-packed date/time: year offset (6 bits), month, day, hour, minute, second.
    private long toEpochSeconds(long packed) {
        Calendar cal = Calendar.getInstance();
        int year = (int) (packed & 0x3F) + 2000;
        // Calendar months are zero-based, so a month field of 3 becomes index 2.
        int month = (int) (packed >> 6 & 0xf) - 1;
        int day = (int) (packed >> 10 & 0x1f);
        int hour = (int) (packed >> 15 & 0x1f);
        int min = (int) (packed >> 20 & 0x3f);
        int sec = (int) (packed >> 26 & 0x3f);
        cal.set(year, month, day, hour, min, sec);
        // Fields not set, such as milliseconds, keep their current values and the default time
        // zone applies; dividing by 1000 drops the milliseconds.
        return cal.getTimeInMillis() / 1000;
    }

    /**
     * Live frames use a 31-byte header and playback frames 35. The payload starts at pos +
     * headerLen - 3, and the three bytes after it hold an index into AppConfig.resolutions, a
     * fallback frame rate and an audio-present flag. Offsets 4, 8, 12 and 14 hold time, payload
     * length, width and height.
     */
    private void parseVideoFrame(byte[] data, int pos, boolean playback) {
        int headerLen = playback ? 35 : 31;
        long timeField = CommonUtils.readUnsignedValue(data, pos + 4, 4, true);
        int length = (int) CommonUtils.readUnsignedValue(data, pos + 8, 4, true);
        int width = (int) CommonUtils.readUnsignedValue(data, pos + 12, 2, true);
        int height = (int) CommonUtils.readUnsignedValue(data, pos + 14, 2, true);
        long flags = CommonUtils.readUnsignedValue(data, pos + 24, 4, true);
        // Flags word bits: 0-6 frame index, 7-10 resolution code, 11-15 frame rate, 16 virtual, 17
        // alarm, 18-19 value type, 28 no-resolution.
        int frameIndex = (int) (flags & 0x7f);
        int resCode = (int) (flags >> 7 & 0xf);
        int frameRate = (int) (flags >> 11 & 0x1f);
        int isVirtual = (int) (flags >> 16 & 0x1);
        int hasAlarm = (int) (flags >> 17 & 0x1);
        int valueType = (int) (flags >> 18 & 0x3);
        int noRes = (int) (flags >> 28 & 0x1);
        int alarm = -1;
        // The trailer is optional: if the message ends early, alarm stays -1, fr stays 12 and
        // audioPresent is false.
        if (pos + length + headerLen - 3 < data.length) {
            alarm = data[pos + length + headerLen - 3];
        }
        int fr = 12;
        if (pos + length + headerLen - 2 < data.length) {
            fr = data[pos + length + headerLen - 2];
            if (fr <= 0 || fr > 30) {
                fr = 12;
            }
        }
        boolean audioPresent = pos + length + headerLen - 1 < data.length && data[pos + length + headerLen - 1] == 1;
        long orgBool = CommonUtils.readUnsignedValue(data, pos + 20, 4, true);
        int origin = (int) (orgBool >> 31 & 0x1);
        // Unless the no-resolution bit is set, sizes that are odd, non-positive or larger than
        // 1920x1080 are replaced from the resolution table, trying the trailer index before
        // resCode. For example, a width of 1921 forces a lookup, and a lookup with no valid index
        // or a non-positive area reports 0x0.
        if (1 != noRes && (width > 1920 || width <= 0 || height > 1080 || height <= 0 || width % 2 != 0 || height % 2 != 0)) {
            width = 0;
            height = 0;
            if (alarm > 0 && alarm < AppConfig.resolutions.length) {
                width = AppConfig.resolutions[alarm][0];
                height = AppConfig.resolutions[alarm][1];
            } else if (resCode > 0 && resCode < AppConfig.resolutions.length) {
                width = AppConfig.resolutions[resCode][0];
                height = AppConfig.resolutions[resCode][1];
            }
            if (width * height <= 0) {
                width = 0;
                height = 0;
            }
        }
        // Key-frame flag is 1 when bit 31 of the word at pos+20 is set or the audio-present byte
        // is 1.
        int contentDiff = origin == 1 ? 1 : audioPresent ? 1 : 0;
        // The header rate wins when it lies in 1 to 30; otherwise the trailer or default rate is
        // used.
        int finalFr = frameRate > 0 && frameRate <= 30 ? frameRate : fr;
        // Drops the frame before any counter changes when the length is negative or runs past the
        // message; e.g. a 100-byte live message with the tag at 0 allows at most 72 payload bytes.
        if (length < 0 || length > data.length - (pos + headerLen - 3)) {
            return;
        }
        byte[] value = new byte[length];
        System.arraycopy(data, pos + headerLen - 3, value, 0, length);
        VideoFrame frame = new VideoFrame();
        frame.setTime(timeField);
        frame.setData(value);
        frame.setLength(length);
        frame.setKeyFrame(contentDiff);
        frame.setFrameRate(finalFr);
        frame.setVirtual(isVirtual);
        frame.setAlarm(hasAlarm);
        frame.setWidth(width);
        frame.setHeight(height);
        frame.setValueType(valueType);
        frame.setFrameIndex(frameIndex);
        if (playback) {
            // Playback frames carry a packed date/time at pos+28, which is decoded and also kept
            // in timestamp.
            frame.setPlaybackTime(timestamp = toEpochSeconds(CommonUtils.readUnsignedValue(data, pos + 28, 4, true)));
        }
        bytesSinceRate += length + headerLen;
        if (rateWindowStart == 0) {
            rateWindowStart = System.currentTimeMillis();
        }
        if (System.currentTimeMillis() - rateWindowStart >= 1000) {
            // Rate in KB/s to two decimals: 150000 bytes over 1200 ms gives 150000000 / 1228800 =
            // 122.07.
            rate = (double) (bytesSinceRate * 1000) / (double) ((System.currentTimeMillis() - rateWindowStart) * 1024) * 100;
            rate = Math.round(rate);
            rate = rate / 100;
            bytesSinceRate = 0;
            rateWindowStart = System.currentTimeMillis();
        }
        frame.setRate(rate);
        videoSink.add(frame);
    }

    /**
     * Builds an audio frame at pos; headerLen is 12 for AUSZ, 20 for AUEX and PBAU, and 8 for
     * AUYR. With a 20-byte header the payload size is the field at pos+12, accepted from 0 to
     * 10239. Otherwise the top bits of the flags word give 180 bytes for 0 or 330 for 4, and any
     * other value drops the frame.
     */
    private void deliverFrame(byte[] data, int pos, boolean playback, int headerLen) {
        byte[] value = null;
        long flags = 0;
        if (playback) {
            long playbackFormat = 0L | 16777216L | 1048576L | 22050L;
        } else {
            flags = CommonUtils.readUnsignedValue(data, pos + 8, 4, true);
        }
        if (headerLen == 20) {
            int length = (int) CommonUtils.readUnsignedValue(data, pos + 12, 4, true);
            if (length >= 0 && length < 10240) {
                value = new byte[length];
            }
        } else {
            // With playback set, flags stays 0, so AUYR payloads are always 180 bytes.
            switch ((int) (flags >> 28)) {
                case 0:
                    value = new byte[180];
                    break;
                case 4:
                    value = new byte[330];
                    break;
            }
        }
        // A payload that would run past the message drops the frame.
        if (value != null && value.length > data.length - (pos + headerLen)) {
            value = null;
        }
        if (value != null) {
            if (playback) {
                System.arraycopy(data, pos + headerLen, value, 0, value.length);
            } else {
                System.arraycopy(data, pos + headerLen, value, 0, value.length);
            }
            VideoFrame frame = new VideoFrame();
            long timeField = CommonUtils.readUnsignedValue(data, pos + 4, 4, true);
            if (!playback) {
                try {
                    if (headerLen == 20) {
                        // The low bit of this word is the recording flag read by onReceive;
                        // shifting it out leaves the marker.
                        frame.setMarker((int) (CommonUtils.readUnsignedValue(data, pos + 16, 4, true) >> 1));
                    } else {
                        // The marker is the byte after the payload; if the message ends there, the
                        // exception is swallowed and no marker is set.
                        frame.setMarker(data[pos + headerLen + value.length]);
                    }
                } catch (Exception ex) {
                }
            }
            // A pending reset forces marker 1 on the first frame delivered with recording off,
            // overriding the value read above.
            if (!recording && pendingAudioReset) {
                pendingAudioReset = false;
                frame.setMarker(1);
            }
            frame.setTime(timeField);
            frame.setData(value);
            frame.setLength(value.length);
            frame.setKeyFrame(1);
            frame.setFlags(flags);
            audioSink.add(frame);
            // Audio adds to the byte count but never closes the rate window; only parseVideoFrame
            // does that.
            bytesSinceRate += value.length + headerLen;
            if (rateWindowStart == 0) {
                rateWindowStart = System.currentTimeMillis();
            }
        }
    }

    /**
     * Resets response and makes a new semaphore before sending, so a quick reply is not lost.
     * Waits up to timeout seconds and returns whatever response holds: null after a timeout, a
     * disconnect or a 0x0C reply.
     */
    public CommandResult sendAndAwait(byte[] data, long timeout) {
        response = null;
        responseSignal = new Semaphore(0);
        try {
            transport.send(data);
            responseSignal.tryAcquire(timeout, TimeUnit.SECONDS);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return response;
    }

    @Override
    public void onDisconnect() {
        if (responseSignal != null) {
            responseSignal.release();
        }
        stop(false);
    }

    void notifyUi(int code, String message, CommandResult result) {
        // activity must be set through setContext first, or this call throws.
        activity.runOnUiThread(new UiNoopTask(this, code, message, result));
    }

    public void setContext(Activity parent, RecvCallback callback) {
        activity = parent;
        listener = callback;
    }

    public void setHandler(Handler handler) {
        this.handler = handler;
    }

    /**
     * Prefixes the frame's bytes with an AudioPacketHeader built from its format, length and
     * first-packet flag (1 or 0), and sends both as one packet; on failure the error is only
     * printed and the frame is dropped.
     */
    public void sendAudioPacket(VideoFrame v, boolean bFirst) {
        try {
            int bFrist = 0;
            if (bFirst) {
                bFrist = 1;
            }
            byte[] header = new AudioPacketHeader(v.getFormat(), v.getLength(), 1,
                    bFrist).toBytes();
            byte[] pkt = new byte[header.length + v.getLength()];
            System.arraycopy(header, 0, pkt, 0, header.length);
            System.arraycopy(v.getData(), 0, pkt, header.length, v.getLength());
            transport.send(pkt);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override
    public void onReceive(Object message) {
        byte[] data = (byte[]) message;
        if (data.length < 5) {
            return;
        }
        int i = CommonUtils.indexOfBytes(CommonUtils.reverseString(commandTag), data);
        if (i >= 0) {
            if (data[i + 4] == 0x02) {
                response = new CommandResult();
                // Code at i+5, little-endian: 4 gives 0, 1 gives 1, and 5 gives -1 with the next
                // int as message. Any other value builds a response but wakes nobody, so the
                // waiter only returns after its timeout.
                switch (CommonUtils.readLittleEndianInt(data, i + 5)) {
                    case 0x04:
                        response.setCode(0);
                        responseSignal.release();
                        break;
                    case 0x01:
                        response.setCode(1);
                        responseSignal.release();
                        break;
                    case 0x05:
                        response.setCode(-1);
                        response.setMessage(CommonUtils.readLittleEndianInt(data, i + 9) + "");
                        responseSignal.release();
                        break;
                }
            } else if (data[i + 4] == 0x21) {
                try {
                    // Code and message are GB2312 text of 10 and 100 bytes; code "10000" maps to
                    // 1, anything else to -100.
                    String retCode = CommonUtils.bytesToGb2312String(data, i + 5, 10);
                    String retParam = CommonUtils.bytesToGb2312String(data, i + 15, 100);
                    response = new CommandResult();
                    response.setCode(-100);
                    if ("10000".equals(retCode)) {
                        response.setCode(1);
                    }
                    response.setRetCode(retCode);
                    response.setMessage(retParam);
                    Log.d("1234", "转发登陆返回retCode=" + retCode + "--retParam=" + retParam + ".");
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Released even when parsing failed, leaving response as it was.
                responseSignal.release();
            } else if (data[i + 4] == 0x22) {
                try {
                    String retCode = CommonUtils.bytesToGb2312String(data, i + 5, 10);
                    String retParam = CommonUtils.bytesToGb2312String(data, i + 15, 100);
                    // Only codes other than "10000" reach the listener, as a finish with code -100
                    // posted to the UI thread.
                    if (!"10000".equals(retCode)) {
                        CommandResult result = new CommandResult();
                        result.setRetCode(retCode);
                        result.setMessage(retParam);
                        notifyUi(-100, retParam, result);
                    }
                    Log.d("1234", "转发通知retCode=" + retCode + "--retParam=" + retParam + ".");
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else if (data[i + 4] == 0x0C) {
                Log.d("1234", "录像返回：" + CommonUtils.readLittleEndianInt(data, i + 5));
                // Values 0, 1 and 2 wake the waiter without setting a response.
                switch (CommonUtils.readLittleEndianInt(data, i + 5)) {
                    case 2:
                        responseSignal.release();
                        break;
                    case 0:
                        responseSignal.release();
                        break;
                    case 1:
                        responseSignal.release();
                        break;
                }
            } else if (data[i + 4] == 0x14) {
                Log.d("1234", "录像停止");
                if (handler != null) {
                    // Tells the handler with message 159; no waiter is released.
                    handler.sendEmptyMessage(159);
                }
            } else if (data[i + 4] == 0x0E) {
                // Audio inside a command message: an AUSZ frame is read as live, or else an AUYR
                // frame as playback, and either one sets recording.
                int startIndex = CommonUtils.indexOfBytes(CommonUtils.reverseString(audioTag), data);
                if (startIndex >= 0) {
                    recording = true;
                    deliverFrame(data, startIndex, false, 12);
                    if (statusListener != null) {
                        statusListener.onStatusChanged(1);
                    }
                } else {
                    startIndex = CommonUtils.indexOfBytes(CommonUtils.reverseString(audioYrTag), data);
                    if (startIndex >= 0) {
                        recording = true;
                        deliverFrame(data, startIndex, true, 8);
                        if (statusListener != null) {
                            statusListener.onStatusChanged(1);
                        }
                    }
                }
            } else if (data[i + 4] == 0x19) {
                // Subtypes 0x19, 0x1B, 0x1C and 0x1E go to the handler as message 157 with arg1
                // holding the subtype in decimal; only 0x19 adds the int at i+5 as arg2.
                Message message1 = new Message();
                message1.what = 157;
                message1.arg1 = 25;
                message1.arg2 = CommonUtils.readLittleEndianInt(data, i + 5);
                if (handler != null) {
                    handler.sendMessage(message1);
                }
            } else if (data[i + 4] == 0x1B) {
                Message message1 = new Message();
                message1.what = 157;
                message1.arg1 = 27;
                if (handler != null) {
                    handler.sendMessage(message1);
                }
            } else if (data[i + 4] == 0x1C) {
                Message message1 = new Message();
                message1.what = 157;
                message1.arg1 = 28;
                if (handler != null) {
                    handler.sendMessage(message1);
                }
            } else if (data[i + 4] == 0x1E) {
                Message message1 = new Message();
                message1.what = 157;
                message1.arg1 = 30;
                if (handler != null) {
                    handler.sendMessage(message1);
                }
            }
        } else {
            int j = 0;
            int startPosition = CommonUtils.indexOfBytes(CommonUtils.reverseString(videoTag), data);
            if (startPosition >= 0) {
                try {
                    // Parse errors are only printed, and the listener is still told a video
                    // message came, so lastFrameTime moves even for dropped frames.
                    parseVideoFrame(data, startPosition, false);
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
                if (statusListener != null) {
                    statusListener.onStatusChanged(0);
                }
            } else {
                startPosition = CommonUtils.indexOfBytes(CommonUtils.reverseString(playVideoTag), data);
                if (startPosition >= 0) {
                    try {
                        parseVideoFrame(data, startPosition, true);
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                    if (statusListener != null) {
                        statusListener.onStatusChanged(0);
                    }
                } else {
                    startPosition = CommonUtils.indexOfBytes(CommonUtils.reverseString(audioTag), data);
                    if (startPosition >= 0) {
                        // Leaving recording arms the reset, so this very frame gets marker 1.
                        if (recording) {
                            pendingAudioReset = true;
                        }
                        recording = false;
                        deliverFrame(data, startPosition, false, 12);
                        if (statusListener != null) {
                            statusListener.onStatusChanged(1);
                        }
                    } else {
                        startPosition = CommonUtils.indexOfBytes(CommonUtils.reverseString(audioExTag), data);
                        if (startPosition >= 0) {
                            // Bit 0 of the word at pos+16 is the recording flag for AUEX and PBAU
                            // frames.
                            j = (int) (CommonUtils.readUnsignedValue(data, startPosition + 16, 4, true) & 0x1);
                        } else {
                            startPosition = CommonUtils.indexOfBytes(CommonUtils.reverseString(playAudioTag), data);
                            if (startPosition >= 0) {
                                j = (int) (CommonUtils.readUnsignedValue(data, startPosition + 16, 4, true) & 0x1);
                            }
                        }
                        boolean exFlag;
                        if (startPosition >= 0) {
                            exFlag = j == 1;
                            // Only entering recording arms the reset; the marker then waits for a
                            // later frame delivered with recording off.
                            if (exFlag != recording && exFlag) {
                                pendingAudioReset = true;
                            }
                            recording = exFlag;
                            deliverFrame(data, startPosition, false, 20);
                            if (statusListener != null) {
                                statusListener.onStatusChanged(1);
                            }
                        } else {
                            startPosition = CommonUtils.indexOfBytes(CommonUtils.reverseString(audioYrTag), data);
                            if (startPosition >= 0) {
                                if (recording) {
                                    pendingAudioReset = true;
                                }
                                recording = false;
                                deliverFrame(data, startPosition, true, 8);
                                if (statusListener != null) {
                                    statusListener.onStatusChanged(1);
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    public void stop(boolean release) {
        transport.disconnect();
    }

    public void sendRaw(byte[] data) {
        transport.send(data);
    }

    public boolean sendCommand(String address, int port) {
        // Opens the transport connection to address and port with a third argument of 0, and
        // returns the transport's result.
        return transport.connect(address, port, (byte) 0x00);
    }

    public boolean isConnected() {
        return transport.isConnected();
    }

    public long getTimestamp() {
        return timestamp;
    }
}
