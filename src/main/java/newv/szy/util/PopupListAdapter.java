/*
 * Adapts a list of ListItem objects into popup rows, each showing the item's text and a button
 * bound to that row's position.
 */
package newv.szy.util;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;

class PopupListAdapter extends BaseAdapter {
	private final Context	context;
	/**
	 * Raw list whose elements are cast to ListItem in getView, so any other element type fails
	 * there; the caller's list object is kept, not copied.
	 */
	private final ArrayList	items;
	
	PopupListAdapter(Context context, ArrayList items) {
		this.context = context;
		this.items = items;
	}
	
	@Override
	public int getCount() {
		return items.size();
	}
	
	@Override
	public Object getItem(int position) {
		return null;
	}
	
	@Override
	public long getItemId(int position) {
		return 0;
	}
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A new row is inflated on every call instead of reusing convertView, and a fresh button
		// listener is bound to this position each time.
		convertView = LayoutInflater.from(context).inflate(R.layout.popup_item, null);
		TextView text = (TextView) convertView.findViewById(R.id.start_text);
		TextView button = (TextView) convertView.findViewById(R.id.end_text);
		text.setText(((ListItem) items.get(position)).getText());
		
		//给Button添加点击事件
		button.setOnClickListener(new ItemButtonClickListener(this, context, position));
		
		return convertView;
	}
}
