/*
 * Receives the playback stream's callbacks for PlaybackActivity2. onStatus shows each status
 * string id in the message text. onFinished hides the playback panel, stops the play view and
 * writes an error text chosen from the error code. For code 159 it writes no text and resets the
 * buttons on the UI thread instead. Both methods print and swallow any exception.
 */
package com.welrovo;

import android.util.Log;
import android.view.View;

import com.app.core.CommonUtils;
import com.quatevex.client2.RecvCallback;
import com.utility.CommandResult;

class StreamHandler implements RecvCallback {
    final PlaybackActivity2 activity;

    StreamHandler(PlaybackActivity2 playbackActivity2) {
        activity = playbackActivity2;
    }

    @Override
    public void onStatus(int status) {
        try {
            if (activity.messageText != null) {
                // -1 is opaque white as an ARGB int, and status is applied as a string resource
                // id.
                activity.messageText.setTextColor(-1);
                activity.messageText.setText(status);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onFinished(int errorCode, String message, CommandResult exception) {
        try {
            activity.playbackPanel.setVisibility(View.GONE);
            activity.playView.setVisibility(View.VISIBLE);
            activity.playView.stop();
            // The disconnected text is the default for codes not listed below.
            String errorMessage = activity.getString(R.string.disconnected);
            switch (errorCode) {
                // For -100, the server result code is looked up as a string resource and shown,
                // with the detail added for 10022. An unknown code shows the server-error text
                // with the raw code, and a missing result leaves the text empty.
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
                case -4:
                    errorMessage = activity.getResources().getString(R.string.player_error4);
                    break;
                case -3:
                    errorMessage = activity.getResources().getString(R.string.player_error3);
                    break;
                case -2:
                    errorMessage = activity.getString(R.string.disconnected);
                    break;
                case -1:
                    errorMessage = activity.getResources().getString(R.string.player_error2);
                    break;
                case 0:
                    errorMessage = activity.getResources().getString(R.string.player_error4);
                    break;
                // 159 clears the text and posts ResetButtonsRunnable through runOnUiThread.
                case 159:
                    Log.d("PlayBack", "前端录像停止");
                    errorMessage = "";
                    activity.runOnUiThread(new ResetButtonsRunnable(this));
                    break;
                default:
                    break;
            }

            if (activity.playView != null) {
                activity.playView.setTimeText(errorMessage);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
