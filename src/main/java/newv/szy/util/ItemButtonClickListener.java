/*
 * Handles the button on each row of the account popup by asking the hosting login activity to drop
 * the remembered account at that row's position.
 */
package newv.szy.util;

import android.content.Context;
import android.view.View;

import com.welrovo.LoginActivityNew;

/**
 * The context must be a LoginActivityNew, or the cast in onClick throws.
 */
class ItemButtonClickListener implements View.OnClickListener {
	final PopupListAdapter	adapter;
	private final Context	context;
	private final int		position;
	
	ItemButtonClickListener(PopupListAdapter adapter, Context context, int position) {
		this.adapter = adapter;
		this.context = context;
		this.position = position;
	}
	
	@Override
	public void onClick(View v) {
		//删除记忆的账号
		((LoginActivityNew) context).removeAccount(position);
	}
}
