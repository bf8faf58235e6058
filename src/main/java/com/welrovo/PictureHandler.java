/*
 * Handler for the picture-browsing activity. It dismisses the popup when a message with what 26
 * arrives for the page currently shown and ignores all other messages.
 */
package com.welrovo;

import android.os.Handler;
import android.os.Message;

class PictureHandler extends Handler {

    final BrowsePictureActivity activity;

    PictureHandler(BrowsePictureActivity browsepictureactivity1) {
        activity = browsepictureactivity1;
    }

    public void handleMessage(Message message) {
        switch (message.what) {
        default:
            return;

        case 26:
            // arg1 is compared with the current position, so a message for a page the user has
            // already left does nothing.
            if (message.arg1 == activity.position)
                activity.dismissPopup();
            break;
        }
    }
}
