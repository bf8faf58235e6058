package com.welrovo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.app.core.SessionManager;
import com.eldaro.list.PlaybackRecord;
import com.quatevex.util.playback.NodeDatabase;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.junit.After;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import testsupport.AppTest;

/** The device tree tab (MyActivity) and the demo accounts' screen against the stand-in server's data-tree.txt. */
public class DeviceTreeTest extends AppTest {

	private static final int ONLINE = 0xFF2283B6, GREY = 0xFF939393;

	private final Locale locale = Locale.getDefault();
	private MyActivity tree;

	@After
	public void restoreLocale() {
		Locale.setDefault(locale);
	}

	/** Opens the tab as the tabs do after a login: it logs in with the saved credentials (again, when
	 * recording is set) and loads the tree. */
	static MyActivity openTree(SharedPreferences prefs, String user, String password) {
		prefs.edit().putString("mem-clear_username", user).putString("mem-clear_password", password).commit();
		SessionManager.getInstance().setRecording(true);
		MyActivity tree = start(MyActivity.class, new Intent(RuntimeEnvironment.getApplication(), MyActivity.class)).get();
		waitFor("the tree", () -> !SessionManager.getInstance().isRecording() && !tree.nodes.isEmpty());
		return tree;
	}

	private void open() {
		tree = openTree(prefs(), "13800138000", "abc12345");
		waitFor("the tree's list", () -> list().getAdapter() != null);
	}

	private ListView list() {
		return tree.nodeListView.getRefreshableView();
	}

	private List<String> names() {
		return names(tree.nodes);
	}

	static List<String> names(List<PlaybackRecord> items) {
		List<String> names = new ArrayList<>();
		for (PlaybackRecord record : items) {
			names.add(record.getUrl());
		}
		return names;
	}

	private PlaybackRecord record(String name) {
		return tree.nodes.get(names().indexOf(name));
	}

	/** The adapter's row for the item named {@code name}. */
	static View row(ListView list, List<PlaybackRecord> items, String name) {
		ListAdapter adapter = list.getAdapter();
		if (adapter instanceof HeaderViewListAdapter) {
			adapter = ((HeaderViewListAdapter) adapter).getWrappedAdapter();
		}
		return adapter.getView(names(items).indexOf(name), null, list);
	}

	private View row(String name) {
		return row(list(), tree.nodes, name);
	}

	private void tap(String name) {
		click(row(name).findViewById(R.id.row));
	}

	/** Opens the row's action panel and returns the row as the adapter then shows it. */
	private static View panel(ListView list, List<PlaybackRecord> items, String name) {
		View toggle = row(list, items, name).findViewById(R.id.toggle);
		assertEquals(View.VISIBLE, toggle.getVisibility());
		click(toggle);
		return row(list, items, name);
	}

	private View panel(String name) {
		return panel(list(), tree.nodes, name);
	}

