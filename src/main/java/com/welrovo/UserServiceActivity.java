/*
 * Shows the service agreement layout with a title and a visible finish button; its listener,
 * defined elsewhere, receives this activity. The back key also closes it.
 */
package com.welrovo;

import android.content.Context;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.ui.base.BaseActivity;

public class UserServiceActivity extends BaseActivity {
	
	public static void launch(Context ca)
	{
		// No flags are added, so unlike UserHelpActivity.launch each call stacks a new instance.
		Intent in = new Intent(ca, UserServiceActivity.class);
		ca.startActivity(in);
	}

	@Override
	protected void initLayout() {
		setContentView(R.layout.activity_service_protocal);
		TextView tv = (TextView)findViewById(R.id.actionbar_title);
		tv.setText(R.string.user_service_protocal);
		Button finishbtn = (Button)findViewById(R.id.actionbar_finish);
		finishbtn.setVisibility(View.VISIBLE);
		finishbtn.setOnClickListener(new UserServiceFinishListener(this));
	}

	@Override
	protected void initData() {

	}

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event)
    { 
      // Back finishes the activity and returns true to consume the event; other keys go to the
      // superclass.
      if(keyCode == KeyEvent.KEYCODE_BACK)
      { 
         finish(); 
         return true;  
      } 
      else 
         return super.onKeyDown(keyCode, event); 
    } 

}
