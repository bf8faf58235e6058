/*
 * Shows a demo account's device tree as a flat, expandable list and keeps the shared
 * SessionManager logged into that demo account. On resume it compares the session's device id with
 * the chosen demo account. On a mismatch, or when the recording flag is set, it stops the stream,
 * clears the session and logs in again; otherwise the first resume only reloads the account's
 * categories. Rows sit in items in depth-first order, with getDuration acting as the depth.
 * Expanding a row inserts its cached children from the session's channel map right after it, and
 * expandedItems keeps one open row per depth. Loader results are merged into that map, sorted, and
 * their totals are pushed up through each ancestor and then into row 0.
 */
package com.welrovo;

import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.list.sort.IconSelectListener;
import com.list.sort.ItemSorter;
import com.list.sort.SharePopup;
import com.app.core.SessionManager;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.quatevex.command.model.CameraConfig;
import com.quatevex.command.model.NodeInfo;
import com.quatevex.remote.ListManager;
import com.quatevex.remote.LoginManager;
import com.quatevex.util.playback.CameraListUtil;
import com.quatevex.util.playback.ProgressHelper;
import com.ui.base.AbsSubTitleActivity;
import com.umeng.analytics.MobclickAgent;
import com.eldaro.list.ButtonClickCallback;
import com.eldaro.list.LevelAdapter;
import com.eldaro.list.PlaybackRecord;
import com.eldaro.list.RowClickCallback;

import newv.szy.util.PreferenceHelper;

import java.util.HashMap;
import java.util.LinkedList;

public class DemoActivity extends AbsSubTitleActivity {
	private static final String TAG = "789";
	private View headerLeftView;
	private View headerRightView;
	private ImageView arrowImage;
	PullToRefreshListView listView;
	/**
	 * Flat tree: a parent row comes before its children, each child has a larger getDuration than
	 * its parent, and updateAncestorTotals treats index 0 as the row that always receives the
	 * final deltas.
	 */
	LinkedList<PlaybackRecord> items = new LinkedList<PlaybackRecord>();
	private PopupWindow popupWindow;
	private LevelAdapter adapter;
	/**
	 * -1 means nothing is selected; openCaptureScreen only reads rows when the index is above 0,
	 * so neither -1 nor row 0 adds intent extras.
	 */
	int selectedIndex = -1;
	private RadioGroup modeGroup;
	RadioButton defaultModeButton;
	LoginManager accountManager;
	/**
	 * 0 selects the "demo" login and 1 selects "babydemo"; it stays 0 when the stored preference
	 * holds neither value.
	 */
	int demoType = 0;
	/**
	 * These two flags make the first onResume of each demo type show the login dialog or reload;
	 * each flag is cleared only after the reload branch in onResume runs.
	 */
	boolean initialResumePending = false;
	boolean initialBabyResumePending = false;
	boolean accountSwitched = false;
	boolean dataNeedsReload = true;
	boolean firstLoad = true;
	boolean loadingExpanded = false;
	/**
	 * Maps a depth to the row currently expanded at that depth, so expandItem can close a sibling
	 * before opening another; every access here is synchronized on the map.
	 */
	HashMap<Integer, PlaybackRecord> expandedItems = new HashMap<Integer, PlaybackRecord>();
	ProgressHelper loadingDialog = new ProgressHelper();
	private IconSelectListener popupListener = new DemoMenuListener(this);
	private ButtonClickCallback itemActionListener = new ItemClickListener(this);
	private RowClickCallback selectionListener = new ItemSelectListener(this);

	@Override
	protected void initLayout() {
		// The stored demo account name decides demoType, which in turn picks the radio button to
		// check and the credentials onResume logs in with.
		String demoAccount = new PreferenceHelper(activity)
				.getString("ui-demo-account");
		Log.d(TAG, "演示界面=" + demoAccount);
		if ("demo".equals(demoAccount)) {
			demoType = 0;
		} else if ("babydemo".equals(demoAccount)) {
			demoType = 1;
		}
		loadingExpanded = false;
		initialResumePending = true;
		initialBabyResumePending = true;
		setContentView(R.layout.activity_demo);

		showBackButton();
		hideTitle();

		showSubTitleBar();
		setRightButtonText(this.getString(R.string.my_sam));

		headerLeftView = getSubTitleBar();

		getSubTitleView().setText(R.string.title_alarm);

		arrowImage = getRightIcon();
		headerRightView = getRightButton();

		modeGroup = (RadioGroup) findViewById(R.id.demo_mode_group);
		defaultModeButton = (RadioButton) findViewById(R.id.demo_mode_default);
		if (demoType == 0) {
			modeGroup.check(R.id.demo_mode_default);
		} else if (demoType == 1) {
			modeGroup.check(R.id.demo_mode_baby);
		}

		listView = (PullToRefreshListView) findViewById(R.id.CameraList);

		accountManager = new LoginManager(activity);
		// The callback receives the outcome of the login calls that onResume makes with the demo
		// credentials.
		accountManager.setListener(new LoginCallback(this));

		// Must run after the views above are looked up, because it attaches listeners to them.
		bindListeners();
	}

