/*
 * Receives the player's status and end callbacks for NotificationSetting. onStatus turns status
 * string ids into the mode read by NotificationHandler's counter loop, restarting that loop with
 * message 77 on loading and timeout. Once a visible frame exists, it also toasts for waiting or
 * interrupted. onFinished stops the player, shows the overlay and writes an error text chosen from
 * the error code.
 */
package com.welrovo;

import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.app.core.CommonUtils;
import com.quatevex.client2.RecvCallback;
import com.utility.CommandResult;

class NotificationStatusListener implements RecvCallback {
    final NotificationSetting activity;

    NotificationStatusListener(NotificationSetting activity) {
        this.activity = activity;
    }

    @Override
    public void onStatus(int status) {
        // Connecting and interrupted set mode 0, loading and sending set mode 1, and timeout sets
        // mode 2. Other ids leave mode unchanged.
        switch (status) {
            case R.string.monitor_str_connectting:
            case R.string.monitor_str_interrupted:
                activity.mode = 0;
                break;
            case R.string.monitor_str_loading:
                activity.messageHandler.sendEmptyMessage(77);
                // falls through to set mode 1
            case R.string.monitor_str_sending:
                activity.mode = 1;
                break;
            case R.string.monitor_str_timeout:
                activity.mode = 2;
                activity.messageHandler.sendEmptyMessage(77);
                break;
            default:
                break;
        }

        // Toasts appear only once the player exists, has a first frame and is visible. The
        // duration 1 is the long toast length.
        if ((activity.player != null) && activity.player.hasFirstFrame() && (activity.player.getVisibility() == View.VISIBLE)) {
            if (R.string.monitor_str_waiting == status) {
                Toast.makeText(activity, R.string.notify_login, 1).show();
            } else if (R.string.monitor_str_interrupted == status) {
                Toast.makeText(activity, R.string.notify_talk_tip, 1).show();
            }
        }
    }

    @Override
    public void onFinished(int errorCode, String message, CommandResult exception) {
        activity.toolbarLayout.setVisibility(View.GONE);
        activity.overlayLayout.setVisibility(View.VISIBLE);
        activity.player.stop(false);

        // The generic player error text is the default for codes not listed below.
        String errorMessage = activity.getResources().getString(R.string.player_error);
        switch (errorCode) {
            // For -100, the server result code is looked up as a string resource. If found, that
            // text is shown, with the detail appended for code 10022. If not found, the
            // server-error text plus the raw code is shown. With no result at all, the text stays
            // empty.
            case -100:
                errorMessage = "";
                if (exception != null) {
                    errorMessage = CommonUtils.getJsonResourceValue(exception.getCode(), activity);
                    if (errorMessage.length() > 0) {
                        if ("10022".equals(exception.getCode())) {
                            errorMessage += " " + exception.getDetail();
                        }
                        break;
                    }
                    errorMessage = activity.getResources().getString(R.string.server_error2) + exception.getCode();
                }
                break;
            // Codes -4 and 0 share one text, and -2 repeats the default text.
            case -4:
                errorMessage = activity.getResources().getString(R.string.player_error4);
                break;
            case -3:
                errorMessage = activity.getResources().getString(R.string.player_error3);
                break;
            case -2:
                errorMessage = activity.getResources().getString(R.string.player_error);
                break;
            case -1:
                errorMessage = activity.getResources().getString(R.string.player_error2);
                break;
            case 0:
                errorMessage = activity.getResources().getString(R.string.player_error4);
                break;
            default:
                break;
        }

        // The chosen text replaces whatever alt_message_text showed, even when the text is empty.
        final TextView messageText = (TextView) activity.findViewById(R.id.alt_message_text);
        messageText.setText(errorMessage);
    }
}
