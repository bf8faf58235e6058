package com.quatevex.remote;

import com.app.core.SessionManager;
import com.quatevex.command.model.CameraConfig;
import com.quatevex.command.model.ClientSettings;

import java.util.LinkedList;

class DetailLoadThread extends Thread {

    private final String pageIndex;
    private final String startDate;
    private final String endDate;
    final DetailDispatcher dispatcher;

    DetailLoadThread(DetailDispatcher detailDispatcher, String pageIndex, String startDate, String endDate) {
        this.dispatcher = detailDispatcher;
        this.pageIndex = pageIndex;
        this.startDate = startDate;
        this.endDate = endDate;
    }

    @Override
    public void run() {
        ClientSettings clientSettings = SessionManager.getInstance().getStreamManager().getClient().queryClientSettings(this.pageIndex, this.startDate, this.endDate, 5L);
        if (clientSettings != null && "1".equals(clientSettings.getServerAddress())) {
            LinkedList<CameraConfig> items = SessionManager.getInstance().getStreamManager().getClient().queryCameraConfigs(SessionManager.getInstance().getCurrentAccount(), clientSettings.getAccount(), 2L);
            if (items != null) {
                for (CameraConfig item : items) {
                    if (clientSettings.getPassword().equals(item.getCameraName2())) {
                        clientSettings.setEnabled(item.isEnabled());
                        clientSettings.setRecording(item.getFrameRate() == 1);
                        clientSettings.setPresetIndex(item.getPresetIndex());
                        clientSettings.setTimeoutSec(item.getTimeoutSec());
                        clientSettings.setCameraName(item.getCameraName());
                        clientSettings.setRecordEnabled(item.isRecordEnabled());
                        break;
                    }
                }
            }
        }
        this.dispatcher.notifyResult(clientSettings);
    }
}