	@Override
	protected void initData() {
	}

	private void bindListeners() {
		headerRightView.setOnClickListener(new OpenMapClickListener(this));
		headerLeftView.setOnClickListener(new ToolbarClickListener(this));
		modeGroup.setOnCheckedChangeListener(new AccountSwitchListener(this));
		listView.setOnRefreshListener(new RefreshListener(this));
	}

	/**
	 * saveSummary runs first, so the channel map holds the current rows before the adapter wraps
	 * the same items list; the popup is built here, and toggleDropdown does nothing while it is
	 * still null.
	 */
	final void setupAdapter() {
		saveSummary();
		adapter = new LevelAdapter(activity,
				R.layout.ali_item_camera_list_item_playback, items, false);
		popupWindow = new SharePopup().show(this, this.popupListener,
				this.arrowImage);
		adapter.setActionListener(this.itemActionListener);
		adapter.setClickListener(this.selectionListener);
		listView.setAdapter(adapter);
	}

	/**
	 * When the map already holds a non-empty child list for deviceid, the row at alarmindex is
	 * expanded from that cache. Otherwise ListManager is asked for categories (alarm true) or
	 * details with an empty second argument, and TreeDataListener handles the reply.
	 */
	public void openAccountList(String deviceid, boolean alarm, int alarmindex) {
		LinkedList<PlaybackRecord> playback = SessionManager
				.getInstance().getChannelsForCurrentAccount().get(deviceid);

		if ((playback != null) && (playback.size() > 0)) {
			expandItem(alarmindex);
		} else {
			ListManager nodeLoader = new ListManager(activity);

			nodeLoader.setListListener(new TreeDataListener(this));
			if (alarm) {
				nodeLoader.loadCategories(deviceid);
			} else {
				nodeLoader.loadDetails(deviceid, "");
			}
		}
	}

	public void setupAndLoad() {
		setupAdapter();
		relogin();
	}

	/**
	 * Requests the categories of the session's current account; DataLoadListener receives the
	 * result.
	 */
	public void relogin() {
		ListManager accountLoader = new ListManager(activity);

		accountLoader.setListListener(new DataLoadListener(this));
		accountLoader.loadCategories(SessionManager.getInstance()
				.getCurrentAccount());
	}

	@Override
	public void finish() {
		// The stream is stopped and its socket closed before the session is cleared, so nothing
		// keeps using the old session.
		SessionManager.getInstance().getStreamManager().stop();
		SessionManager.getInstance().getStreamManager().getClient().closeSocket(true);
		SessionManager.getInstance().clearSession(true);
		// A missing extra and a false extra both skip this block. Setting the recording flag makes
		// a later onResume here take the full login path.
		if ((getIntent().hasExtra("isneedclear"))
				&& ((getIntent().getBooleanExtra("isneedclear", false)))) {
			PreferenceHelper helper = new PreferenceHelper(this);
			helper.putString("mem-clear_username", getIntent()
					.getStringExtra("username"));
			helper.putString("mem-clear_password", getIntent()
					.getStringExtra("password"));

			SessionManager.getInstance().setRecording(true);
		}
		super.finish();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();

		this.loadingDialog.dismiss();
	}

	@Override
	protected void onPause() {
		super.onPause();

		MobclickAgent.onPause(this);
	}

