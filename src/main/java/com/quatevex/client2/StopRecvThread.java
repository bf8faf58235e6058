/*
 * Ends a receive session. It clears videoEnabled so RecvLoginThread's loop exits, waits for that
 * loop to set audioEnabled, then drops the connector and stops and discards the client.
 */
package com.quatevex.client2;

import android.util.Log;

class StopRecvThread extends Thread {
    final MonitorController controller;
    StopRecvThread(MonitorController controller2) {
        controller = controller2;
    }
    @Override
    public void run() {
        controller.videoEnabled = false;
        // 最多等待约1秒，直到接收线程结束
        int count = 0;
        while (true) {
            if (controller.audioEnabled) break;
            try {
                Thread.sleep(100);
                ++ count;
                // count passes 9 on the tenth 100 ms sleep, and the client is then stopped whether
                // or not the loop has finished.
                if (count > 9) break;
            } catch (InterruptedException e1) { e1.printStackTrace(); }
        }
        Log.i("RecvData", "success stop recv.");
        controller.connector = null;
        if (controller.client != null) {
            controller.client.stop(true);
            controller.client = null;
        }
        super.run();
    }

}
