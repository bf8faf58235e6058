/*
 * Shows a tree of nodes and cameras as one flat, expandable pull-to-refresh list that is kept in
 * the nodes list. Each record's getDuration() serves as its depth level, and a parent always comes
 * before its descendants. Fetched children are cached per account under the parent's name.
 * Expanding a node collapses any other expanded node at the same level, splices the cached
 * children in, and notifies the shared adapter. Incoming NodeInfo or CameraConfig batches are
 * turned into child records and cached. Their metric sums are then pushed up through the ancestors
 * and the root, and finally the parent is expanded.
 */
package com.welrovo;

import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.app.core.CommonUtils;
import com.app.core.SessionManager;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.list.sort.IconSelectListener;
import com.list.sort.ItemSorter;
import com.list.sort.SharePopup;
import com.eldaro.list.ButtonClickCallback;
import com.eldaro.list.LevelAdapter;
import com.eldaro.list.PlaybackRecord;
import com.eldaro.list.RowClickCallback;
import com.quatevex.command.model.CameraConfig;
import com.quatevex.command.model.NodeInfo;
import com.quatevex.remote.ListListener;
import com.quatevex.remote.ListManager;
import com.quatevex.remote.LoginManager;
import com.quatevex.util.playback.CameraListUtil;
import com.quatevex.util.playback.ProgressHelper;
import com.ui.base.AbsSubTitleActivity;
import com.umeng.analytics.MobclickAgent;
import newv.szy.util.PreferenceHelper;

import java.util.HashMap;
import java.util.LinkedList;
import java.util.Map;

/**
 * Listener objects are created with this activity and feed callbacks back into the package-private
 * methods below, so those methods are the entry points for list, login and menu events.
 */
public class MyActivity extends AbsSubTitleActivity {

    private ImageView arrowImageView;
    LoginManager loginManager;
    private ListManager nodeLoader;
    private PopupWindow popupWindow;

    private View toolbarView;

    PullToRefreshListView nodeListView;

    private LevelAdapter adapter;
    /**
     * Flat, ordered view of the tree; the adapter, the cache entry for the account and the video
     * screen all receive this same list object. Some callers lock on it.
     */
    LinkedList<PlaybackRecord> nodes = new LinkedList<PlaybackRecord>();
    /**
     * Name-to-record map of expanded nodes. selectNode adds an entry and removeSubtree deletes it.
     */
    private Map<String, PlaybackRecord> nodeMap = new HashMap<String, PlaybackRecord>();

    /**
     * Index into nodes of the chosen row; -1 means none, and openAlarmCapture then sends no node
     * extras.
     */
    int selectedIndex = -1;
    /**
     * Raised in initLayout so that the first onResume loads the root list once and then clears it.
     */
    boolean needsInitialLoad = false;
    boolean credentialsChanged = false;
    boolean autoLoad = true;

    boolean pendingRefresh = true;

    /**
     * Keyed by level rather than by node: it holds at most one expanded record per depth, which
     * lets unselectNode find and collapse the sibling-level node opened before.
     */
    private HashMap<Integer, PlaybackRecord> nodeByIdMap = new HashMap<Integer, PlaybackRecord>();

    ProgressHelper dialogHelper = new ProgressHelper();

    /**
     * Registered for the "szy.notify.clarity" action in initLayout and unregistered in onDestroy;
     * the two calls must stay paired.
     */
    private BroadcastReceiver clarityReceiver = new ClarityChangeReceiver(this);

    /**
     * 树形菜单监听器
     */
    private IconSelectListener treeCallback = new MenuActionCallback(this);

    private ButtonClickCallback clickListener = new ItemClickListener2(this);
    private RowClickCallback itemClickListener = new ItemActionClickListener(this);
    private ListListener loginCallback = new ActivityDataListener(this);