	@Override
	protected void onResume() {
		MobclickAgent.onResume(this);
		// Both branches set the device name first. A device id that differs from the demo account,
		// or the recording flag being set, forces a full switch: stop the stream, close the
		// socket, clear the session and log in with the demo credentials.
		if (this.demoType == 0) {
			SessionManager.getInstance().setDeviceName("demo");
			if ((!"demo".equals(SessionManager.getInstance().getDeviceId()))
					|| (SessionManager.getInstance().isRecording())) {
				SessionManager.getInstance().setRecording(true);
				this.accountSwitched = true;
				this.dataNeedsReload = false;
				// The dialog appears only while the first-resume flag is still set; later switches
				// log in without it.
				if (this.initialResumePending) {
					this.loadingDialog.show(this.activity, null,
							getString(R.string.logging_in));
				}
				SessionManager.getInstance().getStreamManager().stop();
				SessionManager.getInstance().getStreamManager().getClient().closeSocket(true);
				SessionManager.getInstance().clearSession(false);
				this.accountManager.login("demo", "demo");
			} else if (this.initialResumePending) {
				relogin();
				this.initialResumePending = false;
			}
		} else {
			SessionManager.getInstance().setDeviceName("babydemo");
			if ((!"babydemo".equals(SessionManager.getInstance()
					.getDeviceId()))
					|| (SessionManager.getInstance().isRecording())) {
				SessionManager.getInstance().setRecording(true);
				this.accountSwitched = true;
				this.dataNeedsReload = false;
				if (this.initialBabyResumePending) {
					this.loadingDialog.show(this.activity, null,
							getString(R.string.logging_in));
				}
				SessionManager.getInstance().getStreamManager().stop();
				SessionManager.getInstance().getStreamManager().getClient().closeSocket(true);
				SessionManager.getInstance().clearSession(false);
				this.accountManager.login("babydemo", "babydemo");
			} else if (this.initialBabyResumePending) {
				relogin();
				this.initialBabyResumePending = false;
			}
		}
		// Runs on every resume, whichever branch was taken.
		SessionManager.getInstance().setAlarmEnabled(false);
		super.onResume();
	}

	final void refreshOnUiThread() {
		// The runnable is posted to the UI thread, so it runs after the current UI work rather
		// than inside this call.
		runOnUiThread(new ExpandAllRunnable(this));
	}

	/**
	 * Each call starts a new thread for its runnable; nothing here reuses or waits on these
	 * threads.
	 */
	final void reloadInBackground() {
		new Thread(new SortBySizeRunnable(this)).start();
	}

	final void reloadDetailInBackground() {
		new Thread(new SortByTypeRunnable(this)).start();
	}

	/**
	 * Keeps only rows of depth 1 or less. Decrementing i after a removal makes the loop check the
	 * row that shifted into slot i. Example: depths [1,2,3,1] become [1,1].
	 */
	final void removeDeepItems() {
		for (int i = 0; i < this.items.size(); i++) {
			if (this.items.get(i).getDuration() > 1) {
				this.items.remove(i);
				i--;
			}
		}
	}

	final void fetchRemoteList() {
		new Thread(new SortByStatusRunnable(this)).start();
	}

	final void loadAlarmInBackground() {
		new Thread(new SortByNameRunnable(this)).start();
	}

	final void loadCaptureInBackground() {
		new Thread(new SortByDateRunnable(this)).start();
	}

	/**
	 * Sums six fields over every row and builds a PlaybackRecord from the session's account and
	 * token plus those sums; its name is then used as the key for the current rows.
	 */
	private void saveSummary() {
		int f1 = 0;
		int f2 = 0;
		int f3 = 0;
		int f4 = 0;
		double f5 = 0.0D;
		int f6 = 0;

		for (int i = 0; i < this.items.size(); i++) {
			f1 += this.items.get(i).getPriority();
			f6 += this.items.get(i).getCount();
			f2 += this.items.get(i).getRank();
			f3 += this.items.get(i).getPageIndex();
			// Each rating is rounded to two places before it is added, and the running sum is
			// rounded again. Example: 1.234 and 2.345 become 1.23 + 2.35 = 3.58.
			f5 += Math.round(this.items.get(i).getRating()
					* 100.0D) / 100.0D;
			f5 = Math.round(f5 * 100.0D) / 100.0D;
			f4 += this.items.get(i).getScore();
		}

		PlaybackRecord totalRecoder = new PlaybackRecord(
				SessionManager.getInstance().getCurrentAccount(),
				SessionManager.getInstance().getToken(), Boolean.valueOf(false),
				Boolean.valueOf(true), "0", Integer.valueOf(0),
				Boolean.valueOf(true), "0", Integer.valueOf(0),
				Boolean.valueOf(true), Boolean.valueOf(false),
				Integer.valueOf(f2), Integer.valueOf(f6), Integer.valueOf(f3),
				Integer.valueOf(f1), Double.valueOf(f5), Integer.valueOf(f4));

		// The map stores the live items list itself, keyed by the record's name, not a copy of the
		// rows.
		SessionManager.getInstance().getChannelsForCurrentAccount()
				.put(totalRecoder.getName(), this.items);
	}

