/*
 * Login screen that checks the entered account or device credentials and resets the shared session
 * before starting a remote login, and keeps a list of saved accounts in the "logindata"
 * preferences under the key "LoginInfo". initLayout binds the views, loads saved accounts into
 * savedAccounts and the parallel accountList, and wires the listeners; onResume reloads the same
 * preference each time the screen returns. Most changes to the saved list (clearing, removing,
 * saving) rewrite that preference at once with commit. A DeviceInfo extra switches the form to
 * device binding: credentials come from the device fields, and a successful login goes to
 * DeviceInfoActivity instead of TabActivity.
 */
package com.welrovo;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.text.Editable;
import android.text.Html;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnFocusChangeListener;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.app.core.SessionManager;
import com.quatevex.history2.SearchHistoryAdapter;
import com.quatevex.history2.SearchRecord;
import com.quatevex.register.SzyBarcodeInputActivity;
import com.quatevex.remote.LoginManager;
import com.quatevex.util.playback.ProgressHelper;
import com.ui.base.BaseActivity;
import com.umeng.analytics.MobclickAgent;
import com.utility.DeviceInfo;
import com.utility.LoginCredentials;

import java.util.ArrayList;
import java.util.LinkedList;

import newv.szy.util.ListItem;
import newv.szy.util.PopupHelper;
import newv.szy.util.PreferenceHelper;
import newv.szy.widget.MyScrollView;

@SuppressLint("DefaultLocale")
public class LoginActivityNew extends BaseActivity {

	private Button loginButton;
	ImageButton clearUsernameButton;
	ImageButton clearPasswordButton;
	ImageButton historyButton;
	ImageButton dropdownButton;
	AutoCompleteTextView usernameField;
	EditText passwordField;
	EditText devicePasswordField;
	PopupWindow historyPopup;
	/**
	 * Built by populateAccounts from savedAccounts in the same order, so an index into this list
	 * also indexes savedAccounts; removeAccount depends on that.
	 */
	ArrayList<ListItem> accountList;
	private TextView registerLink;
	private TextView forgotPasswordLink;
	private PopupWindow loginPopup;
	/**
	 * Parsed from the "LoginInfo" preference, and serialized back into it after every change.
	 */
	LinkedList<SearchRecord> savedAccounts;
	private SearchHistoryAdapter<String> accountAdapter;
	private LoginManager loginManager;
	private final String prefsName = "logindata";
	public DeviceInfo devInfo;
	/**
	 * Set only by validateInputs, then read by startLogin, saveLoginInfo and performLogin, so
	 * these hold the last values that passed validation.
	 */
	private String username = "";
	private String password = "";
	private ArrayList<String> usernames = new ArrayList<String>();
	/**
	 * Taken from the "loginsys" intent extra; when true, Back opens the barcode input screen
	 * instead of only closing.
	 */
	private boolean loginSys = false;

	ProgressHelper loadingDialog = new ProgressHelper();

	/**
	 * Fills the account form from a "LoginActivity.inituser" broadcast, but only when both extras
	 * are non-empty, so a partial broadcast leaves the fields as they were. Registered in
	 * initLayout and unregistered in onDestroy.
	 */
	private BroadcastReceiver initUserReceiver = new BroadcastReceiver() {

		@Override
		public void onReceive(Context context, Intent intent) {
			String name = intent.getStringExtra("username");
			String password = intent.getStringExtra("password");
			if (!TextUtils.isEmpty(name) && !TextUtils.isEmpty(password)) {
				usernameField.setText(name);
				passwordField.setText(password);
			}
		}
	};

