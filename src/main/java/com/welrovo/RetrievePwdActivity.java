/*
 * Drives a password reset in two ViewFlipper steps. Step 0 sends an SMS code to the typed phone
 * and checks it through requestLogin, and step 1 takes the new password twice and sends it with
 * requestPassword. Requests go through the ActivityCommander built in initLayout and return to
 * onResult by numeric id. There, errcode 10000 is success, a non-null data map carries the server
 * message under "errornodescribe", and null data falls back to showToastFromResource. phoneNumber
 * is set by requestCode and reused by both later steps, while sendByPrimary remembers which of two
 * presenter calls sends the code.
 */
package com.welrovo;

import android.app.Dialog;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.umeng.analytics.MobclickAgent;
import com.app.core.SessionManager;
import newv.szy.callback.ActivityCommander;
import newv.szy.callback.ResponseListener;
import newv.szy.util.ValidationUtils;
import newv.szy.widget.DialogHelper;

import java.util.Map;

public class RetrievePwdActivity extends com.ui.base.BaseActivity implements
		View.OnClickListener, ResponseListener {

	private ViewFlipper stepFlipper;
	private TextView phoneLabel;
	EditText phoneInput;
	EditText verifyCodeInput;
	Button getCodeButton;
	private Button nextStepButton;
	EditText newPasswordInput;
	EditText confirmPasswordInput;
	ImageView logoImage;
	private Button submitButton;
	ImageButton backButton;
	ImageButton clearPasswordButton;
	ImageButton clearPhoneButton;
	private String verifyCode;
	private String phoneNumber;
	private String newPassword;
	private ActivityCommander resetPresenter;
	/**
	 * Seconds left before another code request is allowed; set to 60 on each successful send and
	 * lowered in startCountdown.
	 */
	int countdown = 0;
	/**
	 * Counts successful sends; onClick blocks a further request once it exceeds 5, which allows
	 * six codes.
	 */
	private int failedAttempts = 0;
	/**
	 * Selects requestInfo when true and requestReboot when false; onResult sets it false after a
	 * 10702 answer.
	 */
	private boolean sendByPrimary = true;
	Dialog exitDialog;

	/**
	 * Attached to the rl_bg background view in initLayout.
	 */
	private View.OnClickListener clickListener = new RetrievePwdRootClickListener(
			this);

	/**
	 * Needs the layout in place; sets the reset title and the right title button's listener.
	 */
	private void relogin() {
		TextView titleText = (TextView) findViewById(R.id.tv_title);
		titleText.setText(R.string.set_new_password);
		Button rightButton = (Button) findViewById(R.id.btn_title_right);
		rightButton.setVisibility(View.VISIBLE);
		rightButton
				.setOnClickListener(new RetrievePwdSubmitClickListener(this));

	}

	/**
	 * Built anew on each Back press with the isquitreset text as its title, and kept in a
	 * package-private field for the dialog listener.
	 */
	final void showExitDialog() {
		exitDialog = DialogHelper
				.createTitledDialog(this, R.layout.dialog_layout, getString(R.string.isquitreset),
						new RetrievePwdDialogClickListener(this));
		exitDialog.show();
	}

	private void bindViews() {
		stepFlipper = (ViewFlipper) findViewById(R.id.vf_resetstep);
		this.stepFlipper.setInAnimation(AnimationUtils.loadAnimation(this,
				R.anim.push_left_in));
		this.stepFlipper.setOutAnimation(AnimationUtils.loadAnimation(this,
				R.anim.push_left_out));
		// Starts on child 0, which holds the phone and code fields.
		this.stepFlipper.setDisplayedChild(0);
		this.backButton = (ImageButton) findViewById(R.id.btn_delete);
		
		this.phoneInput = (EditText) findViewById(R.id.et_account);
		this.verifyCodeInput = (EditText) findViewById(R.id.et_password);
		this.getCodeButton = (Button) findViewById(R.id.btn_requestcode);
		this.getCodeButton.setOnClickListener(this);
		this.nextStepButton = (Button) findViewById(R.id.btn_nextstep);
		this.nextStepButton.setOnClickListener(this);
		clearPasswordButton = (ImageButton) findViewById(R.id.btn_delete2);
	
		
		clearPhoneButton = (ImageButton) findViewById(R.id.btn_delete1);
		this.phoneLabel = (TextView) findViewById(R.id.tv_phone_label);
		newPasswordInput = (EditText) findViewById(R.id.et_password_confirm);
		confirmPasswordInput = (EditText) findViewById(R.id.et_password_confirm2);
		this.submitButton = (Button) findViewById(R.id.btn_register);
		this.submitButton.setOnClickListener(this);
	}

	/**
	 * Checks run in this order and stop at the first failure: empty new password, empty repeat,
	 * mismatch, then length under 6. Example: "abc" typed twice passes the match check and fails
	 * on length. On success, the number stored by requestCode and the new password go to
	 * requestPassword, and result 1083 follows.
	 */
	private void submitNewPassword() {

		String passwordAgain = confirmPasswordInput.getText().toString()
				.trim();
		newPassword = newPasswordInput.getText().toString().trim();
		if (TextUtils.isEmpty(newPassword)) {
			showWarning(getString(R.string.you_must_input_new_password));
			return;
		}
		if (TextUtils.isEmpty(passwordAgain)) {
			showWarning(this.getString(R.string.you_must_input_password_again));
			return;
		}

		if (!passwordAgain.equals(newPassword)) {
			showWarning(this.getString(R.string.input_password_not_equal));
			return;
		}
		if (newPassword.length() < 6) {
			showWarning(this.getString(R.string.new_password_is_illegal));
			return;
		}

		showProgress(getString(R.string.last_step_registering));
		this.resetPresenter.requestPassword(phoneNumber, newPassword);
	}

	private void submitVerifyCode() {
		// The code must be at least 6 characters after trimming.
		verifyCode = verifyCodeInput.getText().toString().trim();
		if (TextUtils.isEmpty(verifyCode)) {
			showWarning(this.getString(R.string.phone_code_is_empty));
			return;
		}else if(verifyCode.length()<6){
			showWarning(this.getString(R.string.phone_code_is_illegal));
			return;
		}
		// Blocks the step when the field now holds a different number from the one the code was
		// requested for. Before any request, phoneNumber is null and this check is skipped.
		final String  currentPhone= phoneInput.getText().toString();
		if(phoneNumber!=null && !phoneNumber.equals(currentPhone)){
			showWarning(this.getString(R.string.phone_code_send_to_other_phone_number));
			return;
		}

		showProgress(getString(R.string.is_login));
		this.resetPresenter.requestLogin(phoneNumber, verifyCode);
	}

	/**
	 * Validates and stores the trimmed number, then asks for the code through requestInfo or,
	 * after an earlier 10702 answer, through requestReboot.
	 */
	private void requestCode() {
		this.phoneNumber = phoneInput.getText().toString().trim();
		if (TextUtils.isEmpty(phoneNumber)
				|| !ValidationUtils.isValidPhone(phoneNumber)) {
			showWarning(this.getString(R.string.error_account_tip));
			return;
		} 

		// The progress indicator stays up until onResult dismisses it.
		showProgress(getString(R.string.requesting_reset_code));
		if(this.sendByPrimary){
			this.resetPresenter.requestInfo(this.phoneNumber);
		}else{
			this.resetPresenter.requestReboot(phoneNumber);
		}
		
	}

	@Override
	protected void initLayout() {
		

		setContentView(R.layout.activity_retrieve_password);
		this.relogin();

		bindViews();

		this.backButton.setOnClickListener(new RetrievePwdClearPhoneClickListener(
				this));
		this.findViewById(R.id.rl_bg).setOnClickListener(clickListener);
		this.clearPasswordButton.setOnClickListener(new RetrievePwdClearPasswordClickListener(this));

		this.clearPhoneButton.setOnClickListener(new RetrievePwdClearCodeClickListener(this));
		this.newPasswordInput.setOnFocusChangeListener(new RetrievePwdPhoneFocusListener(this));
		this.confirmPasswordInput.setOnFocusChangeListener(new RetrievePwdCodeFocusListener(this));
		this.phoneInput.setOnFocusChangeListener(new RetrievePwdAccountFocusListener(this));

		this.phoneInput.addTextChangedListener(new RetrievePwdAccountTextWatcher(this));
		this.verifyCodeInput.addTextChangedListener(new RetrievePwdInputFormatWatcher(this));


		this.logoImage = (ImageView) findViewById(R.id.iv_head);
		this.newPasswordInput
				.addTextChangedListener(new RetrievePwdPhoneTextWatcher(this));

		this.confirmPasswordInput
				.addTextChangedListener(new RetrievePwdCodeTextWatcher(this));
		// The activity is both host and result listener, so every reply comes back to onResult.
		this.resetPresenter = new ActivityCommander(this);
		this.resetPresenter.setActivity(this);
		this.resetPresenter.setListener(this);

	}

	@Override
	protected void initData() {
	}

	@Override
	public void onClick(View v) {

		// Moves focus off any text field onto the tapped button, then clears touch-mode
		// focusability so the next tap still counts as a click.
		v.setFocusableInTouchMode(true);
		v.requestFocus();
		v.setFocusableInTouchMode(false);

		switch (v.getId()) {

		case R.id.btn_requestcode: {
			// After six successful sends failedAttempts is 6, so any further request is refused
			// here.
			if (this.failedAttempts > 5) {
				showWarning(this.getString(R.string.get_code_max));
				return;
			}
			this.requestCode();
			break;
		}

		case R.id.btn_nextstep: {
			this.submitVerifyCode();
			break;
		}
		case R.id.btn_register: {
			this.submitNewPassword();
			break;
		}

		}
	}

	

 
	@Override
	protected void onDestroy() {

		super.onDestroy();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Consumes Back and opens the confirmation dialog instead of closing the screen.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			showExitDialog();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	/**
	 * Lowers countdown and schedules RetrievePwdCountdownTask on the code button after one second;
	 * the first call after a send leaves 59.
	 */
	final void startCountdown() {
		this.countdown--;
		this.getCodeButton.postDelayed(new RetrievePwdCountdownTask(this), 1000);
	}

	@Override
	public void onResult(int id, int errcode, Object data) {
		switch (id) {
		// Password saved: show success and close the screen.
		case 1083:
			dismissProgress();
			if (data != null) {
				Map<String, String> map = (Map<String, String>) data;
				if (errcode == 10000) {

					showSuccess(this.getString(R.string.reset_password_success));
					this.finish();
				} else {
					showWarning(map.get("errornodescribe"));
				}
			} else {
				showToastFromResource(errcode);
			}

			break;
		// Code accepted: change the title, show the number on step 1 and flip to that step.
		case 1086:
			dismissProgress();
			if (data != null) {
				Map<String, String> map = (Map<String, String>) data;
				if (errcode == 10000) {
					TextView titleText = (TextView) findViewById(R.id.tv_title);
					titleText.setText(R.string.new_password_set);
					this.phoneLabel.setText(phoneNumber);
					this.stepFlipper.setDisplayedChild(1);
				} else {
					showWarning(map.get("errornodescribe"));
				}
			} else {
				showToastFromResource(errcode);
			}
			break;
		// Code sent: count it, disable the code button and start the 60-second countdown; the step
		// shown does not change.
		case 1077:
			dismissProgress();
			if (data != null) {
				Map<String, String> map = (Map<String, String>) data;
				if (errcode == 10000) {
					failedAttempts++;
					showToast(this.getString(R.string.sms_code_has_send),
							R.drawable.correct_icon);
					countdown = 60;
					this.getCodeButton.setEnabled(false);
					startCountdown();
				} else {
					showWarning(map.get("errornodescribe"));
				}
			} else {
				showToastFromResource(errcode);
			}
			break;
			
			// Answer to requestInfo. sendByPrimary is reset to true first, and 10701 asks the user
			// to dial and register. 10702 keeps the progress up while requestReboot sends the
			// code, and it makes later requestCode calls use that call. Anything else shows the
			// server message.
			case 1076:
				sendByPrimary=true;
				if (data != null) {
					Map<String, String> map = (Map<String, String>) data;
					if (errcode == 10701) {
						dismissProgress();
						showWarning(this.getString(R.string.please_dial_and_register));
					} else if (errcode == 10702) {
						// retry through the other request; later requests use it too
						resetPresenter.requestReboot(phoneNumber);
						sendByPrimary=false;
					} else {
						dismissProgress();
						showWarning(map.get("errornodescribe"));
					}
				} else {
					dismissProgress();
					showToastFromResource(errcode);
				}
				break;
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}

	@Override
	protected void onResume() {
		// Turned off before super.onResume on every return; the Umeng calls around it must stay
		// paired with onPause.
		SessionManager.getInstance().setAlarmEnabled(false);
		super.onResume();
		MobclickAgent.onResume(this);
	}
}
