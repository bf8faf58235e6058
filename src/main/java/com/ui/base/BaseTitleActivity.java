/*
 * Base screen whose title-bar back view and hardware Back key both call goBack, which finishes by
 * default, so overriding goBack changes both paths at once.
 */
package com.ui.base;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;

import com.welrovo.R;

public abstract class BaseTitleActivity extends BaseActivity {
	public View backView;

	public View getBackView() {
		if (backView == null)
			backView = findViewById(R.id.title_back_view);
		return backView;
	}

	public void goBack() {
		finish();
	}

	protected void initBackView() {
		if (getBackView() != null) {
			backView.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					goBack();
				}
			});
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		initBackView();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean result;
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			goBack();
			result = true;
		} else {
			result = super.onKeyDown(keyCode, event);
		}
		return result;
	}


}