	/** Drags the list down from its top and lets go, as a user pulls to refresh. */
	private void pull() {
		long t = SystemClock.uptimeMillis();
		tree.nodeListView.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 20, 0));
		for (int y = 40; y <= 800; y += 20) {
			tree.nodeListView.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, 100, y, 0));
		}
		tree.nodeListView.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 100, 800, 0));
	}

	private void waitForNames(String... expected) {
		waitFor(Arrays.toString(expected), () -> names().equals(Arrays.asList(expected)));
	}

	private int titleColor(String name) {
		return ((TextView) row(name).findViewById(R.id.name)).getCurrentTextColor();
	}

	@Test
	public void treeLoadsExpandsAndCollapses() {
		server.renewService("c1001");
		open();
		waitForNames("北京总部", "上海分部", "广州门店");
		assertEquals("13800138000", ((TextView) tree.findViewById(R.id.titlebar_title)).getText().toString());

		tap("北京总部");
		waitForNames("北京总部", "朝阳仓库", "海淀门店", "上海分部", "广州门店");
		tap("朝阳仓库");
		waitForNames("北京总部", "朝阳仓库", "大门", "仓库内", "海淀门店", "上海分部", "广州门店");
		assertEquals(ONLINE, titleColor("大门"));
		assertEquals(GREY, titleColor("仓库内"));
		assertEquals("c1001", record("大门").getName());
		assertEquals("朝阳仓库", record("大门").getPlayUrl());

		tap("北京总部");
		waitForNames("北京总部", "上海分部", "广州门店");
	}

	@Test
	public void pullToRefreshReloadsTheTree() {
		open();
		Map<String, String> node = server.data.put("node", "400");
		node.put("owner", "2001");
		node.put("parent", "2001");
		node.put("name", "深圳门店");
		node.put("online", "1");
		pull();
		waitForNames("北京总部", "上海分部", "深圳门店", "广州门店");
	}

	@Test
	public void rowButtonsOpenTheirScreens() {
		server.renewService("c2001");
		server.grantPurchase("102");
		server.grantPurchase("109");
		open();
		tap("上海分部");
		waitForNames("北京总部", "上海分部", "前台", "广州门店");

		tap("前台");
		Intent live = nextStarted();
		assertEquals(VideoPlayActivity.class.getName(), live.getComponent().getClassName());
		assertEquals("c2001", ((PlaybackRecord) live.getSerializableExtra("node")).getName());

		View camera = panel("前台");
		click(camera.findViewById(R.id.actionreincarnation));
		Intent playback = nextStarted();
		assertEquals(PlaybackActivity2.class.getName(), playback.getComponent().getClassName());
		assertEquals("c2001", ((PlaybackRecord) playback.getSerializableExtra("treenode")).getName());

		click(camera.findViewById(R.id.actionlumi));
		Intent messages = nextStarted();
		assertEquals(MessageActivity.class.getName(), messages.getComponent().getClassName());
		assertEquals("c2001", ((PlaybackRecord) messages.getSerializableExtra("treenode")).getName());

		click(camera.findViewById(R.id.actionsti));
		Intent pictures = nextStarted();
		assertEquals(AlarmCaptureActivity.class.getName(), pictures.getComponent().getClassName());
		assertEquals("200", pictures.getStringExtra("nodeid"));
		assertEquals("c2001", pictures.getStringExtra("sxtid"));
		assertEquals("上海分部", pictures.getStringExtra("nodename"));
	}

	@Test
	public void purchasesSwitchTheRows() {
		open();
		tap("上海分部");
		waitForNames("北京总部", "上海分部", "前台", "广州门店");
		View camera = panel("前台");
		assertEquals(View.GONE, camera.findViewById(R.id.actionlumi).getVisibility());
		assertEquals(View.VISIBLE, camera.findViewById(R.id.lumifail).getVisibility());
		assertEquals(View.GONE, camera.findViewById(R.id.actionreincarnation).getVisibility());
		assertEquals(View.VISIBLE, camera.findViewById(R.id.reinfail).getVisibility());
		assertEquals(View.VISIBLE, panel("上海分部").findViewById(R.id.bellafail).getVisibility());

		server.grantPurchase("102");
		server.grantPurchase("109");
		open();
		tap("上海分部");
		waitForNames("北京总部", "上海分部", "前台", "广州门店");
		camera = panel("前台");
		assertEquals(View.VISIBLE, camera.findViewById(R.id.actionlumi).getVisibility());
		assertEquals(View.VISIBLE, camera.findViewById(R.id.actionreincarnation).getVisibility());
		assertEquals(View.GONE, camera.findViewById(R.id.reinfail).getVisibility());
		assertEquals(View.VISIBLE, panel("上海分部").findViewById(R.id.actionbella).getVisibility());
	}

	@Test
	public void expiredCameraIsRefused() {
		server.grantPurchase("109");
		open();
		tap("上海分部");
		waitForNames("北京总部", "上海分部", "前台", "广州门店");
		assertEquals(GREY, titleColor("前台"));
		tap("前台");
		assertEquals("服务到期,请充值!", toastText());
		click(panel("前台").findViewById(R.id.actionreincarnation));
		assertNull(shadowOf(app).getNextStartedActivity());
	}

	/** Hands the top nodes of owner {@code from} to {@code to} in the stand-in's data. */
	private void moveNodes(String from, String to) {
		server.data.where("node", "owner", from).forEach(node -> node.put("owner", to));
	}

	private void pullToEmptyTree() {
		moveNodes("2001", "0");
		pull();
		waitFor("the empty tree", () -> tree.findViewById(R.id.progress_bar).getVisibility() == View.VISIBLE);
	}

	@Test
	public void mapAndWizardButtonsFollowFunctions() {
		Locale.setDefault(Locale.SIMPLIFIED_CHINESE);
		Map<String, String> account = server.data.get("account", "13800138000");
		String modules = account.get("modules");
		account.put("modules", "101,106,119");
		open();
		assertEquals(View.GONE, tree.findViewById(R.id.title_right_btn).getVisibility());
		pullToEmptyTree();
		assertFalse(tree.findViewById(R.id.refresh_button).isEnabled());

		account.put("modules", modules);
		moveNodes("0", "2001");
		open();
		View map = tree.findViewById(R.id.title_right_btn);
		assertEquals(View.VISIBLE, map.getVisibility());
		click(map);
		assertEquals(GaodeMapActivity2.class.getName(), nextStarted().getComponent().getClassName());
		pullToEmptyTree();
		View wizard = tree.findViewById(R.id.refresh_button);
		assertTrue(wizard.isEnabled());
		click(wizard);
		Intent intent = nextStarted();
		assertEquals(com.zentalix.camera.AddCameraActivity.class.getName(), intent.getComponent().getClassName());
	}

	@Test
	public void sortPopupOrders() {
		open();
		waitForNames("北京总部", "上海分部", "广州门店");
		sortBy(R.id.choice_popup_superHD);
		waitForNames("北京总部", "广州门店", "上海分部");
		sortBy(R.id.choice_popup_online);
		waitForNames("上海分部", "广州门店", "北京总部");
		sortBy(R.id.choice_popup_moni);
		waitForNames("广州门店", "北京总部", "上海分部");
	}

	private void sortBy(int choice) {
		click(tree.findViewById(R.id.sub_title_bar));
		click(shadowOf(app).getLatestPopupWindow().getContentView().findViewById(choice));
	}

	@Test
	public void demoLoginShowsTheDemoTrees() {
		server.renewService("d5001");
		server.grantPurchase("109");
		Intent next = logIn("demo", "demo");
		assertEquals(DemoActivity.class.getName(), next.getComponent().getClassName());

		DemoActivity demo = start(DemoActivity.class, next).get();
		ListView list = demo.listView.getRefreshableView();
		waitFor("the demo tree", () -> names(demo.items).equals(List.of("演示园区")));
		click(row(list, demo.items, "演示园区").findViewById(R.id.row));
		waitFor("the demo cameras", () -> names(demo.items).equals(List.of("演示园区", "演示大门", "演示走廊")));
		click(panel(list, demo.items, "演示大门").findViewById(R.id.actionreincarnation));
		assertEquals("d5001", ((PlaybackRecord) nextStarted().getSerializableExtra("treenode")).getName());

		demo.findViewById(R.id.demo_mode_baby).performClick();
		waitFor("the babydemo tree", () -> names(demo.items).equals(List.of("阳光幼儿园")));
		// the demo tree was saved on the switch; a save that fails after dropping the table keeps it
		assertFalse(NodeDatabase.saveNodes(demo, "demo", null));
		assertEquals(List.of("演示园区", "演示大门", "演示走廊"), names(NodeDatabase.loadNodes(demo, "demo")));
	}
}
