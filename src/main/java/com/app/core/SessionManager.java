/*
 * Lazily created singleton that holds session state shared across the app: login account and
 * token, per-account channel records, a device list, a function map built from comma-separated
 * lists, per-item history flags loaded from a store, and various switches. getInstance also
 * creates the static ConnectionManager whenever it is absent. clearSession drops cached state and,
 * when asked, discards the singleton itself, so the next getInstance call builds a fresh one.
 */
package com.app.core;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.eldaro.list.PlaybackRecord;
import com.quatevex.client.ConnectionManager;
import com.quatevex.command.model.DeviceNode;
import com.quatevex.history.HistoryItem;
import com.quatevex.history.SxtState;
import com.quatevex.history.SxtStateStore;
import com.quatevex.image.CacheCleanerThread;
import com.quatevex.audio.AudioEncoder;
import com.utility.DataBuffer;
import com.utility.DeviceInfo;
import com.utility.LoginCredentials;

import java.util.LinkedList;

public class SessionManager
{
    /**
     * Created by getInstance and set back to null by clearSession(true).
     */
    private static SessionManager sharedInstance = null;

    private String currentAccount = "";

    private String token = "";

    private String deviceName = "";

    private LinkedList<PlaybackRecord> channelList = new LinkedList<PlaybackRecord>();

    /**
     * Maps account to item ID to channel record list. Lookups always go through currentAccount.
     */
    private java.util.Map<String, java.util.Map<String, LinkedList<PlaybackRecord>>> channelMap =
        new java.util.HashMap<String, java.util.Map<String, LinkedList<PlaybackRecord>>>();

    private java.util.Map<String, LinkedList<PlaybackRecord>> channelGroupMap =
        new java.util.HashMap<String, LinkedList<PlaybackRecord>>();

    private LinkedList<DeviceNode> pendingRequests = new LinkedList<DeviceNode>();

    private long timeoutMillis = 20000;

    private String serverUrl = "";

    private String ipAddress = "";

    private String lastError = "";

    private String lastMessage = "";

    private String callId = "";

    private boolean paused = false;

    private boolean recording = false;

    private boolean alarmEnabled = true;

    /**
     * nextSequence increments before returning, so the first value it hands out is 888889.
     */
    private int sequence = 888888;

    private String lastFunction = "";

    private int selectedChannel = 0;

    private java.util.Map<String, String> functionMap = new java.util.HashMap<String, String>();

    /**
     * Static, so it outlives any one instance. clearSession sets it to null and the next
     * getInstance recreates it.
     */
    private static ConnectionManager streamManager = null;

    private CacheCleanerThread workerThread = null;

    private int mode = 1;

    private DataBuffer preferences = new DataBuffer();

    private AudioEncoder cacheStore = new AudioEncoder();

    private java.util.Map<String, LinkedList<PlaybackRecord>> channelCache =
        new java.util.HashMap<String, LinkedList<PlaybackRecord>>();

    private java.util.Map<String, String> stringCache = new java.util.HashMap<String, String>();

    private boolean autoReconnect = true;

    private String deviceId = "";

    private LoginCredentials listener = null;

    private java.util.LinkedList<DeviceInfo> deviceList = new java.util.LinkedList<DeviceInfo>();

    private String localAddress = ""; 

    private boolean networkReady = true;

    private boolean historyEnabled = true;

    private boolean loggedIn = false;

    /**
     * Keyed by history ID. isItemEnabled treats the value "1" as enabled.
     */
    private java.util.HashMap<String, SxtState> historyMap =
        new java.util.HashMap<String, SxtState>();

    private java.util.ArrayList<HistoryItem> historyItems =
        new java.util.ArrayList<HistoryItem>();

    private boolean needsSync = true;

    /**
     * The two null checks are independent. A cleared ConnectionManager is rebuilt here even when
     * the singleton itself was kept.
     */
    public static SessionManager getInstance()
    {
        if(sharedInstance == null)
        {
            sharedInstance = new SessionManager();
        }

        if(streamManager == null)
        {
            streamManager = new ConnectionManager();
        }

        return sharedInstance;
    }

