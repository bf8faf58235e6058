/*
 * Drives a three-step phone sign-up inside one ViewFlipper. Step 0 takes the phone number and asks
 * for an SMS code, step 1 checks the code through requestLogin, and step 2 takes the last input
 * and calls requestWifiSetup. Every request goes through the ActivityCommander built in initLayout
 * and comes back to onResult, keyed by a numeric id. There, errcode 10000 is success, a non-null
 * data map carries the server message under "errornodescribe", and null data falls back to
 * showToastFromResource. The username field set by requestCode is reused by every later request,
 * so the steps must run in that order.
 */
package com.welrovo;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.app.core.SessionManager;
import com.ui.base.BaseActivity;
import com.umeng.analytics.MobclickAgent;
import com.utility.DeviceInfo;
import com.utility.LoginCredentials;
import newv.szy.callback.ActivityCommander;
import newv.szy.callback.ResponseListener;
import newv.szy.util.ValidationUtils;
import newv.szy.widget.DialogHelper;

import java.util.Map;

public class RegisterActivity extends BaseActivity implements
		View.OnClickListener, ResponseListener {

	/**
	 * Fields without private are package-private, so the listener classes of this package that are
	 * built with this activity can reach them.
	 */
	DeviceInfo deviceInfo;
	private LinearLayout rootLayout;
	private ViewFlipper stepFlipper;
	EditText usernameInput;
	ImageButton backButton;
	CheckBox agreeCheckBox;
	private TextView agreementLink;
	Button sendCodeButton;
	EditText passwordInput;
	Button resendCodeButton;
	private Button nextStepButton;
	EditText codeInput;
	ImageView logoImage;
	Button submitButton;
	private ActivityCommander registerPresenter;
	/**
	 * Phone number passed in by the launching intent; initLayout turns a missing extra into "", so
	 * requestCode can call equals on it without a null check.
	 */
	private String presetUsername="";
	/**
	 * Seconds left before a resend is allowed; set to 60 on each successful send and lowered by
	 * one in every startCountdown call.
	 */
	int countdown = 0;
	boolean pendingRequest = false;
	private String username;
	private String verifyCode;
	private String password;
	/**
	 * Counts successful code sends, not failures; onClick refuses a resend once it exceeds 4.
	 */
	private int failedAttempts = 0;
	Dialog exitDialog;

	/**
	 * Shared by the root layout, the agreement check box and, until initLayout replaces it, the
	 * agreement link.
	 */
	private View.OnClickListener clickListener = new RegisterRootClickListener(
			this);

	/**
	 * Must run after setContentView, since it looks up the title bar views; it sets the title and
	 * gives the right title button its own submit listener.
	 */
	private void relogin() {
		TextView titleText = (TextView) findViewById(R.id.tv_title);
		titleText.setText(R.string.register_now);
		Button rightButton = (Button) findViewById(R.id.btn_title_right);
		rightButton.setVisibility(View.VISIBLE);
		rightButton
				.setOnClickListener(new RegisterSubmitClickListener(this));

	}

	/**
	 * Builds a fresh dialog on each Back press and keeps it in exitDialog, a package-private field
	 * that the dialog listener can reach.
	 */
	final void showExitDialog() {
		exitDialog = DialogHelper.createDialog(this, R.layout.dialog_layout,
				new RegisterDialogClickListener(this));
		exitDialog.show();
	}

	/**
	 * Looks up the views of all three steps; the flipper starts on child 0, the phone step, and
	 * moves forward with push-left animations.
	 */
	private void bindViews() {
		rootLayout = (LinearLayout) findViewById(R.id.ll_root);
		rootLayout.setOnClickListener(clickListener);
		stepFlipper = (ViewFlipper) findViewById(R.id.vf_inputstep);
		this.stepFlipper.setInAnimation(AnimationUtils.loadAnimation(this,
				R.anim.push_left_in));
		this.stepFlipper.setOutAnimation(AnimationUtils.loadAnimation(this,
				R.anim.push_left_out));
		this.stepFlipper.setDisplayedChild(0);
		usernameInput = (EditText) findViewById(R.id.et_account);
		backButton = (ImageButton) findViewById(R.id.btn_delete);
		agreeCheckBox = (CheckBox) findViewById(R.id.rb_agree);
		agreementLink = (TextView) findViewById(R.id.tv_agreement_tip);
		this.agreeCheckBox.setOnClickListener(clickListener);
		// The agreement link gets a different click listener in initLayout, and because a view
		// holds only one click listener, that later one wins.
		this.agreementLink.setOnClickListener(clickListener);
		sendCodeButton = (Button) findViewById(R.id.btn_get_code);
		// The four step buttons all report to onClick, which tells them apart by view id.
		sendCodeButton.setOnClickListener(this);
		
		passwordInput = (EditText) findViewById(R.id.et_password);
		resendCodeButton = (Button) findViewById(R.id.btn_requestcode);
		resendCodeButton.setOnClickListener(this);
		nextStepButton = (Button) findViewById(R.id.btn_nextstep);
		nextStepButton.setOnClickListener(this);
		codeInput = (EditText) findViewById(R.id.et_password_confirm);
		submitButton = (Button) findViewById(R.id.btn_register);
		submitButton.setOnClickListener(this);
	}

	/**
	 * isNewPhone is true for the first send and false for a resend. A number equal to the preset
	 * username always goes straight to requestReboot. Any other number goes to requestInfo on the
	 * first send, and that call's 1076 result decides whether requestReboot follows. Example: with
	 * preset "" and 13800000000 typed, the first send takes requestInfo and a resend takes
	 * requestReboot.
	 */
	private void requestCode(boolean isNewPhone) {

		// Stored trimmed because every later step and the final credentials reuse this field.
		username = usernameInput.getText().toString().trim();
		if (TextUtils.isEmpty(username) || !ValidationUtils.isValidPhone(username)) {
			showWarning(getString(R.string.error_account_tip));
			return;
		}
		// The progress indicator stays up until onResult dismisses it.
		showProgress(getString(R.string.requesting_code));
		if(this.username.equals(this.presetUsername)){
			registerPresenter.requestReboot(username);
		}else{
			if(isNewPhone){
			registerPresenter.requestInfo(username);
			}else{
				//第二次重发
				registerPresenter.requestReboot(username);
			}
		}
		
		
	}

	@Override
	protected void initLayout() {
		// Asks for the keyboard to be shown whenever the window comes up.
		this.getWindow()
				.setSoftInputMode(
						WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);

		setContentView(R.layout.activity_register);
		// relogin and bindViews both look up views, so they must follow setContentView.
		this.relogin();

		bindViews();
		this.backButton.setOnClickListener(new RegisterClearPhoneClickListener(
				this));
		this.usernameInput.requestFocus();
		this.sendCodeButton.setEnabled(false);
		this.sendCodeButton.setTextColor(Color.parseColor("#DADADA"));
		this.sendCodeButton
				.setBackgroundResource(R.drawable.button_round_corner_gray);
		this.usernameInput
				.addTextChangedListener(new RegisterPhoneTextWatcher(this));
		this.usernameInput.setOnFocusChangeListener(new RegisterPhoneFocusListener(this));
		this.passwordInput
				.addTextChangedListener(new RegisterCodeTextWatcher(this));
		this.agreeCheckBox
				.setOnCheckedChangeListener(new RegisterAgreementCheckListener(this));
		this.agreementLink.setOnClickListener(new RegisterUserServiceClickListener(this));
		this.submitButton.setEnabled(false);
		this.submitButton.setTextColor(Color.parseColor("#DADADA"));
		this.submitButton
				.setBackgroundResource(R.drawable.button_round_corner_gray);
		this.logoImage = (ImageView) findViewById(R.id.iv_head);
		this.codeInput
				.addTextChangedListener(new RegisterPasswordTextWatcher(this));
		// The activity is both the presenter's host and its result listener, so every response
		// arrives in onResult.
		this.registerPresenter = new ActivityCommander(this);
		this.registerPresenter.setActivity(this);
		this.registerPresenter.setListener(this);
		this.deviceInfo=(DeviceInfo) this.getIntent().getSerializableExtra("devinfo");
		this.presetUsername=this.getIntent().getStringExtra("username");
		// A missing extra becomes "", which never equals a trimmed number that passed validation,
		// so requestCode then takes the normal path.
		if(this.presetUsername!=null){
			this.usernameInput.setText(this.presetUsername);
		}else{
			this.presetUsername="";
		}
	
		
	}

	@Override
	protected void initData() {
	}

	@Override
	public void onClick(View v) {

		// Moves focus onto the tapped button so that any text field loses it. Touch-mode
		// focusability is then cleared again, so the next tap is handled as a click and not as a
		// focus request.
		v.setFocusableInTouchMode(true);
		v.requestFocus();
		v.setFocusableInTouchMode(false);

		switch (v.getId()) {
		case R.id.btn_get_code: {
			this.requestCode(true);
			break;
		}
		case R.id.btn_requestcode: {
			// failedAttempts counts sends that succeeded. The first send makes it 1, and resends
			// are allowed while it is at most 4, so five codes can be sent in all.
			if (this.failedAttempts > 4) {
				showWarning(this.getString(R.string.get_code_max));
				return;
			}
			this.requestCode(false);
			break;
		}
		case R.id.btn_nextstep: {
			this.submitPassword();
			break;
		}
		case R.id.btn_register: {
			this.submitRegistration();
			break;
		}
		}
	}

	/**
	 * Reads passwordInput, whose messages treat it as the SMS code, requires at least 6
	 * characters, and sends it with the stored username through requestLogin; result 1086 then
	 * opens the last step.
	 */
	private void submitPassword() {
		password = passwordInput.getText().toString().trim();
		if (TextUtils.isEmpty(password)) {
			showWarning(this.getString(R.string.phone_code_is_empty));
			return;
		} else if (password.length() < 6){
			showWarning(this.getString(R.string.phone_code_is_illegal));
			return;
		}
		showProgress(getString(R.string.is_login));
		this.registerPresenter.requestLogin(username, password);
	}

	/**
	 * Reads codeInput into verifyCode and requires at least 6 characters, then sends username, the
	 * step-1 value and this value to requestWifiSetup. Example: "12345" fails the length check and
	 * no request is sent.
	 */
	private void submitRegistration() {
		verifyCode = codeInput.getText().toString().trim();
		if (TextUtils.isEmpty(verifyCode) ) {
			showWarning(this.getString(R.string.password_is_empty));
			return;
		}else if(verifyCode.length()<6){
			showWarning(this.getString(R.string.password_is_illegal));
			return;
		}
		
		showProgress(getString(R.string.is_registering));
		this.registerPresenter.requestWifiSetup(username, password, verifyCode);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Consumes Back so the activity is not closed directly; the user confirms in the exit
		// dialog instead.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			showExitDialog();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	protected void onPause() {
		super.onPause();
		// Umeng analytics needs onPause and onResume calls paired per activity to count page
		// sessions.
		MobclickAgent.onPause(this);
	}

	@Override
	protected void onResume() {
		// Turned off before super.onResume runs, on every return to this screen.
		SessionManager.getInstance().setAlarmEnabled(false);
		super.onResume();
		MobclickAgent.onResume(this);
	}

	/**
	 * Lowers countdown by one and schedules RegisterCountdownTask on the resend button one second
	 * later; the first call after a send leaves 59.
	 */
	final void startCountdown() {
		countdown--;
		this.resendCodeButton.postDelayed(new RegisterCountdownTask(this),1000);
	}

	@Override
	public void onResult(int id, int errcode, Object data) {
		switch (id) {
		// Final step result. On 10000, username and verifyCode become the stored LoginCredentials,
		// AutoLoginActivity receives them as the "username" and "password" extras, and this
		// activity finishes so that Back does not return to it.
		case 1078: {
			dismissProgress();
			if (data != null) {
				Map<String, String> map = (Map<String, String>) data;
				if (errcode == 10000) {
					LoginCredentials credentials=new LoginCredentials(username,verifyCode, false);
					SessionManager.getInstance().setListener(credentials);

					Intent intent = new Intent(RegisterActivity.this,
							AutoLoginActivity.class);
					intent.putExtra("username", username);
					intent.putExtra("password", verifyCode);
					startActivity(intent);
					RegisterActivity.this.finish();
				} else {
					showWarning(map.get("errornodescribe"));
				}
			} else {
				showToastFromResource(errcode);
			}
			break;
		}
		// Code sent: count the send, and move from the phone step to the code step only if the
		// phone step is still shown, so a resend from step 1 stays where it is. Then disable
		// resend and start the 60-second countdown.
		case 1077: {
			dismissProgress();
			if (data != null) {
				Map<String, String> map = (Map<String, String>) data;
				boolean hasError = true;
				if (errcode == 10000) {
					failedAttempts++;
					hasError = false;
					showSuccess(getString(R.string.sms_code_has_send));
					if (this.stepFlipper.getDisplayedChild() == 0) {
						this.stepFlipper.setDisplayedChild(1);
					}
					countdown = 60;
					this.resendCodeButton.setEnabled(false);
					startCountdown();
				} else {
					hasError = true;
				}
				if (hasError) {
					showWarning(map.get("errornodescribe"));
				}
			} else {
				showToastFromResource(errcode);
			}

			break;
		}
		// Code accepted: jump to the last step, child 2.
		case 1086: {
			dismissProgress();
			if (data != null) {
				Map<String, String> map = (Map<String, String>) data;
				if (errcode == 10000) {
					this.stepFlipper.setDisplayedChild(2);
				} else {
					showWarning(map.get("errornodescribe"));
				}
			} else {
				showToastFromResource(errcode);
			}
			break;
		}
		// Answer to requestInfo. 10701 keeps the progress up and falls through to requestReboot
		// below, and 10702 means the number is already registered. Every other outcome dismisses
		// the progress and returns before any code request.
		case 1076:{
			if (data != null) {
				Map<String, String> map = (Map<String, String>) data;
				if (errcode == 10701) {
					// the code is requested again below
				} else if (errcode == 10702){
					dismissProgress();
					showWarning(getString(R.string.error_hasregister_tip));
					return;
				}  else {
					dismissProgress();
					showWarning(map.get("errornodescribe"));
					return;
				}
			} else {
				dismissProgress();
				showToastFromResource(errcode);
				return;
			}
			registerPresenter.requestReboot(username);
			break;
		}
		}
		
	}


	/**
	 * Runs on every window focus change, gained or lost: it makes the phone field focusable again,
	 * focuses it and calls hideSoftKeyboard on it.
	 */
	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		super.onWindowFocusChanged(hasFocus);
		this.usernameInput.setFocusable(true);
		this.usernameInput.setFocusableInTouchMode(true);
		this.usernameInput.requestFocus();
		hideSoftKeyboard(usernameInput);
		
		
		
	}

	
}
