/*
 * Starts a companion app by broadcast when it is installed and otherwise offers to download it.
 * checkAndStart either sends the start broadcast or shows a prompt whose button listeners share
 * the dialog field. The download path opens a web page and registers an InstallReceiver, which
 * calls sendStartBroadcast once the package appears. unregister drops that receiver.
 */
package com.quatevex.util.playback;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.app.core.SessionManager;
import com.eldaro.list.PlaybackRecord;

public class RvmInstaller {

	/**
	 * Shared with the click listeners, which dismiss it. It holds the prompt that checkAndStart
	 * built last.
	 */
	Dialog dialog;

	/**
	 * Set only by registerInstallReceiver, and unregister does nothing while it is null.
	 */
	private BroadcastReceiver installReceiver = null;

	final void registerInstallReceiver(Context context, PlaybackRecord info) {
		Uri uri = Uri.parse("http://download.example/app");
		// The page opens first. The receiver then listens for package-added events with the
		// package data scheme, which those events carry.
		context.startActivity(new Intent(Intent.ACTION_VIEW, uri));

		installReceiver = new InstallReceiver(this, context, info);
		IntentFilter intentFilter = new IntentFilter();
		intentFilter.addAction(Intent.ACTION_PACKAGE_ADDED);
		intentFilter.addDataScheme("package");
		context.registerReceiver(installReceiver, intentFilter);

	}

	@SuppressLint("InlinedApi")
	final void sendStartBroadcast(Context context, PlaybackRecord info) {
		try {
			Intent intent = new Intent("szy.rvm.start");
			intent.setPackage("com.shenzy.rvm");
			// Two extras come from the session singleton and three from the record, under the keys
			// the receiving app reads.
			intent.putExtra("szy_name", SessionManager.getInstance().getServerUrl());
			intent.putExtra("szy_psw", SessionManager.getInstance().getIpAddress());
			intent.putExtra("szy_port", info.getViewCount());
			intent.putExtra("szy_ip", info.getDescription());
			intent.putExtra("szy_id", info.getName());
			// Lets the broadcast reach the target even while it is in the stopped state, as it is
			// after install and before first launch.
			intent.setFlags(Intent.FLAG_INCLUDE_STOPPED_PACKAGES);
			context.sendBroadcast(intent);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private boolean isRvmInstalled(Context context) {
		PackageInfo info = null;
		try {
			PackageManager packageManager = context.getPackageManager();
			info = packageManager.getPackageInfo("com.shenzy.rvm", 0);
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		return info != null;
	}

	public void unregister(Context context) {
		if (installReceiver != null) {
			context.unregisterReceiver(installReceiver);
		}
	}

	public void checkAndStart(Context context, Activity activity, PlaybackRecord info) {
		if (isRvmInstalled(context)) {
			sendStartBroadcast(context, info);
		} else {
			dialog = new Dialog(context, R.style.deleteDialog);

			View view = LayoutInflater.from(context).inflate(R.layout.download_rvm_dialog_layout, null);

			TextView content = (TextView) view.findViewById(R.id.tv_content);
			content.setText("尊敬的客户，示例公司新品RVM-实时可视管理系统可进行多方可视通话，帮您管理企业再添新助力。现在下载软件成功邀请您的好友一起加入会议后立即赠送海量通话时长！");
			content.setGravity(Gravity.LEFT);

			TextView title = (TextView) view.findViewById(R.id.tv_title);
			title.setText("好消息");
			title.setVisibility(View.VISIBLE);

			Button confirmBtn = (Button) view.findViewById(R.id.btn_confirm);
			confirmBtn.setOnClickListener(new DownloadClickListener(this, context, info));
			confirmBtn.setText("立即下载");

			Button dismissBtn = (Button) view.findViewById(R.id.btn_dismiss);
			dismissBtn.setOnClickListener(new DismissClickListener2(this));
			dismissBtn.setText("不，谢谢");

			Display display = activity.getWindowManager().getDefaultDisplay();

			dialog = new Dialog(context, R.style.deleteDialog);

			dialog.setContentView(view);
			// The width is 86% of the display: a 1080-pixel display gives 928 after int
			// truncation.
			dialog.getWindow().setLayout((int) (display.getWidth() * 0.86), LinearLayout.LayoutParams.WRAP_CONTENT);
			dialog.getWindow().setWindowAnimations(R.style.DialogAnimation);// 设置Dialog的动画
			dialog.show();
		}
	}

}
