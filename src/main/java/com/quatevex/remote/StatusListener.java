package com.quatevex.remote;

public interface StatusListener {
     void onStatus(String str, String str2, int i, int i2, String str3);
}
