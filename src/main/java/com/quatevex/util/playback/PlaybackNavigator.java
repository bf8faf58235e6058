/*
 * Searches a flat list of rows, where visible rows head groups and the non-visible rows after a
 * header are its leaves, for the next or previous playable leaf. After init fills the list and
 * stores, navigateAsync runs a NavigateTask on a new thread, which calls a find method and reports
 * to the listener. Non-continuous searches open headers through expandAt, which takes children
 * from a per-account cache or a query, inserts them after the header and counts them in skipCount.
 * Continuous searches refresh a group through loadChildren and pick a leaf through findSubsequent.
 * findPrevious and findNext stay within one group.
 */
package com.quatevex.util.playback;

import android.content.Context;

import com.app.core.SessionManager;
import com.eldaro.list.PlaybackRecord;
import com.quatevex.command.model.CameraConfig;
import com.quatevex.command.model.NodeInfo;
import com.quatevex.history.HistoryDao;
import com.quatevex.remote.ListManager;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.Map;

public class PlaybackNavigator {

    /**
     * Package-private so NavigateTask can call it; search results arrive on the worker thread,
     * while a busy reply of -10 arrives on the thread calling navigateAsync.
     */
    NavigateListener listener;
    /**
     * Each header's children must follow it directly, because the scans read a group as the run of
     * non-visible rows up to the next visible one; expandAt inserts in place, shifting every later
     * index.
     */
    private LinkedList<PlaybackRecord> items = new LinkedList<>();
    /**
     * Row now playing; expandAt and findSubsequent skip leaves named like it, and findPrevious and
     * findNext accept it to end a lap.
     */
    private int currentIndex = -1;
    private ListManager itemStore;
    private HistoryDao historyStore;
    /**
     * Children the latest expandAt chain inserted or counted from the cache; callers zero it
     * before expandAt and add it to their index afterwards so the walk steps past them.
     */
    private int skipCount = 0;
    /**
     * Set by init; picks the searches NavigateTask runs, and when false makes setItemState also
     * update the child cache.
     */
    boolean continuous = false;
    /**
     * Set when a task starts and cleared only through setRunning, so setRunning(false) must follow
     * each result or later navigateAsync calls keep getting -10.
     */
    private boolean running = false;

    /**
     * 从相机状态列表构建录制记录列表
     * @param parent 父记录
     * @param cameraStatusList 相机状态列表（给定）
     */
    private LinkedList<PlaybackRecord> buildFromRecordsA(PlaybackRecord parent,
                                                                  LinkedList<CameraConfig> cameraStatusList) {
        // One row per config in list order; an empty list gives an empty result.
        LinkedList<PlaybackRecord> recordList = new LinkedList<PlaybackRecord>();
        for (int i = 0; i < cameraStatusList.size(); i++) {
            CameraConfig cameraConfig = cameraStatusList.get(i);
            PlaybackRecord pr = new PlaybackRecord();
            pr.setFavorite(false);
            // Camera rows stay non-visible, so every search treats them as leaves.
            pr.setVisible(false);
            pr.setEnabled(true);
            pr.setDownloaded(false);
            // Each flag below is set only when its config value is exactly 1; 0 or any other value
            // leaves it false.
            if (cameraConfig.getResolution() == 1) {
                pr.setDownloaded(true);
            }
            pr.setSelected(false);
            if (cameraConfig.getStreamType() == 1) {
                pr.setSelected(true);
            }
            pr.setHidden(false);
            if (cameraConfig.getFrameRate() == 1) {
                pr.setHidden(true);
            }
            // One more than the parent's, so a child of a row with duration 2 gets 3, growing by
            // one per nesting level.
            pr.setDuration(parent.getDuration() + 1);
            pr.setViewCount(cameraConfig.getChannel());
            pr.setHeight(0);
            pr.setSize(0);
            pr.setDescription(cameraConfig.getIpAddress());
            pr.setName(cameraConfig.getCameraName2());
            pr.setUrl(cameraConfig.getCameraId());
            // The parent id holds the parent's name, which is how child rows are matched back
            // to their group elsewhere.
            pr.setParentId(parent.getName());
            pr.setPlayUrl(parent.getUrl());
            pr.setCount(cameraConfig.getContrast());
            pr.setRank(cameraConfig.getBrightness());
            pr.setPageIndex(cameraConfig.getSharpness());
            pr.setPriority(cameraConfig.getSaturation());
            pr.setRating(cameraConfig.getScale());
            pr.setScore(cameraConfig.getHue());
            pr.setLiked(cameraConfig.isEnabled());
            pr.setQuality(cameraConfig.getPresetIndex());
            pr.setPageSize(cameraConfig.getTimeoutSec());
            pr.setSelectedIndex(cameraConfig.getRetryCount());
            pr.setActive(cameraConfig.isRecordEnabled());
            recordList.add(pr);
        }
        return recordList;
    }

