/*
 * Stand-in for ShareSDK's cn.sharesdk.onekeyshare.OnekeyShare (the share sheet shipped as source with ShareSDK,
 * not served). show() opens a plain sheet with one button per customer logo; finish() closes it. The app
 * shares only through its customer logo (WeChat), so the sheet lists no other platforms and keeps no content.
 */
package cn.sharesdk.onekeyshare;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

public class OnekeyShare {
	private final List<Object[]> logos = new ArrayList<Object[]>();
	private Dialog dialog;

	public void setNotification(int icon, String title) {
	}

	public void setTitle(String title) {
	}

	public void setTitleUrl(String titleUrl) {
	}

	public void setText(String text) {
	}

	public void setImagePath(String imagePath) {
	}

	public void setImageUrl(String imageUrl) {
	}

	public void setUrl(String url) {
	}

	public void setSilent(boolean silent) {
	}

	public void setPlatform(String platform) {
	}

	public void setCustomerLogo(Bitmap logo, String label, View.OnClickListener listener) {
		logos.add(new Object[] { logo, label, listener });
	}

	public void show(Context context) {
		LinearLayout sheet = new LinearLayout(context);
		sheet.setOrientation(LinearLayout.VERTICAL);
		for (Object[] logo : logos) {
			Button button = new Button(context);
			button.setText((String) logo[1]);
			if (logo[0] != null) {
				button.setCompoundDrawablesWithIntrinsicBounds(null,
						new BitmapDrawable(context.getResources(), (Bitmap) logo[0]), null, null);
			}
			button.setOnClickListener((View.OnClickListener) logo[2]);
			sheet.addView(button);
		}
		dialog = new Dialog(context);
		dialog.setContentView(sheet);
		dialog.show();
	}

	public void finish() {
		if (dialog != null) {
			dialog.dismiss();
		}
	}
}
