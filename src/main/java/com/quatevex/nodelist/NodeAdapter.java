/*
 * Binds NodeData rows into an Android list view, each with a selection icon, a title, an editable
 * text field and a divider, reusing row views through NodeHolder. A click on the icon goes through
 * NodeClickListener to the ItemClickListener passed to the constructor, along with the row's
 * position. Text edits get a NodeTextWatcher built with the row's NodeData.
 */
package com.quatevex.nodelist;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;

public class NodeAdapter extends BaseAdapter {
	private Context context;
	private LayoutInflater inflater;
	private ArrayList<NodeData> items;
	/**
	 * Package-private so NodeClickListener can reach it.
	 */
	ItemClickListener listener;

	public NodeAdapter(Context context, ArrayList<NodeData> items,
			ItemClickListener listener) {
		this.context = context;
		inflater = LayoutInflater.from(this.context);
		this.items = items;
		this.listener = listener;
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		NodeHolder holder = null;
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.node_row, null);
			holder = new NodeHolder(this);
			holder.icon = (ImageView) convertView.findViewById(R.id.state_icon);
			holder.title = (TextView) convertView.findViewById(R.id.title);
			holder.input = (EditText) convertView.findViewById(R.id.input);
			holder.divider = (ImageView) convertView
					.findViewById(R.id.divider_line);
			convertView.setTag(holder);
		} else {
			holder = (NodeHolder) convertView.getTag();
		}

		NodeData nodeData = items.get(position);
		if (nodeData.isEnabled()) {
			holder.icon.setImageResource(R.drawable.html_selected);
		} else {
			holder.icon.setImageResource(R.drawable.html_deselected);
		}
		// A new listener is attached on every bind so it captures the current position, since a
		// recycled view may have shown another row before.
		holder.icon.setOnClickListener(new NodeClickListener(this, position));
		holder.title.setText(nodeData.getName());
		// The watcher is stored under the R.id.input key so it does not clash with the holder kept
		// as the row's plain tag. Removing it before setText keeps this row's text away from the
		// watcher of the row this view last showed. Adding the new watcher after setText keeps the
		// initial fill away from it too.
		Object oldWatcher = holder.input.getTag(R.id.input);
		if (oldWatcher != null) {
			holder.input.removeTextChangedListener((NodeTextWatcher) oldWatcher);
		}
		holder.input.setText(nodeData.getSubtitle());
		NodeTextWatcher watcher = new NodeTextWatcher(this, nodeData);
		holder.input.addTextChangedListener(watcher);
		holder.input.setTag(R.id.input, watcher);
		// hide the divider line of last row
		if (position == items.size() - 1) {
			holder.divider.setVisibility(View.GONE);
		} else {
			// Reset explicitly, because a recycled view may still be GONE from when it was the
			// last row.
			holder.divider.setVisibility(View.VISIBLE);
		}
		return convertView;
	}

}
