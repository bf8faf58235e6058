package com.utility;

/**
 * One Wi-Fi network as the camera lists it (listwifiap.cgi: ssid, signal 0..100 and its security
 * text), or as typed in by hand. The security text goes back to the camera as -wktype; an empty
 * text, "NONE" or "无" (the hand-entry choice for none) means an open network.
 */
public class WifiInfo implements java.io.Serializable {
    private String ssid = "";
    private int signal = 0;
    private String secret = "";
    private boolean selected = false;
    private String password = "";

    public String getSsid() {
        return ssid;
    }

    public void setSsid(String ssid) {
        this.ssid = ssid;
    }

    public int getSignal() {
        return signal;
    }

    public void setSignal(int signal) {
        this.signal = signal;
    }

    public void setSecret(String secret) {
        this.secret = secret;
    }

    public void setSecurityName(String name) {
        this.secret = name;
    }

    public String getWkType() {
        return secret;
    }

    private boolean isOpen() {
        return secret == null || secret.length() == 0 || "NONE".equalsIgnoreCase(secret) || "无".equals(secret);
    }

    /** 1 for a network that needs a password (locked icon). */
    public int getSecurity() {
        return isOpen() ? 0 : 1;
    }

    /** 1 for an open network (no password to enter). */
    public int getSecurityType() {
        return isOpen() ? 1 : 0;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public void setPassword(String password) {
        this.password = password;
    }
}