    /**
     * 从云盘推流列表构建录制记录列表
     * @param parent 父记录
     * @param streamInfoList 推流信息列表（给定）
     */
    private LinkedList<PlaybackRecord> buildFromRecordsB(PlaybackRecord parent,
                                                              LinkedList<NodeInfo> streamInfoList) {
        LinkedList<PlaybackRecord> recordList = new LinkedList<PlaybackRecord>();
        for (int i = 0; i < streamInfoList.size(); i++) {
            NodeInfo streamInfo = streamInfoList.get(i);
            PlaybackRecord pr = new PlaybackRecord();
            pr.setFavorite(false);
            // Node rows are visible, so the searches treat them as headers that expandAt may open
            // in turn.
            pr.setVisible(true);
            pr.setEnabled(true);
            pr.setDownloaded(false);
            if (streamInfo.getActive() == 1) {
                pr.setDownloaded(true);
            }
            pr.setHidden(false);
            pr.setDuration(parent.getDuration() + 1);
            pr.setViewCount(0);
            // expandAt tests width (sub-camera count) before height (sub-node count), so a node
            // with both is opened only for its cameras.
            pr.setHeight(streamInfo.getSubNodeCount());
            pr.setSize(streamInfo.getMaxCameraCount());
            pr.setWidth(streamInfo.getSubCameraCount());
            pr.setDescription("");
            pr.setOwner(streamInfo.getAddNodeTime());
            pr.setName(streamInfo.getNodeId());
            pr.setUrl(streamInfo.getNodeName());
            // Unlike camera rows, the parent id comes from the node data, not the parent row's
            // name.
            pr.setParentId(streamInfo.getParentId());
            pr.setPlayUrl(parent.getUrl());
            pr.setCount(streamInfo.getFloatCount());
            pr.setRank(streamInfo.getTopCount());
            pr.setPageIndex(streamInfo.getViolationCount());
            pr.setPriority(streamInfo.getAlarmCount());
            pr.setRating(streamInfo.getMoney());
            pr.setScore(streamInfo.getConsumeNum());
            recordList.add(pr);
        }
        return recordList;
    }

    /**
     * Walks backward around the list from index and returns the first playable child expandAt
     * finds under a downloaded header that is not an ancestor of the starting row, or -1 after a
     * lap or on an exception.
     */
    final int findPrevUnread(int index) {
        try {
            int sum = this.items.size();
            // The ancestor chain starts at the starting row's parent; each header matching it is
            // skipped and moves the chain up to that header's own parent.
            String groupId = this.items.get(index).getParentId();
            PlaybackRecord current = this.items.get(index);

            boolean isInGroup = true;
            for (int i = 0; i < sum; i++) {
                if(index == 0) {
                    index = this.items.size()-1;
                }else{
                    index--;
                }
                // Compared by name and parent id rather than index, because rows expandAt inserts
                // before the starting row move it.
                if (current.getName().equals(this.items.get(index).getName())&&
                        current.getParentId().equals(this.items.get(index).getParentId())) {
                    break;
                }
                if (this.items.get(index).getVisible()) {
                    if(isInGroup&&groupId.equals(this.items.get(index).getName())) {
                        groupId = this.items.get(index).getParentId();
                    }else{
                        isInGroup = false;
                    }
                    if (this.items.get(index).getDownloaded()&&
                            !isInGroup) {
                        this.skipCount = 0;
                        int tail = this.expandAt(index);
                        if(tail >= 0) {
                            return tail;
                        }
                        // A header that yields nothing has its own ancestors skipped next, as the
                        // starting row's are; rows it inserted lie after this position, so no
                        // skipCount jump is needed.
                        groupId = this.items.get(index).getParentId();
                        isInGroup = true;
                    }
                }
            }
        }catch (Exception ex){
            ex.printStackTrace();
        }
        return -1;
    }

