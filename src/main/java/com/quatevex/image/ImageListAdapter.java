package com.quatevex.image;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.welrovo.R;

/**
 * The found alarm or captured pictures, one row each: the picture (loaded through the download folder), its
 * time and its camera's name. The arrays run in parallel; their length is that of the URLs.
 */
public class ImageListAdapter extends BaseAdapter {
	private final Activity activity;
	private final String[] urls;
	private final String[] times;
	private final String[] names;

	public ImageListAdapter(Activity activity, String[] urls, String[] times, String[] names, String[] ids) {
		this.activity = activity;
		this.urls = urls;
		this.times = times;
		this.names = names;
	}

	@Override
	public int getCount() {
		return urls.length;
	}

	@Override
	public Object getItem(int position) {
		return urls[position];
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null)
			convertView = LayoutInflater.from(activity).inflate(R.layout.alarm_capture_item, parent, false);
		((TextView) convertView.findViewById(R.id.capture_time)).setText(position < times.length ? times[position] : "");
		((TextView) convertView.findViewById(R.id.capture_name)).setText(position < names.length ? names[position] : "");
		ImageView image = (ImageView) convertView.findViewById(R.id.capture_image);
		image.setImageDrawable(null);
		image.setTag(urls[position]);
		new CachedImageLoadTask(position, null, activity).execute(image);
		return convertView;
	}
}
