/*
 * Feeds a list of DeviceInfo entries to an Android list view and recycles row views through a
 * DeviceHolder stored in each row's tag. Each row shows the device name with its id, plus a status
 * icon chosen from the device's status and enabled state.
 */
package com.quatevex.nodelist;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.utility.DeviceInfo;

import java.util.LinkedList;

public class DeviceAdapter extends BaseAdapter {
	private Context context;
	private LayoutInflater inflater;
	private LinkedList<DeviceInfo> items;

	public DeviceAdapter(Context context, LinkedList<DeviceInfo> items) {
		super();
		this.context = context;
		inflater = LayoutInflater.from(this.context);
		this.items = items;
	}

	/**
	 * Replaces the list that getCount and getView read from.
	 */
	public void setItems(LinkedList<DeviceInfo> items) {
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
		DeviceHolder holder = null;
		// Child views are inflated and looked up only for a new row; recycled rows reuse the
		// holder from the tag.
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.device_row, null);
			holder = new DeviceHolder(this);
			holder.label = (TextView) convertView
					.findViewById(R.id.device_name);
			holder.icon = (ImageView) convertView
					.findViewById(R.id.device_status);
			convertView.setTag(holder);
		} else {
			holder = (DeviceHolder) convertView.getTag();
		}
		// In the icon checks below, later checks override earlier ones. Status 1 gives the online
		// icon, anything else the offline icon. A disabled device switches to the disabled icon,
		// and status -1 overrides both. Example: a device with status -1 that is also disabled
		// shows the disconnect icon.
		DeviceInfo deviceInfo = items.get(position);
		// ONLINEICON
		if (deviceInfo.getStatus() == 1) {
			holder.icon.setBackgroundResource(R.drawable.ic_playback_camera_online);
		} else {
			holder.icon.setBackgroundResource(R.drawable.ui_offline_new);
		}
		// JINYONGBEIJING
		if (!deviceInfo.isEnabled()) {
			holder.icon.setBackgroundResource(R.drawable.ui_disable_new);
		}
		// OFFICONWITHTEXTOFFLINE
		if (deviceInfo.getStatus() == -1) {
			holder.icon.setBackgroundResource(R.drawable.ui_disconnect_new);
		}
		// Produces text such as "Camera (ID:42)".
		holder.label.setText(deviceInfo.getName() + " (ID:" + deviceInfo.getId() + ")");
		return convertView;
	}
}