    /**
     * Walks forward around the list from index and returns the first playable child under a
     * downloaded header, or -1 after a lap, on an exception, or when that child shares the
     * starting row's parent.
     */
    final int findNextUnread(int index) {
        try {
            int len = this.items.size();
            PlaybackRecord current = this.items.get(index);
            for (int i = 0; i < len; i++) {
                if(index >= this.items.size()-1) {
                    index = 0;
                }else{
                    index++;
                }
                if (current.getName().equals(this.items.get(index).getName())&&
                        current.getParentId().equals(this.items.get(index).getParentId())) {
                    break;
                }
                if (this.items.get(index).getVisible()) {
                    if (this.items.get(index).getDownloaded()) {
                        this.skipCount = 0;
                        int tail = this.expandAt(index);
                        if(tail >= 0) {
                            if(!this.items.get(tail).getParentId().equals(current.getParentId()))
                                return tail;
                            else
                                break;
                        }
                        // Steps over the children just placed after the header; e.g. a header at 5
                        // whose three inserted children (6 to 8) give nothing leaves skipCount 3
                        // and index 8, so the next step reaches 9.
                        index+=this.skipCount;
                    }
                }
            }
        }catch (Exception ex){
            ex.printStackTrace();
        }
        return -1;
    }

    /**
     * Like findNextUnread, but a leaf met on the way is returned directly when downloaded, not
     * selected and named unlike the starting row, and a child in the starting row's own group is
     * allowed.
     */
    final int findNextAvailable(int index) {
        try {
            int len = this.items.size();
            PlaybackRecord current = this.items.get(index);
            for (int i = 0; i < len; i++) {
                if(index >= this.items.size()-1) {
                    index = 0;
                }else{
                    index++;
                }
                if (current.getName().equals(this.items.get(index).getName())&&
                        current.getParentId().equals(this.items.get(index).getParentId())) {
                    break;
                }
                if (!this.items.get(index).getVisible()) {
                    if (this.items.get(index).getDownloaded()&&
                            !this.items.get(index).getSelected()&&
                            !this.items.get(index).getName().equals(current.getName())) {
                        return index;
                    }
                }else{
                    if(this.items.get(index).getDownloaded()){
                        this.skipCount = 0;
                        int tail = this.expandAt(index);
                        if(tail >= 0)
                            return tail;
                        index+=this.skipCount;
                    }
                }
            }
        }catch (Exception ex){
            ex.printStackTrace();
        }
        return -1;
    }

