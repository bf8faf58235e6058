/*
 * Applies clarity broadcasts to HistoryActivity's records. For action szy.notify.clarity, it
 * searches every date list in itemsByDate for the first record whose name equals the cameraid
 * extra. It then sets that record's quality to the clarity value.
 */
package com.welrovo;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.eldaro.list.PlaybackRecord;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Map;

class HistoryClarityReceiver extends BroadcastReceiver {
    final HistoryActivity activity;

    HistoryClarityReceiver(HistoryActivity historyActivity) {
        this.activity = historyActivity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // Locks on the activity's clarityReceiver object, so an update never overlaps other code
        // that holds the same lock.
        synchronized (this.activity.clarityReceiver) {
            if (intent.getAction().equals("szy.notify.clarity")) {
                // A missing clarity extra defaults to 0.
                int intExtra = intent.getIntExtra("clarity", 0);
                String stringExtra = intent.getStringExtra("cameraid");
                Iterator it = this.activity.itemsByDate.entrySet().iterator();
                while (true) {
                    if (it.hasNext()) {
                        ArrayList arrayList = (ArrayList) ((Map.Entry) it.next()).getValue();
                        int i = 0;
                        while (true) {
                            if (i < arrayList.size()) {
                                // Returns on the first match, so only one record changes even if
                                // the same name appears under another date.
                                if (((PlaybackRecord) arrayList.get(i)).getName().equals(stringExtra)) {
                                    ((PlaybackRecord) arrayList.get(i)).setQuality(intExtra);
                                    return;
                                }
                                i++;
                            } else {
                                break;
                            }
                        }
                    } else {
                        break;
                    }
                }
            }
        }
    }
}
