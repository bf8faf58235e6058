/*
 * Base for the app's screens. It shares toast, progress-dialog and keyboard handling, closes on a
 * finish broadcast, and checks on every resume whether to log in again. onCreate registers the
 * receiver, then either aborts through the isReady and abort hooks or runs initLayout; initData
 * runs when a re-login succeeds. One custom toast is built on first use and restyled on later
 * calls.
 */
package com.ui.base;

import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.app.core.SessionManager;
import com.welrovo.R;
import com.quatevex.remote.LoginManager;
import com.quatevex.remote.LoginListener;
import com.quatevex.util.playback.ProgressHelper;
import com.quatevex.util.playback.StringResources;
import newv.szy.util.ErrorMessages;
import newv.szy.util.PreferenceHelper;

public abstract class BaseActivity extends FragmentActivity {
	/**
	 * Created lazily by showToast and reused so repeated messages replace one another instead of
	 * stacking.
	 */
	private Toast toast;

	/**
	 * Text colour is set only for the success and warning icons. Width is capped at three fifths
	 * of the screen with integer division first: 1080 px gives 1080/5*3 = 648.
	 */
	private Toast makeToast(Context context, int resID, String text) {
		Toast t = new Toast(context);
		LayoutInflater inflater = LayoutInflater.from(context);
		LinearLayout lv = (LinearLayout) inflater.inflate(R.layout.toast_main,
				null);
		ImageView imageview = (ImageView) lv.findViewById(R.id.image);
		imageview.setImageResource(resID);
		TextView tv = (TextView) lv.findViewById(R.id.text);
		if (resID == R.drawable.ic_success) {
			tv.setTextColor(Color.parseColor("#7c9323"));
		} else if (resID == R.drawable.ic_warning) {
			tv.setTextColor(Color.parseColor("#7b7527"));
		}
		tv.setText(text);
		// 设置TextView的最大宽度
		int maxWidth = context.getResources().getDisplayMetrics().widthPixels / 5 * 3;
		tv.setMaxWidth(maxWidth);
		t.setView(lv);
		t.setGravity(Gravity.CENTER, 0, 0);
		return t;
	}

	private InputMethodManager inputMethodManager;

	public void hideKeyboard(View view) {
		((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE))
				.hideSoftInputFromWindow(view.getWindowToken(),
						InputMethodManager.HIDE_NOT_ALWAYS);
	}

	/**
	 * When reusing the toast, icons other than success and warning keep whatever text colour the
	 * last call set.
	 */
	public void showToast(String msg, int resID) {
		if (toast != null) {
			View v = toast.getView();
			TextView tv = (TextView) v.findViewById(R.id.text);
			ImageView imageview = (ImageView) v.findViewById(R.id.image);
			if (resID == R.drawable.ic_success) {
				tv.setTextColor(Color.parseColor("#7c9323"));
			} else if (resID == R.drawable.ic_warning) {
				tv.setTextColor(Color.parseColor("#7b7527"));
			}
			tv.setText(msg);
			imageview.setImageResource(resID);
		} else {
			toast = makeToast(this, resID, msg);

		}
		toast.show();
	}

	public void showSuccess(String msg) {
		showToast(msg, R.drawable.ic_success);
	}

	public void showWarning(String msg) {
		showToast(msg, R.drawable.ic_warning);
	}

	/**
	 * Errors share the warning style.
	 */
	public void showError(String msg) {
		showWarning(msg);
	}

	protected abstract void initLayout();

	protected abstract void initData();

	/**
	 * Dismisses any earlier dialog first, so at most one is open; the new one is indeterminate and
	 * cannot be cancelled.
	 */
	public void showProgress(String msg) {
		dismissProgress();
		progressDialog = ProgressDialog.show(BaseActivity.this, "", msg, true,
				false);
	}

	public FragmentActivity activity;