	/**
	 * Clearing both fields first means a record with neither flag set leaves the password empty
	 * rather than keeping the previous account's password.
	 */
	private void fillFromAccount(SearchRecord account) {
		usernameField.setText("");
		passwordField.setText("");
		usernameField.setText(account.getKeyword());
		if ("1".equals(account.getTime())) {
			passwordField.setText(account.getTitle());
		}
		// A stored password is also filled when the record's source is "1", but only while the
		// "autologin" preference is on.
		if ("1".equals(account.getSource())
				&& new PreferenceHelper(this).isAutoLogin("autologin")) {
			passwordField.setText(account.getTitle());
		}
		// setText fires the text watchers, which show the clear buttons whenever the text is
		// non-empty, so they are hidden again last.
		clearUsernameButton.setVisibility(View.GONE);
		clearPasswordButton.setVisibility(View.GONE);
	}

	/**
	 * Rebuilds accountList and the dropdown's string list from source. When source is non-empty, a
	 * "clear history" label is added as the last string; for two accounts the adapter holds three
	 * entries, and index 2 is the clear entry tested by the item-click listener.
	 */
	void populateAccounts(LinkedList<SearchRecord> source) {
		accountList = new ArrayList<ListItem>();
		usernames.clear();
		if (source.size() > 0) {
			for (int i = 0; i < source.size(); i++) {
				usernames.add(source.get(i).getKeyword());
				ListItem li = new ListItem();
				li.setText(source.get(i).getKeyword());
				li.setSubtitle(source.get(i).getTitle());
				accountList.add(li);
			}
			usernames.add(this.getString(R.string.clearHistory));
		}
		accountAdapter = new SearchHistoryAdapter<String>(this, usernames);
		// A threshold of 100 typed characters keeps suggestions from appearing while typing; the
		// dropdown opens only through explicit showDropDown calls.
		usernameField.setThreshold(100);
		usernameField.setAdapter(accountAdapter);
	}

	/**
	 * Needs initLayout to have run, since loginManager and its result listener are created there.
	 * It does nothing when there is no network or validation fails, and each of those checks shows
	 * its own warning.
	 */
	final void startLogin() {
		if (isNetworkAvailable() == false || validateInputs() == false) {
			return;
		}
		// Any running stream and its socket are stopped, and the previous session cleared, before
		// the new login values are stored.
		SessionManager.getInstance().getStreamManager().stop();
		SessionManager.getInstance().getStreamManager().getClient().closeSocket(true);
		SessionManager.getInstance().clearSession(false);
		SessionManager.getInstance().setDeviceName(username);
		SessionManager.getInstance().setServerUrl(username);
		SessionManager.getInstance().setIpAddress(password);
		// The loading dialog stays up until dismissed elsewhere; onDestroy dismisses it at the
		// latest.
		loadingDialog.show(activity, null, getString(R.string.Logining));

		loginManager.login(username, password);
	}

