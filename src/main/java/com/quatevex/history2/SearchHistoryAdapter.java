/*
 * List adapter for search-history suggestions, with a matching filter. data is the list shown;
 * HistoryFilter snapshots it into allItems and later replaces data with filtered copies. Rows for
 * both the list and its drop-down come from createItemView. That method uses a separate layout for
 * the last row and wires each row's delete icon to an ItemDeleteListener that holds the row's
 * position.
 */
package com.quatevex.history2;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import newv.szy.R;

@SuppressLint("DefaultLocale")
public class SearchHistoryAdapter<T> extends BaseAdapter implements Filterable  {
    /**
     * Guards HistoryFilter's copies between data and allItems.
     */
    final Object lock = new Object();
    private HistoryFilter filter;
    List<T> data;
    ArrayList<T> allItems;
    private LayoutInflater inflater;
    private boolean dirty = true;
    Context context;

    public SearchHistoryAdapter(Context ctx, List<T> items) {
        super();
        init(ctx, items);
    }

    /**
     * convertView is not reused; each call inflates a new row.
     */
    private View createItemView(int position, View convertView, ViewGroup parent) {
        View view;
        // The last row by current count gets its own layout, so after filtering the item appended
        // at the end takes it.
        if (position == data.size() - 1) {
            view = inflater.inflate(R.layout.contol_search_item_last, parent, false);
        } else {
            view = inflater.inflate(R.layout.contol_search_item, parent, false);
        }
        TextView tmp = (TextView) view.findViewById(R.id.contol_search_item_end);
        T thisItem = getItem(position);
        // CharSequence items keep their styling, and any other item shows its toString().
        if (thisItem instanceof CharSequence) {
            tmp.setText((CharSequence) thisItem);
        } else {
            tmp.setText(thisItem.toString());
        }
        ImageView btn = ((ImageView) view.findViewById(R.id.control_more_delete_icon));
        // The listener keeps the position from when the row was built.
        btn.setOnClickListener(new ItemDeleteListener(this, position));
        return view;
    }

    private void init(Context ctx, List<T> items) {
        context = ctx;
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        data = items;
    }

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        return createItemView(position, convertView, parent);
    }

    @Override
    public Filter getFilter() {
        // Created on first request and then reused, so its snapshot persists across searches.
        if (filter == null) {
            filter = new HistoryFilter(this);
        }
        return filter;
    }

    @Override
    public T getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are positions, so they shift when the list is filtered.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        return createItemView(position, convertView, parent);
    }

    /**
     * Empties the list shown, which is the caller's list until a filter has run.
     */
    public void clear() {
        data.clear();
    }

    @Override
    public void notifyDataSetChanged() {
        super.notifyDataSetChanged();
        dirty = true;
    }

}