    /**
     * Builds the screen, wires the list and loaders, and saves session values to preferences.
     * bindListeners relies on toolbarView and nodeListView being assigned first, or it fails on
     * null.
     */
    @Override
    protected void initLayout() {
        needsInitialLoad = true;
        this.setContentView(R.layout.module_activity);
        this.showSubTitleBar();
        this.setRightButtonText(this.getString(R.string.title_city));
        // The right button shows only when the locale code is 0 and the "110" function value is
        // present; updateVisibility applies the same rule again.
        if (CommonUtils.getLocaleCode() == 0) {
            if (SessionManager.getInstance().getFunctionValue("110") != null) {
                this.getRightButton().setVisibility(View.VISIBLE);
            } else {
                this.getRightButton().setVisibility(View.GONE);
            }
        } else {
            this.getRightButton().setVisibility(View.GONE);
        }
        this.getRightButton().setOnClickListener(new MapButtonClickListener(this));

        toolbarView = this.getSubTitleBar();
        this.getSubTitleView().setText(SessionManager.getInstance().getServerUrl());
        // The subtitle bar is filled with the server URL but starts hidden.
        toolbarView.setVisibility(View.GONE);
        arrowImageView = this.getRightIcon();
        nodeListView = (PullToRefreshListView) this.findViewById(R.id.node_list_def);

        bindListeners();
        // loginManager handles re-login results, while nodeLoader delivers child-list results to
        // loginCallback. They are separate objects with separate listeners.
        loginManager = new LoginManager(activity);
        loginManager.setListener(new ReloginResultListener(this));
        nodeLoader = new ListManager(activity);
        nodeLoader.setListListener(this.loginCallback);
        IntentFilter f = new IntentFilter("szy.notify.clarity");
        registerReceiver(clarityReceiver, f);
        this.bindRefreshButton();

        System.out.println("myactivity save ::::" + SessionManager.getInstance().getServerUrl());
        // Records this screen as start index 2 and stores the current server URL and IP address
        // under the UserName and Password keys.
        PreferenceHelper pref = new PreferenceHelper(this);
        pref.putInt("StartActivityIndex", 2);//记录本activity的值
        pref.putString("UserName", SessionManager.getInstance().getServerUrl());
        pref.putString("Password", SessionManager.getInstance().getIpAddress());
    }

    /**
     * Restores the session values from the "mem-clear" preferences and chooses between a full
     * re-login and a plain list load. A re-login happens when the restored server URL differs from
     * the device id or when recording is flagged. A plain list load happens only on the first
     * resume after initLayout.
     */
    @Override
    protected void onResume() {
        Log.d("1234", "myactivity onresume");
        MobclickAgent.onResume(this);
        PreferenceHelper mPref = new PreferenceHelper(activity);
        String userName_memclear = mPref.getString("mem-clear_username");
        String password_memclear = mPref.getString("mem-clear_password");

        SessionManager.getInstance().setServerUrl(userName_memclear);
        SessionManager.getInstance().setIpAddress(password_memclear);
        SessionManager.getInstance().setDeviceName(SessionManager.getInstance().getServerUrl());

        TextView mTextView = (TextView) findViewById(R.id.titlebar_title);
        mTextView.setText(SessionManager.getInstance().getServerUrl());
        // getServerUrl() was just set from a preference value, so a missing stored value reaches
        // this equals call.
        if(!SessionManager.getInstance().getServerUrl().equals(SessionManager.getInstance().getDeviceId())
                || SessionManager.getInstance().isRecording()) {
            Log.d("1234", "username & password,"+SessionManager.getInstance().getServerUrl()+":"+SessionManager.getInstance().getDeviceId());
            dialogHelper.show(activity, null, getString(R.string.msg_logging));

            credentialsChanged = true;
            autoLoad = false;
            // Raising the recording flag makes this branch run again on every later onResume for
            // as long as the flag stays true.
            SessionManager.getInstance().setRecording(true);
            // Stops the stream, closes its socket and clears the session before logging in, so the
            // new login starts with no live connection.
            SessionManager.getInstance().getStreamManager().stop();
            SessionManager.getInstance().getStreamManager().getClient().closeSocket(true);
            SessionManager.getInstance().clearSession(false);
            loginManager.login(SessionManager.getInstance().getServerUrl(), SessionManager.getInstance().getIpAddress());
        }else{
            if(needsInitialLoad) {
                dialogHelper.show(activity, null, getString(R.string.msg_loading));
                relogin();
                needsInitialLoad=false;
            }
        }

        // A set logged-in flag is consumed here: it is cleared, then the root list is requested
        // again through relogin.
        if (SessionManager.getInstance().isLoggedIn()) {
            System.out.println("refresh node tree");
            SessionManager.getInstance().setLoggedIn(false);
            if (findViewById(R.id.progress_bar).getVisibility() == View.VISIBLE) {
                findViewById(R.id.progress_bar).setVisibility(View.VISIBLE);
            }
            relogin();
        }
        SessionManager.getInstance().setAlarmEnabled(false);
        super.onResume();
    }

