/*
 * Lets the user type or correct a barcode, then checks it with the server in two steps before
 * opening the device details. Submit sends a one-item batch through ActivityCommander. The answer
 * arrives in onResult as action 1084 with &-separated lists, and the entry matching the barcode
 * decides between a warning and a status request. The status answer, action 1085, fills the same
 * deviceInfo and starts DeviceInfoActivity. Back from this screen always returns to
 * CaptureActivity.
 */
package com.quatevex.register;

import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.welrovo.DeviceInfoActivity;
import com.app.core.SessionManager;
import com.ui.base.BaseActivity;
import com.utility.DeviceInfo;

import newv.szy.callback.ActivityCommander;
import newv.szy.callback.ResponseListener;
import newv.szy.util.StringUtils;

import java.util.LinkedList;
import java.util.Map;

/**
 * 录入条形码界面
 */
public class SzyBarcodeInputActivity extends BaseActivity implements View.OnClickListener,ResponseListener{
	private Button confirmButton;
	EditText barcodeEdit;
	/**
	 * Set from the intent and again on submit; onResult matches the server's ids against this
	 * value.
	 */
	String barcode;
	ActivityCommander registerRequester;
	/**
	 * Replaced on each 1084 reply; the 1085 reply then adds product details to that same object.
	 */
	private DeviceInfo deviceInfo = new DeviceInfo();
	
