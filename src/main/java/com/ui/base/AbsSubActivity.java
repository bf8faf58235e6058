/*
 * Activity run inside an AbsActivityGroup that keeps navigation among sub-activities inside the
 * group. startActivity and startActivityForResult catch intents whose target class is an
 * AbsSubActivity, stamp a source class name into the "fromSubActivity" extra and hand them to the
 * parent group. Back then destroys this tab and reopens the recorded source, or finishes when none
 * is recorded.
 */
package com.ui.base;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;

public abstract class AbsSubActivity extends BaseActivity {
	private boolean delegateKeys = false;
	private AbsSubActivity parentSubActivity;
	private String fromSubActivity = null;

	/**
	 * Returns null for intents without an explicit component or whose class cannot be loaded;
	 * callers then treat the intent as an ordinary start.
	 */
	private Class resolveComponentClass(Intent intent) {
		Class clazz = null;
		try {
			if (intent.getComponent() != null) {
				clazz = Class.forName(intent.getComponent().getClassName());
			}
		} catch (ClassNotFoundException e) {

		}
		return clazz;
	}

	public void setParentSubActivity(AbsSubActivity activity) {
		parentSubActivity = activity;
	}

	public void switchToFromActivity() {
		Class clazz = null;
		try {
			String className = getFromSubActivity();
			if (!TextUtils.isEmpty(className)) {
				clazz = Class.forName(className);
			}
		} catch (ClassNotFoundException e) {
			e.printStackTrace();
		}
		if (clazz != null) {
			// The intent names this class so destroyTab builds the same tag this tab was started
			// under, as long as the checked tab has not changed since.
			Intent from = new Intent(this, getClass());
			((AbsActivityGroup)getParent()).destroyTab(from);
			Intent intent = new Intent(this, clazz);
			((AbsActivityGroup)getParent()).startTab(intent);
		} else {
			finish();
		}
	}

	public String getFromSubActivity() {
		// Falls back to the extra when the field is empty.
		return TextUtils.isEmpty(fromSubActivity) ? getIntent()
				.getStringExtra("fromSubActivity") : fromSubActivity;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		fromSubActivity = getIntent().getStringExtra("fromSubActivity");
	}

	public boolean useParentSource = false;

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean result = true;
		if (delegateKeys) {
			if (keyCode == KeyEvent.KEYCODE_BACK) {
				result = getParent().onKeyDown(keyCode, event);
			} else
				result = super.onKeyDown(keyCode, event);
		} else {
			// Without delegation, Back returns to the recorded source activity and stays consumed,
			// since result keeps its initial true.
			if (keyCode != KeyEvent.KEYCODE_BACK) {
				result = super.onKeyDown(keyCode, event);
			} else {
				switchToFromActivity();
			}
		}

		return result;
	}

	@Override
	public void startActivity(Intent intent) {
		if (resolveComponentClass(intent) == null
				|| !AbsSubActivity.class.isAssignableFrom(resolveComponentClass(intent)))
			super.startActivity(intent);
		else {
			if (getParent() instanceof AbsActivityGroup) {
				// With useParentSource set, the new screen records this screen's own source, so
				// Back skips this one: if A opens B and B opens C this way, Back from C reopens A.
				intent.putExtra("fromSubActivity", useParentSource ? getFromSubActivity():getClass().getName());
				AbsActivityGroup activityGroup = (AbsActivityGroup) getParent();
				if (activityGroup != null) {
					activityGroup.startTab(intent);
				} else {
					super.startActivity(intent);
				}
			} else {
				super.startActivity(intent);
			}
		}
	}

	@Override
	public void startActivityForResult(Intent intent, int requestCode) {
		if (resolveComponentClass(intent) == null
				|| !AbsSubActivity.class.isAssignableFrom(resolveComponentClass(intent)))
			super.startActivityForResult(intent, requestCode);
		else {
			if (getParent() instanceof AbsActivityGroup) {
				// The for-result path always records this class as the source.
				intent.putExtra("fromSubActivity", getClass().getName());
				AbsActivityGroup activityGroup = (AbsActivityGroup) getParent();
				if (activityGroup != null) {
					activityGroup.startActivityFromSub(this, intent,
							requestCode);
				} else {
					super.startActivityForResult(intent, requestCode);
				}
			} else {
				super.startActivityForResult(intent, requestCode);
			}
		}
	}

}
