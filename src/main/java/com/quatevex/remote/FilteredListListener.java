package com.quatevex.remote;

import com.eldaro.list.PlaybackRecord;

import java.util.ArrayList;

public interface FilteredListListener {
     void onFilteredList(ArrayList<PlaybackRecord> arrayList, ArrayList<String> arrayList2, String str);
}