    /**
     * 在界面线程刷新列表
     */
    final void refreshListOnUi() {
        // List edits made on worker threads are shown through this UI-thread hop.
        this.runOnUiThread(new RefreshSelectionRunnable(this));
    }

    final void loadRootNodesAsync() {

        // Each of these starters creates a new, untracked thread per call, so calls that overlap
        // run at the same time.
        new Thread(new SortByNameRunnable2(this)).start();
    }

    final void loadNodeTreeAsync() {

        new Thread(new SortByGroupRunnable(this)).start();
    }

    final void loadSubNodesAsync() {

        new Thread(new SortByStatusRunnable2(this)).start();
    }

    final void loadClarityAsync() {

        new Thread(new SortByTypeRunnable2(this)).start();
    }

    final void loadChildNodesAsync() {

        new Thread(new SortByOnlineRunnable(this)).start();
    }

    /**
     * Drops every entry deeper than level 1, which collapses the list to the root and its
     * first-level children. The index moves on only when nothing is removed, because a removal
     * shifts later entries down; levels [0,1,2,2,1] become [0,1,1].
     */
    final void removeDeepNodes() {
        int i = 0;

        while (i < nodes.size()) {
            if (nodes.get(i).getDuration() > 1) {
                nodes.remove(i);
            } else {
                i++;
            }
        }
    }

    /**
     * Sums the metrics of every entry into a summary record for the current account and caches
     * nodes under that record's name. insertChildren can then look up the top level like any other
     * parent.
     */
    private void updateRootTotals() {
        int j = 0;
        int k = 0;
        int m = 0;
        int i1 = 0;
        double d = 0.0D;
        int j1 = 0;
        int k1 = 0;
        while (k1 < nodes.size()) {
            i1 += nodes.get(k1).getPriority();
            j += nodes.get(k1).getCount();
            k += nodes.get(k1).getSize();
            m += nodes.get(k1).getPageIndex();

            // Rounds each rating and the running sum to two decimals at every step; ratings 0.333
            // and 0.444 give 0.33, then 0.77.
            d = Math.round((Math.round(nodes.get(k1).getRating() * 100D) / 100D + d) * 100D) / 100D;
            j1 += nodes.get(k1).getScore();
            k1++;
        }
        PlaybackRecord playbackrecord;

        playbackrecord = new PlaybackRecord(SessionManager.getInstance().getCurrentAccount(), SessionManager.getInstance().getToken(), Boolean.valueOf(false), Boolean.valueOf(true), "0", 0, Boolean.valueOf(true), "0", 0, Boolean.valueOf(true), Boolean.valueOf(false), k, j, m, i1, d, j1);

        SessionManager.getInstance().getChannelsForCurrentAccount().put(playbackrecord.getName(), this.nodes);
    }