    /**
     * Adds an empty map for the current account when needed, so this method never returns null.
     */
    public java.util.Map<String, LinkedList<PlaybackRecord>> getChannelsForCurrentAccount()
    {
        if(this.channelMap.get(currentAccount) == null)
        {
            this.channelMap.put(this.currentAccount, new java.util.HashMap<String, LinkedList<PlaybackRecord>>());
        }
        return channelMap.get(currentAccount);
    }

	public String getCurrentAccount() {
		return currentAccount;
	}

	public String getToken() {
		return token;
	}

	public void setSelectedChannel(int selectedChannel) {
		this.selectedChannel = selectedChannel;
	}

	/**
	 * Replaces all flags with the states the store loads for the current deviceId, so setDeviceId
	 * must be called first.
	 */
	public void loadHistory(Context context)
	{
        this.historyMap.clear();
        SxtStateStore sxtStateStore = new SxtStateStore(context);
        this.historyMap.putAll(sxtStateStore.loadStates(deviceId));
	}

	/**
	 * Matches devices by ID. A match keeps its own object and takes the new index, address, port
	 * and user name; otherwise the passed object itself is stored after its index is set.
	 */
	public void addOrUpdateDevice(DeviceInfo deviceInfo, int index)
	{
        boolean contains = false;
        int i = 0;
        for (; i < this.deviceList.size(); i++)
        {
            DeviceInfo deviceInfo2 = this.deviceList.get(i);
            if (deviceInfo2.getId().equals(deviceInfo.getId()))
            {
                contains = true;
                deviceInfo2.setIndex(index);
                deviceInfo2.setIpAddress(deviceInfo.getIpAddress());
                deviceInfo2.setPort(deviceInfo.getPort());
                deviceInfo2.setUserName(deviceInfo.getUserName());
                break;
            }
        }
        if (!contains)
        {
            deviceInfo.setIndex(index);
            this.deviceList.add(deviceInfo);
        }
	}

	public void setListener(LoginCredentials listener) {
		this.listener = listener;
	}

	public void setDeviceName(String deviceName) {
		this.deviceName = deviceName;
	}

	/**
	 * Updates an existing state in place, or adds a new one when the ID is unknown.
	 */
	public void putHistory(String id, String value)
	{
        SxtState sxtState = this.historyMap.get(id);
        if (sxtState != null)
        {
            sxtState.setValue(value);
        } else
        {
            this.historyMap.put(id, new SxtState(id, value));
        }
	}

	/**
	 * Does nothing when findChannel finds no matching record.
	 */
	public void setItemFlag(String itemId, String itemName, boolean flag)
    {
        PlaybackRecord findCh = findChannel(itemId, itemName);
        if (null != findCh) {
            findCh.setLiked(flag);
        }
    }

