/*
 * Lets the user pick one of four sensitivity levels, each shown as an icon and a label. onResume
 * reads the level from the "Sensitivity" preference and relogin draws it. A shared click listener,
 * defined elsewhere and given this activity, changes the level. onStop writes the level back to
 * the preference and broadcasts it with action "sensity.receiver", the action SetActivity's
 * receiver listens for. The four lists built in initLayout are parallel, so index i in each must
 * describe the same level.
 */
package com.welrovo;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.ui.base.BaseActivity;
import newv.szy.util.PreferenceHelper;

import java.util.ArrayList;

public class SensitivitySetActivity extends BaseActivity{

	/**
	 * Parallel lists indexed by level 0 to 3; relogin reads all four with the same index, so they
	 * must keep equal length and matching order.
	 */
	private ArrayList<Integer> imageViewIds;
	private ArrayList<Integer> textViewIds;
	private ArrayList<Integer> normalIcons;
	private ArrayList<Integer> selectedIcons;
	/**
	 * Index of the selected option; the default 1 matches the default used when reading the
	 * preference in onResume.
	 */
	int sensitivityLevel = 1;

	private View.OnClickListener clickListener = new SensitivityOptionListener(this);
	
	/**
	 * Redraws every option. The option whose index equals sensitivityLevel gets its selected icon,
	 * the highlight text colour and a check drawable on its right, and every other option is
	 * reset. A level outside 0 to 3 leaves all four unselected; with level 2 only the third option
	 * is highlighted.
	 */
	@SuppressWarnings("deprecation")
	void relogin()
	{
		for(int i=0; i<imageViewIds.size(); i++)
		{
			TextView tv = (TextView)findViewById(textViewIds.get(i));
			ImageView iv = (ImageView)findViewById(imageViewIds.get(i));
			if(sensitivityLevel == i )
			{
				tv.setTextColor( Color.parseColor("#2992E2"));
				iv.setBackgroundResource(selectedIcons.get(i));				
				// setCompoundDrawables uses the drawable's bounds as given, so they are set to its
				// intrinsic size first; without bounds the check mark would not appear.
				Drawable drawable= getResources().getDrawable(R.drawable.ic_select);
			    drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight()); 
			    tv.setCompoundDrawables(null, null, drawable, null);
			}
			else
			{
				tv.setTextColor(Color.parseColor("#000000"));
				iv.setBackgroundResource(normalIcons.get(i));
				// Clears a check mark left from a previously selected option.
				tv.setCompoundDrawables(null, null, null, null);
				
			}
		}
	}
	
	
	@Override
	protected void initLayout() {
		setContentView(R.layout.sub_activity_senstive);
		TextView tv = (TextView)findViewById(R.id.actionbar_title);
		tv.setText("灵敏度设置");
		Button finishbtn = (Button)findViewById(R.id.actionbar_finish);
		finishbtn.setVisibility(View.VISIBLE);
		finishbtn.setOnClickListener(new SensitivityFinishListener(this));
		// Order here (no, low, normal, high voice) defines levels 0 to 3 for all four lists.
		imageViewIds = new ArrayList<Integer>();
		imageViewIds.add(R.id.novoice_iv);
		imageViewIds.add(R.id.lowvoice_iv);
		imageViewIds.add(R.id.normalvoice_iv);
		imageViewIds.add(R.id.highvoice_iv);
		
		textViewIds = new ArrayList<Integer>();
		textViewIds.add(R.id.novoice_tv);
		textViewIds.add(R.id.lowvoice_tv);
		textViewIds.add(R.id.normalvoice_tv);
		textViewIds.add(R.id.highvoice_tv);
		
		normalIcons = new ArrayList<Integer>();
		normalIcons.add(R.drawable.one);
		normalIcons.add(R.drawable.two);
		normalIcons.add(R.drawable.three);
		normalIcons.add(R.drawable.four);
		
		selectedIcons = new ArrayList<Integer>();
		selectedIcons.add(R.drawable.one_select);
		selectedIcons.add(R.drawable.two_select);
		selectedIcons.add(R.drawable.three_select);
		selectedIcons.add(R.drawable.four_select);		
		
		// All four buttons share one listener, which must tell them apart by view id.
		View veryhighbtn = findViewById(R.id.veryhigh_button);
		View normalbtn = findViewById(R.id.normal_button);
		View highbtn = findViewById(R.id.high_button);
		View lowbtn = findViewById(R.id.low_button);
		veryhighbtn.setOnClickListener(clickListener);
		normalbtn.setOnClickListener(clickListener);
		highbtn.setOnClickListener(clickListener);
		lowbtn.setOnClickListener(clickListener);
	}

	@Override
	protected void initData() {
		
	}
	
	@Override
	protected void onResume() {
	    super.onResume();
	    sensitivityLevel = new PreferenceHelper(this).getInt("Sensitivity", 1);
	    relogin();
	}

	@Override
	protected void onStop() {
		super.onStop();
		// Saves and broadcasts on every stop, even when the level did not change; the extra
		// "sensity" carries the level index.
		new PreferenceHelper(this).putInt("Sensitivity", sensitivityLevel);
        Intent intent = new Intent();
        intent.putExtra("sensity", sensitivityLevel);
        intent.setAction("sensity.receiver");
        this.sendBroadcast(intent);
	}
}
