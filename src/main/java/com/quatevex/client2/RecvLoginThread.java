/*
 * Background loop that keeps a monitor session logged in and ends it on timeouts or fatal server
 * replies, sharing all its state through fields on the MonitorController. run() resets the timers,
 * then repeats about once a second while videoEnabled is set. Each pass checks three deadlines,
 * and whenever the client is not connected it calls login(), which connects, sends a login packet
 * and waits for the reply. firstFrameTime marks when connecting began failing and lastEventTime
 * when a login got no reply. audioEnabled stays false while the loop runs and becomes true once it
 * exits, which StopRecvThread waits on.
 */
package com.quatevex.client2;

import android.util.Log;

import com.utility.CommandResult;

import newv.szy.R;

class RecvLoginThread extends Thread {
    final MonitorController controller;
    RecvLoginThread(MonitorController controller2) {
        controller = controller2;
    }
    
    /**
     * Returns the server's reply, or null when connecting fails, no reply arrives or an exception
     * is caught; run() then stops the client and tries again on the next pass.
     */
    private CommandResult login() {
        CommandResult response = null;
        try {
            if (controller.videoEnabled) {
                if (!controller.client.isConnected()) {
                    controller.notifyStatus(R.string.monitor_str_connectting);
                    if (!controller.client.sendCommand(controller.deviceId, controller.channel)) {
                        Log.i("RecvData", "连接服务器失败");
                        // Only the first failure sets the time, so run() can measure how long
                        // connecting has been failing; with no frame seen yet, ten seconds of
                        // failures end the loop with -3.
                        if (controller.firstFrameTime == 0) controller.firstFrameTime = System.currentTimeMillis();
                        controller.reportEventCode(10008);
                        Thread.sleep(400);
                        return null;
                    }
                }
            }
            // A connection exists now, so the connect-failure timer is cleared.
            controller.firstFrameTime = 0;
            controller.notifyStatus(R.string.monitor_str_sending);
            byte[] buf = null;
            // Without controller.connected a plain login with the access key is sent. Otherwise a
            // ranged login carries startTime and endTime, and startTime first moves up to the
            // client's timestamp when that lies strictly inside the range.
            if (!controller.connected) {
                buf = com.utility.PacketBuilder.getInstance().buildLoginPacket(controller.accessKey);
            } else {
                // 登录请求带上起止时间
                if (controller.client.getTimestamp() > controller.startTime && controller.client.getTimestamp() < controller.endTime) {
                    controller.startTime = controller.client.getTimestamp();    
                }
                buf = com.utility.PacketBuilder.getInstance().buildRangeLoginPacket((byte) 0x02, controller.startTime, controller.endTime, controller.accessKey);
            }
            response = controller.client.sendAndAwait(buf, 3);
            if (response == null) {
                Log.i("RecvData", "登录转发失败");
                // Same first-failure rule as firstFrameTime: ten seconds without any reply and no
                // frame seen end the loop with -4.
                if(controller.lastEventTime == 0)
                    controller.lastEventTime = System.currentTimeMillis();
                controller.notifyStatus(R.string.monitor_str_waiting);
                Thread.sleep(1000);
                controller.client.stop(false);
            } else {
                controller.lastEventTime = 0;
            }
        } catch (Exception e) {
            e.printStackTrace(); 
        }
        return response;
    }
    @Override
    public void run() {
        CommandResult response;
        // Every timer is reset so deadlines count from this run, and audioEnabled false tells
        // StopRecvThread that the loop is still live.
        controller.lastFrameTime = 0;
        controller.firstFrameTime = 0;
        controller.lastEventTime = 0;
        controller.audioEnabled = false;
        controller.videoEnabled = true;
        long stime = System.currentTimeMillis();
        while (controller.videoEnabled) {
            try {
                // While paused, no deadline is checked and no login is attempted.
                if(controller.paused) {
                    Thread.sleep(200);
                    continue;
                }
                // 判断超时
                if(controller.firstFrameTime == 0 && controller.lastEventTime == 0) {
                    // After a frame, ten quiet seconds raise a timeout notice and restart the
                    // ten-second count from now. With no frame at all, thirty seconds from the
                    // start end the loop with -2.
                    if (controller.lastFrameTime != 0 && System.currentTimeMillis() - controller.lastFrameTime >= 10000) {
                        controller.lastFrameTime = System.currentTimeMillis();
                        controller.notifyStatus(R.string.monitor_str_timeout);
                        Thread.sleep(1000);
                    } else if (controller.lastFrameTime == 0 && System.currentTimeMillis() - stime >= 30000) {
                        controller.notifyResult(-2, "0", null);
                        break;
                    }
                }
                // E.g. connecting starts failing at time T: at T+10s, with lastFrameTime still 0,
                // the loop ends with -3; if a frame was seen, the timer clears and an interrupted
                // notice is shown instead.
                if(controller.firstFrameTime != 0 && System.currentTimeMillis() - controller.firstFrameTime >= 10000) {
                    if (controller.lastFrameTime == 0) {
                        controller.notifyResult(-3, "0", null);
                        break;
                    } else {
                        controller.firstFrameTime = 0;
                        controller.notifyStatus(R.string.monitor_str_interrupted);
                    }
                }
                if(controller.lastEventTime != 0 && System.currentTimeMillis() - controller.lastEventTime >= 10000) {
                    if (controller.lastFrameTime == 0) {
                        controller.notifyResult(-4, "0", null);
                        break;
                    } else {
                        controller.lastEventTime = 0;
                        controller.notifyStatus(R.string.monitor_str_interrupted);
                    }
                }
                if (!controller.client.isConnected()) {
                    response = login();
                    if (response == null) {
                        controller.client.stop(false);
                        continue;
                    }
                    Log.i("RecvData", "登录转发成功");
                    // A positive status means the login was accepted. For -100 the event code is
                    // reported; code 10022 ends the loop with the full reply, and any other code
                    // waits two seconds before the loop goes on. Any other status ends the loop
                    // with its status and message. A non-numeric event code makes Integer.valueOf
                    // throw, and the catch below absorbs it.
                    if (response.getStatus() > 0) {
                        controller.notifyStatus(R.string.monitor_str_loading);
                    } else if (response.getStatus() == -100) {
                        controller.reportEventCode(Integer.valueOf(response.getEventCode()));
                        if("10022".equals(response.getEventCode())) {
                            controller.notifyResult(response.getStatus(), response.getMessage(), response);
                            break;
                        }
                        Thread.sleep(2000);
                    } else {
                        controller.notifyResult(response.getStatus(), response.getMessage(), null);
                        break;
                    }
                }
                // Paces the loop to about one pass per second.
                Thread.sleep(1000);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // Signals StopRecvThread that the loop has ended.
        controller.audioEnabled = true;
        super.run();
    }

}