	/**
	 * Pairs codes from s with labels from s1 by position, and gives a fixed fallback label to any
	 * code without one. For example, s "101,106,110" with s1 "A,B" maps 101 to A, 106 to B, and
	 * 110 to the fallback. The map is cleared first, so a null argument leaves it empty.
	 */
	public void parseFunctionList(String s, String s1, int i)
	{
        int index = 0;
        try
        {
            Log.d("func", "\u529F\u80FD:" + s);
            functionMap.clear();
            String as[] = s.split(",");
            if (as != null && as.length > 0 && !TextUtils.isEmpty(s))
            {
                String as1[] = s1.split(",");
                for (; index < as.length; index++)
                {
                    if (index < as1.length)
                    {
                        functionMap.put(as[index], as1[index]);
                    } else
                    {
                        functionMap.put(as[index], "\u9ED8\u8BA4");
                    }
                }

                // These two codes are removed after filling, so they are never kept even when s
                // lists them.
                functionMap.remove("114");
                functionMap.remove("113");
                return;
            }
            // The branch above returns whenever s is non-empty, so this point is reached only with
            // an empty s. With i equal to 2, four fixed code-label pairs are stored instead.
            if (2 == i)
            {
                if (!TextUtils.isEmpty(s) && as != null && as.length > 0)
                {
                    String as2[] = s1.split(",");
                    index = 0;
                    while (index < as.length) 
                    {
                        if (index < as2.length)
                        {
                            functionMap.put(as[index], as2[index]);
                        } else
                        {
                            functionMap.put(as[index], "\u9ED8\u8BA4");
                        }
                        index++;
                    }
                } else
                {
                	functionMap.put("101", "\u62A5\u8B66");
                	functionMap.put("106", "\u622A\u56FE");
                	functionMap.put("110", "\u5730\u56FE");
                	functionMap.put("119", "\u4F1A\u8BAE");
                }
            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
	}

	public void setAlarmEnabled(boolean alarmEnabled) {
		this.alarmEnabled = alarmEnabled;
	}

	public boolean isAlarmEnabled() {
		return alarmEnabled;
	}

	/**
	 * Gets the current account's list for itemId and returns the first record whose name equals
	 * itemName. It returns null when there is no list or no match, or when an exception is caught
	 * (for example, a record with a null name).
	 */
	public PlaybackRecord findChannel(String itemId, String itemName)
	{
        try
        {
            LinkedList<PlaybackRecord> list1 = getChannelsForCurrentAccount().get(itemId);
            if (null != list1)
            {
                int j = list1.size();
                
                for (int i = 0; i < j; i++)
                {
                    PlaybackRecord channelGroup = list1.get(i);
                    if (null != channelGroup && channelGroup.getName().equals(itemName))
                    {
                        return channelGroup;
                    }
                }
            }
        }
        catch (Exception e1)
        {
            e1.printStackTrace();
        }
        return null;
	}

	public void setLocalAddress(String localAddress) {
		this.localAddress = localAddress;
	}

	public void setChannelValue(String itemId, String itemName, int value)
	{
        PlaybackRecord channelGroup = findChannel(itemId, itemName);
        if (null != channelGroup) {
            channelGroup.setQuality(value);
        }
	}

	public void setLoggedIn(boolean loggedIn) {
		this.loggedIn = loggedIn;
	}

	public boolean isLoggedIn() {
		return loggedIn;
	}

	public void markNeedsSync() {
		this.needsSync = true;
	}

	public void setCallId(String callId) {
		this.callId = callId;
	}

	public void setHistoryEnabled(boolean historyEnabled) {
		this.historyEnabled = historyEnabled;
	}

	public void setDeviceId(String deviceId) {
		this.deviceId = deviceId;
	}

	public void setNetworkReady(boolean networkReady) {
		this.networkReady = networkReady;
	}

	public boolean isNeedsSync() {
		return needsSync;
	}

	public String getDeviceName() {
		return deviceName;
	}

	/**
	 * Returns null for a null key and for a key not in the map.
	 */
	public String getFunctionValue(String key)
	{
        if (key != null)
        {
            try
            {
                return functionMap.get(key);
            }
            catch (Exception e)
            {
                e.printStackTrace();
            }
        }
        return null;
	}

	public void setAutoReconnect(boolean autoReconnect) {
		this.autoReconnect = autoReconnect;
	}

	public void setRecording(boolean recording) {
		this.recording = recording;
	}

	public boolean isHistoryEnabled() {
		return historyEnabled;
	}

	/**
	 * An ID with no stored state counts as enabled; a stored state counts only if its value is
	 * exactly "1".
	 */
	public boolean isItemEnabled(String historyId)
	{
        boolean flag = true;
        SxtState sxtState = this.historyMap.get(historyId);
        if (sxtState != null)
        {
            flag = "1".equals(sxtState.getValue());
        }
        return flag;
	}

	public void setLastFunction(String lastFunction) {
		this.lastFunction = lastFunction;
	}

	/**
	 * Always clears the maps and lists, the token, and the worker and ConnectionManager
	 * references. Only the worker reference is dropped; the thread itself is not touched, and
	 * startWorker will later start another. deviceList, deviceId, listener and the boolean
	 * switches are left unchanged.
	 */
	public void clearSession(boolean flag)
	{
        if (functionMap != null)
        {
            functionMap.clear();
        }
        if (channelMap != null)
        {
            channelMap.clear();
        }
        if (channelList != null)
        {
            channelList.clear();
        }
        if (channelGroupMap != null)
        {
            channelGroupMap.clear();
        }
        if (pendingRequests != null)
        {
            pendingRequests.clear();
        }
        if (channelCache != null)
        {
            channelCache.clear();
        }
        if (stringCache != null)
        {
            stringCache.clear();
        }
        if (historyMap != null)
        {
            historyMap.clear();
        }
        token = "";
        workerThread = null;
        streamManager = null;
        if (flag)
        {
            currentAccount = "";
            serverUrl = "";
            ipAddress = "";
            lastFunction = "";
            selectedChannel = 0;
            // Code that still holds the old instance keeps using it, while getInstance builds a
            // new one.
            sharedInstance = null;
        }
        Log.d("1234", "\u6E05\u7406\u767B\u5F55\u72B6\u6001");
	}

	public boolean isNetworkReady() {
		return networkReady;
	}

	public String getLocalAddress() {
		return localAddress;
	}

	public void setLastMessage(String lastMessage) {
		this.lastMessage = lastMessage;
	}

	public String getCallId() {
		return callId;
	}

	public void setIpAddress(String ipAddress) {
		this.ipAddress = ipAddress;
	}

	public java.util.LinkedList<DeviceInfo> getDeviceList() {
		return deviceList;
	}

	public void setServerUrl(String serverUrl) {
		this.serverUrl = serverUrl;
	}

	/**
	 * Parses a decimal long. Invalid or null text throws NumberFormatException, which is caught,
	 * so the previous timeout is kept.
	 */
	public void setTimeoutMillis(String s)
	{
        try
        {
            timeoutMillis = Long.valueOf(s);
        }
        catch (NumberFormatException nfe)
        {
            nfe.printStackTrace();
        }
	}

	/**
	 * True when at least one device is online and its status is not 1.
	 */
	public boolean hasActiveDevice() {

        boolean hasActiveDevice = false;
        for (int i=0; i<this.deviceList.size(); i++) {
        	DeviceInfo deviceInfo =  this.deviceList.get(i);
        	if (deviceInfo.isOnline() && deviceInfo.getStatus() != 1) {
        		hasActiveDevice = true;
        		break;
        	}
        }
		return hasActiveDevice;
	}

	public LoginCredentials getListener() {
		return listener;
	}

	/**
	 * Also creates an empty channel map for this account, so later lookups under it find a map.
	 */
	public void setCurrentAccount(String currentAccount) {
		this.currentAccount = currentAccount;
		
        if(this.channelMap.get(currentAccount) == null) {
            this.channelMap.put(currentAccount, new java.util.HashMap<String, LinkedList<PlaybackRecord>>());
        }
	}

	public String getDeviceId() {
		return deviceId;
	}

	public void setToken(String token) {
		this.token = token;
	}

	public boolean isAutoReconnect() {
		return autoReconnect;
	}

	public DataBuffer getPreferences() {
		return preferences;
	}

	public AudioEncoder getCacheStore() {
		return cacheStore;
	}

	public boolean isRecording() {
		return recording;
	}

	public int getMode() {
		return mode;
	}

	/**
	 * Starts only if no worker reference is held, so repeated calls start a single thread until
	 * clearSession drops that reference.
	 */
	public void startWorker()
	{
        if (this.workerThread == null)
        {
            this.workerThread = new CacheCleanerThread();
            this.workerThread.start();
        }
	}

	/**
	 * The int wraps to negative after Integer.MAX_VALUE.
	 */
	public int nextSequence()
	{
        this.sequence++;
        return this.sequence;
	}

	public ConnectionManager getStreamManager() {
		return streamManager;
	}

	public String getLastFunction() {
		return lastFunction;
	}

	public int getSelectedChannel() {
		return selectedChannel;
	}

	public String getIpAddress() {
		return ipAddress;
	}

	public String getServerUrl() {
		return serverUrl;
	}

	public long getTimeoutMillis() {
		return timeoutMillis;
	}
}
