/*
 * Shows NodeData rows as read-only title and subtitle text in an Android list view, reusing row
 * views through the SimpleNodeHolder kept in each row's tag. Unlike NodeAdapter, it has no click
 * or edit handling, and it hides the icon view on the last row.
 */
package com.quatevex.nodelist;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;

public class SimpleNodeAdapter extends BaseAdapter{
	private Context context;
	private LayoutInflater inflater;
	private ArrayList<NodeData> items;

	public SimpleNodeAdapter(Context context, ArrayList<NodeData> items) {
		this.context = context;
		inflater = LayoutInflater.from(this.context);
		this.items = items;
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
		SimpleNodeHolder holder = null;
		// Child views are looked up only when a row is first inflated; recycled rows take their
		// holder from the tag.
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.simple_node_row, null);
			holder = new SimpleNodeHolder(this);
			holder.title = (TextView) convertView.findViewById(R.id.title);
			holder.subtitle = (TextView) convertView.findViewById(R.id.subtitle);
			holder.icon = (ImageView) convertView.findViewById(R.id.icon);
			convertView.setTag(holder);
		} else {
			holder = (SimpleNodeHolder) convertView.getTag();
		}

		NodeData nodeData = items.get(position);
		holder.title.setText(nodeData.getName());
		holder.subtitle.setText(nodeData.getSubtitle());
		// hide the divider line of last row
		if (position == items.size() - 1) {
			holder.icon.setVisibility(View.GONE);
		} else {
			// Set back to VISIBLE, because a recycled view may still carry GONE from when it was
			// the last row.
			holder.icon.setVisibility(View.VISIBLE);
		}
		return convertView;
	}
}