    // Expands the group row at index (loading its children when needed) and returns the first playable child, or -1
    private int expandAt(int index) {
        PlaybackRecord current = this.items.get(index);
        if(current.getVisible()){
            // Width marks a header with camera children, height one with child nodes; a header
            // with neither yields -1.
            if(current.getWidth()>0){
                LinkedList<PlaybackRecord> tempList = SessionManager.getInstance().getChannelsForCurrentAccount()
                        .get(current.getName());
                // Favorite marks a header whose children are already in the list, so nothing is
                // inserted again.
                if(current.getFavorite()){
                    if(tempList != null&&tempList.size()>0){
                        // Cached child i is taken to sit at row index+i+1, and every cached child
                        // counts toward skipCount even when one is returned.
                        this.skipCount = this.skipCount + tempList.size();
                        for (int i=0; i< tempList.size(); i++){
                            if(tempList.get(i).getDownloaded()&&
                                    !tempList.get(i).getSelected()&&
                                    !this.items.get(this.currentIndex).getName().equals(tempList.get(i).getName())){
                                return index+i+1;
                            }
                        }
                    }else if(tempList == null){
                        // No cache entry but already expanded: scan the contiguous rows whose
                        // parent id equals this header's name.
                        int offset = 1;
                        while (index+offset<this.items.size()){
                            if(this.items.get(index+offset).getParentId().equals(current.getName())){
                                if(this.items.get(index+offset).getDownloaded()&&
                                        !this.items.get(index+offset).getSelected()&&
                                        index+offset != this.currentIndex){
                                    return index+offset;
                                }
                                offset++;
                            }else{
                                break;
                            }
                        }
                    }
                }else{
                    // Not expanded and not cached: children are queried for the current account by
                    // header name, then built, cached and inserted; a null result leaves the
                    // header unmarked, so a later call queries again.
                    if(tempList == null) {
                        LinkedList<CameraConfig> sl = SessionManager.getInstance().getStreamManager().getClient().queryCameraConfigs(
                                SessionManager.getInstance().getCurrentAccount(),
                                current.getName(), 2L);
                        if (sl != null) {
                            this.items.get(index).setFavorite(true);
                            tempList = this.buildFromRecordsA(this.items.get(index), sl);
                            SessionManager.getInstance().getChannelsForCurrentAccount().put(
                                    this.items.get(index).getName(), tempList);
                            if (tempList.size() > 0) {
                                this.items.addAll(index + 1, tempList);
                                this.skipCount = this.skipCount+tempList.size();
                                for(int i = 0;i<tempList.size();i++){
                                    if(tempList.get(i).getDownloaded()&&
                                            !tempList.get(i).getSelected()&&
                                            !this.items.get(this.currentIndex).getName().equals(tempList.get(i).getName())){
                                        return index+i+1;
                                    }
                                }
                            }
                        }
                    }else{
                        // Cached but not in the list: the header is marked and its cached rows
                        // inserted without a query.
                        this.items.get(index).setFavorite(true);
                        if (tempList.size() > 0) {
                            this.items.addAll(index + 1, tempList);
                            this.skipCount = this.skipCount+tempList.size();
                            for(int i = 0;i<tempList.size();i++){
                                if(tempList.get(i).getDownloaded()&&
                                        !tempList.get(i).getSelected()&&
                                        !this.items.get(this.currentIndex).getName().equals(tempList.get(i).getName())){
                                    return index+i+1;
                                }
                            }
                        }
                    }
                }
            }else if(current.getHeight()>0){
                // Node branch: same cache lookup, but each downloaded child node is opened
                // recursively and the first leaf found at any depth is returned.
                LinkedList<PlaybackRecord> tempList = SessionManager.getInstance().getChannelsForCurrentAccount()
                        .get(current.getName());
                if(current.getFavorite()){
                    if(tempList != null&&tempList.size()>0){
                        this.skipCount = this.skipCount + tempList.size();
                        for (int i=0; i< tempList.size(); i++){
                            if(tempList.get(i).getDownloaded()){
                                int out = this.expandAt(index+i+1);
                                if(out >= 0)
                                    return out;
                            }
                        }
                    }else if(tempList == null){
                        int offset = 1;
                        while (index+offset<this.items.size()){
                            if(this.items.get(index+offset).getParentId().equals(current.getName())){
                                if(this.items.get(index+offset).getDownloaded()){
                                    int out = this.expandAt(index+offset);
                                    if(out >= 0)
                                        return out;
                                }
                                offset++;
                            }else{
                                break;
                            }
                        }
                    }
                }else{
                    if(tempList == null) {
                        LinkedList<NodeInfo> sl = SessionManager.getInstance().getStreamManager().getClient().queryNodes(
                                SessionManager.getInstance().getCurrentAccount(),
                                current.getName(), 2L);
                        if (sl != null) {
                            this.items.get(index).setFavorite(true);
                            tempList = this.buildFromRecordsB(this.items.get(index), sl);
                            SessionManager.getInstance().getChannelsForCurrentAccount().put(
                                    this.items.get(index).getName(), tempList);
                        }
                    }else{
                        this.items.get(index).setFavorite(true);
                    }
                    // Queried or cached, the children are inserted after the header, and each
                    // online child node is expanded in turn; a node's own inserted rows shift the
                    // ones after it.
                    if (tempList != null && tempList.size() > 0) {
                        this.items.addAll(index + 1, tempList);
                        this.skipCount = this.skipCount + tempList.size();
                        int shift = 0;
                        for (int i = 0; i < tempList.size(); i++) {
                            if (tempList.get(i).getDownloaded()) {
                                int before = this.items.size();
                                int out = this.expandAt(index + 1 + i + shift);
                                if(out >= 0)
                                    return out;
                                // E.g. if the child at offset 0 inserts 4 rows, shift becomes 4
                                // and the next child is read at index+1+1+4.
                                shift += this.items.size() - before;
                            }
                        }
                    }
                }
            }
        }
        return -1;
    }

