/*
 * Shows help as a non-clickable list built by UserHelpAdapter, which is given this activity, with
 * 18 image resources kept in a field. launch opens it with CLEAR_TOP, and both the finish button
 * and the back key close it.
 */
package com.welrovo;

import android.content.Context;
import android.content.Intent;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.ui.base.BaseActivity;

public class UserHelpActivity extends BaseActivity {
	
	/**
	 * With CLEAR_TOP, if an instance is already in the task, the activities above it are removed
	 * instead of a second copy being stacked.
	 */
	public static void launch(Context ca)
	{
		Intent intent = new Intent();
		intent.setClass(ca, UserHelpActivity.class);
		intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		ca.startActivity(intent);
	}
	
	ListView helpList = null;
	int[] helpImageIds = new int[]{R.drawable.img_use_01, R.drawable.img_use_02, R.drawable.img_use_03, 
			R.drawable.img_use_04, R.drawable.img_use_05, R.drawable.img_use_06, R.drawable.img_use_07,
			R.drawable.img_use_08, R.drawable.img_use_09, R.drawable.img_use_10, R.drawable.img_use_11,
			R.drawable.img_use_12, R.drawable.img_use_13, R.drawable.img_use_14, R.drawable.img_use_15,
			R.drawable.img_use_16, R.drawable.img_use_17, R.drawable.img_use_18};
	
	DisplayMetrics displayMetrics;

	@Override
	protected void initLayout() {
		setContentView(R.layout.activity_user_help);
		TextView tv = (TextView)findViewById(R.id.actionbar_title);
		tv.setText(R.string.user_help);
		Button finishbtn = (Button)findViewById(R.id.actionbar_finish);
		finishbtn.setVisibility(View.VISIBLE);
		finishbtn.setOnClickListener(new UserHelpFinishListener(this));
		
		// The metrics are filled before the adapter is created, so they are ready by the time it
		// is built.
		displayMetrics = new DisplayMetrics();
		this.getWindowManager().getDefaultDisplay()
				.getMetrics(displayMetrics);
		helpList = (ListView)findViewById(R.id.help_list_view);
		UserHelpAdapter adapter = new UserHelpAdapter(this);
		helpList.setAdapter(adapter);	
		helpList.setClickable(false);
	}

	@Override
	protected void initData() {

	}

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event)
    { 
      // Back finishes the activity and returns true to consume the event; every other key goes to
      // the superclass.
      if(keyCode == KeyEvent.KEYCODE_BACK)
      { 
         finish(); 
         return true;  
      } 
      else 
         return super.onKeyDown(keyCode, event); 
    } 

}
