/*
 * Shows a full-screen preview of an image file and lets the user share it. show stores the context
 * and the path in fields that share and ShareSendListener read later, so show must run before
 * either of them. BitmapRecycleListener recycles the decoded preview bitmap when the dialog is
 * dismissed. The preview's close callback dismisses the dialog through ShareDismissListener.
 */
package com.quatevex.util.playback;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.onekeyshare.OnekeyShare;

import newv.szy.widget.MyShareImageView;
import newv.szy.widget.OnCloseListener;

import com.app.core.CommonUtils;

public class ShareDialog 
{
	Context context = null;
	String imagePath = null;

	Dialog dialog = null;

	private OnCloseListener shareListener = new ShareDismissListener(this);

	/**
	 * Builds a OnekeyShare request from string resources and the stored image path. The silent
	 * flag is passed through, and a null platform leaves the platform unset.
	 */
	void share(boolean silent, String platform) {
		final OnekeyShare share = new OnekeyShare();
		share.setNotification(R.drawable.ic_notif, context.getString(R.string.share_result_success));
		share.setTitle(context.getString(R.string.share_title));
		share.setTitleUrl("http://share.example/app");
		share.setText(context.getString(R.string.share_text));
		share.setImagePath(this.imagePath);
		share.setSilent(silent);
		if (platform != null) {
			share.setPlatform(platform);
		}
		// The decoded logo becomes a custom entry in the share request; a tap on it is handled by
		// ShareSendListener with this same request.
		Bitmap bitmap = BitmapFactory.decodeResource(context.getResources(),
		                                             R.drawable.logo);
		share.setCustomerLogo(bitmap, context.getString(R.string.send), new ShareSendListener(this, share));
		share.show(context);
	}

	public void show(Context context, String imagePath)
	{
		this.context = context;
		this.imagePath = imagePath;

		// The share SDK is initialised here, before the share button can call share.
		ShareSDK.initSDK(this.context);
		
		LayoutInflater inflater = LayoutInflater.from(context);
		View popupView = inflater.inflate(R.layout.share_dialog_layout, null);
		
		Button shareButton = (Button)popupView.findViewById(R.id.share);
		MyShareImageView shareImage = (MyShareImageView)popupView.findViewById(R.id.share_image);
		
		// Decoded from the given path; the same bitmap goes to the dismiss listener, which
		// recycles it.
		final Bitmap bitmap = BitmapFactory.decodeFile(imagePath);
		shareImage.setImageBitmap(bitmap);
		shareImage.setOnCloseListener(shareListener);
		
		TextView shareDesc = (TextView)popupView.findViewById(R.id.share_desc);
		shareDesc.setText(this.context.getString(R.string.share_desc)+imagePath);
		
		this.dialog = new Dialog(context, R.style.dialog);
		dialog.setContentView(popupView);
		dialog.getWindow().setLayout(
				ViewGroup.LayoutParams.FILL_PARENT,
				ViewGroup.LayoutParams.FILL_PARENT);
		
		dialog.setOnDismissListener(new BitmapRecycleListener(this, bitmap));
		
		dialog.getWindow().setWindowAnimations(R.style.dialog_window_from_bottom_anim);
		dialog.show();
		
		// Only locale code 0 gets a working share button; any other code hides the button, which
		// still keeps its space in the layout.
		if(CommonUtils.getLocaleCode() != 0)
			shareButton.setVisibility(View.INVISIBLE);
		else
			shareButton.setOnClickListener(new ShareClickListener(this));
	}
}