    /**
     * Continuous backward search: counts headers while walking back around the list, skips the
     * first met (the starting row's own header when that row is a leaf), then refreshes each
     * further header's group and returns its first playable leaf; -1 after a lap or on an
     * exception.
     */
    final int findPrevGroup(int index) {
        int out = -1;
        try {
            int sum = this.items.size();
            int parts = 0;
            for (int i = 0; i < sum; i++) {
                if(index == 0) {
                    index = this.items.size()-1;
                }else{
                    index--;
                }
                if (this.items.get(index).getVisible()) {
                    parts++;
                }
                // E.g. with headers at 0 and 3 and the walk starting at 5, row 3 makes parts 1 and
                // row 0 makes parts 2, so group 0 is tried; resetting to 1 lets the next header
                // met be tried too.
                if(parts == 2){
                    this.loadChildren(index);
                    out = this.findSubsequent(index);
                    if(out >= 0)
                        return out;
                    parts = 1;
                }
            }
        }catch (Exception ex){
            ex.printStackTrace();
        }
        return out;
    }

    /**
     * Continuous forward search: the first header after index is refreshed and searched, then each
     * later one; it gives -1 on reaching a header named like the starting row, after a lap, or on
     * an exception.
     */
    final int findNextGroup(int index) {
        int out = -1;
        try {
            int len = this.items.size();
            int parts = 0;
            int pos = index;
            for (int i = 0; i < len; i++) {
                if(pos >= this.items.size()-1) {
                    pos = 0;
                }else{
                    pos++;
                }
                if (this.items.get(pos).getVisible()) {
                    if(this.items.get(index).getName().equals(this.items.get(pos).getName())) return out;
                    parts++;
                }
                if(parts == 1){
                    this.loadChildren(pos);
                    out = this.findSubsequent(pos);
                    if(out >= 0)
                        return out;
                    parts = 0;
                }
            }
        }catch (Exception ex){
            ex.printStackTrace();
        }
        return out;
    }

    /**
     * Continuous forward search that also returns a loose leaf when downloaded, not selected and
     * named unlike the starting row, and refreshes and searches each downloaded header; it has no
     * stop at the starting row and ends after one lap's count.
     */
    final int findNextSkippable(int index) {
        int out = -1;
        try {
            int len = this.items.size();
            PlaybackRecord current = this.items.get(index);
            for (int i = 0; i < len; i++) {
                if(index >= this.items.size()-1) {
                    index = 0;
                }else{
                    index++;
                }
                if (!this.items.get(index).getVisible()) {
                    if(this.items.get(index).getDownloaded()&&
                            !this.items.get(index).getSelected()&&
                            !this.items.get(index).getName().equals(current.getName()))
                        return index;
                }else{
                    if(this.items.get(index).getDownloaded()){
                        this.loadChildren(index);
                        out = this.findSubsequent(index);
                        if(out >= 0) return out;
                    }
                }
            }
        }catch (Exception ex){
            ex.printStackTrace();
        }
        return out;
    }

    /**
     * Returns the first leaf after the header at index that is downloaded, not selected, not
     * offline and not named like the current row, or -1 at the next header or the list end.
     */
    private int findSubsequent(int index) {
        PlaybackRecord current = this.items.get(this.currentIndex);
        try {
            int len = this.items.size();
            for (int i = index + 1; i < len; i++) {
                if (this.items.get(i).getVisible()) {
                    return -1;
                } else {
                    if (this.items.get(i).getDownloaded()&&
                            !this.items.get(i).getSelected()&&
                            !this.items.get(i).isOffline()&&
                            !current.getName().equals(this.items.get(i).getName())) {
                        return i;
                    }
                }
            }
        }catch (Exception ex){
            ex.printStackTrace();
        }
        return -1;
    }