	/**
	 * Resets the cached flag on every row; removeFromExpanded calls it before closing a sibling.
	 */
	final void clearSelections() {
		for (int i = 0; i < this.items.size(); i++)
			this.items.get(i).setCached(Boolean
					.valueOf(false));
	}

	/**
	 * Inserts the cached children of parentId at indexInList + insertOffset and returns the offset
	 * just past the last inserted row. Example: parent at 3, offset 1: the first child goes to 4
	 * (offset 2); if that child is open with two children, they go to 5 and 6 and the next sibling
	 * goes to 7.
	 */
	int insertChildItems(int indexInList, String parentId,
			int insertOffset) {
		LinkedList<PlaybackRecord> nodeList = SessionManager
				.getInstance().getChannelsForCurrentAccount().get(parentId);

		// With no cached list the offset comes back unchanged, so the caller inserts nothing.
		if (nodeList == null) {
			return insertOffset;
		}

		for (int i = 0; i < nodeList.size(); i++) {
			PlaybackRecord childItem = nodeList.get(i);
			this.items.add(indexInList + insertOffset, childItem);
			insertOffset++;

			// Only visible rows that are flagged as expanded bring in their own children. This
			// keeps nested expansions open, and the recursion continues from the same base index
			// with the returned offset.
			if (childItem.getFavorite() && childItem.getVisible()) {
				insertOffset = insertChildItems(indexInList,
						childItem.getName(), insertOffset);
			}
		}
		return insertOffset;
	}

	/**
	 * Removes every row after indexInList that is deeper than it and returns how many were
	 * removed. When notifyAdapter is true it also clears the row's expanded flag and refreshes the
	 * adapter; callers that do their own refresh pass false.
	 */
	int collapseItem(int indexInList, boolean notifyAdapter) {
		if (notifyAdapter) {
			this.items.get(indexInList).setFavorite(Boolean
					.valueOf(false));
		}
		PlaybackRecord parent = this.items.get(indexInList);
		int removalCount = 0;

		// i never advances: each removal pulls the next row into slot i. Example: depths
		// [1,2,3,3,2] collapsing index 1 remove the two depth-3 rows, stop at depth 2, and return
		// 2.
		for (int i = indexInList + 1; (i < this.items.size())
				&& (parent.getDuration() < this.items.get(i)
						.getDuration()); removalCount++) {
			this.items.remove(i);
		}
		if (notifyAdapter) {
			this.adapter.notifyDataSetChanged();
		}

		return removalCount;
	}

