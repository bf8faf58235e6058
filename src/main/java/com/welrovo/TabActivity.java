/*
 * Hosts three tabs (live play, history and settings) through AbsActivityGroup, which reads the
 * four parallel arrays returned by the getters below. On create it sets a click listener, marks
 * the session as needing sync and registers a receiver for "activity.playnow". On destroy it stops
 * the stream, closes the client socket, clears the session, unregisters the receiver and purges
 * deleted history entries.
 */
package com.welrovo;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.IntentFilter;
import android.os.Bundle;

import com.app.core.CommonUtils;
import com.app.core.SessionManager;
import com.quatevex.history.HistoryDao;
import com.ui.base.AbsActivityGroup;

public class TabActivity extends AbsActivityGroup {
	BroadcastReceiver playNowReceiver ;

	@Override
	protected int getLayoutId() {
		return R.layout.activity_tab;
	}

	@Override
	protected int[] getTabIds() {
		// The same index must describe the same tab in all four arrays, so their lengths and order
		// must match.
		return new int[]{R.id.switch2pln_btn, R.id.multimedia_btn, R.id.settings_btn};
	}

	@Override
	protected int[] getIconIds() {
		return new int[]{R.drawable.ic_live_icon, R.drawable.ic_history_icon,  R.drawable.ic_setting_icon};
	}

	@Override
	protected String[] getTabLabels() {
		return new String[]{getString(R.string.nav_play_now), getString(R.string.nav_history), getString(R.string.nav_setting)};
	}

	@Override
	public Class<? extends Activity>[] getTabClasses() {
		return new Class[]{MyActivity.class, HistoryActivity.class, SetActivity.class};
	}

	@SuppressWarnings("deprecation")
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setClickListener(new TabDialogClickListener(this));	
		
	    System.out.println("oncreate tabactivity");
		SessionManager.getInstance().markNeedsSync();
		this.playNowReceiver  = new TabPlayReceiver(this);
		IntentFilter filter = new IntentFilter("activity.playnow");
		this.registerReceiver(playNowReceiver, filter);
	}
	
	@Override
	protected void onDestroy() {
		 System.out.println("tabactivity ondestory");
		super.onDestroy();		
		// Shutdown order: cancel notification 0, stop the stream, close the client socket, then
		// clear the session; the receiver is unregistered only after these calls.
		CommonUtils.cancelNotification(this, 0);		
		SessionManager.getInstance().getStreamManager().stop();
		SessionManager.getInstance().getStreamManager().getClient().closeSocket(true);
		SessionManager.getInstance().clearSession(true);
		unregisterReceiver(playNowReceiver);
		new HistoryDao(TabActivity.this).purgeDeleted();
		
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Notification 0 is cancelled every time the tab host becomes visible.
		CommonUtils.cancelNotification(this, 0);
		System.out.println("tabactivity on resume");
	}

	@Override
	protected void onStop() {		
		super.onStop();
		
	}	
}