    /**
     * Passes the group's non-pinned leaves and the header's name to itemStore.mergeDetails, copies
     * each returned record onto every row sharing its name, then saves the batch to history; an
     * empty group or a null result changes nothing.
     */
    private void loadChildren(int index) {
        synchronized (this.items) {
            try {
                ArrayList<PlaybackRecord> changedList = new ArrayList<>();
                String groupId = this.items.get(index).getName();
                for (int i = index + 1; i < this.items.size(); i++) {
                    if (!this.items.get(i).getVisible()) {
                        PlaybackRecord sub = this.items.get(i);
                        // Pinned is copied back below, so a leaf the store returns as pinned is
                        // left out of later requests.
                        if(!sub.isPinned())
                            changedList.add(sub);
                    }else {
                        break;
                    }
                }

                if(changedList.size() > 0) {
                    ArrayList<PlaybackRecord> batch = this.itemStore.mergeDetails(changedList, groupId);
                    if (batch != null) {
                        synchronized (this.items) {
                            for (int i = 0; i < batch.size(); i++) {
                                PlaybackRecord current = batch.get(i);
                                // Every row with this name is updated, not only those in this
                                // group, so duplicates elsewhere stay in step.
                                for (int j = 0; j < this.items.size(); j++) {
                                    PlaybackRecord pre = this.items.get(j);
                                    if (!current.getName().equals(pre.getName())) {
                                        continue;
                                    }
                                    pre.setPinned(current.isPinned());
                                    pre.setOffline(current.isOffline());
                                    pre.setDownloaded(current.getDownloaded());
                                    pre.setSelected(current.getSelected());
                                    pre.setHidden(current.getHidden());
                                    pre.setViewCount(current.getViewCount());
                                    pre.setDescription(current.getDescription());
                                    pre.setParentId(current.getParentId());
                                    pre.setUrl(current.getUrl());
                                    pre.setCount(current.getCount());
                                    pre.setRank(current.getRank());
                                    pre.setPageIndex(current.getPageIndex());
                                    pre.setPriority(current.getPriority());
                                    pre.setRating(current.getRating());
                                    pre.setScore(current.getScore());
                                    pre.setLiked(current.isLiked());
                                    pre.setQuality(current.getQuality());
                                    pre.setPageSize(current.getPageSize());
                                    pre.setSelectedIndex(current.getSelectedIndex());
                                    pre.setLocked(current.isLocked());
                                    pre.setActive(current.isActive());
                                }
                            }
                            this.historyStore.updateItems(batch);
                        }
                    }
                }
            }catch (Exception ex){
                ex.printStackTrace();
            }
        }
    }

    public int getCurrentIndex() {
        return this.currentIndex;
    }

    public void setCurrentIndex(int index){
        this.currentIndex = index;
    }

    /**
     * Without a listener nothing happens; otherwise one search starts on a new thread, or -10 is
     * reported at once while one is marked running. Direction 1 searches backward, 2 and 3
     * forward, and any other value yields -2.
     */
    public void navigateAsync(int direction, int curIndex) {
        if(this.listener == null)
            return;
        if (!this.running) {
            NavigateTask worker = new NavigateTask(this, direction, curIndex);
            new Thread(worker).start();
            this.running = true;
        }else{
            this.listener.onResult(-10);
        }
    }

    /**
     * Appends curArray to any rows already held, and must run before a search reaches
     * loadChildren, which uses both stores.
     */
    public void init(int curIndex, boolean loop, LinkedList<PlaybackRecord> curArray, Context ctx) {
        this.items.addAll(curArray);
        this.currentIndex = curIndex;
        this.continuous = loop;
        this.itemStore = new ListManager(null);
        this.historyStore = new HistoryDao(ctx);
    }

    public void setListener(NavigateListener listener){
        this.listener = listener;
    }

    /**
     * Sets quality on every row named id; when not continuous it also updates the first cached
     * child named id, which expandAt reinserts for the non-continuous searches, and stops there.
     */
    public void setItemState(String id, int varient) {
        for (int i = 0; i < this.items.size(); i++) {
            if(this.items.get(i).getName().equals(id)){
                this.items.get(i).setQuality(varient);
            }
        }

        if (!this.continuous) {
            for (Map.Entry<String, LinkedList<PlaybackRecord>> entry : SessionManager.getInstance().getChannelsForCurrentAccount().entrySet()){
                LinkedList<PlaybackRecord> val = entry.getValue();
                for (int i = 0;i<val.size();i++){
                    if(val.get(i).getName().equals(id)){
                        val.get(i).setQuality(varient);
                        return;
                    }
                }
            }
        }
    }

