package com.quatevex.remote;

public interface ResultListener {
    public void onResult(int  result , String   message);
}
