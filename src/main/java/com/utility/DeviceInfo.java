package com.utility;

/**
 * A camera or recorder as the search, barcode and bind screens know it: its barcode (the device
 * id), its registration state and network state from the 1084 list, its product detail from the
 * 1085 reply, and once bound the account and address SessionManager keeps for it.
 */
public class DeviceInfo implements java.io.Serializable {
    /** The device id: scanned barcode, 1084/1085 devid. */
    private String barcode = "";
    /** 1084 isregistered: -1 not found yet, 0 new (not registered), 1 registered. */
    private int registerStatus = -1;
    /** 1084 active: the device is on line. */
    private boolean active = false;
    /** From the LAN scan: 1 when it names the server (account) it is bound to. */
    private int type = 0;
    private String serverAddress = "";
    /** The owner account (1084/1085 username, or the account used to bind it). */
    private String userName = "";
    private String password = "";
    private String productDescription = "";
    private String productNumber = "";
    private String productTypeName = "";
    private String supplier = "";
    /** 1085 producttypeid; stays "-1" until the 1085 detail has been fetched. */
    private String productTypeId = "-1";
    private String cameraNameList = "";
    private String nodeName = "";
    private int index = 0;
    private String ipAddress = "";
    private int port = 0;

    public String getBarcode() {
        return barcode;
    }

    public void setBarcode(String barcode) {
        this.barcode = barcode;
    }

    public void setDevId(String devId) {
        this.barcode = devId;
    }

    public String getDevId() {
        return barcode;
    }

    public String getDeviceId() {
        return barcode;
    }

    public String getDeviceCode() {
        return barcode;
    }

    public String getId() {
        return barcode;
    }

    public int getRegisterStatus() {
        return registerStatus;
    }

    public void setRegisterStatus(int registerStatus) {
        this.registerStatus = registerStatus;
    }

    public int getRegistered() {
        return registerStatus;
    }

    public void setRegistered(int registerStatus) {
        this.registerStatus = registerStatus;
    }

    public void setRegistered(boolean registered) {
        this.registerStatus = registered ? 1 : 0;
    }

    /** The registration state: -1 not found, 0 new, 1 registered. */
    public int getStatus() {
        return registerStatus;
    }

    public boolean isAdded() {
        return registerStatus == 1;
    }

    public boolean isActive() {
        return active;
    }

    public void setActive(boolean active) {
        this.active = active;
    }

    public boolean isOnline() {
        return active;
    }

    public boolean isEnabled() {
        return active;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getDeviceType() {
        return type;
    }

    public String getServerAddress() {
        return serverAddress;
    }

    public void setServerAddress(String serverAddress) {
        this.serverAddress = serverAddress;
    }

    public void setServerUrl(String serverUrl) {
        this.serverAddress = serverUrl;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public void setUsername(String userName) {
        this.userName = userName;
    }

    public String getOwner() {
        return userName;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public void setProductDescription(String productDescription) {
        this.productDescription = productDescription;
    }

    public String getDeviceName() {
        return productDescription;
    }

    public String getName() {
        return productDescription;
    }

    public void setProductNumber(String productNumber) {
        this.productNumber = productNumber;
    }

    public String getModel() {
        return productNumber;
    }

    public void setProductTypeName(String productTypeName) {
        this.productTypeName = productTypeName;
    }

    public String getTitle() {
        return productTypeName;
    }

    public void setSupplier(String supplier) {
        this.supplier = supplier;
    }

    public void setProductTypeId(String productTypeId) {
        this.productTypeId = productTypeId;
    }

    public String getKind() {
        return productTypeId;
    }

    public String getBindState() {
        return productTypeId;
    }

    public void setCameraNameList(String cameraNameList) {
        this.cameraNameList = cameraNameList;
    }

    public String getExtraInfo() {
        return cameraNameList;
    }

    public void setNodeName(String nodeName) {
        this.nodeName = nodeName;
    }

    public String getBindInfo() {
        return nodeName;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public String getIpAddress() {
        return ipAddress;
    }

    public void setIpAddress(String ipAddress) {
        this.ipAddress = ipAddress;
    }

    public int getPort() {
        return port;
    }

    public void setPort(int port) {
        this.port = port;
    }
}
