/*
 * Builds a full-width popup of five text options and reports the chosen one to an
 * IconSelectListener as a fixed integer code. show stores the activity, listener and icon,
 * inflates the layout and wires every option to onClick; the caller must display the returned
 * window. Any click closes the popup, and closing by any route resets the icon through
 * PopupDismissListener.
 */
package com.list.sort;

import android.app.Activity;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

public class SharePopup implements View.OnClickListener
{
	private Activity activity;
	private IconSelectListener listener;
	private PopupWindow popup;
	/**
	 * Package-visible so PopupDismissListener can reset its image.
	 */
	ImageView icon;

	/**
	 * Each call overwrites the stored listener and popup; clicks on any earlier window then act on
	 * the newest ones.
	 */
	public PopupWindow show(Activity act, IconSelectListener onSelectListener,
			ImageView iconv)
	{
		activity = act;
		listener = onSelectListener;
		icon = iconv;
		View v = act.getLayoutInflater().inflate(R.layout.activity_choices_share, null);
		popup = new PopupWindow(v, LayoutParams.FILL_PARENT,
				LayoutParams.WRAP_CONTENT, true);
		popup.setBackgroundDrawable(new BitmapDrawable());
		TextView tv1 = (TextView) v.findViewById(R.id.choice_popup_quanping);
		TextView tv2 = (TextView) v.findViewById(R.id.choice_popup_moni);
		TextView tv3 = (TextView) v.findViewById(R.id.choice_popup_online);
		TextView tv4 = (TextView) v.findViewById(R.id.choice_popup_superHD);
		TextView tv5 = (TextView) v.findViewById(R.id.choice_popup_popupcancel);

		popup.setOnDismissListener(new PopupDismissListener(this));
		tv1.setOnClickListener(this);
		tv2.setOnClickListener(this);
		tv3.setOnClickListener(this);
		tv4.setOnClickListener(this);
		tv5.setOnClickListener(this);
		return popup;
	}

	public void onClick(View view)
	{
		// Clicks before show has run are ignored.
		if (popup == null || listener == null)
			return;
		switch (view.getId())
		{
		case R.id.choice_popup_quanping:
			popup.dismiss(); 
			listener.onSelect(12);
			break;
		case R.id.choice_popup_moni:
			popup.dismiss(); 
			listener.onSelect(13);
			break;
		case R.id.choice_popup_online:
			popup.dismiss();
			listener.onSelect(14);
			break;
		case R.id.choice_popup_superHD:
			popup.dismiss(); 
			listener.onSelect(16);
			break;
		// Cancel also dismisses and reports a code, so the listener hears every choice including
		// cancel.
		case R.id.choice_popup_popupcancel: 
			popup.dismiss(); 
			listener.onSelect(15);
			break;
		}
	}
}
