package com.welrovo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.KeyEvent;
import android.widget.ListView;

import com.app.core.SessionManager;
import com.quatevex.history2.SearchRecord;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedList;
import java.util.List;

import org.junit.Test;

import testsupport.AppTest;

/** Logging in against the stand-in server, its error paths, the keep-alive, saved accounts and the server settings. */
public class LoginTest extends AppTest {

	@Test
	public void loginOpensTheTabs() {
		Intent next = logIn("13800138000", "abc12345");
		assertEquals(TabActivity.class.getName(), next.getComponent().getClassName());
		assertTrue(server.received.contains("1001"));
		TabActivity tabs = start(TabActivity.class, next).get();
		List<Class<?>> opened = new ArrayList<>();
		for (int tab : new int[] {R.id.multimedia_btn, R.id.settings_btn, R.id.switch2pln_btn}) {
			click(tabs.findViewById(tab));
			opened.add(tabs.getLocalActivityManager().getCurrentActivity().getClass());
			tabs.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		}
		assertEquals(Arrays.asList(HistoryActivity.class, SetActivity.class, MyActivity.class), opened);
	}

	@Test
	public void loginErrorsShowTheCodesOwnMessages() {
		loginWith("", "abc12345");
		assertEquals(app.getString(R.string.messageUserNull), toastText());
		prefs().edit().putInt("master_port", 1).commit();
		loginWith("13800138000", "abc12345");
		waitFor("the unreachable server's message",
				() -> app.getString(R.string.login_master_unreachable).equals(toastText()));
		prefs().edit().putInt("master_port", server.masterPort()).commit();
		loginWith("13800138000", "wrong");
		waitFor("the wrong password's message", () -> app.getString(R.string.login_error_password).equals(toastText()));
		assertTrue(!SessionManager.getInstance().isLoggedIn());
	}

	@Test
	public void keepAliveBeatsAndLogsInAgainAfterAReconnect() {
		server.data.get("account", "13800138000").put("keeplivetime", "1000");
		logIn("13800138000", "abc12345");
		waitFor("a heartbeat", () -> server.received.contains("1029"));
		server.dropConnections();
		waitFor("the re-login", () -> server.received.contains("1030"));
	}

	@Test
	public void savedAccountsArePickedAndDeleted() {
		LinkedList<SearchRecord> accounts = new LinkedList<>();
		SearchRecord.addRecent(accounts, "demo", "demo", "", "1", "1");
		SearchRecord.addRecent(accounts, "13800138000", "abc12345", "", "1", "1");
		app.getSharedPreferences("logindata", 0).edit().putString("LoginInfo", SearchRecord.serialize(accounts)).commit();
		LoginActivityNew login = start(LoginActivityNew.class).get();
		assertEquals("13800138000", login.usernameField.getText().toString());
		click(login.dropdownButton);
		ListView list = login.historyPopup.getContentView().findViewById(R.id.lv);
		assertEquals(2, list.getAdapter().getCount());
		list.performItemClick(list.getAdapter().getView(1, null, list), 1, 0);
		assertEquals("demo", login.usernameField.getText().toString());
		assertEquals("demo", login.passwordField.getText().toString());
		click(list.getAdapter().getView(0, null, list).findViewById(R.id.end_text));
		assertEquals(1, SearchRecord.parse(app.getSharedPreferences("logindata", 0).getString("LoginInfo", "")).size());
		assertEquals(1, login.accountList.size());
	}

	@Test
	public void adminLoginOpensServerSettingsThatTheNextLoginUses() {
		prefs().edit().putInt("master_port", 1).commit();
		Intent next = logIn("配置管理员19900000000", "321519900000000");
		assertEquals(ServerAddrSetActivity.class.getName(), next.getComponent().getClassName());
		ServerAddrSetActivity settings = start(ServerAddrSetActivity.class, next).get();
		settings.masterIpInput.setText("127.0.0.1");
		settings.masterPortInput.setText(String.valueOf(server.masterPort()));
		settings.httpAddrInput.setText(server.httpAddr());
		click(settings.findViewById(R.id.use_server_addr));
		assertEquals(server.masterPort(), prefs().getInt("master_port", 0));
		assertEquals(TabActivity.class.getName(), logIn("13800138000", "abc12345").getComponent().getClassName());
	}
}
