/*
 * Filter behind SearchHistoryAdapter's suggestions. The first run copies the adapter's current
 * data into allItems under the adapter's lock, and every later run filters that snapshot.
 * publishResults swaps the matching list into adapter.data, so the full list survives narrowing.
 */
package com.quatevex.history2;

import android.annotation.SuppressLint;
import android.widget.Filter;

import java.util.ArrayList;
import java.util.List;

class HistoryFilter extends Filter {
    final SearchHistoryAdapter adapter;
    HistoryFilter(SearchHistoryAdapter adapter2) {
        adapter = adapter2;
    }
    @Override
    @SuppressLint("DefaultLocale")
    protected FilterResults performFiltering(CharSequence prefix) {
        FilterResults results = new FilterResults();

        // Once taken, the snapshot is reused, so rows added to data later are not searched.
        if (adapter.allItems == null) {
            synchronized (adapter.lock) {
                adapter.allItems = new ArrayList<Object>(adapter.data);
            }
        }
        // A null or empty prefix restores a copy of the whole snapshot.
        if (prefix == null || prefix.length() == 0) {
            synchronized (adapter.lock) {
                ArrayList<Object> list = new ArrayList<Object>(adapter.allItems);
                results.values = list;
                results.count = list.size();
            }
        } else {
            String prefixString = prefix.toString().toLowerCase();

            ArrayList<Object> allItems = adapter.allItems;
            int count = allItems.size();

            ArrayList<Object> newValues = new ArrayList<Object>(count);

            // The last item never takes part in matching; it is appended whenever anything else
            // matched. E.g. with [apple, red pear, more] and prefix "pe", "red pear" matches on
            // its word "pear", then "more" is appended, giving [red pear, more]. With no match the
            // result is empty, and an empty snapshot skips both the loop and the append.
            for (int i = 0; i < count - 1; i++) {
                Object item = allItems.get(i);
                String sitem = item.toString();
                String lowerCaseValue = sitem.toLowerCase();

                // First match against the whole, non-splitted value
                if (lowerCaseValue.startsWith(prefixString)) {
                    newValues.add(item);
                } else {
                    // Falls back to any space-separated word that contains the prefix anywhere,
                    // not only at its start.
                    final String[] words = lowerCaseValue.split(" ");

                    for (String word : words) {
                        if (word.indexOf(prefixString) != -1) {
                            newValues.add(item);
                            break;
                        }
                    }
                }
            }
            if (newValues.size() > 0) {
                newValues.add(allItems.get(count - 1));
            }
            results.values = newValues;
            results.count = newValues.size();
        }

        return results;
    }

    @Override
    @SuppressWarnings("unchecked")
    protected void publishResults(CharSequence constraint, FilterResults results) {

        // Beware of this magic, refine the original list with the filtered
        // values, remember that we now kept the original values in a separate
        // list
        adapter.data = (List<Object>) results.values;

        // An empty result invalidates the list instead of just refreshing it.
        if (results.count > 0) {
            adapter.notifyDataSetChanged();
        } else {
            adapter.notifyDataSetInvalidated();
        }
    }
}
