package com.quatevex.remote;

import android.app.Activity;

import com.app.core.SessionManager;
import com.eldaro.list.PlaybackRecord;
import com.quatevex.command.model.CameraConfig;
import com.quatevex.command.model.DeviceNode;
import com.quatevex.command.model.NodeInfo;

import java.util.ArrayList;
import java.util.LinkedList;

public class ListManager {

    ListListener listListener = null;

    private Activity activity;
    FilteredListListener filterListener = null;

    StatusListener statusListener = null;

    public ListManager(Activity activity) {
        this.activity = activity;
    }

    LinkedList<NodeInfo> fetchItems(String pageIndex) {
        return SessionManager.getInstance().getStreamManager().getClient().queryNodes(SessionManager.getInstance().getCurrentAccount(), pageIndex, 5L);
    }

    final LinkedList<CameraConfig> fetchDetails(String pageIndex) {
        return SessionManager.getInstance().getStreamManager().getClient().queryCameraConfigs(SessionManager.getInstance().getCurrentAccount(), pageIndex, 5L);
    }

    public void loadList() {
        new ListLoadThread(this).start();
    }

    public void setListListener(ListListener listListener1) {
        this.listListener = listListener1;
    }

    public void setStatusListener(StatusListener statusListener1) {
        this.statusListener = statusListener1;
    }

    public void setFilterListener(FilteredListListener filterListener1) {
        this.filterListener = filterListener1;
    }

    public void loadCategories(String pageIndex) {
        new ListItemsLoadThread(this, pageIndex).start();
    }

    public void loadDetails(String pageIndex, String processId) {
        new ListDetailLoadThread(this, pageIndex, processId).start();
    }

    public void checkStatus(String startTime, String pageIndex, int status) {
        new StatusCheckThread(this, pageIndex, status, startTime).start();
    }

    void notifyStatus(String pageIndex, String startTime, int status, int result1, String str3) {
        this.activity.runOnUiThread(new StatusNotifyTask(this, pageIndex, startTime, status, result1, str3));
    }

    public void filterList(ArrayList<PlaybackRecord> arrayList, String startTime) {
        new FilterListThread(this, arrayList, startTime).start();
    }

    void notifyFilteredList(ArrayList<PlaybackRecord> arrayList, ArrayList<String> arrayList1, String startTime) {
        this.activity.runOnUiThread(new FilteredListNotifyTask(this, arrayList, arrayList1, startTime));
    }

    void notifyCategories(LinkedList<NodeInfo> linkedList) {
        this.activity.runOnUiThread(new ListCategoryNotifyTask(this, linkedList));
    }

    void notifyDetails(LinkedList<CameraConfig> linkedList, String pageIndex) {
        this.activity.runOnUiThread(new ListDetailNotifyTask(this, linkedList, pageIndex));
    }

    public ArrayList<PlaybackRecord> mergeDetails(ArrayList<PlaybackRecord> arrayList, String str) {
        ArrayList<PlaybackRecord> arrayList2 = null;
        try {
            LinkedList<CameraConfig> linkedList = SessionManager.getInstance().getStreamManager().getClient().queryRecordConfigs(arrayList, 2L);
            if (linkedList != null) {
                arrayList2 = new ArrayList<>();
                for (int i = 0; i < arrayList.size(); i++) {
                    PlaybackRecord playbackRecord = arrayList.get(i);
                    playbackRecord.setOffline(true);
                    playbackRecord.setPinned(true);
                    for (int i2 = 0; i2 < linkedList.size(); i2++) {
                        CameraConfig cameraConfig = linkedList.get(i2);
                        if (cameraConfig.getCameraName2().equals(playbackRecord.getName())) {
                            playbackRecord.setOffline(false);
                            playbackRecord.setDownloaded(Boolean.valueOf(cameraConfig.getResolution() == 1));
                            playbackRecord.setSelected(Boolean.valueOf(cameraConfig.getStreamType() == 1));
                            playbackRecord.setHidden(Boolean.valueOf(cameraConfig.getFrameRate() == 1));
                            playbackRecord.setViewCount(cameraConfig.getChannel());
                            playbackRecord.setDescription(cameraConfig.getIpAddress());
                            playbackRecord.setParentId(cameraConfig.getNodeName());
                            playbackRecord.setUrl(cameraConfig.getCameraId());
                            playbackRecord.setCount(cameraConfig.getContrast());
                            playbackRecord.setRank(cameraConfig.getBrightness());
                            playbackRecord.setPageIndex(cameraConfig.getSharpness());
                            playbackRecord.setPriority(cameraConfig.getSaturation());
                            playbackRecord.setRating(cameraConfig.getScale());
                            playbackRecord.setScore(cameraConfig.getHue());
                            playbackRecord.setLiked(cameraConfig.isEnabled());
                            playbackRecord.setQuality(cameraConfig.getPresetIndex());
                            playbackRecord.setPageSize(cameraConfig.getTimeoutSec());
                            playbackRecord.setSelectedIndex(cameraConfig.getRetryCount());
                            playbackRecord.setActive(cameraConfig.isRecordEnabled());
                        }
                    }
                    arrayList2.add(playbackRecord);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return arrayList2;
    }

    void notifyRecords(LinkedList<DeviceNode> linkedList) {
        this.activity.runOnUiThread(new RecordNotifyTask(this, linkedList));
    }
}
