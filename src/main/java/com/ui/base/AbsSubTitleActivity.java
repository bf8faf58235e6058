/*
 * Adds title-bar helpers to a sub-activity. Each bar element (title, subtitle, bar, right icon,
 * back and right buttons) is looked up by id on first use and cached; a lookup that finds nothing
 * is retried on the next call, and each helper does nothing when the layout lacks the view.
 * onCreate wires the back view to run onBackClicked and then finish.
 */
package com.ui.base;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.welrovo.R;

public abstract class AbsSubTitleActivity extends AbsSubActivity {
	public View backButton, rightButton;
	public TextView subTitleView;
	public ImageView rightIcon;

	/**
	 * The right button must be a Button; the listener installed does nothing and replaces any
	 * earlier one.
	 */
	public void setRightButtonText(String title) {
		if (getRightButton() != null) {
			((Button) rightButton).setText(title);
			rightButton.setVisibility(View.VISIBLE);
			rightButton.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
				}
			});
		}
	}

	TextView titleView;

	public void setTitleText(String title) {
		if (getTitleView() != null) {
			titleView.setText(title);
		}
	}

	public View getTitleView() {
		if (titleView == null) {
			titleView = (TextView) findViewById(R.id.title_text);
		}
		return titleView;
	}

	public View subTitleBar;

	public View getSubTitleBar() {
		if (subTitleBar == null)
			subTitleBar = findViewById(R.id.sub_title_bar);
		return subTitleBar;
	}

	public TextView getSubTitleView() {
		if (subTitleView == null)
			subTitleView = (TextView) findViewById(R.id.sub_title_text);
		return subTitleView;
	}

	public ImageView getRightIcon() {
		if (rightIcon == null)
			rightIcon = (ImageView) findViewById(R.id.title_right_icon);
		return rightIcon;
	}

	public View getBackButton() {
		if (backButton == null) {
			backButton = findViewById(R.id.title_back_view);
		}
		return backButton;
	}

	/**
	 * Hook run before finish when the back view is clicked.
	 */
	public void onBackClicked() {
	}

	public View getRightButton() {
		if (rightButton == null) {
			rightButton = findViewById(R.id.title_right_btn);
		}
		return rightButton;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Runs after super.onCreate, which is where BaseActivity calls initLayout, so the back
		// view lookup comes after that step.
		initBackButton();
	}

	protected void initBackButton() {
		if (getBackButton() != null) {
			backButton.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					onBackClicked();
					finish();
				}
			});
		}
	}

	/**
	 * Installs the same back behaviour as initBackButton, so calling it after onCreate is
	 * harmless.
	 */
	public void showBackButton() {
		if (getBackButton() != null) {
			backButton.setVisibility(View.VISIBLE);
			backButton.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					onBackClicked();
					finish();
				}
			});
		}
	}

	/**
	 * Hides only the title text, not the bar around it.
	 */
	public void hideTitle() {
		if (getTitleView() != null) {
			titleView.setVisibility(View.GONE);
		}
	}

	public void showSubTitleBar() {
		if (getSubTitleBar() != null) {
			subTitleBar.setVisibility(View.VISIBLE);
		}
	}
}