	/**
	 * The finish action closes every live BaseActivity; the playnow action closes only those that
	 * are not children, so screens embedded in an activity group survive it.
	 */
	private BroadcastReceiver finishReceiver = new BroadcastReceiver() {

		@Override
		public void onReceive(Context context, Intent intent) {
			String action = intent.getAction();
			if ("activity.finish.receiver".equals(action)) {
				BaseActivity.this.finish();
			} else if ("activity.playnow".equals(action) && !isChild()) {
				BaseActivity.this.finish();
			}

		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Log.d("1234", "界面创建");
		IntentFilter finishFilter = new IntentFilter("activity.finish.receiver");
		finishFilter.addAction("activity.playnow");
		// Registered on every create, even when aborting, which pairs with the unregister in
		// onDestroy.
		registerReceiver(finishReceiver, finishFilter);
		activity = this;
		if (!isReady()) {
			abort();
		} else {
			StringResources.getInstance().init(this);
			initLayout();
			// Set only on the ready path; onStop uses it to hide the keyboard.
			inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
		}

	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		unregisterReceiver(finishReceiver);
		// Closes a re-login progress indicator that may still be showing.
		loadingHelper.dismiss();
	}

	@Override
	protected void onPause() {
		super.onPause();
		isResumed = false;
		hideToast();
	}

	public void onAfterInit() {
	}

	@Override
	protected void onResume() {
		super.onResume();
		isResumed = true;
		Log.d("1234", "界面启动");
		// The re-login check runs on every resume, not just the first.
		relogin();
	}

	private ProgressDialog progressDialog;

	public void dismissProgress() {
		if (progressDialog != null) {
			progressDialog.dismiss();
			progressDialog = null;
		}
	}

	private LoginManager loginTask;

	// Logs in again when the remembered user differs from the current session
	private void relogin() {

		// The re-login also needs the session's alarm flag; it copies the stored name into the
		// server URL and device name and the stored password into the IP address before logging
		// in.
		PreferenceHelper helper = new PreferenceHelper(activity);
		String name = helper.getString("mem-clear_username");
		String pwd = helper.getString("mem-clear_password");
		if (SessionManager.getInstance().isAlarmEnabled()
				&& !name.equals(SessionManager.getInstance().getDeviceId())) {
			SessionManager.getInstance().setServerUrl(name);
			SessionManager.getInstance().setIpAddress(pwd);
			SessionManager.getInstance().setDeviceName(name);
			loadingHelper
					.show(BaseActivity.this, null, "正在重新登录系统...");
			loginTask = new LoginManager(activity);
			loginTask.setListener(new LoginListener() {

				@Override
				public void onLoginResult(String errorMessage, String message) {
					// A null error means the login succeeded: the screen reloads its data. Any other
					// error is shown, an empty one silently fails.
					if (errorMessage == null) {
						initData();
					} else if (!TextUtils.isEmpty(errorMessage)) {
						showWarning(errorMessage);
					}
					// The indicator is dismissed whatever the login outcome.
					loadingHelper.dismiss();
				}
			});
			loginTask.login(name, pwd);
		}
	}

	ProgressHelper loadingHelper = new ProgressHelper();
	private boolean isStarted = false;

	@Override
	protected void onStart() {
		super.onStart();
		isStarted = true;
	}

	@Override
	protected void onStop() {
		super.onStop();
		isStarted = false;
		View v = getCurrentFocus();
		if (v != null) {
			// The flag 2 is InputMethodManager.HIDE_NOT_ALWAYS, as used in hideKeyboard.
			inputMethodManager.hideSoftInputFromWindow(v.getWindowToken(), 2);
		}

	}

	public void onErrorCode(int errorCode) {
	}

	private boolean isResumed = false;

	public void showShortToast(String message) {
		Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
	}

	public void showToastRes(int message) {
		Toast.makeText(activity, message, Toast.LENGTH_SHORT).show();
	}

	/**
	 * The message text comes from ErrorMessages for the given code.
	 */
	public void showToastFromResource(int errorCode) {
		Toast.makeText(this, ErrorMessages.getErrorMessage(this, errorCode),
				Toast.LENGTH_SHORT).show();
	}

	public void hideToast() {
		if (toast != null) {
			toast.cancel();
		}
	}

	/**
	 * Subclasses return false to have onCreate call abort, which finishes, instead of initLayout.
	 */
	protected boolean isReady() {
		return true;
	}

	protected void abort() {
		finish();
	}

	protected void hideSoftKeyboard(View v) {
		((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE))
				.hideSoftInputFromWindow(v.getWindowToken(),
						InputMethodManager.HIDE_NOT_ALWAYS);
	}
}