	/**
	 * The focus listeners keep at most one clear button visible: gaining focus hides the other
	 * field's button and shows this field's button only if it has text.
	 */
	private void bindListeners() {
		loginButton.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				new LoginButtonClickListener(LoginActivityNew.this).onClick(v);
			}
		});
		passwordField.setOnFocusChangeListener(new OnFocusChangeListener() {
			public void onFocusChange(View v, boolean hasFocus) {
				if (hasFocus) {
					clearUsernameButton.setVisibility(View.GONE);
				}
				if (hasFocus == false) {
					clearPasswordButton.setVisibility(View.GONE);
				} else {
					if (!TextUtils.isEmpty(passwordField.getText().toString())) {
						clearPasswordButton.setVisibility(View.VISIBLE);
					} else {
						clearPasswordButton.setVisibility(View.GONE);
					}
				}
			}
		});
		// The device password field shares clearPasswordButton with the account password field.
		devicePasswordField
				.setOnFocusChangeListener(new OnFocusChangeListener() {
					public void onFocusChange(View v, boolean hasFocus) {
						if (hasFocus) {
							clearUsernameButton.setVisibility(View.GONE);
						}
						if (hasFocus == false) {
							clearPasswordButton.setVisibility(View.GONE);
						} else {
							if (!TextUtils.isEmpty(devicePasswordField
									.getText().toString())) {
								clearPasswordButton.setVisibility(View.VISIBLE);
							} else {
								clearPasswordButton.setVisibility(View.GONE);
							}
						}
					}
				});
		usernameField.setOnFocusChangeListener(new OnFocusChangeListener() {
			public void onFocusChange(View v, boolean hasFocus) {
				if (hasFocus) {
					clearPasswordButton.setVisibility(View.GONE);
				}
				if (hasFocus == false) {
					clearUsernameButton.setVisibility(View.GONE);
				} else {
					if (!TextUtils.isEmpty(usernameField.getText().toString())) {
						clearUsernameButton.setVisibility(View.VISIBLE);
					} else {
						clearUsernameButton.setVisibility(View.GONE);
					}
				}
			}
		});

		usernameField
				.setOnItemClickListener(new AdapterView.OnItemClickListener() {
					public void onItemClick(AdapterView<?> adapterView,
							View view, int i, long l) {
						// the last entry clears the stored accounts
						if (i == adapterView.getAdapter().getCount() - 1) {
							MobclickAgent.onEvent(LoginActivityNew.this,
									String.valueOf(106));
							// Empties the dropdown, turns auto login off and writes an empty
							// account list to the preference, so the cleared accounts do not
							// return on the next onResume.
							SearchHistoryAdapter<?> localSearchHistoryAdapter = (SearchHistoryAdapter<?>) adapterView
									.getAdapter();
							localSearchHistoryAdapter.clear();
							localSearchHistoryAdapter.notifyDataSetChanged();
							usernameField.showDropDown();
							new PreferenceHelper(LoginActivityNew.this)
									.putBoolean("autologin", false);
							savedAccounts.clear();
							SharedPreferences.Editor prefsEditor = getSharedPreferences(
									prefsName, MODE_PRIVATE).edit();
							prefsEditor.putString("LoginInfo",
									SearchRecord.serialize(savedAccounts));
							prefsEditor.commit();
							usernameField.setText("");
							passwordField.setText("");
							// With no saved accounts left, the popup list button has nothing to
							// show.
							dropdownButton.setVisibility(View.GONE);
							if (historyPopup != null) {
								historyPopup.dismiss();
							}
						}
					}
				});
	}

	/**
	 * Copies the form into username and password, reading the device fields when devInfo is set.
	 * Returns true only when both are non-empty and the pair is not the settings combination; the
	 * warnings check the name first, so an empty name hides an empty password message.
	 */
	private boolean validateInputs() {
		if (devInfo != null) {
			username = ((TextView) findViewById(R.id.device_name)).getText()
					.toString();
			password = devicePasswordField.getText().toString();
		} else {
			username = usernameField.getText().toString();
			password = passwordField.getText().toString();
		}
		if (TextUtils.isEmpty(username)) {
			showWarning(getBaseContext().getString(R.string.messageUserNull));
		} else if (TextUtils.isEmpty(password)) {
			showWarning(getBaseContext().getString(R.string.messagePassNull));
		} else {
			// these credentials open the server address settings instead of logging in
			if ("配置管理员19900000000".equals(username)
					&& "321519900000000".equals(password)) {
				usernameField.setText("");
				passwordField.setText("");
				startActivity(new Intent(LoginActivityNew.this,
						ServerAddrSetActivity.class));
				// Returning false stops startLogin, so this pair never reaches the login request.
				return false;
			}
			return true;
		}
		return false;
	}

	/**
	 * Every path ends in finish(); with devInfo set and loginSys false the screen only closes,
	 * without the finish broadcast.
	 */
	private void handleBack() {
		if (loginSys) {
			Intent intent = new Intent();
			intent.putExtra("barcode", devInfo.getBarcode());
			intent.setClass(this, SzyBarcodeInputActivity.class);
			startActivity(intent);
		} else if (devInfo == null) {
			Intent intent = new Intent();
			intent.setAction("activity.finish.receiver");
			sendBroadcast(intent);
		}
		finish();
	}

	/**
	 * Turns auto login on and records the current credentials through SearchRecord.addRecent,
	 * whose last two arguments are both "1", then persists the whole list.
	 */
	private void saveLoginInfo() {
		PreferenceHelper prefsHelper = new PreferenceHelper(this);
		prefsHelper.putBoolean("autologin", true);
		SearchRecord.addRecent(savedAccounts, username, password, "", "1", "1");
		String accounts = SearchRecord.serialize(savedAccounts);
		SharedPreferences loginPrefs = getSharedPreferences(prefsName,
				MODE_PRIVATE);
		SharedPreferences.Editor prefsEditor = loginPrefs.edit();
		prefsEditor.putString("LoginInfo", accounts);
		prefsEditor.commit();
	}

	/**
	 * Must run after bindViews, because fillFromAccount and populateAccounts write to the bound
	 * fields. Without devInfo the form is filled from the record at index 0; with devInfo and a
	 * "username" extra the device section replaces the IP and username rows.
	 */
	private void initLoginState() {
		SharedPreferences loginPrefs = getSharedPreferences(prefsName,
				MODE_PRIVATE);
		String accounts = loginPrefs.getString("LoginInfo", "");
		savedAccounts = SearchRecord.parse(accounts);
		if (devInfo == null) {
			if (savedAccounts.size() > 0) {
				fillFromAccount(savedAccounts.get(0));
			}
		} else {
			String saveDevName = getIntent().getStringExtra("username");
			if (saveDevName != null) {
				findViewById(R.id.extraLay).setVisibility(View.VISIBLE);
				findViewById(R.id.IpLayout).setVisibility(View.GONE);
				findViewById(R.id.userNameLayout).setVisibility(View.GONE);
				((TextView) findViewById(R.id.device_name))
						.setText(saveDevName);
			}
		}
		populateAccounts(savedAccounts);
	}

	private void dismissLoginPopup() {
		if (loginPopup != null) {
			loginPopup.dismiss();
			loginPopup = null;
		}
	}

	/**
	 * The intent extras are read before initLoginState and bindListeners, because both branch on
	 * devInfo.
	 */
	@Override
	public void initLayout() {
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.login_activity_new);
		registerReceiver(initUserReceiver, new IntentFilter(
				"LoginActivity.inituser"));
		devInfo = (DeviceInfo) getIntent().getSerializableExtra("devinfo");
		loginSys = getIntent().getBooleanExtra("loginsys", false);
		bindViews();
		initLoginState();
		bindListeners();
		// Called here only for its warning; the result is ignored, and startLogin checks again.
		isNetworkAvailable();
		final String errorMsg = getIntent().getStringExtra("errormsg");
		if (!TextUtils.isEmpty(errorMsg)) {
			showWarning(errorMsg);
		}

		loginManager = new LoginManager(activity);
		loginManager.setListener(new LoginResultListener(this));

		((Button) findViewById(R.id.bind_dev))
				.setOnClickListener(new OnClickListener() {

					public void onClick(View arg0) {
						startLogin();
					}
				});

		((Button) findViewById(R.id.cancel_bind))
				.setOnClickListener(new OnClickListener() {

					public void onClick(View arg0) {
						finish();
					}
				});

		// Despite its name, relogin only scales the logo to the screen width.
		relogin();
	}

	/**
	 * Removes the entry at index id from accountList and, through onErrorCode, from savedAccounts
	 * and the stored preference. If entries remain, the popup is recreated rather than reused so
	 * that it shows the shortened list.
	 */
	public void removeAccount(int id) {
		MobclickAgent.onEvent(LoginActivityNew.this, String.valueOf(105));
		accountList.remove(id);
		onErrorCode(id);
		if (accountList != null && accountList.size() > 0) {
			dropdownButton.setVisibility(View.VISIBLE);
			if (historyPopup.isShowing()) {
				historyPopup.dismiss();
				historyPopup = null;
			}
			if (historyPopup == null) {
				historyPopup = PopupHelper.createPopup(LoginActivityNew.this,
						findViewById(R.id.IpLayout), accountList);
				historyPopup.showAsDropDown(findViewById(R.id.IpLayout));
				dropdownButton.setBackgroundResource(R.drawable.ic_popup_top);
				historyPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
					public void onDismiss() {
						dropdownButton
								.setBackgroundResource(R.drawable.ic_popup_bottom);
					}
				});
			}
		} else {
			dropdownButton.setVisibility(View.GONE);
			if (historyPopup.isShowing()) {
				historyPopup.dismiss();
			}
		}
	}

	@Override
	protected void initData() {

	}

	/**
	 * index must be valid for accountList; the subtitle holds the record's title, which is the
	 * stored password text.
	 */
	public void fillFromIndex(int index) {
		usernameField.setText(accountList.get(index).getText());
		passwordField.setText(accountList.get(index).getSubtitle());
	}

	/**
	 * Here the code number is used as an index into savedAccounts. The record at that index is
	 * removed, the dropdown rebuilt and shown, and the preference rewritten. If the removed
	 * record's name is in the username field, the form is refilled from the new first record; for
	 * example, removing index 0 of [a, b] while "a" is shown leaves "b" in the field.
	 */
	@Override
	public void onErrorCode(int errorCode) {
		super.onErrorCode(errorCode);
		SearchRecord sr = savedAccounts.get(errorCode);
		savedAccounts.remove(sr);
		populateAccounts(savedAccounts);
		usernameField.requestLayout();
		usernameField.showDropDown();
		String accounts = SearchRecord.serialize(savedAccounts);
		SharedPreferences loginPrefs = getSharedPreferences(prefsName,
				MODE_PRIVATE);
		SharedPreferences.Editor prefsEditor = loginPrefs.edit();
		prefsEditor.putString("LoginInfo", accounts);
		prefsEditor.commit();
		if (usernameField.getText().toString().equals(sr.getKeyword())) {
			passwordField.setText("");
			usernameField.setText("");
			if (savedAccounts.size() > 0) {
				SearchRecord first = savedAccounts.get(0);
				usernameField.setText(first.getKeyword());
				if ("1".equals(first.getTime())) {
					passwordField.setText(first.getTitle());
				}
				if ("1".equals(first.getSource())) {
					passwordField.setText(first.getTitle());
				}
			}
		}
	}

	/**
	 * Scales the logo to the screen width, keeping its aspect ratio: with a 1080-pixel-wide screen
	 * and a 540x200 bitmap the factor is 2.0, giving 1080x400.
	 */
	public void relogin() {
		DisplayMetrics dm = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(dm);
		Bitmap mBitmap = BitmapFactory.decodeResource(getResources(),
				R.drawable.logo);
		float factor = dm.widthPixels * 1.0f / mBitmap.getWidth();
		mBitmap = Bitmap.createScaledBitmap(mBitmap, dm.widthPixels,
				(int) (factor * mBitmap.getHeight()), false);
		((ImageView) findViewById(R.id.imageview)).setImageBitmap(mBitmap);
	}

	/**
	 * The login is saved before the demo check, so a demo account is still recorded even when
	 * binding is refused.
	 */
	public void performLogin() {
		new PreferenceHelper(this).putBoolean("HasLogin", true);
		saveLoginInfo();
		// Only non-demo accounts install credentials on the session; a demo account without
		// devInfo continues to the tabs without them.
		if (!"demo".equals(username) && !"babydemo".equals(username)) {
			LoginCredentials credentials = new LoginCredentials(username, password, true);
			SessionManager.getInstance().setListener(credentials);
		} else if (devInfo != null) {
			// 提示不能进行绑定
			showWarning(getString(R.string.demoAccNotToBind));
			return;
		}
		// Passes devinfo and loginsys on so that the device screen gets the same binding context.
		if (devInfo != null) {
			Intent intent = new Intent(this, DeviceInfoActivity.class);
			intent.putExtra("devinfo", devInfo);
			intent.putExtra("loginsys", loginSys);
			startActivity(intent);
			finish();
		} else {
			startActivity(new Intent(this, TabActivity.class));
			finish();
		}
	}

	/**
	 * Looks up each view and sets the click and text listeners; bindListeners, run later, adds the
	 * focus and dropdown item handlers.
	 */
	public void bindViews() {
		loginButton = (Button) findViewById(R.id.login);
		clearUsernameButton = (ImageButton) findViewById(R.id.clearUsername);
		clearPasswordButton = ((ImageButton) findViewById(R.id.clearPassword));
		historyButton = ((ImageButton) findViewById(R.id.historyu));
		dropdownButton = ((ImageButton) findViewById(R.id.btnDropDown));
		usernameField = (AutoCompleteTextView) findViewById(R.id.username);
		usernameField.setDropDownBackgroundResource(R.drawable.popup_bg);
		passwordField = (EditText) findViewById(R.id.password);
		devicePasswordField = (EditText) findViewById(R.id.device_password);
		registerLink = (TextView) findViewById(R.id.registerLink);
		forgotPasswordLink = (TextView) findViewById(R.id.forgotPassword);
		clearUsernameButton
				.setOnClickListener(new android.view.View.OnClickListener() {
					public void onClick(View v) {
						usernameField.setText("");
						historyButton.setVisibility(View.VISIBLE);
						clearUsernameButton.setVisibility(View.GONE);
					}
				});

		// Toggles the saved-account popup below the username field. It is created the first time,
		// and dropped after each dismiss so that the next click rebuilds it from the current
		// accountList.
		dropdownButton
				.setOnClickListener(new android.view.View.OnClickListener() {
					public void onClick(View v) {
						if (accountList != null && !accountList.isEmpty()) {
							dropdownButton
									.setBackgroundResource(R.drawable.ic_popup_top);
							if (historyPopup != null && historyPopup.isShowing()) {
								historyPopup.dismiss();
								historyPopup = null;
							} else {
								if (historyPopup == null) {
									historyPopup = PopupHelper
											.createPopup(
													LoginActivityNew.this,
													findViewById(R.id.username),
													accountList);
								}
								historyPopup.showAsDropDown(findViewById(R.id.username));
								historyPopup
										.setOnDismissListener(new PopupWindow.OnDismissListener() {
											public void onDismiss() {
												dropdownButton
														.setBackgroundResource(R.drawable.ic_popup_bottom);
											}
										});
							}
						}
					}
				});
		registerLink.setOnClickListener(new OpenRegisterClickListener(this));
		forgotPasswordLink.setOnClickListener(new OpenRetrievePwdClickListener(this));
		findViewById(R.id.lineToggle).setOnClickListener(toggleClickListener);
		clearPasswordButton
				.setOnClickListener(new android.view.View.OnClickListener() {
					public void onClick(View v) {
						passwordField.setText("");
						clearPasswordButton.setVisibility(View.GONE);
					}
				});

		// Unlike the dropdown button, this only shows or hides an existing popup, offset by 15 and
		// 8 pixels, and never creates one.
		historyButton.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				if (accountList != null && !accountList.isEmpty()
						&& historyPopup != null) {
					if (historyPopup.isShowing()) {
						historyPopup.dismiss();
					} else {
						historyPopup.showAsDropDown(findViewById(R.id.username),
								15, 8);
					}
				}
			}
		});
		usernameField.addTextChangedListener(new TextWatcher() {
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
				clearUsernameButton
						.setVisibility(s.length() <= 0 ? View.GONE
								: View.VISIBLE);

			}

			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {

			}

			// The history button is shown only while the username field is empty, so it and the
			// clear button do not appear together.
			public void afterTextChanged(Editable s) {
				if (s.length() > 0) {
					historyButton.setVisibility(View.GONE);
				} else {
					historyButton.setVisibility(View.VISIBLE);
				}
			}
		});

		passwordField.addTextChangedListener(new TextWatcher() {
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
				clearPasswordButton
						.setVisibility(s.length() <= 0 ? View.GONE
								: View.VISIBLE);
			}

			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {

			}

			public void afterTextChanged(Editable s) {

			}
		});

		devicePasswordField.addTextChangedListener(new TextWatcher() {
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
				clearPasswordButton
						.setVisibility(s.length() <= 0 ? View.GONE
								: View.VISIBLE);
			}

			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {

			}

			public void afterTextChanged(Editable s) {

			}
		});
	}

	/**
	 * Shows or hides the extra section, swapping the arrow icon and the history button. On
	 * opening, it scrolls down by the logo bar's height and focuses the username field.
	 */
	private OnClickListener toggleClickListener = new OnClickListener() {
		public void onClick(View v) {
			if (findViewById(R.id.extraLay).getVisibility() == View.VISIBLE) {
				findViewById(R.id.extraLay).setVisibility(View.GONE);
				((ImageView) findViewById(R.id.arrov))
						.setImageResource(R.drawable.arowdown);
				historyButton.setVisibility(View.VISIBLE);
			} else {
				findViewById(R.id.extraLay).setVisibility(View.VISIBLE);
				((ImageView) findViewById(R.id.arrov))
						.setImageResource(R.drawable.arowup);
				historyButton.setVisibility(View.GONE);
				((MyScrollView) findViewById(R.id.scrollView))
						.smoothScrollTo(
								0,
								((LinearLayout) findViewById(R.id.logo_bar))
										.getHeight());
				usernameField.requestFocus();
			}
		}
	};

	/**
	 * Returns true when the connectivity service is unavailable, so only a reported missing or
	 * unavailable network blocks login.
	 */
	public Boolean isNetworkAvailable() {
		ConnectivityManager cm = (ConnectivityManager) this
				.getSystemService(Context.CONNECTIVITY_SERVICE);

		if (cm != null) {
			NetworkInfo info = cm.getActiveNetworkInfo();
			if (info == null || !info.isAvailable()) {
				showWarning(getBaseContext().getString(R.string.noNetwork));
				return false;
			}
		}
		return true;
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Pairs with the registerReceiver call in initLayout.
		unregisterReceiver(initUserReceiver);
		loadingDialog.dismiss();
	}

	/**
	 * Back is always handled here and never passed on, so handleBack decides where the user goes.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		switch (keyCode) {
		case KeyEvent.KEYCODE_BACK:
			handleBack();
			return true;
		default:
			break;
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	protected void onPause() {
		super.onPause();
		// Both popups are dismissed on pause so that none stays attached to a window that is
		// leaving the screen.
		MobclickAgent.onPause(this);
		dismissLoginPopup();
		try {
			if (historyPopup != null) {
				if (historyPopup.isShowing()) {
					historyPopup.dismiss();
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	protected void onResume() {
		SessionManager.getInstance().setAlarmEnabled(false);
		super.onResume();
		MobclickAgent.onResume(this);
		// Reloading here picks up changes made while the screen was hidden, and replaces the lists
		// built in initLoginState.
		String accounts = getSharedPreferences(prefsName, MODE_PRIVATE)
				.getString("LoginInfo", "");
		savedAccounts = SearchRecord.parse(accounts);
		populateAccounts(savedAccounts);
		if (accountList != null && accountList.size() > 0) {
			dropdownButton.setVisibility(View.VISIBLE);
		} else {
			dropdownButton.setVisibility(View.GONE);
		}
		// The links are underlined through HTML markup built from the string resources.
		registerLink.setText(Html.fromHtml("<u>" + getString(R.string.registe)
				+ "</u>"));
		forgotPasswordLink.setText(Html.fromHtml("<u>"
				+ getString(R.string.forgetPwd) + "</u>"));
	}

	/**
	 * By the time the window gains focus the layout has been measured, so the image height passed
	 * to the scroll view as its header height is its laid-out size.
	 */
	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		((MyScrollView) findViewById(R.id.scrollView))
				.setHeaderHeight(((ImageView) findViewById(R.id.imageview)).getHeight());
		super.onWindowFocusChanged(hasFocus);
	}
}
