/*
 * Shows the about screen: a title with a back button, the app version, and three underlined links
 * for contact, disclaimers and address, each wired to its own click listener. Once the window
 * gains focus, five labels are widened to the width of the widest so they line up.
 */
package com.welrovo;

import android.text.Html;
import android.widget.TextView;

import com.app.core.CommonUtils;
import com.quatevex.util.playback.DeviceInfo;
import com.ui.base.AbsSubTitleActivity;

import java.util.LinkedList;

public class AboutActivity extends AbsSubTitleActivity  {

    @Override
    protected void initLayout() {
        setContentView(R.layout.setting_about);
        
        setTitleText(getString(R.string.txt_setting_about));
        showBackButton();
        
        ((TextView)findViewById(R.id.text_version)).setText(getString(R.string.text_version)+DeviceInfo.getAppVersion(this));

        TextView contactText = (TextView) findViewById(R.id.text_contact_us);
        // Html.fromHtml with <u> tags underlines the text so it reads as a link; the click goes to
        // ContactClickListener.
        contactText.setText(Html.fromHtml("<u>"+getString(R.string.text_contact_us)+"</u>"));
        contactText.setOnClickListener(new ContactClickListener(this));
        
        TextView disclaimersText = (TextView) findViewById(R.id.text_disclaimers);
        disclaimersText.setText(Html.fromHtml("<u>"+getString(R.string.text_disclaimers)+"</u>"));
        disclaimersText.setOnClickListener(new OpenUrlClickListener(this));
        
        TextView addressText = (TextView) findViewById(R.id.text_address);
        addressText.setText(Html.fromHtml("<u>"+getString(R.string.text_address)+"</u>"));
		// Any locale code other than 0 disables the address link; the listener is still attached,
		// but a disabled view does not deliver clicks.
		if (CommonUtils.getLocaleCode() != 0) {
			addressText.setEnabled(false);
		}
        addressText.setOnClickListener(new AboutAddressClickListener(this));
    }

	@Override
	protected void initData() {
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	public void onWindowFocusChanged(boolean hasFocus) {
		super.onWindowFocusChanged(hasFocus);
		// Widths are only known after layout, so the work runs on gaining focus; losing focus
		// changes nothing.
		if(!hasFocus) return;
		// give all labels the width of the widest one
		LinkedList<Integer> list = new LinkedList<Integer>();
		list.add(Integer.valueOf(findViewById(R.id.about_text_1).getWidth()));
		list.add(Integer.valueOf(findViewById(R.id.about_text_2).getWidth()));
		list.add(Integer.valueOf(findViewById(R.id.about_text_3).getWidth()));
		list.add(Integer.valueOf(findViewById(R.id.about_text_4).getWidth()));
		list.add(Integer.valueOf(findViewById(R.id.about_text_5).getWidth()));
		// Keeps the largest width; for example, widths of 120, 80, 150, 90 and 100 give 150.
		int max = 0;
		for (Integer integer : list) {
			if (integer > max)
				max = integer;
		}
		// One LayoutParams object, taken from the first label, is set on all five, so they share
		// the width max.
		android.view.ViewGroup.LayoutParams params = findViewById(R.id.about_text_1).getLayoutParams();
		params.width = max;
		findViewById(R.id.about_text_1).setLayoutParams(params);
		findViewById(R.id.about_text_2).setLayoutParams(params);
		findViewById(R.id.about_text_3).setLayoutParams(params);
		findViewById(R.id.about_text_4).setLayoutParams(params);
		findViewById(R.id.about_text_5).setLayoutParams(params);
	}

}
