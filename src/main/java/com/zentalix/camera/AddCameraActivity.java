/*
 * Entry screen for adding a camera. Its title button finishes the activity. The wired row opens a
 * two-button dialog, and the camera-wired row starts an install wizard. In that dialog, one button
 * opens SetCameraActivity and dismisses the dialog through the shared dialog field; the other
 * opens the system Wi-Fi settings.
 */
package com.zentalix.camera;

import android.app.Dialog;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager.LayoutParams;
import android.widget.Button;
import android.widget.TextView;

import com.ui.base.BaseActivity;

public class AddCameraActivity extends BaseActivity
{
	/**
	 * Holds the latest dialog from relogin so SetCameraClickListener can dismiss it; each call to
	 * relogin replaces it.
	 */
	Dialog dialog;
	
	final void relogin()
	{
		View view = LayoutInflater.from(this).inflate(R.layout.dialog_connect_cancel, null);
		Button btn1 = (Button) view.findViewById(R.id.btn_cancel);
		btn1.setOnClickListener(new SetCameraClickListener(this));
		
		Button btn2 = (Button) view.findViewById(R.id.btn_stop);
		btn2.setOnClickListener(new OpenWifiSettingsListener(this));

		Display d = getWindowManager().getDefaultDisplay(); // 为获取屏幕宽、高
		
		dialog = new Dialog(this, R.style.MyDialog);
	    dialog.setContentView(view);
	    // Cancelable, so the back key can close the dialog without either button.
	    dialog.setCancelable(true);
	    
	    // The width is truncated to an int, for example 1080 px * 0.86 = 928.8, which becomes 928.
	    dialog.getWindow().setLayout((int) (d.getWidth() * 0.86), LayoutParams.WRAP_CONTENT); // 设置宽度
	    
	    dialog.getWindow().setWindowAnimations(R.style.DialogAnimation);
	    dialog.show();
	}
	
	@Override
	protected void initLayout() 
	{
		setContentView(R.layout.activity_add_camera);
		
		TextView textViewTitle = (TextView) this.findViewById(R.id.txt_title);
		textViewTitle.setText(R.string.add_camera);
		
		Button btnRight = (Button) this.findViewById(R.id.btn_right);
		btnRight.setVisibility(View.VISIBLE);
		btnRight.setOnClickListener(new FinishClickListener(this));
		
		View layoutWired = this.findViewById(R.id.layout_wired);
		layoutWired.setOnClickListener(new ShowDialogClickListener(this));
		
		View layout_cam_wired = this.findViewById(R.id.layout_cam_wired);
		layout_cam_wired.setOnClickListener(new InstallWizardClickListener(this));
		

	}
	@Override
	protected void initData()
	{
	}
}
