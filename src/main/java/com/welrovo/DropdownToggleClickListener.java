/*
 * Toggles the account-history popup below the title bar. The popup is built on the first click and
 * reused afterwards. The arrow drawable flips to up when the popup is shown and back to down
 * through ToggleDismissListener when it closes.
 */
package com.welrovo;

import android.view.View;

import newv.szy.util.PopupHelper;

class DropdownToggleClickListener implements View.OnClickListener {
	DropdownToggleClickListener(LoginActivityNew activity) {
		this.activity = activity;
	}
	
	final LoginActivityNew activity;
	
	@Override
	public void onClick(View v) {
		activity.hideKeyboard(activity.dropdownButton);
		View baseView = activity.findViewById(R.id.titlebar);
		// Built once and cached on the activity, so the dismiss listener is attached only at
		// creation.
		if (activity.historyPopup == null) {
			activity.historyPopup = PopupHelper.createPopup(activity, baseView, activity.accountList);
			activity.historyPopup.setOnDismissListener(new ToggleDismissListener(this));
		}
		if (activity.historyPopup.isShowing()) {
			// Dismissing here also fires ToggleDismissListener, which resets the arrow.
			activity.historyPopup.dismiss();
		} else {
			activity.historyPopup.showAsDropDown(baseView);
			activity.dropdownButton.setBackgroundResource(R.drawable.back_up);
		}
	}
}
