/*
 * Shows a register screen for a barcode passed in the intent. It opens with a spinner and starts a
 * RegisterDelayTask. showRegisterInfo fills the labels with fixed product text and reveals the
 * input row. Pressing next appends the typed name to the status line and swaps the input field and
 * next button for the done button.
 */
package com.quatevex.register;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.ui.base.BaseActivity;

public class SzyRegisterActivity extends BaseActivity implements Handler.Callback,
		View.OnClickListener {
	Handler handler;

	Button backButton;

	ProgressDialog progressDialog3;
	String barcode = null;

	TextView titleView;
	TextView introView;
	TextView productNameView;
	TextView cameraTypeView;
	TextView validityView;
	TextView channelCountView;
	TextView statusView;
	EditText inputView;
	Button nextButton;
	Button doneButton;

	/**
	 * One confirm button with no listener, so pressing it only closes the dialog.
	 */
	private void showMessageDialog(int stringId) {
		AlertDialog.Builder engerDialog = new AlertDialog.Builder(this);
		engerDialog.setMessage(stringId);
		engerDialog.setPositiveButton(R.string.sure, null);
		engerDialog.show();
	}

	private void relogin() {
		// Builds a new spinner dialog on each call and keeps it in progressDialog3.
		progressDialog3 = new ProgressDialog(this);
		progressDialog3.setProgressStyle(ProgressDialog.STYLE_SPINNER);
		progressDialog3.setMessage(getString(R.string.getting_device_info));
		progressDialog3.show();
	}

	/**
	 * 显示注册信息
	 */
	final void showRegisterInfo() {
		// Label in black and value in grey, rendered through Html.fromHtml.
		String introString = "<font color=#000000>"
				+ getString(R.string.barcode) + "</font>" + "<font color=#7f7f7f>"
				+ "1234567890" + "</font>";
		introView.setText(Html.fromHtml(introString));
		productNameView.setText(getString(R.string.product_name)
				+ "星途");
		cameraTypeView.setText(getString(R.string.camera_type) + "网络摄像头");
		validityView.setText(getString(R.string.register_validity) + "永久注册");
		channelCountView.setText(getString(R.string.channel_count)
				+ "16路网络摄像头");
		statusView.setText(getString(R.string.userlist));
		introView.setVisibility(View.VISIBLE);
		productNameView.setVisibility(View.VISIBLE);
		cameraTypeView.setVisibility(View.VISIBLE);
		validityView.setVisibility(View.VISIBLE);
		channelCountView.setVisibility(View.VISIBLE);
		statusView.setVisibility(View.VISIBLE);
		inputView.setVisibility(View.VISIBLE);
		nextButton.setVisibility(View.VISIBLE);
	}

	@Override
	protected void initLayout() {
		setContentView(R.layout.activity_add_account_classify);
		// handleMessage returns false, so a message sent here falls through to the Handler's own
		// handleMessage.
		handler = new Handler(this);
		try {
			barcode = getIntent().getStringExtra("barcode");

		} catch (Exception e) {
			e.printStackTrace();

		}
		titleView = (TextView) findViewById(R.id.title);
		titleView.setText(getString(R.string.device_detail));
		backButton = (Button) findViewById(R.id.back_btn);
		backButton.setVisibility(View.VISIBLE);
		backButton.setOnClickListener(this);

		introView = (TextView) findViewById(R.id.register_barcode);
		productNameView = (TextView) findViewById(R.id.product_name);
		cameraTypeView = (TextView) findViewById(R.id.camera_type);
		validityView = (TextView) findViewById(R.id.register_validity);
		channelCountView = (TextView) findViewById(R.id.channel_count);
		statusView = (TextView) findViewById(R.id.register_status);
		inputView = (EditText) findViewById(R.id.register_input);
		nextButton = (Button) findViewById(R.id.register_next);
		doneButton = (Button) findViewById(R.id.register_done);

		nextButton.setOnClickListener(this);
		doneButton.setOnClickListener(this);
		// The spinner is shown first, then the task starts with this activity as its argument.
		relogin();
		RegisterDelayTask registpAsyncTask = new RegisterDelayTask(this);
		registpAsyncTask.execute();

	}

	@Override
	protected void initData() {

	}

	@Override
	public void onAfterInit() {
		// Finishes this activity whenever this hook is called.
		finish();
	}

	@Override
	public boolean handleMessage(Message msg) {
		return false;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.back_btn:
			finish();
			break;
		case R.id.register_next:
			String inputContent = inputView.getText().toString();
			// An empty entry shows the username_null dialog and leaves the input row in place.
			if (inputContent != null && inputContent.length() > 0) {
				statusView
						.setText(statusView.getText() + inputContent);
				inputView.setVisibility(View.GONE);
				nextButton.setVisibility(View.GONE);
				doneButton.setVisibility(View.VISIBLE);
			} else {
				showMessageDialog(R.string.username_null);
			}
			break;
		}

	}

}
