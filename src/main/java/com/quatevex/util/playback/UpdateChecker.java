/*
 * Compares a given version name with the installed app's version and, when the given one is newer,
 * opens an upgrade dialog with a circular progress view. It shares fields such as apkPath,
 * downloadUrl, progress and progressDialog with its handler and its version and download tasks.
 * checkVersion opens the dialog, and startDownload runs the download task on a background thread.
 * installApk opens the system installer only when the downloaded archive has this app's package
 * name and the same signatures as the installed app.
 */
package com.quatevex.util.playback;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.net.Uri;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import java.io.File;
import java.util.Arrays;
import java.util.HashSet;

import newv.szy.widget.CircleProgress;

import com.app.core.SessionManager;

@SuppressLint("HandlerLeak")
public class UpdateChecker 
{
	Context context;
	String versionName = "";
	
	String apkPath;
	String downloadUrl;
	int progress;
	boolean downloading = false;

	/**
	 * Created with the no-argument Handler constructor, so its messages run on the looper of the
	 * thread that builds this object.
	 */
	Handler handler = new UpdateHandler(this);
	Runnable updateTask = new VersionInfoFetcher(this);
	private Runnable downloadRunnable = new ApkDownloadTask(this);
	
	Dialog progressDialog;
	CircleProgress progressView;
	private Thread downloadThread;
	
	public UpdateChecker(Context context)
	{
		this.context = context;
	}
	
	private void showProgressDialog()
	{
		LayoutInflater inflater = LayoutInflater.from(context);
		View popupView = inflater.inflate(R.layout.upgrade_dialog_layout, null);
		
		progressView = (CircleProgress)popupView.findViewById(R.id.progress_bar);
		progressView.setProgress(0);
		TextView tips = (TextView)popupView.findViewById(R.id.upgrade_tips);
		
		Button upgrade = (Button)popupView.findViewById(R.id.upgrade);
		Button quit = (Button)popupView.findViewById(R.id.quit);
		
		upgrade.setOnClickListener(new UpdateClickListener(this, tips, upgrade, quit));
		
		quit.setOnClickListener(new DismissClickListener(this));
		
		progressDialog = new Dialog(context, R.style.dialog);
		progressDialog.setContentView(popupView);
		progressDialog.getWindow().setWindowAnimations(R.style.dialog_window_anim);
		progressDialog.show();
	}

	/**
	 * Each call starts a new thread with the same runnable and replaces the stored thread
	 * reference.
	 */
	final void startDownload()
	{
		downloadThread = new Thread(downloadRunnable);
		downloadThread.start();
	}
	
	final void installApk() 
	{
		// Returns without any action when the file is missing or fails the package check.
		File apkfile = new File(apkPath);
		if (!apkfile.exists())
			return;
		if (!matchesInstalledPackage(apkfile))
			return;

		Intent intent = new Intent(Intent.ACTION_VIEW);
		// A file URI with the package-archive MIME type lets the installer activity open the
		// downloaded file.
		intent.setDataAndType(Uri.parse("file://" + apkfile.toString()), "application/vnd.android.package-archive");
		context.startActivity(intent);
	}

	/**
	 * The archive must carry signatures, declare this app's package name and have a signature set
	 * equal to the installed one. Both sides become sets, so order and duplicates do not matter.
	 * Any exception counts as a mismatch.
	 */
	private boolean matchesInstalledPackage(File apkfile)
	{
		try
		{
			PackageManager pm = context.getPackageManager();
			PackageInfo archive = pm.getPackageArchiveInfo(apkfile.getAbsolutePath(), PackageManager.GET_SIGNATURES);
			if (archive == null || archive.signatures == null || archive.signatures.length == 0)
				return false;
			if (!context.getPackageName().equals(archive.packageName))
				return false;
			PackageInfo installed = pm.getPackageInfo(context.getPackageName(), PackageManager.GET_SIGNATURES);
			if (installed.signatures == null || installed.signatures.length == 0)
				return false;
			return new HashSet<Signature>(Arrays.asList(archive.signatures))
					.equals(new HashSet<Signature>(Arrays.asList(installed.signatures)));
		}
		catch (Exception e)
		{
			e.printStackTrace();
			return false;
		}
	}

	public boolean checkVersion(String newVerName)
	{
		// No comparison is made while the session reports the network as not ready.
		if(!SessionManager.getInstance().isNetworkReady())
			return false;
		
		try
		{
			if (!TextUtils.isEmpty(newVerName)) 
			{
				// Compares the dot-separated parts as numbers from the left, and the first part
				// that differs decides. Example: 1.10.0 against 1.9.3 gives 10 > 9, so the dialog
				// opens. Missing local parts count as 0, so 1.2.1 beats 1.2. Equal versions, or a
				// shorter given version with equal parts, end in false.
				String[] newNames = newVerName.split("\\.");
				String[] oldNames = DeviceInfo.getAppVersion(context).split("\\.");

				for (int i = 0; i < newNames.length; i++)
				{
					int number = Integer.parseInt(newNames[i]);
					int local = i < oldNames.length ? Integer.parseInt(oldNames[i]) : 0;
					if (number > local)
					{
						// Clearing network readiness before the dialog opens makes later calls
						// return false at the first check.
						SessionManager.getInstance().setNetworkReady(false);
						showProgressDialog();
						return true;
					}
					else if (number < local)
						return false;
				}
			}
		}
		catch(Exception e)
		{
			// A non-numeric part makes parseInt throw, and the method then ends in false.
			e.printStackTrace();
		}
		return false;
	}
}
