/*
 * Stand-in for ShareSDK's cn.sharesdk.onekeyshare.OnekeyShare (the share sheet shipped as source with ShareSDK,
 * not served). It keeps what it is asked to share (toMap) and show() opens a
 * plain sheet with one button per customer logo; finish() closes it. The app shares only through its customer
 * logo (WeChat), so the sheet lists no other platforms.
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
import java.util.HashMap;
import java.util.List;

public class OnekeyShare {
	private final HashMap<String, Object> values = new HashMap<String, Object>();
	private final List<Object[]> logos = new ArrayList<Object[]>();
	private Dialog dialog;

	public void setNotification(int icon, String title) {
		values.put("notificationIcon", icon);
		values.put("notificationTitle", title);
	}

	public void setTitle(String title) {
		values.put("title", title);
	}

	public void setTitleUrl(String titleUrl) {
		values.put("titleUrl", titleUrl);
	}

	public void setText(String text) {
		values.put("text", text);
	}

	public void setImagePath(String imagePath) {
		values.put("imagePath", imagePath);
	}

	public void setImageUrl(String imageUrl) {
		values.put("imageUrl", imageUrl);
	}

	public void setUrl(String url) {
		values.put("url", url);
	}

	public void setSilent(boolean silent) {
		values.put("silent", silent);
	}

	public void setPlatform(String platform) {
		values.put("platform", platform);
	}

	public void setCustomerLogo(Bitmap logo, String label, View.OnClickListener listener) {
		logos.add(new Object[] { logo, label, listener });
	}

	public HashMap<String, Object> toMap() {
		return new HashMap<String, Object>(values);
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
