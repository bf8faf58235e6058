/*
 * Opens the message detail screen for a tapped row. The message comes from the list of whichever
 * tab is checked, and the activity's tree node is passed along too.
 */
package com.welrovo;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

class MessageItemClickListener implements AdapterView.OnItemClickListener {
	MessageItemClickListener(MessageActivity activity) {
		this.activity = activity;
	}
	
	final MessageActivity activity;
	
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		Intent intent = new Intent(activity, MsgDetailActivity.class);
		// Radio ids do not map to tab fields in order: hzabc uses fifthTab, dqlabc uses thirdTab
		// and ajabc uses fourthTab.
		switch (activity.tabGroup.getCheckedRadioButtonId()) {
			case R.id.giabc:
				// Positions are offset by one: list position 1 reads message index 0.
				intent.putExtra("message", activity.firstTab.messages.get(position - 1));
				break;
			
			case R.id.zjabc:
				intent.putExtra("message", activity.secondTab.messages.get(position - 1));
				break;
			
			case R.id.hzabc:
				intent.putExtra("message", activity.fifthTab.messages.get(position - 1));
				break;
			
			case R.id.dqlabc:
				intent.putExtra("message", activity.thirdTab.messages.get(position - 1));
				break;
			
			case R.id.ajabc:
				intent.putExtra("message", activity.fourthTab.messages.get(position - 1));
				break;
		}
		
		// If no listed tab is checked, the detail screen starts with only the treenode extra.
		intent.putExtra("treenode", activity.treeNode);
		activity.startActivity(intent);
	}
	
}