    /**
     * Creates the adapter over nodes, so later in-place edits plus notifyDataSetChanged update the
     * view. It also creates the popup that togglePopup needs, which is null before this runs.
     */
    final void setupAdapter() {
        updateRootTotals();
        adapter = new LevelAdapter(activity, R.layout.item_level_tree, this.nodes, false);
        //树形 popwindow
        popupWindow = new SharePopup().show(this, this.treeCallback, this.arrowImageView);
        adapter.setActionListener(this.clickListener);
        adapter.setClickListener(this.itemClickListener);

        nodeListView.setAdapter(adapter);
    }

    /**
     * Clears the cached flag on every entry; unselectNode calls this before each collapse.
     */
    final void clearSelectionFlags() {
        int i = 0;

        while (i < nodes.size()) {
            nodes.get(i).setCached(false);
            i++;
        }
    }

    /**
     * 把缓存中的子节点（及其展开的子节点）插入列表，返回插入后的偏移
     */
    int insertChildren(int i, String s, int j) {
        LinkedList<PlaybackRecord> children = SessionManager.getInstance().getChannelsForCurrentAccount().get(s);
        if (children == null) {
            return j;
        }

        PlaybackRecord playbackrecord;

        for (int k = 0; k < children.size(); k++) {
            playbackrecord = children.get(k);
            nodes.add(i + j, playbackrecord);
            j++;
            if (playbackrecord.getFavorite() && playbackrecord.getVisible()) {
                j = insertChildren(i, playbackrecord.getName(), j);
            }
        }

        return j;
    }

    /**
     * Collapses entry i by deleting the entries that follow it with a greater level, which are its
     * descendants. It stops at the first entry at the same or a lower level, and returns how many
     * were removed. For levels [1,2,3,3,2] and i=1, indexes 2 and 3 go and 2 is returned. Only
     * when flag is true is the favorite mark cleared and the adapter notified.
     */
    int removeSubtree(int i, boolean flag) {
        int j = 0;
        nodeMap.remove(nodes.get(i).getName());
        if (flag) {
            nodes.get(i).setFavorite(Boolean.valueOf(false));
        }

        PlaybackRecord playbackrecord = nodes.get(i);
        // k never advances, because each removal moves the next candidate into position k.
        for (int k = i + 1; k < nodes.size() && playbackrecord.getDuration() < nodes.get(k).getDuration(); ) {
            nodes.remove(k);
            j++;
        }

        if (flag) {
            adapter.notifyDataSetChanged();
            Log.d("789", "\u5220\u9664\u8282\u70b9\u65701=" + j);
        } else {
            Log.d("789", "\u5220\u9664\u8282\u70b9\u65702=" + j);
        }

        return j;
    }

    /**
     * integer is a level. Collapses the record previously expanded at that level unless it is the
     * clicked row i. Returns the number of rows removed when that record sat above i, which is how
     * far i has moved up; collapses below i return 0.
     */
    private int unselectNode(Integer integer, int i) {
        int j = 0;

        try {
            clearSelectionFlags();
            synchronized (this.nodeByIdMap) {
                PlaybackRecord playbackrecord = this.nodeByIdMap.get(integer);
                if (playbackrecord != null) {
                    for (int k = 0; k < nodes.size(); k++) {
                        if (playbackrecord.equals(nodes.get(k)) && k != i) {
                            nodes.get(k).setFavorite(Boolean.valueOf(false));
                            int removed = removeSubtree(k, false);
                            // only nodes removed above the clicked one shift its position
                            if (i > k)
                                j = removed;
                            break;
                        }
                    }

                }
                // The level's entry is dropped even when no matching row was found, so the map
                // never keeps a stale record.
                nodeByIdMap.remove(integer);
            }
        } catch (Exception e) {
            // Any failure is swallowed and the count computed so far is returned, which may be 0.
            e.printStackTrace();
        }
        return j;
    }