    /**
     * For each row named groupId, clears starred and, only when errorCode is exactly 10000, sets
     * quality back to srcVarient.
     */
    public void markItemState(String groupId, int srcVarient, int errorCode) {
        for (int i = 0; i < this.items.size(); i++) {
            if (groupId.equals(this.items.get(i).getName())){
                if(errorCode == 10000){
                    this.items.get(i).setQuality(srcVarient);
                }
                this.items.get(i).setStarred(false);
            }
        }
    }


    public void setRunning(boolean running) {
        this.running = running;
    }

    /**
     * Null for an out-of-range index and also for the current row, so the row now playing is never
     * returned here.
     */
    public PlaybackRecord getItem(int index) {
        if(index<0||index>=this.items.size()||index == this.currentIndex) return null;
        return this.items.get(index);
    }

    public LinkedList<PlaybackRecord> getItems() {
        return this.items;
    }

    /**
     * Steps back within one group: returns the leaf before index, wrapping from the first leaf to
     * the last, and accepts a leaf that is downloaded, not selected and not offline, or is the
     * current row, else recurses; index itself when below 1 or above the list size.
     */
    public int findPrevious(int index) {
        try {
            if(index<0||index-1 < 0||index-1>=items.size()) return index;
            // Index is the group's first leaf: tail finds the group's end and the search wraps to
            // tail-1; e.g. header 0, leaves 1 to 3, header 4 and index 1 give tail 4 and candidate
            // 3.
            if (this.items.get(index - 1).getVisible()) {
                int tail = index;
                while (tail < this.items.size()){
                    if(this.items.get(tail).getVisible()){
                        break;
                    }
                    tail++;
                }
                // tail-1 is a header only when index is itself a header right after another one,
                // which yields -1.
                if (!this.items.get(tail - 1).getVisible()) {
                    // Counting the current row as a hit means a lap through a group with no other
                    // qualifying leaf ends at the current row.
                    if((this.items.get(tail - 1).getDownloaded()&&
                            !this.items.get(tail - 1).getSelected()&&
                            !this.items.get(tail - 1).isOffline())||
                            this.currentIndex == tail-1) return tail-1;
                    return this.findPrevious(tail-1);
                } else{
                    return -1;
                }
            } else {
                if (!this.items.get(index - 1).getVisible()) {
                    if((this.items.get(index-1).getDownloaded()&&
                            !this.items.get(index-1).getSelected()&&
                            !this.items.get(index-1).isOffline())||
                            this.currentIndex == index-1)
                        return index - 1;
                    return this.findPrevious(index - 1);
                }
            }
        }catch (Exception ex){
            ex.printStackTrace();
        }
        return -1;
    }

    public PlaybackRecord getCurrentItem() {
        if(this.currentIndex<0||this.currentIndex>=this.items.size()) return null;
        return this.items.get(this.currentIndex);
    }

    /**
     * Steps forward within one group: returns the leaf after index, wrapping from the last leaf
     * back to the first, with the same acceptance test as findPrevious; -1 for a negative index.
     */
    public int findNext(int index) {
        int out = -1;
        if(index<0) {
            return out;
        }
        try {
            // Index is the group's last row: tail walks back to its header, or to -1 before the
            // list start, and the search wraps to tail+1; e.g. header 0, leaves 1 to 2, header 3
            // and index 2 give tail 0 and candidate 1.
            if (index + 1 >= items.size() || items.get(index + 1).getVisible()) {
                int tail = index;
                while (tail > -1) {
                    if (items.get(tail).getVisible()) {
                        break;
                    }
                    tail--;
                }
                if (!items.get(tail + 1).getVisible()) {
                    if ((items.get(tail + 1).getDownloaded() &&
                            !items.get(tail + 1).getSelected() &&
                            !items.get(tail + 1).isOffline()) ||
                            currentIndex == tail + 1) {
                        return tail + 1;
                    }
                    out = findNext(tail + 1);
                }
            }
            if (!items.get(index + 1).getVisible()) {
                if ((items.get(index + 1).getDownloaded() &&
                        !items.get(index + 1).getSelected() &&
                        !items.get(index + 1).isOffline()) ||
                        currentIndex == index + 1) {
                    return index + 1;
                }
                out = findNext(index + 1);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        return out;
    }
}
