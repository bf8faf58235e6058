/*
 * Builds a dropdown PopupWindow listing ListItem rows beneath an anchor view; row taps go to
 * PopupItemClickListener, row buttons reach ItemButtonClickListener through PopupListAdapter, and
 * touches outside go to PopupTouchListener.
 */
package newv.szy.util;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.ListView;
import android.widget.PopupWindow;

import java.util.ArrayList;

public class PopupHelper extends PopupWindow {
	
	public static PopupWindow createPopup(Context context,View parent,ArrayList<ListItem> list){
		// Created before the listeners so this same instance can be handed to them and dismissed
		// by them.
		PopupWindow popup = new PopupWindow(context);
		
		View popupLayout = LayoutInflater.from(context).inflate(R.layout.popup_accounts, null);
		
		//创建ListView
		ListView listView = (ListView) popupLayout.findViewById(R.id.lv);
		//给ListView添加Adapter
		listView.setAdapter(new PopupListAdapter(context, list));
		//给ListView添加监听
		listView.setOnItemClickListener(new PopupItemClickListener(popup, context));
		//设置popupLayout
		listView.measure(0, 0);
		popup.setContentView(popupLayout);
		
		//设置宽高
		popup.setWidth(parent.getMeasuredWidth());
		// The width copies the anchor's measured width, so the anchor must already have been
		// measured or the popup is zero wide; the height wraps the list.
		popup.setHeight(LayoutParams.WRAP_CONTENT);
		//设置可获取焦点
		popup.setFocusable(true);
		//设置点击外侧消失
		popup.setOutsideTouchable(true);
		//设置外侧点击背景，使相应的点击事件响应
		popup.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.popup));
		//设置点击PopupWindow触摸事件
		popup.setTouchInterceptor(new PopupTouchListener(popup));
		
		return popup;
	}
}
