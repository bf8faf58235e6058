/*
 * Receives the filtered playback records for a camera and dismisses the progress dialog. It then
 * opens PlaybackActivity2 with the first record or shows an error message.
 */
package com.welrovo;

import android.content.Intent;

import com.eldaro.list.PlaybackRecord;
import com.quatevex.remote.FilteredListListener;

import java.util.ArrayList;

class CameraInfoCallback implements FilteredListListener {

    final BrowsePictureActivity activity;

    CameraInfoCallback(BrowsePictureActivity browsepictureactivity) {
        activity = browsepictureactivity;
    }

    public void onFilteredList(ArrayList<PlaybackRecord> alist, ArrayList<String> alist1, String s) {
        activity.progress.dismiss();
        Intent intent;
        if (alist != null && alist.size() > 0)
        {
            // Only the first record is used; if it is marked selected, an error message is shown
            // and playback does not start.
            if (alist.get(0).getSelected())
	            activity.showError("\u670D\u52A1\u5230\u671F,\u8BF7\u5145\u503C!");
            else
            {
                intent = new Intent(activity, PlaybackActivity2.class);
                intent.putExtra("treenode", alist.get(0));
                activity.startActivity(intent);
            }
        } else
        {
	        // A null or empty list also shows an error message.
	        activity.showError("\u83B7\u53D6\u6444\u50CF\u5934\u4FE1\u606F\u5931\u8D25,\u8BF7\u7A0D\u540E\u518D\u8BD5");
        }
    }
}