	@Override
	protected void initLayout() {
		// Keeps the soft keyboard shown, and onWindowFocusChanged moves focus to the barcode field
		// so typing lands there.
		getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
		setContentView(R.layout.activity_barcode_register);
		Button backButton = (Button) findViewById(R.id.back_btn);
		backButton.setVisibility(View.VISIBLE);
		backButton.setOnClickListener(this);
		Button scanButton = (Button) findViewById(R.id.submit_btn);
		scanButton.setText(getString(R.string.register_submit));
		scanButton.setVisibility(View.VISIBLE);
		scanButton.setOnClickListener(this);
		TextView title = ((TextView) findViewById(R.id.title));
		title.setText(getString(R.string.register));
		barcodeEdit = (EditText) findViewById(R.id.register_barcode);
		confirmButton = (Button) findViewById(R.id.register_confirm);
		confirmButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The register detail screen (its register_barcode shows the code).
				startActivity(new Intent(SzyBarcodeInputActivity.this, SzyRegisterActivity.class)
						.putExtra("barcode", barcodeEdit.getText().toString()));
			}
		});


		try {
			// A missing extra, as when CaptureActivity opens this screen without a barcode, leaves
			// the field empty.
			barcode = getIntent().getStringExtra("barcode");
			barcodeEdit.setText(barcode);
		} catch (Exception e) {
			e.printStackTrace();

		}
		
		registerRequester = new ActivityCommander(this);
		registerRequester.setActivity(this);
		// Replies to requestBatch and requestStatus come back through onResult.
		registerRequester.setListener(this);
	}
	
	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		super.onWindowFocusChanged(hasFocus);
		barcodeEdit.setFocusable(true);
		barcodeEdit.setFocusableInTouchMode(true);
		barcodeEdit.requestFocus();
	}
	@Override
	protected void initData() {
		
	}
	@Override
	public void onAfterInit() {
		finish();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.back_btn:
			startActivity(new Intent(this,CaptureActivity.class));
			finish();
			break;
		case R.id.submit_btn:
			barcode=barcodeEdit.getText().toString();
			// Blank input stops here with a warning and sends nothing.
			if (!StringUtils.isNotBlank(barcode)) {
				showWarning(getString(R.string.barcode_null));
				return;
			}
			hideKeyboard(v);
			showProgress(getString(R.string.wait_for_moment));
			LinkedList<String> batch=new LinkedList<String>();
			batch.add(barcode);
			registerRequester.requestBatch(batch);
			break;
		}
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back opens the scanner again instead of returning to the previous screen.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			startActivity(new Intent(this,CaptureActivity.class));
			finish();
			return true;
		} else {
			return super.onKeyDown(keyCode, event);
		}

	}
	
	@Override
	public void onResult(int action, int code, Object attachment) {
		switch (action) {
		case 1084:
			try {
				if (null != attachment) {
					@SuppressWarnings("unchecked")
					Map<String, String> msgBody = (Map<String, String>) attachment;
					// 10000 is the only code treated as success; any other code shows the server's
					// errornodescribe text.
					if (10000 == code) {
						final String devidlist = msgBody.get("devidlist");
						final String isregisteredlist = msgBody.get("isregisteredlist");
						final String activelist = msgBody.get("activelist");
						final String usernamelist = msgBody.get("usernamelist");
						// Each list runs parallel to devidlist. Example: devidlist "A&B&C",
						// isregisteredlist "0&1&0", activelist "1&1&0", usernamelist "x&y&z" and
						// barcode "B" give index 1, registered 1, active true and user name "y". A
						// missing list throws on split and ends in the int_result_error warning.
						String allDevidHex[] = devidlist.split("&");
						String isregisteredHex[] = isregisteredlist.split("&");
						String activelistHex[] = activelist.split("&");
						String usernamelistHex[]= usernamelist.split("&");
						int index = 0;
						deviceInfo = new DeviceInfo();
						// Only the first id equal to the barcode is used, and a field whose list
						// is too short for that index is left unset.
						for (int i = 0; i < allDevidHex.length; i++) {
							if (allDevidHex[i].equals(barcode)) {
								index = i;
								deviceInfo.setDevId(barcode);
								if (null != activelistHex
										&& index < activelistHex.length) {
									deviceInfo
											.setActive("1".equals(activelistHex[index]));
								}
								if (null != isregisteredHex
										&& index < isregisteredHex.length) {
									deviceInfo.setRegistered(Integer
											.parseInt(isregisteredHex[index]));
								}
								if (null != usernamelistHex
										&& index < usernamelistHex.length) {
									deviceInfo.setUserName(usernamelistHex[index]);
								}
								break;
							}
						}
						// Registered is only set from a matched entry, so without a match this
						// tests the value a new DeviceInfo starts with.
						if (deviceInfo.getRegistered() == -1) {
							dismissProgress();
							showWarning(getString(R.string.device_null));
							return;
						}
						// Registered to this session's device id and active goes on to the status
						// request, while inactive ends with register_finish; registered to another
						// user ends with other_submit; any other registered value checks only
						// active.
						if (deviceInfo.getRegistered()==1) {
							if (SessionManager.getInstance().getDeviceId().equals(deviceInfo.getUserName())) {
								if (deviceInfo.isActive()) {
									registerRequester.requestStatus(barcode);
								} else {
									dismissProgress();
									showWarning(getString(R.string.register_finish));
								}
							} else {
								dismissProgress();
								showWarning(getString(R.string.other_submit));
							}
						} else {
							if (deviceInfo.isActive()) {
								registerRequester.requestStatus(barcode);
							} else {
								dismissProgress();
								showWarning(getString(R.string.register_finish));
							}
						}
					} else {
						dismissProgress();
						String errStringTip = msgBody.get("errornodescribe");
						showWarning(errStringTip);
					}

				} else {
					dismissProgress();
					showToastFromResource(code);
				}
			} catch (Exception e) {
				e.printStackTrace();
				dismissProgress();
				showWarning(getString(R.string.int_result_error));
			}
			break;
		case 1085:
			// A 1085 reply always ends the exchange, so the progress dialog is dismissed before
			// anything else.
			dismissProgress();
			try {
				if (null != attachment) {
					@SuppressWarnings("unchecked")
					Map<String, String> msgBody = (Map<String, String>) attachment;
					if (10000 == code) {
					
						// Registered and active values from the 1084 reply stay on this object
						// alongside the product fields set here.
						deviceInfo.setDevId(barcode);
						deviceInfo.setProductDescription(msgBody.get("productdescription"));
						deviceInfo.setProductNumber(msgBody.get("productnumber"));
						deviceInfo.setProductTypeName(msgBody.get("producttypename"));
						deviceInfo.setSupplier(msgBody.get("supplier"));
						deviceInfo.setProductTypeId(msgBody.get("producttypeid"));
						deviceInfo.setUserName(msgBody.get("username"));
						deviceInfo.setCameraNameList(msgBody.get("cameranamelist"));
						deviceInfo.setNodeName(msgBody.get("nodename"));
						// With no session listener, a short toast is shown and this screen stays
						// open.
						if (SessionManager.getInstance().getListener()==null) {
							showShortToast(getString(R.string.login_give_up));
							return;
						}
						Intent registerInfoIntent = new Intent(
								this, DeviceInfoActivity.class);
						registerInfoIntent.putExtra("devinfo", deviceInfo);
						registerInfoIntent.putExtra("loginsys", true);
						startActivity(registerInfoIntent);
						finish();
					 } else {
						String errStringTip = msgBody.get("errornodescribe");
						showWarning(errStringTip);
					}

				} else {
					showToastFromResource(code);
				}
			} catch (Exception e) {
				showWarning(getString(R.string.int_result_error));
				e.printStackTrace();
			}
			break;
		}
	}
}
