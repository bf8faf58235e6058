/*
 * On click, copies the currently shown picture from its download path to a DCIM path and reports
 * the outcome with a message. The checks run in order: the downloaded file exists, external
 * storage is "mounted", the copy runs, and the destination is verified. Each failure shows its own
 * error. Analytics event 607 is logged on every click, whatever the outcome.
 */
package com.welrovo;

import android.os.Environment;
import android.view.View;

import com.umeng.analytics.MobclickAgent;

import java.io.File;

class SavePictureClickListener
    implements android.view.View.OnClickListener {

    final BrowsePictureActivity activity;

    SavePictureClickListener(BrowsePictureActivity browsepictureactivity) {
        activity = browsepictureactivity;
    }

    public void onClick(View view) {
        try {
            // Both paths are built from the URL at the current pager position, so source and
            // destination always refer to the picture on screen.
            File file = new File(activity.getDownloadFilePath(activity.urlList[activity.position], activity));
            File file1 = new File(activity.getDcimFilePath(activity.urlList[activity.position]));
            // Without the downloaded file there is nothing to copy, so an error message is shown
            // instead.
            if (file.exists()) {
                if (android.os.Environment.getExternalStorageState().equals("mounted"))
                {
                    try
                    {
                        // Copy exceptions are only printed; success is judged afterwards by
                        // checking that the destination exists and is a regular file.
                        activity.copyFile(file, file1);
                    }
                    catch (Exception exception)
                    {
                        exception.printStackTrace();
                    }
                    if (file1 != null && file1.exists() && file1.isFile())
	                    activity.showSuccess((new StringBuilder("\u56FE\u7247\u5DF2\u7ECF\u4FDD\u5B58\u5230 ")).append(file1.toString()).toString());
                    else
	                    activity.showError("\u56FE\u7247\u4FDD\u5B58\u5931\u8D25\uFF0C\u8BF7\u7A0D\u540E\u91CD\u8BD5");
                }
                else
                {
	                activity.showError("\u68C0\u6D4B\u4E0D\u5230SD\u5361");
                }
            }
            else
            {
	            activity.showError("\u56FE\u7247\u5C1A\u672A\u52A0\u8F7D");
            }
        } catch (Exception exception1)
        {
	        // Any exception outside the copy itself, such as one while building paths, ends here
	        // with a general error message.
	        activity.showError("\u65E0\u6CD5\u4FDD\u5B58\u56FE\u7247");
            exception1.printStackTrace();
        }
        // Because this call sits after the try block, the event is recorded on success and on
        // every failure path.
        com.umeng.analytics.MobclickAgent.onEvent(activity, String.valueOf(607));
    }
}
