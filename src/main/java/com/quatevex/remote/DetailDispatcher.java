package com.quatevex.remote;

import android.app.Activity;

import com.quatevex.command.model.ClientSettings;

public class DetailDispatcher {

    public DetailDispatcher(Activity activity1) {
        this.activity = activity1;
    }

    private Activity activity;

    DetailListener listener ;

    public void setListener(DetailListener listener1) {
        this.listener = listener1;
    }

    public void queryDetail(String pageIndex, String startDate,
                            String endDate) {
        new DetailLoadThread(this, pageIndex, startDate, endDate).start() ;
    }

     void notifyResult(ClientSettings clientSettings) {
         activity.runOnUiThread(new DetailNotifyTask(this, clientSettings)) ;
     }
}
