package com.quatevex.remote;

import android.app.Activity;

public class ResultDispatcher {
    
    private Activity activity;

    ResultListener listener ;

    public ResultDispatcher(Activity  activity) {
        this.activity =activity ;
    }

    void notifyResult(int  code , String  message) {
        activity.runOnUiThread(new ResultNotifyTask(this, code, message)) ;

    }

    public void setListener(ResultListener listener) {
        this.listener = listener;
    }

    public void request(String account ,  String password , String deviceCode) {
        new RequestThread(this , account,password ,deviceCode).start() ;
    }
}