	/**
	 * Closes the row stored under this depth unless it is the row at removalOffset. It returns how
	 * many rows were removed before removalOffset, so the caller can correct its index; the depth
	 * entry is dropped in either case.
	 */
	private int removeFromExpanded(Integer keyValue, int removalOffset) {
		int removalCount = 0;

		try {
			clearSelections();

			synchronized (this.expandedItems) {
				PlaybackRecord record = this.expandedItems.get(keyValue);

				if (record != null) {
					for (int i = 0; i < this.items.size(); i++) {
						PlaybackRecord current = this.items
								.get(i);

						// Skipping i == removalOffset leaves the row being expanded alone when it
						// is already the stored one.
						if ((record.equals(current)) && (i != removalOffset)) {
							this.items.get(i).setFavorite(
									Boolean.valueOf(false));
							removalCount = collapseItem(i, false);
							// only rows removed above the given position shift it
							if (removalOffset <= i) {
								removalCount = 0;
							}
							break;
						}
					}
				}
				this.expandedItems.remove(keyValue);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return removalCount;
	}

	/**
	 * Opens the row at indexInList from the cached children, keeps at most one open row per depth,
	 * scrolls to the row, and logs rather than throws on any failure.
	 */
	private void expandItem(int indexInList) {
		try {
			// Re-expanding an open row first drops its current children, so the insert below does
			// not duplicate them.
			if (this.items.get(indexInList).getFavorite()) {
				collapseItem(indexInList, false);
			}

			this.items.get(indexInList).setFavorite(Boolean.valueOf(true));
			// Another row open at the same depth is closed first; if it was above this one, its
			// removed children move this row up by that count. Example: 3 rows removed above index
			// 7 leave the row at 4.
			int removedCount = removeFromExpanded(Integer.valueOf(this.items
					.get(indexInList).getDuration()), indexInList);
			indexInList -= removedCount;
			// Offset 1 puts the first child directly after the row.
			insertChildItems(indexInList, this.items.get(indexInList).getName(),
					1);

			if (this.adapter != null) {
				this.adapter.notifyDataSetChanged();
			}

			synchronized (this.expandedItems) {
				// The row is recorded after insertion, at its corrected index, so the next
				// expansion at this depth can find it.
				this.expandedItems.put(
						Integer.valueOf(this.items.get(indexInList)
								.getDuration()), this.items.get(indexInList));
			}
			this.listView.getRefreshableView().setSelection(indexInList);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	void openVideo(PlaybackRecord item, int indexInList) {
		// Passes the whole list along with the position, not just the tapped row.
		VideoPlayActivity.launch(getApplicationContext(), item, this.items,
				indexInList);
	}

	/**
	 * Acts as a toggle: it dismisses the popup when it is shown, and otherwise makes it focusable
	 * and shows it under the anchor.
	 */
	void toggleDropdown(View anchor) {
		if (this.popupWindow != null) {
			if (this.popupWindow.isShowing()) {
				this.popupWindow.dismiss();
			} else {
				this.popupWindow.setFocusable(true);
				this.popupWindow.update();
				this.popupWindow.showAsDropDown(anchor);
				this.arrowImage.setImageResource(R.drawable.nav_arrow_down);
			}
		}
	}

	void openCaptureScreen(int mediaType) {
		// The media type is stored as a preference before the screen opens, not sent as an intent
		// extra.
		new PreferenceHelper(this.activity).putInt("mem-clear_imgtype",
				mediaType);
		Intent captureIntent = new Intent(this, AlarmCaptureActivity.class);

		if (this.selectedIndex > 0) {
			// Rows from mergeAlarmNodes are not visible and stand for cameras. They send their
			// parent id and own name, and the loop walks upward, since parents precede children in
			// items, to take the parent row's url as nodename. Visible rows send their own name
			// and url.
			if (!this.items.get(this.selectedIndex)
					.getVisible()) {
				captureIntent.putExtra(
						"nodeid",
						this.items.get(this.selectedIndex)
								.getParentId());
				captureIntent.putExtra(
						"sxtid",
						this.items.get(this.selectedIndex)
								.getName());

				int i = this.selectedIndex;
				while (i >= 0) {
					if ((i >= 0) && (i < this.items.size())) {
						PlaybackRecord nodeItem = this.items
								.get(i);

						if (nodeItem.getName().equals(
								this.items
										.get(this.selectedIndex)
										.getParentId())) {
							captureIntent.putExtra("nodename",
									nodeItem.getUrl());
							break;
						}
					}
					i--;
				}

			} else {
				captureIntent.putExtra("nodeid",
						this.items.get(this.selectedIndex)
								.getName());
				captureIntent.putExtra("nodename",
						this.items.get(this.selectedIndex)
								.getUrl());
			}
		}
		startActivity(captureIntent);
	}

	/**
	 * Turns node results into rows one level below parent, caches them under the parent's name,
	 * and pushes the summed totals up through the ancestors.
	 */
	private void mergeChildNodes(PlaybackRecord parent,
			LinkedList<NodeInfo> childList) {

		LinkedList<PlaybackRecord> recordList = new LinkedList<PlaybackRecord>();
		int f1 = 0;
		int f2 = 0;
		int f3 = 0;
		int f4 = 0;
		double f5 = 0.0D;
		int f6 = 0;
		for (int i = 0; i < childList.size(); i++) {
			NodeInfo info = childList.get(i);
			PlaybackRecord node = null;

			// An existing row with the same name is reused, so its expanded flag survives a
			// reload; only new rows start closed.
			for (int j = 0; j < this.items.size(); j++) {
				if (info.getNodeId().equals(this.items.get(j).getName())) {
					node = this.items.get(j);
					break;
				}
			}

			if (node == null) {
				node = new PlaybackRecord();
				node.setFavorite(Boolean.valueOf(false));
			}
			node.setVisible(Boolean.valueOf(true));
			node.setEnabled(Boolean.valueOf(true));
			node.setDownloaded(Boolean.valueOf(false));
			if (info.getActive() == 1) {
				node.setDownloaded(Boolean.valueOf(true));
			}
			node.setHidden(Boolean.valueOf(false));
			// Depth is always parent depth plus one, which collapseItem and the depth-keyed
			// expandedItems rely on.
			node.setDuration(parent.getDuration() + 1);

			node.setViewCount(0);

			node.setHeight(info.getSubNodeCount());
			node.setSize(info.getMaxCameraCount());
			node.setWidth(info.getSubCameraCount());

			node.setDescription("");
			node.setOwner(info.getAddNodeTime());
			node.setName(info.getNodeId());
			node.setUrl(info.getNodeName());
			node.setParentId(info.getParentId());
			node.setPlayUrl(parent.getUrl());

			node.setCount(info.getFloatCount());
			node.setRank(info.getTopCount());
			node.setPageIndex(info.getViolationCount());
			node.setPriority(info.getAlarmCount());
			node.setRating(info.getMoney());
			node.setScore(info.getConsumeNum());

			recordList.add(node);
			f1 += info.getFloatCount();
			f2 += info.getTopCount();
			f3 += info.getViolationCount();
			f4 += info.getAlarmCount();
			f5 += info.getMoney();
			f6 += info.getConsumeNum();
		}

		// Rows are sorted before caching, so insertChildItems shows them in sorted order.
		ItemSorter.sortItems(recordList);

		SessionManager.getInstance().getChannelsForCurrentAccount()
				.put(parent.getName(), recordList);

		// Empties the caller's list; after this call handleNodeResult must not read it again.
		childList.clear();
		updateAncestorTotals(parent.getName(), f1, f2, f3, f4, f5, f6);
	}

	// Applies the changed totals of a node to each of its ancestors and to the summary row.
	private void updateAncestorTotals(String nodeId, int totalCount, int totalRank,
			int totalPageIndex, int totalPriority, double totalRating, int totalScore) {
		// Deltas are taken once, from the row named nodeId, as the new total minus its current
		// value. Each loop pass adds them to one row and moves to its parent until a depth-1 row
		// has been updated. Example: count 5 with total 8 gives delta 3, so the row becomes 8, its
		// parent goes from 20 to 23, and so on.
		int countDelta = 0;
		int rankDelta = 0;
		int pageIndexDelta = 0;
		int priorityDelta = 0;
		double ratingDelta = 0.0D;
		int scoreDelta = 0;
		boolean firstNode = true;
		PlaybackRecord parentNode;
		do {
			parentNode = null;
			for (int i = 0; i < this.items.size(); i++) {
				PlaybackRecord current = this.items.get(i);
				if (!nodeId.equals(current.getName())) {
					continue;
				}
				parentNode = current;
				if (firstNode) {
					countDelta = totalCount - current.getCount();
					rankDelta = totalRank - current.getRank();
					pageIndexDelta = totalPageIndex - current.getPageIndex();
					priorityDelta = totalPriority - current.getPriority();
					// The rating delta is rounded to two places, and each updated rating is
					// rounded again.
					ratingDelta = Math.round((totalRating - current.getRating()) * 100.0D) / 100.0D;
					scoreDelta = totalScore - current.getScore();
					firstNode = false;
				}

				nodeId = current.getParentId();
				break;
			}
			// When a name is not found the method returns at once, so row 0 is skipped even if
			// some ancestors were already updated.
			if (parentNode == null)
				return;
			parentNode.setRating(Math.round((parentNode.getRating() + ratingDelta) * 100.0D) / 100.0D);
			parentNode.setScore(parentNode.getScore() + scoreDelta);

			parentNode.setPriority(parentNode.getPriority() + priorityDelta);
			parentNode.setCount(parentNode.getCount() + countDelta);
			parentNode.setRank(parentNode.getRank() + rankDelta);
			parentNode.setPageIndex(parentNode.getPageIndex() + pageIndexDelta);
		} while (parentNode.getDuration() != 1);

		// After the walk reaches depth 1, row 0 gets the same deltas once.
		if (this.items.size() > 0) {

			this.items.get(0).setRating(
					Math.round((this.items.get(0).getRating() + ratingDelta) * 100.0D) / 100.0D);
			this.items.get(0).setScore(this.items.get(0).getScore() + scoreDelta);

			this.items.get(0).setPriority(this.items.get(0).getPriority() + priorityDelta);
			this.items.get(0).setCount(this.items.get(0).getCount() + countDelta);
			this.items.get(0).setRank(this.items.get(0).getRank() + rankDelta);
			this.items.get(0).setPageIndex(this.items.get(0).getPageIndex() + pageIndexDelta);
		}
	}

	void handleNodeResult(LinkedList<NodeInfo> list) {
		// The parent is found through the first entry's parent id, so the list must be non-empty
		// and every entry is treated as a child of that parent. A parent that is not in items
		// means the result is dropped.
		int nodeIndex = CameraListUtil.indexOfName(this.items, list.get(0)
				.getParentId());

		if (nodeIndex >= 0) {
			mergeChildNodes(this.items.get(nodeIndex), list);
			expandItem(nodeIndex);
		}
	}

	/**
	 * Builds fresh camera rows each time and never reuses existing ones. The rows are marked not
	 * visible, so insertChildItems never descends into them and openCaptureScreen treats them as
	 * cameras. Each flag is true only when its config value is exactly 1, and the caller's list is
	 * left intact.
	 */
	private void mergeAlarmNodes(PlaybackRecord parent,
			LinkedList<CameraConfig> configList) {
		LinkedList<PlaybackRecord> records = new LinkedList<PlaybackRecord>();
		double f1 = 0.0D;
		int f2 = 0;
		int f3 = 0;
		int f4 = 0;
		int f5 = 0;
		int f6 = 0;

		for (int i = 0; i < configList.size(); i++) {
			CameraConfig config = configList.get(i);
			PlaybackRecord record = new PlaybackRecord();

			record.setFavorite(Boolean.valueOf(false));
			record.setVisible(Boolean.valueOf(false));
			record.setEnabled(Boolean.valueOf(true));
			record.setDownloaded(Boolean.valueOf(false));
			if (config.getResolution() == 1) {
				record.setDownloaded(Boolean.valueOf(true));
			}

			record.setSelected(Boolean.valueOf(false));
			if (config.getStreamType() == 1) {
				record.setSelected(Boolean.valueOf(true));
			}

			record.setHidden(Boolean.valueOf(false));
			if (config.getFrameRate() == 1) {
				record.setHidden(Boolean.valueOf(true));
			}
			record.setDuration(parent.getDuration() + 1);
			record.setViewCount(config.getChannel());

			record.setHeight(0);
			record.setSize(0);
			record.setDescription(config.getIpAddress());
			record.setName(config.getCameraName2());
			record.setUrl(config.getCameraId());
			record.setParentId(parent.getName());
			record.setPlayUrl(parent.getUrl());

			record.setCount(config.getContrast());
			record.setRank(config.getBrightness());
			record.setPageIndex(config.getSharpness());

			record.setPriority(config.getSaturation());
			record.setRating(config.getScale());

			record.setScore(config.getHue());

			record.setLiked(config.isEnabled());
			record.setQuality(config.getPresetIndex());
			record.setPageSize(config.getTimeoutSec());
			record.setSelectedIndex(config.getRetryCount());
			record.setActive(config.isRecordEnabled());

			records.add(record);
			f6 += config.getContrast();
			f4 += config.getBrightness();
			f5 += config.getSharpness();
			f2 += config.getSaturation();
			f1 += config.getScale();
			f3 += config.getHue();
		}

		ItemSorter.sortItems(records);
		SessionManager.getInstance().getChannelsForCurrentAccount()
				.put(parent.getName(), records);
		// The sums are passed in updateAncestorTotals' order (contrast, brightness, sharpness,
		// saturation, scale, hue), which matches the setters used above.
		updateAncestorTotals(parent.getName(), f6, f4, f5, f2, f1, f3);
	}

	void handleAlarmResult(LinkedList<CameraConfig> resultList) {
		// The parent row is found by the first config's node name, so an empty list fails here and
		// a missing parent drops the result.
		int parentIndex = CameraListUtil.indexOfName(this.items, resultList
				.get(0).getNodeName());

		if (parentIndex >= 0) {
			mergeAlarmNodes(this.items.get(parentIndex), resultList);
			expandItem(parentIndex);
		}
	}
}
