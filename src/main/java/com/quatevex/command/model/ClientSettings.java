/*
 * Holds per-client login and session settings as plain fields with no validation. Most setters
 * write a field other than the one their name suggests: setNodeId stores account, setCameraId
 * stores password, setResult stores serverAddress, setCameraName stores deviceId, setRemoteIp
 * stores token, setRemotePort stores language, setEnabled stores muted, setPresetIndex stores
 * pageSize, setTimeoutSec stores retryCount and setRecordEnabled stores autoReconnect. The getters
 * read those fields back under the fields' own names.
 */
package com.quatevex.command.model;

public class ClientSettings {

    private String account;

    /**
     * @param pageSize the pageSize to set
     */
    public void setPresetIndex(int pageSize) {
        this.pageSize = pageSize;
    }
    
    /**
     * @param account the account to set
     */
    public void setNodeId(String account) {
        this.account = account;
    }
    
    /**
     * @param loggedIn the loggedIn to set
     */
    public void setLoggedIn(boolean loggedIn) {
        this.loggedIn = loggedIn;
    }

    private String password;

    private String serverAddress;

    private String deviceId;

    private String token;

    private String language;

    private boolean recording;
    
    private boolean muted;
    
    private int pageSize;
    
    private int retryCount;
    
    private boolean loggedIn;
    
    private boolean autoReconnect;
    
    /**
     * Defaults are empty strings for account, password, deviceId and token, and "0" for
     * serverAddress and language. pageSize starts at 1, retryCount at 0, loggedIn off and
     * autoReconnect on; recording and muted start false as Java defaults.
     */
    public ClientSettings() {
        account = "";
        password = "";
        serverAddress = "0";
        deviceId = "";
        token = "";
        language = "0";
        pageSize = 1;
        retryCount = 0;
        loggedIn = false;
        autoReconnect = true;
    }

    /**
     * The value is stored as given, with no range check, so zero or negative counts are kept.
     */
    public void setTimeoutSec(int retryCount) {
        this.retryCount = retryCount;
    }

    public void setCameraId(String password) {
        this.password = password;
    }

    public void setRecordEnabled(boolean autoReconnect) {
        this.autoReconnect = autoReconnect;
    }

    public boolean isAutoReconnect() {
        return autoReconnect;
    }
    
    /**
     * @return the account
     */
    public String getAccount() {
        return account;
    }

    public void setResult(String serverAddress) {
        this.serverAddress = serverAddress;
    }

    public void setRecording(boolean recording) {
        this.recording = recording;
    }

    public String getPassword() {
        return password;
    }

    public void setCameraName(String deviceId) {
        this.deviceId = deviceId;
    }

    public void setEnabled(boolean muted) {
        this.muted = muted;
    }

    public String getServerAddress() {
        return serverAddress;
    }
    
    public void setRemoteIp(String token) {
        this.token = token;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public void setRemotePort(String language) {
        this.language = language;
    }

    public String getToken() {
        return token;
    }

    public String getLanguage() {
        return language;
    }

    public boolean isRecording() {
        return recording;
    }

    public boolean isMuted() {
        return muted;
    }
    
    public int getPageSize() {
        return pageSize;
    }

    /**
     * @return the retryCount
     */
    public int getRetryCount() {
        return retryCount;
    }

    private int maxStreams;
    
    public int getMaxStreams() {
        return maxStreams;
    }

    /**
     * @return the loggedIn
     */
    public boolean isLoggedIn() {
        return loggedIn;
    }

    /**
     * The 1089 reply's errornodescribe: the text shown when binding fails.
     */
    private String errorDescribe = "";

    public void setErrorDescribe(String errorDescribe) {
        this.errorDescribe = errorDescribe;
    }

    /**
     * Returns errorDescribe, the text set through setErrorDescribe; it starts as an empty string
     * and is null only if null was passed in.
     */
    public String getMessage() {
        return errorDescribe;
    }
}
