/*
 * Shows the signed-in user's playback history as an expandable list grouped by calendar day and
 * lets the user play, download or inspect a record. onResume clears the per-group sync flags and
 * rebuilds the groups from HistoryDao, then expands one group, whose onGroupExpand queries each
 * record and asks ListManager to filter that group behind a progress dialog. Taps on a child open
 * the player with a flattened list of day headers and records. Rebuilding and playback both lock
 * on clarityReceiver so neither runs while the other is changing the group data.
 */
package com.welrovo;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ExpandableListView;
import android.widget.TextView;

import com.eldaro.list.PlaybackRecord;
import com.app.core.SessionManager;
import com.quatevex.history.HistoryDao;
import com.quatevex.remote.FilteredListListener;
import com.quatevex.remote.ListManager;
import com.quatevex.util.playback.CollapseAnimation;
import com.quatevex.util.playback.ProgressHelper;
import com.ui.base.BaseActivity;
import com.umeng.analytics.MobclickAgent;
import newv.szy.util.PreferenceHelper;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.Map;
import java.util.Map.Entry;

@SuppressLint("SimpleDateFormat") public class HistoryActivity
extends BaseActivity implements android.widget.AdapterView.OnItemLongClickListener, android.widget.ExpandableListView.OnChildClickListener, android.widget.ExpandableListView.OnGroupExpandListener {

	/**
	 * The "yyyy-MM-dd" string is also the key used in dateGroups and itemsByDate, so records from
	 * the same local day share one group.
	 */
	@SuppressLint("SimpleDateFormat") private String formatDate(long time) {
		SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
		Date date  = new Date(time);
		return format.format(date);		
	}
	
	@SuppressLint("SimpleDateFormat") String formatTime(long time) {
		SimpleDateFormat format = new SimpleDateFormat("HH:mm");
		Date date  = new Date(time);
		return format.format(date);		
	}
	
	HistoryExpandableAdapter adapter;
	HistoryDao historyDatabase;
	ArrayList<PlaybackRecord> records;
	LayoutInflater inflater;
	ArrayList<String> dateGroups = new ArrayList<String>();
	HashMap<String, ArrayList<PlaybackRecord>> itemsByDate = new HashMap<String, ArrayList<PlaybackRecord>>();
	ExpandableListView listView;
	/**
	 * Index of the last expanded group, -1 until one is expanded; relogin reopens it if it is
	 * still in range.
	 */
	int expandedGroup = -1;
	/**
	 * Keyed by record timestamp, so records with equal timestamps share one selection flag;
	 * toggleSelection keeps at most one entry true.
	 */
	HashMap<Long, Boolean> selectionMap = new HashMap<Long, Boolean>();
	ListManager syncer;
	boolean firstLoad = true;
	boolean selectMode = false;
	/**
	 * Per-date flag; a missing or false entry makes onGroupExpand run the filter for that date.
	 * onResume clears it.
	 */
	HashMap<String, Boolean> needSyncableGroup = new HashMap<String, Boolean>();
	ProgressHelper loadingHelper2 = new ProgressHelper();
	
	private FilteredListListener filterListener = new HistoryDataCallback(this);
	
	BroadcastReceiver clarityReceiver = new HistoryClarityReceiver(this);
	
	@Override
	protected void initLayout() {
		setContentView(R.layout.history_list);
		TextView title = (TextView) findViewById(R.id.systemsetting_title_tv);
		title.setText(R.string.history_caption);
		historyDatabase = new HistoryDao(this);
		inflater = LayoutInflater.from(this);
		listView = (ExpandableListView) findViewById(R.id.et_history_listview);
		listView.setOnItemLongClickListener(this);
		listView.setOnChildClickListener(this);
		listView.setGroupIndicator(null);
		listView.setOnGroupExpandListener(this);
		adapter = new HistoryExpandableAdapter(this);
		listView.setAdapter(adapter);
		syncer = new ListManager(this);
		syncer.setFilterListener(filterListener);
		// Registered here and unregistered in onDestroy; the receiver object is also the lock for
		// playRecord and onResume.
		IntentFilter filter = new IntentFilter("szy.notify.clarity");
		registerReceiver(clarityReceiver, filter);
	}
	
	@Override
	protected void initData() {		
	}
	
	/**
	 * Offline or selected records are refused with a warning. Otherwise the whole history is
	 * handed to the player as one list. Every path returns false.
	 */
	private boolean playRecord(int groupPosition, int childPosition) {
		if (itemsByDate.get(dateGroups.get(groupPosition)).get(childPosition).isOffline()) {
			showWarning(getString(R.string.record_offline_warning));
			return false;
		}
		
		if (itemsByDate.get(dateGroups.get(groupPosition)).get(childPosition).getSelected()) {
			showWarning(getString(R.string.play_prohibit));
			return false;
		}						
		
		synchronized (clarityReceiver) {
			// position in the flattened list, which holds one header item per date group
			int index = childPosition + groupPosition + 1;
			for (int i = 0; i < groupPosition; ++i) {
				index += itemsByDate.get(dateGroups.get(i)).size();
			}
			LinkedList<PlaybackRecord> list = new LinkedList<PlaybackRecord>(); 
			int groupsCount = dateGroups.size();
			for (int i = 0; i < groupsCount; ++i) {
				// Synthetic header entry carrying the date as its name, so the flattened list
				// lines up with the computed index.
				PlaybackRecord item = new PlaybackRecord();
				item.setVisible(Boolean.valueOf(true));
				item.setFavorite(Boolean.valueOf(true));
				item.setDownloaded(Boolean.valueOf(true));
				item.setName(dateGroups.get(i));
				list.add(item);
				ArrayList<PlaybackRecord> groupItems = itemsByDate.get(dateGroups.get(i));
				for (int j = 0; j < groupItems.size(); ++j) {
					list.add(groupItems.get(j));
				}
			}
			VideoPlayActivity.launchFromHistory(this, list.get(index), list, index, true);
			return false;
		}
	}
	
	/**
	 * The type is passed through preferences rather than the intent; 0 is used for the call and
	 * navigate buttons, 1 for warning and details.
	 */
	private void openAlarmCapture(int type, PlaybackRecord item) {
		PreferenceHelper preference = new PreferenceHelper(activity);
		preference.putInt("mem-clear_imgtype", type);
		Intent snapshotIntent = new Intent(this, AlarmCaptureActivity.class);
		snapshotIntent.putExtra("nodeid", item.getParentId());
		snapshotIntent.putExtra("sxtid", item.getName());
		snapshotIntent.putExtra("nodename", item.getPlayUrl());
		startActivity(snapshotIntent);
		MobclickAgent.onEvent(this, String.valueOf(301));	
	} 
	
	/**
	 * Routes the child row's buttons by view id; unknown ids do nothing.
	 */
	public void onChildButtonClick(View view, int groupPosition, int childPosition) {
		PlaybackRecord item = itemsByDate.get(dateGroups.get(groupPosition)).get(childPosition);
		if (R.id.button_call == view.getId() || R.id.button_navigate == view.getId()) {			
			openAlarmCapture(0, item);
		} else if (R.id.button_warning == view.getId() || R.id.button_details == view.getId()) {
			openAlarmCapture(1, item);
		} else if (R.id.button_open_hand == view.getId()) {
			// Selected records may not be downloaded, matching the play restriction in playRecord.
			if (item.getSelected()) {
				showWarning(getString(R.string.download_prohibit));
				return;
			}
			System.out.println("update2 sxtname=" + item.getUrl() + "--SaveVideoTYpe=" + item.getSelectedIndex());
			Intent downVideoIntent = new Intent(this, PlaybackActivity2.class);
			downVideoIntent.putExtra("treenode", item);
			startActivity(downVideoIntent);
		} else if (R.id.button_open_allow_hand == view.getId()) {
			 Intent  iIntent=new Intent(); 

			 iIntent.setClass(this,GaodeMapActivity2.class); 
			 
			 startActivity(iIntent);
		}
	}

	
	@Override
	public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition,
			long id) {
		return playRecord(groupPosition, childPosition);		
	}

	@Override
	protected void onDestroy() {
		unregisterReceiver(clarityReceiver);
		loadingHelper2.dismiss();
		super.onDestroy();
	}
		
	/**
	 * Keeps only one group open by collapsing all others. It refreshes each record from the
	 * database before the empty check, so an empty group skips the filter and the progress dialog.
	 * Exceptions, such as a position with no group, are printed and ignored.
	 */
	@Override
	public void onGroupExpand(int groupPosition) {
		selectMode = false;
		try {
			for (int i = 0; i < adapter.getGroupCount(); ++i) {
				if (groupPosition != i) {
					listView.collapseGroup(i);
				}
			}
			expandedGroup = groupPosition;
			ArrayList<PlaybackRecord> items = itemsByDate.get(dateGroups.get(groupPosition));
			for (int i = 0; i < items.size(); ++i) {
				historyDatabase.queryItem(items.get(i));
			}
			if (items.size() <= 0) return;
			if (null == needSyncableGroup.get(dateGroups.get(groupPosition)) ||
				!needSyncableGroup.get(dateGroups.get(groupPosition))) {
				loadingHelper2.show(activity, null, getString(R.string.update_property));
				syncer.filterList(items, dateGroups.get(groupPosition));
			} 
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	@Override
	public boolean onItemLongClick(AdapterView<?> parent, View view, int position,
			long id) {
		// Any long press toggles select mode for the whole list; the adapter redraws rows to
		// match.
		selectMode = !selectMode;
		adapter.notifyDataSetChanged();
		return true;
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// While in select mode any key only leaves select mode and is consumed; otherwise the
		// default handling applies, including back.
		boolean result = false;
		if (selectMode) {
			selectMode = false;
			adapter.notifyDataSetChanged();
			result = true;
		} else {
			switch (keyCode) {
			case KeyEvent.KEYCODE_BACK:
			default:
				result = super.onKeyDown(keyCode, event);
			}		
		}
		return result;
	}
	
	/**
	 * Flips the tapped record's flag and clears every other one. A timestamp missing from the map
	 * leaves all flags false.
	 */
	void toggleSelection(int groupPosition, int childPosition, ItemViewHolder holder) {
		firstLoad = false;
		Long timestamp = itemsByDate.get(dateGroups.get(groupPosition)).get(childPosition).getTimestamp();
		Iterator<Entry<Long, Boolean>> ite = selectionMap.entrySet().iterator();
		while (ite.hasNext()) {
			Map.Entry<Long, Boolean> entry = ite.next();
			if (entry.getKey().longValue() == timestamp.longValue()) {
				entry.setValue(!entry.getValue());
				System.out.println(entry.getKey() + "true");
			} else {
				entry.setValue(false);
			}
		}
		
		holder.actionLayout1.setVisibility(View.GONE);
		holder.actionLayout2.setVisibility(View.GONE);
		holder.actionLayout3.setVisibility(View.GONE);
		holder.actionLayout4.setVisibility(View.GONE);

		// Function "102" being present chooses layouts 5 and 6 over 7 and 8; "109" below chooses
		// layout 9 over 10.
		if (null != SessionManager.getInstance().getFunctionValue("102")){
			holder.actionLayout5.setVisibility(View.VISIBLE);
			holder.actionLayout6.setVisibility(View.VISIBLE);
			holder.actionLayout7.setVisibility(View.GONE);
			holder.actionLayout8.setVisibility(View.GONE);
		} else {
			holder.actionLayout5.setVisibility(View.GONE);
			holder.actionLayout6.setVisibility(View.GONE);
			holder.actionLayout7.setVisibility(View.VISIBLE);
			holder.actionLayout8.setVisibility(View.VISIBLE);
		}		
		
		if (null != SessionManager.getInstance().getFunctionValue("109")) {
			holder.actionLayout9.setVisibility(View.VISIBLE);
			holder.actionLayout10.setVisibility(View.GONE);
		} else {
			holder.actionLayout9.setVisibility(View.GONE);
			holder.actionLayout10.setVisibility(View.VISIBLE);
		}		
		
		holder.actionLayout11.setVisibility(View.GONE);	
		holder.actionLayout12.setVisibility(View.GONE);	
		// While another collapse animation runs, the arrow and detail panel are left unchanged.
		// The arrow is set from the visibility before the animation, up if the panel is currently
		// shown.
		if (!CollapseAnimation.animating) {
			holder.arrowView.setImageResource(View.VISIBLE == holder.detailLayout.getVisibility() ? R.drawable.selector_arrow_up : R.drawable.selector_arrow_down);
			CollapseAnimation animation = new CollapseAnimation(holder.detailLayout, 300L);
			animation.setAnimationListener(new HistoryAnimationEndListener(this, groupPosition, childPosition));
			holder.detailLayout.startAnimation(animation);
		}
	}
	
	/**
	 * Grouping starts a new date whenever a record's day differs from the previous record's, so
	 * records of one day must be adjacent in the loaded order to end up in one group.
	 */
	private void relogin() {
		dateGroups.clear();
		itemsByDate.clear();
		adapter.notifyDataSetChanged();
		records = historyDatabase.loadUserItems(SessionManager.getInstance().getServerUrl());
		int size = records.size();
		String currentDate = "";
		ArrayList<PlaybackRecord> items = new ArrayList<PlaybackRecord>();
		for (int i = 0; i < size; ++i){
			PlaybackRecord item = records.get(i);
			String date = formatDate(item.getTimestamp());
			if (!date.equals(currentDate)) {
				// On the first record there is no finished group yet to store under the empty
				// starting date.
				if (i != 0) {
					itemsByDate.put(currentDate, items);
				}
				currentDate = date;
				dateGroups.add(date);
				items = new ArrayList<PlaybackRecord>();
			} 
			items.add(item);
			if (!selectionMap.containsKey(item.getTimestamp())) {
				selectionMap.put(item.getTimestamp(), false);
			}
		}
		// Stores the last open group, which the loop never reaches.
		if (items.size() > 0) {
			itemsByDate.put(currentDate, items);
		}
		adapter.notifyDataSetChanged();
		// Expanding a group runs onGroupExpand through the listener, which triggers the refresh
		// and filter for it.
		if (-1 != expandedGroup && dateGroups.size() > expandedGroup) {
			listView.expandGroup(expandedGroup);
		} else if (dateGroups.size() > 0) {
			listView.expandGroup(0);
		}   
		if (records.isEmpty()) {
			showWarning(getString(R.string.history_empty));
		}
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		selectMode = false;
		synchronized (clarityReceiver) {
			// Clearing the flags makes each group filter again the first time it is expanded after
			// resuming.
			needSyncableGroup.clear();
			relogin();
		}
	}
}
