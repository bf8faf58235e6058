package com.welrovo;

import android.content.Intent;
import android.view.View;

/**
 * 打开设备安装向导: the add-camera screen, which offers the wizard (wired camera) and the camera's
 * Wi-Fi setup.
 */
class InstallWizardClickListener implements View.OnClickListener {
    /**
     * Activity that starts the wizard.
     */
    final MyActivity activity;

    InstallWizardClickListener(MyActivity activity){
        this.activity=activity;
    }

    @Override
    public void onClick(View v) {
        //显示安装向导
        Intent intentDvr = new Intent(activity, com.zentalix.camera.AddCameraActivity.class);
        // Type 3 selects the wizard mode; the flag lets the activity start in a new task.
        intentDvr.putExtra("type", 3);
        intentDvr.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        activity.startActivity(intentDvr);
    }
}
