/*
 * Shows each DeviceNode as a row whose title is the node name and whose subtitle is a fixed string
 * resource. Rows are recycled: a ViewHolder stored in the row's tag caches the child views, so
 * findViewById runs once per inflated row.
 */
package com.welrovo;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.quatevex.command.model.DeviceNode;

import java.util.LinkedList;

class PositionListAdapter extends BaseAdapter {
    private LinkedList<DeviceNode> items = new LinkedList<DeviceNode>();
    final PositionListActivity activity;

    public PositionListAdapter(PositionListActivity activity, LinkedList nodes) {
        super();
        this.activity = activity;
        // Copies the given nodes into this adapter's own list, so later adds or removes on the
        // caller's list are not seen. Every element must be a DeviceNode, or getView fails its
        // cast.
        this.items.addAll(nodes);
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the position itself, boxed as an Integer, not the DeviceNode.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView != null) {
            holder = (ViewHolder) convertView.getTag();
        } else {
            holder = new ViewHolder(this);
            convertView = LayoutInflater.from(this.activity).inflate(R.layout.position_list_item, null);
            holder.titleView = (TextView) convertView.findViewById(R.id.node_title);
            holder.subtitleView = (TextView) convertView.findViewById(R.id.position_subtitle);
            holder.iconView = (ImageView) convertView.findViewById(R.id.position_icon);
            holder.statusView = (ImageView) convertView.findViewById(R.id.position_status);
            convertView.setTag(holder);
        }

        DeviceNode item = this.items.get(position);

        holder.titleView.setText(item.getNodeName());

        holder.subtitleView.setText(R.string.position_row_subtitle);
        return convertView;
    }
}
