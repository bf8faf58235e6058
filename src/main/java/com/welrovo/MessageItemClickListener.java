package com.welrovo;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

/**
 * Opens the detail screen for the tapped message of the active tab.
 */
class MessageItemClickListener implements AdapterView.OnItemClickListener {
	MessageItemClickListener(MessageActivity activity) {
		this.activity = activity;
	}
	
	final MessageActivity activity;
	
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		Intent intent = new Intent(activity, MsgDetailActivity.class);
		switch (activity.tabGroup.getCheckedRadioButtonId()) {
			case R.id.tab_0:
				// Positions are shifted by one because the list's first row is not a message;
				// tapping it gives index -1.
				intent.putExtra("message", activity.tab0.messages.get(position - 1));
				break;
			
			case R.id.tab_1:
				intent.putExtra("message", activity.tab1.messages.get(position - 1));
				break;
			
			case R.id.tab_2:
				intent.putExtra("message", activity.tab2.messages.get(position - 1));
				break;
			
			case R.id.tab_3:
				intent.putExtra("message", activity.tab3.messages.get(position - 1));
				break;
			
			case R.id.tab_4:
				intent.putExtra("message", activity.tab4.messages.get(position - 1));
				break;
		}
		
		// The tree node is passed whichever tab is active; with no tab matched, no message extra
		// is set.
		intent.putExtra("treenode", activity.treeNode);
		activity.startActivity(intent);
	}
	
}
