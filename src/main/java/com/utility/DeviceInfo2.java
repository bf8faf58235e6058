package com.utility;

/**
 * A device found by the LAN scan (register.BroadcastScanner): its barcode, name, address, the
 * server it is bound to and its state (0 unknown, 1 bound to a server, 2 registered, 3 not
 * registered; see SearchResultTask).
 */
public class DeviceInfo2 {
    private String barcode = "";
    private String deviceName = "";
    private String deviceIp = "";
    private String serverAddress = "";
    private int state = 0;

    public String getBarcode() {
        return barcode;
    }

    public void setBarcode(String barcode) {
        this.barcode = barcode;
    }

    public String getDeviceName() {
        return deviceName;
    }

    public void setDeviceName(String deviceName) {
        this.deviceName = deviceName;
    }

    public String getDeviceIp() {
        return deviceIp;
    }

    public void setDeviceIp(String deviceIp) {
        this.deviceIp = deviceIp;
    }

    public String getServerAddress() {
        return serverAddress;
    }

    public void setServerAddress(String serverAddress) {
        this.serverAddress = serverAddress;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }
}
