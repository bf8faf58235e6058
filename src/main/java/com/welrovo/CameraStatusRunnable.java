/*
 * Acts on a camera status code on the UI thread. Code 1 starts loading the record list. Any other
 * code closes the loading dialog and, for 0, 2 and 3, shows the matching warning.
 */
package com.welrovo;

class CameraStatusRunnable implements Runnable {
    final PlaybackActivity2 activity;
    private final int type;

    CameraStatusRunnable(PlaybackActivity2 activity, int type) {
        this.activity = activity;
        this.type = type;
    }

    @Override
    public void run() {
        if (1 == type) {
            activity.loadRecordList();
        } else {
            // The dialog is only dismissed when it exists and is showing.
            if (activity.loadingDialog != null && activity.loadingDialog.isShowing()) {
                activity.loadingDialog.dismiss();
            }
            switch (type) {
                case 0:
                    activity.showWarning(activity.getString(R.string.note_is_stopped));
                    break;
                case 2:
                    activity.showWarning(activity.getString(R.string.note_dont_exist));
                    break;
                case 3:
                    activity.showWarning(activity.getString(R.string.note_exception));
                    break;
                // Other codes only close the dialog, with no message.
                default:
                    break;
            }
        }
    }
}