    /**
     * Expands the row at index. The steps are ordered: first collapse its own old subtree so
     * re-inserting does not duplicate it, then mark it expanded, then collapse the other open node
     * at its level. After that it corrects the index for the rows removed above it, splices in the
     * cached children, and records the expansion.
     */
    private void selectNode(int index) {
        //index 点击的children的index

        try {
            if (nodes.get(index).getFavorite()) {
                removeSubtree(index, false);
            }
            nodes.get(index).setFavorite(Boolean.valueOf(true));

            int activeNode = unselectNode(nodes.get(index).getDuration(), index);

            //插入缓存中的子节点
            int insertIndex = index - activeNode;
            insertChildren(insertIndex, nodes.get(insertIndex).getName(), 1);
            if (insertIndex >= 0) {
                nodeMap.put(nodes.get(insertIndex).getName(), nodes.get(insertIndex));
            }
            synchronized (nodeByIdMap) {
                // Stored under its level so that the next expansion at this level collapses this
                // one.
                nodeByIdMap.put(nodes.get(insertIndex).getDuration(), nodes.get(insertIndex));
            }
            if (adapter != null) {
                adapter.notifyDataSetChanged();
            }
            nodeListView.getRefreshableView().setSelection(insertIndex);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds child node records for point from NodeInfo data. A record already in nodes with the
     * same name is reused, which keeps its expanded state; otherwise a collapsed one is created.
     * The children are sorted and cached under the parent's name, and their metric sums go to
     * updateNodeTotals.
     */
    private void applyNodeInfos(PlaybackRecord point, LinkedList<NodeInfo> testData) {
        int count = 0;
        int size = 0;
        int height = 0;
        int priority = 0;
        double rating = 0.0D;
        int score = 0;

        LinkedList<PlaybackRecord> channellist = new LinkedList<PlaybackRecord>();
        for (int i = 0; i < testData.size(); i++) {
            NodeInfo nodeinfo = testData.get(i);
            PlaybackRecord playbackrecord = null;
            int k = 0;
            // Linear search by name, so each NodeInfo costs a pass over the whole flat list.
            while (k < nodes.size()) {
                if (nodeinfo.getNodeId().equals(nodes.get(k).getName())) {
                    playbackrecord = nodes.get(k);
                    break;
                } else {
                    k++;
                }
            }
            if (playbackrecord == null) {
                playbackrecord = new PlaybackRecord();
                playbackrecord.setFavorite(Boolean.valueOf(false));
            }
            // A visible value of true marks node entries, while applyCameraConfigs sets false for
            // cameras; openAlarmCapture and insertChildren branch on this flag.
            playbackrecord.setVisible(true);
            playbackrecord.setEnabled(true);
            playbackrecord.setDownloaded(false);
            if (nodeinfo.getActive() == 1)
                playbackrecord.setDownloaded(true);
            playbackrecord.setHidden(false);
            playbackrecord.setDuration(point.getDuration() + 1);
            playbackrecord.setViewCount(0);
            playbackrecord.setHeight(nodeinfo.getSubNodeCount());
            playbackrecord.setSize(nodeinfo.getMaxCameraCount());
            playbackrecord.setWidth(nodeinfo.getSubCameraCount());
            playbackrecord.setDescription("");
            playbackrecord.setOwner(nodeinfo.getAddNodeTime());
            playbackrecord.setName(nodeinfo.getNodeId());
            playbackrecord.setUrl(nodeinfo.getNodeName());
            playbackrecord.setParentId(nodeinfo.getParentId());
            playbackrecord.setPlayUrl(point.getUrl());
            playbackrecord.setCount(nodeinfo.getFloatCount());
            playbackrecord.setRank(nodeinfo.getTopCount());
            playbackrecord.setPageIndex(nodeinfo.getViolationCount());
            playbackrecord.setPriority(nodeinfo.getAlarmCount());
            playbackrecord.setRating(nodeinfo.getMoney());
            playbackrecord.setScore(nodeinfo.getConsumeNum());
            channellist.add(playbackrecord);
            // Each sum follows the setter above, so the argument named size is the total of rank
            // values and height is the total of page-index values.
            count += nodeinfo.getFloatCount();
            size += nodeinfo.getTopCount();
            height += nodeinfo.getViolationCount();
            priority += nodeinfo.getAlarmCount();
            rating += nodeinfo.getMoney();
            score += nodeinfo.getConsumeNum();
        }

        ItemSorter.sortItems(channellist);
        SessionManager.getInstance().getChannelsForCurrentAccount().put(point.getName(), channellist);
        // Empties the caller's list once its contents are copied into records.
        testData.clear();
        updateNodeTotals(point.getName(), count, size, height, priority, rating, score);
    }

    /**
     * Update aggregated metrics for a node, its ancestors up to level 1 and the root.
     *
     * @param nodeId         the node name
     * @param totalCount     sum of count from children
     * @param totalRank      sum of rank from children
     * @param totalPageIndex sum of page index from children
     * @param totalPriority  sum of priority from children
     * @param totalRating    sum of rating from children
     * @param totalScore     sum of score from children
     */
    private void updateNodeTotals(String nodeId, int totalCount, int totalRank,
                                  int totalPageIndex, int totalPriority,
                                  double totalRating, int totalScore) {
        LinkedList<PlaybackRecord> tree = this.nodes;
        PlaybackRecord record;
        int remoteCount = 0;
        int remoteRank = 0;
        int remotePageIndex = 0;
        int remotePriority = 0;
        double remoteRating = 0.0D;
        int remoteScore = 0;
        boolean first = true;

        do {
            record = null;
            int i;
            for (i = 0; i < tree.size(); ++i) {
                if (nodeId.equals(tree.get(i).getName())) {
                    record = tree.get(i);
                    if (first) {
                        remoteCount = totalCount - record.getCount();
                        remoteRank = totalRank - record.getRank();
                        remotePageIndex = totalPageIndex - record.getPageIndex();
                        remotePriority = totalPriority - record.getPriority();
                        remoteRating = Math.round((totalRating - record.getRating()) * 100.0D) / 100.0D;
                        remoteScore = totalScore - record.getScore();
                        first = false;
                    }
                    nodeId = record.getParentId();
                    break;
                }
            }

            // If the node or any ancestor is missing from the list, the walk ends here and the
            // root is left unchanged.
            if (record == null) {
                return;
            }
            record.setRating(Math.round((record.getRating() + remoteRating) * 100.0D) / 100.0D);
            record.setScore(record.getScore() + remoteScore);
            record.setPriority(record.getPriority() + remotePriority);
            record.setCount(record.getCount() + remoteCount);
            record.setRank(record.getRank() + remoteRank);
            record.setPageIndex(record.getPageIndex() + remotePageIndex);
        } while (record.getDuration() != 1);

        if (this.nodes.size() > 0) {
            this.nodes.get(0).setRating(Math.round((this.nodes.get(0).getRating() + remoteRating) * 100.0D) / 100.0D);
            this.nodes.get(0).setScore(this.nodes.get(0).getScore() + remoteScore);
            this.nodes.get(0).setPriority(this.nodes.get(0).getPriority() + remotePriority);
            this.nodes.get(0).setCount(this.nodes.get(0).getCount() + remoteCount);
            this.nodes.get(0).setRank(this.nodes.get(0).getRank() + remoteRank);
            this.nodes.get(0).setPageIndex(this.nodes.get(0).getPageIndex() + remotePageIndex);
        }
    }

    /**
     * The parent is found by the first item's parentId, so all items are treated as siblings. On
     * an empty list, get(0) throws IndexOutOfBoundsException. If the parent is not in nodes,
     * nothing changes.
     */
    void applyNodeInfos(LinkedList<NodeInfo> result) {
        synchronized (this.nodes) {
            int index = CameraListUtil.indexOfName(this.nodes, result.get(0).getParentId());
            if (index >= 0) {
                applyNodeInfos(this.nodes.get(index), result);
                selectNode(index);
            }
        }
    }

    /**
     * 打开所选节点的抓拍图像界面
     */
    void openAlarmCapture(int index) {

        PreferenceHelper pref = new PreferenceHelper(this.activity);
        pref.putInt("mem-clear_imgtype", index);
        Intent intent = new Intent(this, AlarmCaptureActivity.class);
        if (selectedIndex >= 0) {
            if (!nodes.get(selectedIndex).getVisible()) {
                intent.putExtra("nodeid", nodes.get(selectedIndex).getParentId());
                intent.putExtra("sxtid", nodes.get(selectedIndex).getName());
                int i = selectedIndex;
                while (i >= 0) {
                    if (i >= 0 && i < nodes.size()) {
                        PlaybackRecord playbackrecord = nodes.get(i);
                        if (playbackrecord.getName().equals(nodes.get(selectedIndex).getParentId())) {
                            intent.putExtra("nodename", playbackrecord.getUrl());
                            break;
                        }
                    }
                    i--;
                }
            } else {
                intent.putExtra("nodeid", nodes.get(selectedIndex).getName());
                intent.putExtra("nodename", nodes.get(selectedIndex).getUrl());
            }
        }
        startActivity(intent);
    }

    /**
     * Uses cached children when there are any; otherwise it asks nodeLoader to fetch them, with
     * callback choosing loadCategories over loadDetails. Fetched results come back through
     * loginCallback.
     */
    public void openNode(String s, boolean callback, int i) {
        LinkedList<PlaybackRecord> children = SessionManager.getInstance().getChannelsForCurrentAccount().get(s);
        if (children != null && children.size() > 0) {
            selectNode(i);
        } else {
            if (callback) {
                nodeLoader.loadCategories(s);
            } else {
                nodeLoader.loadDetails(s, "");
            }
        }
    }

    /**
     * Builds camera leaf records for point. Unlike applyNodeInfos, they are always new and
     * collapsed, their parentId comes from point rather than the data, and the input list is left
     * intact. Flags are true only where the matching config value equals 1.
     */
    private void applyCameraConfigs(PlaybackRecord point, LinkedList<CameraConfig> testData) {
        int count = 0;
        int width = 0;
        int height = 0;
        int priority = 0;
        double rating = 0.0D;
        int score = 0;

        PlaybackRecord out = null;
        LinkedList<PlaybackRecord> channellist = new LinkedList<PlaybackRecord>();
        for (int i = 0; i < testData.size(); i++) {
            CameraConfig cf = testData.get(i);
            out = new PlaybackRecord();
            out.setFavorite(Boolean.valueOf(false));
            out.setVisible(false);
            out.setEnabled(true);
            out.setDownloaded(false);
            if (cf.getResolution() == 1) {
                out.setDownloaded(true);
            }
            out.setSelected(false);
            if (cf.getStreamType() == 1) {
                out.setSelected(true);
            }
            out.setHidden(false);
            if (cf.getFrameRate() == 1) {
                out.setHidden(true);
            }
            out.setDuration(point.getDuration() + 1);//level
            out.setViewCount(cf.getChannel());
            out.setHeight(0);
            out.setSize(0);
            out.setDescription(cf.getIpAddress());
            out.setName(cf.getCameraName2());
            out.setUrl(cf.getCameraId());
            out.setParentId(point.getName());
            out.setPlayUrl(point.getUrl());
            out.setPlayUrl(point.getUrl());
            out.setCount(cf.getContrast());
            out.setRank(cf.getBrightness());
            out.setPageIndex(cf.getSharpness());
            out.setPriority(cf.getSaturation());
            out.setRating(cf.getScale());
            out.setScore(cf.getHue());
            out.setLiked(cf.isEnabled());
            out.setQuality(cf.getPresetIndex());
            out.setPageSize(cf.getTimeoutSec());
            out.setSelectedIndex(cf.getRetryCount());
            out.setActive(cf.isRecordEnabled());
            channellist.add(out);
            // Sums match the setters: width totals brightness, which is stored as rank, and height
            // totals sharpness, which is stored as page index.
            count += cf.getContrast();
            width += cf.getBrightness();
            height += cf.getSharpness();
            priority += cf.getSaturation();
            rating += cf.getScale();
            score += cf.getHue();
        }
        ItemSorter.sortItems(channellist);

        SessionManager.getInstance().getChannelsForCurrentAccount().put(point.getName(), channellist);

        updateNodeTotals(point.getName(), count, width, height, priority, rating, score);
    }

    /**
     * The parent is located by the first config's node name against entry names; an empty list
     * throws at get(0), and an unknown name changes nothing.
     */
    void applyAlarmNodes(LinkedList<CameraConfig> testData) {
        synchronized (this.nodes) {
            int index = CameraListUtil.indexOfName(this.nodes, testData.get(0).getNodeName());
            if (index >= 0) {
                applyCameraConfigs(this.nodes.get(index), testData);
                selectNode(index);
            }
        }
    }

    /**
     * Hands the whole flat list and the row index to the player, so the index must refer to nodes
     * as currently laid out.
     */
    void launchVideo(PlaybackRecord record, int index) {

        VideoPlayActivity.launch(getApplicationContext(), record, this.nodes, index);
    }

    /**
     * Does nothing until setupAdapter has created the popup. Showing the popup swaps the arrow
     * icon, and dismissing it here leaves the icon unchanged.
     */
    void togglePopup(View view) {
        if (this.popupWindow != null) {
            if (this.popupWindow.isShowing()) {
                this.popupWindow.dismiss();
            } else {
                this.popupWindow.setFocusable(true);
                this.popupWindow.update();
                this.popupWindow.showAsDropDown(view);
                this.arrowImageView.setImageResource(R.drawable.icon_arrow_spread);
            }
        }
    }

    private void bindListeners() {
        toolbarView.setOnClickListener(new ViewClickListener(this));
        nodeListView.setOnRefreshListener(new PullRefreshListener(this));
    }

    /**
     * Uses a fresh ListManager with its own callback, so root-list results go to
     * DeviceListCallback rather than to nodeLoader's listener.
     */
    public void relogin() {
        ListManager listmanager = new ListManager(activity);
        listmanager.setListListener(new DeviceListCallback(this));
        listmanager.loadCategories(SessionManager.getInstance().getCurrentAccount());
    }

    public void bindRefreshButton() {
        Button refreshbutton = (Button) this.findViewById(R.id.refresh_button);
        refreshbutton.setOnClickListener(new InstallWizardClickListener(this));
    }

    /**
     * Enables refresh only when the "118" function value exists. It also shows the progress bar
     * and hides the right button while work is in progress.
     */
    public void updateButtonState() {
        if (SessionManager.getInstance().getFunctionValue("118") != null) {
            ((Button) this.findViewById(R.id.refresh_button)).setEnabled(true);
        } else {
            ((Button) this.findViewById(R.id.refresh_button)).setEnabled(false);
        }
        this.findViewById(R.id.progress_bar).setVisibility(View.VISIBLE);
        this.getRightButton().setVisibility(View.GONE);
    }

    /**
     * Reverses updateButtonState: hides the progress bar and reapplies the right-button rule from
     * initLayout.
     */
    public void updateVisibility() {
        this.findViewById(R.id.progress_bar).setVisibility(View.GONE);
        if (CommonUtils.getLocaleCode() == 0) {
            if (SessionManager.getInstance().getFunctionValue("110") != null) {
                this.getRightButton().setVisibility(View.VISIBLE);
            } else {
                this.getRightButton().setVisibility(View.GONE);
            }
        } else {
            this.getRightButton().setVisibility(View.GONE);
        }
    }

    @Override
    protected void onDestroy() {
        unregisterReceiver(clarityReceiver);

        super.onDestroy();
    }

    /**
     * Pairs with MobclickAgent.onResume in onResume so the analytics session is closed.
     */
    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @Override
    protected void initData() {

    }
}
