/*
 * On a row tap, closes the popup and then asks the login activity to fill its inputs from the
 * account at that row.
 */
package newv.szy.util;

import android.content.Context;
import android.view.View;
import android.widget.AdapterView;
import android.widget.PopupWindow;

import com.welrovo.LoginActivityNew;

class PopupItemClickListener implements AdapterView.OnItemClickListener {
	private final PopupWindow	popupWindow;
	private final Context		context;
	
	PopupItemClickListener(PopupWindow popupWindow, Context context) {
		this.popupWindow = popupWindow;
		this.context = context;
	}
	
	/**
	 * The context must be a LoginActivityNew; position is the adapter position, the index into the
	 * list passed to PopupListAdapter.
	 */
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		//关闭Popup
		popupWindow.dismiss();
		
		//填充输入框
		((LoginActivityNew) this.context).fillFromIndex(position);
	}
}
