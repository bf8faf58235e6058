package com.quatevex.remote;

public interface LoginListener {
    public void onLoginResult(String errorMessage, String message);
}
