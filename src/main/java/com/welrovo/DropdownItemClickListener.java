/*
 * Reacts to picking an entry in the username drop-down. For a normal entry, it finds the saved
 * account whose keyword equals the username text and fills in that account's stored password. The
 * special clear-all entry instead wipes both fields, the in-memory account list and the
 * "logindata" preferences.
 */
package com.welrovo;

import android.content.SharedPreferences;
import android.view.View;
import android.widget.AdapterView;

import com.quatevex.history2.SearchRecord;

class DropdownItemClickListener implements AdapterView.OnItemClickListener {
	DropdownItemClickListener(LoginActivityNew activity) {
		this.activity = activity;
	}

	final LoginActivityNew activity;

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		String user_str = activity.usernameField.getText().toString();
		// The text is read back from the username field, which already holds the picked entry when
		// the item click fires. Only the fixed clear-all label takes the else branch.
		if (!"清空所有记录".equals(user_str)) {
			
			activity.passwordField.setText("");
			
			SearchRecord d = null;
			// The loop has no break, so when keywords are duplicated the last matching record
			// wins.
			for (SearchRecord o : activity.savedAccounts) {
				if (user_str.equals(o.getKeyword())) {
					d = o;
				}
			}
			if (d != null) {
				// If either flag equals "1", the password is filled from the record's title. If
				// neither does, the password stays blank.
				if ("1".equals(d.getTime())) {
					activity.passwordField.setText(d.getTitle());
				}
				if ("1".equals(d.getSource())) {
					activity.passwordField.setText(d.getTitle());
				}
			}
			activity.clearPasswordButton.setVisibility(View.GONE);
			activity.usernameField.dismissDropDown();
			activity.hideKeyboard(activity.usernameField);
		} else {
			activity.usernameField.setText("");
			activity.passwordField.setText("");
			activity.clearUsernameButton.setVisibility(View.GONE);
			activity.clearPasswordButton.setVisibility(View.GONE);
			// The list is cleared before repopulating, so the drop-down ends up with no entries.
			activity.savedAccounts.clear();
			activity.populateAccounts(activity.savedAccounts);
			activity.usernameField.requestLayout();
			// 清空本地文件
			SharedPreferences setting = activity.getSharedPreferences("logindata", 0);
			SharedPreferences.Editor editor = setting.edit();
			editor.clear();
			// commit writes synchronously, so the stored login data is gone before this handler
			// returns.
			editor.commit();
		}			
	}
}
