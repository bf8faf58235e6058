/*
 * Drives one device channel's stream: it owns a StreamClient that fills the given video and audio
 * buffers, and wraps command sending, pause state and the time range. start2 launches a
 * RecvLoginThread, stopPlayback a StopRecvThread, and startAudio an AudioPumpThread that runs
 * until stopAudio clears playing. Status codes and results from other threads reach the listener
 * through notifyStatus and notifyResult, which post to the activity from init. Until init runs,
 * those posts fail and are only printed. As the client's StatusListener it records when the latest
 * video message arrived.
 */
package com.quatevex.client2;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;

import com.umeng.analytics.MobclickAgent;
import com.utility.CommandBuilder;
import com.utility.CommandResult;
import com.utility.DataBuffer;

public class MonitorController implements StatusListener {
    RecvLoginThread connector;
    long startTime;
    long endTime;
    StreamClient client;
    String deviceId = "";
    int channel = 0;
    String accessKey = "";
    boolean videoEnabled = true;
    boolean audioEnabled = true;
    boolean paused = false;
    boolean connected = false;
    private Context context;
    RecvCallback listener = null;
    private Activity activity;
    /**
     * Shared with AudioPumpThread, which loops only while this is true.
     */
    boolean playing = false;
    /**
     * Wall-clock milliseconds of the latest video message, set from onStatusChanged(0).
     */
    long lastFrameTime = 0;
    long firstFrameTime = 0;
    long lastEventTime = 0;

    public MonitorController(String deviceId, int channel, DataBuffer videoBuffer, DataBuffer audioBuffer, String streamType, String quality, Handler handler) {
        this.deviceId = deviceId;
        this.channel = channel;
        this.accessKey = streamType;
        // The client reports each received frame back to this object through onStatusChanged.
        client = new StreamClient(videoBuffer, audioBuffer, this);
        client.setHandler(handler);
    }

    /**
     * Sends an analytics event only for the listed codes, e.g. 10008 sends "806" and 10021 sends
     * "807"; other codes or a missing context send nothing.
     */
    final void reportEventCode(int code) {
        if (context == null) {
            return;
        }
        switch (code) {
            case 10008:
                MobclickAgent.onEvent(context, "806");
                break;
            case 10022:
                MobclickAgent.onEvent(context, "808");
                break;
            case 10023:
                MobclickAgent.onEvent(context, "809");
                break;
            case 10021:
                MobclickAgent.onEvent(context, "807");
                break;
            case 10024:
                MobclickAgent.onEvent(context, "810");
                break;
            case 10025:
                MobclickAgent.onEvent(context, "811");
                break;
            case 10026:
                MobclickAgent.onEvent(context, "812");
                break;
            case 10001:
                MobclickAgent.onEvent(context, "801");
                break;
            case 10002:
                MobclickAgent.onEvent(context, "802");
                break;
            case 10003:
                MobclickAgent.onEvent(context, "803");
                break;
            case 10004:
                MobclickAgent.onEvent(context, "804");
                break;
            case 10005:
                MobclickAgent.onEvent(context, "805");
                break;
            default:
        }
    }

    public void start2() {
        connector = new RecvLoginThread(this);
        connector.start();
    }

    @Override
    public void onStatusChanged(int transferType) {
        // Video messages report 0 and audio messages 1, so only video refreshes lastFrameTime.
        if (transferType == 0) {
            lastFrameTime = System.currentTimeMillis();
        }
    }

    /**
     * Drops the command silently when there is no client or it is disconnected.
     */
    public void sendControl(int subType, int param1, int param2) {
        if (client != null && client.isConnected()) {
            client.sendRaw(CommandBuilder.getInstance().buildControl(subType, param1, param2));
        }
    }

    void notifyResult(int resultCode, String message, CommandResult result) {
        try {
            activity.runOnUiThread(new ResultCallbackTask(this, resultCode, message, result));
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Besides storing the bounds, marks the controller connected.
     */
    public void setRange(long start, long end) {
        connected = true;
        startTime = start;
        endTime = end;
    }

    public void init(Context context, Activity activity, RecvCallback listener) {
        this.listener = listener;
        this.activity = activity;
        this.context = context;
        // The client gets the same listener for the relay notifications it posts itself.
        client.setContext(activity, listener);
    }

    /**
     * A non-numeric command or parameter throws inside the try and is only printed; types outside
     * 0 to 4 send nothing, and no connection check is made here.
     */
    public void control(String command, String parameter) {
        try {
            if (client != null) {
                int cmdType = Integer.valueOf(command);
                switch (cmdType) {
                    case 0:
                    case 1:
                    case 2:
                        client.sendRaw(CommandBuilder.getInstance().buildCommand(cmdType, 0));
                        break;
                    case 3:
                        // Rate maps to a code: above 3.5 gives 4, above 1.5 gives 2, above 0.8
                        // gives 1, above 0.4 gives 20, else 21; e.g. 2.0 sends 2 and 0.5 sends 20.
                        double currentRate = Double.valueOf(parameter);
                        if (currentRate > 3.5d) {
                            client.sendRaw(CommandBuilder.getInstance().buildCommand(cmdType, 4));
                        } else if (currentRate > 1.5d) {
                            client.sendRaw(CommandBuilder.getInstance().buildCommand(cmdType, 2));
                        } else if (currentRate > 0.8d) {
                            client.sendRaw(CommandBuilder.getInstance().buildCommand(cmdType, 1));
                        } else if (currentRate > 0.4d) {
                            client.sendRaw(CommandBuilder.getInstance().buildCommand(cmdType, 20));
                        } else {
                            client.sendRaw(CommandBuilder.getInstance().buildCommand(cmdType, 21));
                        }
                        break;
                    case 4:
                        client.sendRaw(CommandBuilder.getInstance().buildRange(Long.valueOf(parameter)));
                        break;
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    public void togglePause() {
        paused = !paused;
    }

    void notifyStatus(int statusCode) {
        try {
            activity.runOnUiThread(new IntCallbackTask(this, statusCode));
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    public void stopPlayback() {
        new StopRecvThread(this).start();
    }

    /**
     * 1 sends a play command and any other value a stop command; returns false without sending
     * when disconnected.
     */
    public boolean setStreamType(int streamType) {
        if (client.isConnected()) {
            if (streamType == 1) {
                client.sendRaw(CommandBuilder.getInstance().buildPlay());
            } else {
                client.sendRaw(CommandBuilder.getInstance().buildStop());
            }
            return true;
        }
        return false;
    }

    public void startAudio() {
        // Set before the thread starts, because the pump exits at once if it sees false; calling
        // again while one runs starts a second pump.
        playing = true;
        new AudioPumpThread(this).start();
    }

    public void stopAudio() {
        // The pump sees this on its next loop check, after at most one 30 ms sleep.
        playing = false;
    }
}
