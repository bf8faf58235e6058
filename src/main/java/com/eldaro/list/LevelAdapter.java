/*
 * Binds a linked list of PlaybackRecord entries to an indented list whose rows each carry a
 * collapsible action panel. getView inflates or recycles a row through a ViewHolder2, styles it
 * from the record's flags and session function values, and attaches new listener objects that
 * carry the row position. Tapping the toggle goes through ToggleClickListener to toggleExpanded,
 * which sets the record's cached flag, animates the panel and, through RefreshOnAnimationEnd,
 * calls notifyDataSetChanged so getView redraws every row from those flags. Row taps reach the
 * RowClickCallback and action-row taps the ButtonClickCallback, both set by the host through the
 * two setters.
 */
package com.eldaro.list;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.util.Log;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.app.core.SessionManager;
import com.quatevex.util.playback.CollapseAnimation;

import java.util.LinkedList;

public class LevelAdapter extends ArrayAdapter
{
	/**
	 * Screen width in pixels, read once in the constructor and used in getView to cap the
	 * indentation bar; it is still 0 while prepare runs.
	 */
	private int displayWidth=0;
	/**
	 * Backing records; getCount and getView index into it, and toggleExpanded rewrites each
	 * record's cached flag, which getView treats as the panel's open state.
	 */
	private LinkedList<PlaybackRecord> items;
	private Activity activity;
	/**
	 * ItemClickListener calls this directly, so setClickListener must run before any row body can
	 * be tapped.
	 */
	RowClickCallback clickListener;
	/**
	 * Shared by all seven action-row listener classes; while it is null their clicks are ignored.
	 */
	ButtonClickCallback actionListener;

	private LayoutInflater inflater;

	public LevelAdapter(Activity act, int textViewResourceId,
			LinkedList objects, boolean autoRefresh)
	{
		super(act, textViewResourceId, objects);
		activity = act;
		inflater = LayoutInflater.from(act);
		items = objects;
		// Runs after items and inflater are assigned but before displayWidth is read, so an
		// override sees the list but a width of 0.
		prepare(act);
		Display mDisplay=act.getWindowManager().getDefaultDisplay();
		// Read only here, so a later change in display width is not picked up by existing
		// adapters.
		displayWidth=mDisplay.getWidth();
		Log.d("3434", "mDisplay.getWidth()="+mDisplay.getWidth());
	}

	/**
	 * Opens or closes the tapped row's panel. Icon and sub-row visibility are set for the state
	 * after the toggle, the record's cached flag is written, then a 300 ms animation runs and its
	 * end triggers a full redraw through getView, which must reproduce the same visibilities from
	 * the flags.
	 */
	final void toggleExpanded(int position, ViewHolder2 holder, View v,
			PlaybackRecord item)
	{

		// A tap while the shared static animating flag is set is dropped with no state change at
		// all.
		if (CollapseAnimation.animating)
			return;
		// Clears the open flag on every other record, so once the redraw runs at most this row's
		// panel can stay open.
		for (int i = 0; i < items.size(); i++)
		{
			PlaybackRecord itm = items.get(i);
			if (i != position)
			{
				itm.setCached(false);
			}
		}
		// Records whose getVisible is true show the sub-rows; the rest show detail and bonus rows;
		// extra rows are hidden either way.
		if (item.getVisible())
		{
			// The icon is chosen from the panel's visibility before the animation: a visible panel
			// is about to close, so it gets the collapsed icon, the same one getView shows for a
			// closed row.
			holder.toggleButton.setImageResource(holder.actionPanel.getVisibility() == View.VISIBLE ? R.drawable.crypt_facility_bonus_collpas
					: R.drawable.crypt_facility_bonus_expand);
			// With no session value for "102", sub-rows three and four replace one and two; only
			// one and two get click listeners in getView.
			if (SessionManager.getInstance().getFunctionValue("102") == null)
			{
				holder.subRowOne.setVisibility(View.GONE);
				holder.subRowTwo.setVisibility(View.GONE);
				holder.subRowThree.setVisibility(View.VISIBLE);
				holder.subRowFour.setVisibility(View.VISIBLE);
			}
			else
			{
				holder.subRowOne.setVisibility(View.VISIBLE);
				holder.subRowTwo.setVisibility(View.VISIBLE);
				holder.subRowThree.setVisibility(View.GONE);
				holder.subRowFour.setVisibility(View.GONE);
			}
			holder.detailRowOne.setVisibility(View.GONE);
			holder.detailRowTwo.setVisibility(View.GONE);
			holder.detailRowThree.setVisibility(View.GONE);
			holder.detailRowFour.setVisibility(View.GONE);
			holder.bonusRowA.setVisibility(View.GONE);
			holder.bonusRowB.setVisibility(View.GONE);
			holder.extraRowOne.setVisibility(View.GONE);
			holder.extraRowTwo.setVisibility(View.GONE);
		}
		else
		{
			holder.toggleButton.setImageResource(holder.actionPanel.getVisibility() == View.VISIBLE ? R.drawable.crypt_zone_collapase
					: R.drawable.crypt_zone_expand);
			holder.subRowOne.setVisibility(View.GONE);
			holder.subRowTwo.setVisibility(View.GONE);
			holder.subRowThree.setVisibility(View.GONE);
			holder.subRowFour.setVisibility(View.GONE);
			// The same "102" switch picks clickable detail rows one and two, or detail rows three
			// and four, which have no listeners.
			if (SessionManager.getInstance().getFunctionValue("102") == null)
			{
				holder.detailRowOne.setVisibility(View.GONE);
				holder.detailRowTwo.setVisibility(View.GONE);
				holder.detailRowThree.setVisibility(View.VISIBLE);
				holder.detailRowFour.setVisibility(View.VISIBLE);
			}
			else
			{
				holder.detailRowOne.setVisibility(View.VISIBLE);
				holder.detailRowTwo.setVisibility(View.VISIBLE);
				holder.detailRowThree.setVisibility(View.GONE);
				holder.detailRowFour.setVisibility(View.GONE);
			}
			// With no session value for "109", bonusRowB is shown instead of bonusRowA; only
			// bonusRowA gets a listener.
			if (SessionManager.getInstance().getFunctionValue("109") == null)
			{
				holder.bonusRowA.setVisibility(View.GONE);
				holder.bonusRowB.setVisibility(View.VISIBLE);
			}
			else
			{
				holder.bonusRowA.setVisibility(View.VISIBLE);
				holder.bonusRowB.setVisibility(View.GONE);
			}

			// Neither this method nor getView ever makes the extra rows visible, so their
			// listeners cannot be reached while these settings hold.
			holder.extraRowOne.setVisibility(View.GONE);
			holder.extraRowTwo.setVisibility(View.GONE);
		}
		
		//收放动画效果
		if(((LinearLayout.LayoutParams) holder.actionPanel.getLayoutParams()).bottomMargin==0){
			//展示中_需要隐藏
			items.get(position).setCached(false);
		}else{
			// Reached when the bottom margin is nonzero, meaning getView pulled the panel up by
			// its height, so the record is marked open; a zero margin marks it closed.
			items.get(position).setCached(true);
		}
		// The cached flag is already written, so the notifyDataSetChanged fired by
		// RefreshOnAnimationEnd redraws this row and all others in their new states.
		CollapseAnimation animation = new CollapseAnimation(holder.actionPanel, 300l);
		animation.setAnimationListener(new RefreshOnAnimationEnd(this));
		holder.actionPanel.startAnimation(animation);
	}

	
	/**
	 * Hook with an empty body, called once from the constructor.
	 */
	public void prepare(Context context)
	{
	}

	/**
	 * Listeners read the field at click time, so replacing it also affects rows already bound.
	 */
	public void setClickListener(RowClickCallback rf)
	{
		clickListener = rf;
	}

	/**
	 * Listeners read the field at click time, so replacing it also affects rows already bound.
	 */
	public void setActionListener(ButtonClickCallback act)
	{
		actionListener = act;
	}

	public int getCount()
	{
		return items.size();
	}

	/**
	 * Returns the position boxed as an Integer rather than the record; the record has to be read
	 * from the list.
	 */
	public Object getItem(int position)
	{
		return position;
	}

	/**
	 * The id equals the position, so ids shift when records are inserted or removed.
	 */
	public long getItemId(int position)
	{
		return position;
	}

	/**
	 * Binds one row. Every visibility, color, icon and listener is reset from the record on each
	 * call, because a recycled view still carries the previous record's settings; a branch that
	 * skips a setter leaves the old value on screen.
	 */
	public View getView(int position, View convertView, ViewGroup parent)
	{
		View v = convertView;
		ViewHolder2 holder;

		// A new row is inflated without a parent and every child is looked up once into the
		// holder.
		if (v == null)
		{
			holder = new ViewHolder2(this);
			v = inflater.inflate(R.layout.dynamic_item_row, null);
			holder.rowView = v.findViewById(R.id.root);
			holder.titleText = (TextView) v.findViewById(R.id.name);
			holder.nodeIcon = (ImageView) v.findViewById(R.id.icon);
			holder.secondaryIcon = (ImageView) v.findViewById(R.id.star);
			holder.toggleButton = (ImageButton) v.findViewById(R.id.toggle);

			holder.actionPanel = (LinearLayout) v.findViewById(R.id.contents);

			holder.itemBody = (RelativeLayout) v.findViewById(R.id.row);
			holder.levelBar = (LinearLayout) v.findViewById(R.id.deviderpanel);
			holder.demoBar = (LinearLayout) v.findViewById(R.id.demolevel);
			holder.statRowOne = (RelativeLayout) v.findViewById(R.id.firstrow);
			holder.statIconOne = (ImageView) v.findViewById(R.id.firsticon);
			holder.statValueOne = (TextView) v.findViewById(R.id.firsttitle);
			holder.statRowTwo = (RelativeLayout) v.findViewById(R.id.secmdrow);
			holder.statIconTwo = (ImageView) v.findViewById(R.id.secondicon);
			holder.statValueTwo = (TextView) v.findViewById(R.id.secondtitle);
			holder.statRowThree = (RelativeLayout) v.findViewById(R.id.thirdrow);
			holder.statIconThree = (ImageView) v.findViewById(R.id.thirdicon);
			holder.statValueThree = (TextView) v.findViewById(R.id.thirdtitle);

			holder.subRowOne = (RelativeLayout) v.findViewById(R.id.actionbella);
			holder.subRowTwo = (RelativeLayout) v.findViewById(R.id.actionfail);
			holder.subRowThree = (RelativeLayout) v.findViewById(R.id.bellafail);
			holder.subRowFour = (RelativeLayout) v.findViewById(R.id.weaponfail);
			holder.detailRowOne = (RelativeLayout) v.findViewById(R.id.actionlumi);
			holder.detailRowTwo = (RelativeLayout) v.findViewById(R.id.actionsti);
			holder.detailRowThree = (RelativeLayout) v.findViewById(R.id.lumifail);
			holder.detailRowFour = (RelativeLayout) v.findViewById(R.id.stefail);
			holder.bonusRowA = (RelativeLayout) v.findViewById(R.id.actionreincarnation);
			holder.bonusRowB = (RelativeLayout) v.findViewById(R.id.reinfail);

			holder.extraRowOne = (RelativeLayout) v.findViewById(R.id.actionvavu);
			holder.extraRowTwo = (RelativeLayout) v.findViewById(R.id.vavufail);

			// The holder rides in the tag, so the recycled branch below skips the findViewById
			// lookups.
			v.setTag(holder);
		}
		else
		{
			holder = (ViewHolder2) v.getTag();
		}
		// Applied to every bound row; the cached branch further down then sets the panel's margin
		// and visibility itself in both cases.
		CollapseAnimation.hideView(holder.actionPanel);

		final PlaybackRecord item = items.get(position);

		// Listeners are created on each bind, not only on inflate, because a recycled view can
		// show a different position each time.
		holder.itemBody.setOnClickListener(new ItemClickListener(this, position));

		// Captures this binding's holder, view and record; toggleExpanded works on them directly
		// instead of looking them up again.
		holder.toggleButton.setOnClickListener(new ToggleClickListener(this,
				position, holder, v, item));
		// Any exception while binding is printed and the row is still returned, with whatever was
		// set before the failure.
		try
		{
			holder.secondaryIcon.setVisibility(View.GONE);
			{
				holder.statRowOne.setVisibility(View.VISIBLE);
				holder.statRowTwo.setVisibility(View.VISIBLE);
				holder.statRowThree.setVisibility(View.VISIBLE);

				// Appending "" turns the numbers into strings; TextView.setText(int) would treat
				// an int as a resource id.
				holder.statValueOne.setText(item.getRank() + "");
				holder.statValueTwo.setText(item.getCount() + "");
				holder.statValueThree.setText(item.getPageIndex() + "");

				// indent by level, capped just short of the screen width
				int levelSpace = item.getDuration() - 1;
				// 70 px per level beyond the first: level 1 gives 0, level 3 gives 140; on a 480
				// px screen level 8 gives 490, which the cap below cuts to 450.
				int paddingLeft = 70 * (item.getDuration() - 1);
				Log.d("3434", "70 * (level - 1)=" + 70*(levelSpace));
				
				// The cap is skipped when the width is 30 or less, including the 0 it starts at.
				if (displayWidth > 30&&paddingLeft>=displayWidth-30)
				{
					paddingLeft=displayWidth-30;
				}
				// The computed value becomes the bar's layout width, which is what indents the
				// row's content.
				RelativeLayout.LayoutParams layout=new RelativeLayout.LayoutParams(paddingLeft, RelativeLayout.LayoutParams.MATCH_PARENT);
				holder.levelBar.setLayoutParams(layout);
				holder.titleText.setText(item.getUrl());

				// A default background; every branch below replaces it, so it remains only if
				// binding throws first.
				Drawable drawable = activity.getResources().getDrawable(R.drawable.first_selector);
				holder.itemBody.setBackgroundDrawable(drawable);

				// Group-style rows: level 1 gets 18sp text and a framed node icon, deeper levels
				// 16sp; getDownloaded picks the selected background and blue title, getFavorite
				// picks the icon variant.
				if (item.getVisible())
				{
					holder.demoBar.setVisibility(View.GONE);
					int level = item.getDuration();
					if (level == 1)
					{
						holder.titleText.setTextSize(18);
						if (item.getDownloaded())
						{// is selected
							holder.itemBody
									.setBackgroundResource(R.drawable.expand_selector);
							holder.nodeIcon.setBackgroundResource(R.drawable.btn_playback_node_bg1);
							holder.titleText.setTextColor(Color.parseColor("#2283B6"));
							if (item.getFavorite())
							{
								holder.nodeIcon.setImageResource(R.drawable.btn_playback_node1_expand);
							}
							else
							{
								holder.nodeIcon.setImageResource(R.drawable.btn_playback_node1_collapas);
							}
						}
						else
						{// is not selected
							holder.itemBody
									.setBackgroundResource(R.drawable.expand_unselector);
							holder.nodeIcon.setBackgroundResource(R.drawable.btn_playback_node_bg2);
							holder.titleText.setTextColor(Color.parseColor("#555555"));
							if (item.getFavorite())
							{
								holder.nodeIcon.setImageResource(R.drawable.btn_playback_node2_expand);
							}
							else
							{
								holder.nodeIcon.setImageResource(R.drawable.btn_playback_node2_collapas);
							}
						}
						holder.nodeIcon.setPadding(16, 0, 16, 0);
					}
					else
					{
						// Deeper group rows use plus or equip icons and drop the framed node
						// background used at level 1.
						holder.titleText.setTextSize(16);
						if (item.getDownloaded())
						{// is selected
							holder.itemBody
									.setBackgroundResource(R.drawable.expand_selector);
							holder.titleText.setTextColor(Color.parseColor("#2283B6"));
							if (item.getFavorite())
							{
								holder.nodeIcon.setImageResource(R.drawable.btn_equip_exp_plus_press);
							}
							else
							{
								holder.nodeIcon.setImageResource(R.drawable.btn_equip_exp_plus_normal);
							}
						}
						else
						{// is not selected
							holder.itemBody
									.setBackgroundResource(R.drawable.expand_unselector);
							holder.titleText.setTextColor(Color.parseColor("#939393"));
							if (item.getFavorite())
							{
								holder.nodeIcon.setImageResource(R.drawable.btn_equip_exp_equip_press);
							}
							else
							{
								holder.nodeIcon.setImageResource(R.drawable.btn_equip_exp_equip_normal);
							}
						}

						holder.nodeIcon.setBackgroundResource(Color.parseColor("#00000000"));
						holder.nodeIcon.setPadding(16, 0, -4, 0);
					}
				}
				else
				{
					// For other rows the demo bar shows only when the session device id is exactly
					// "demo" or "babydemo".
					if ("demo".equals(SessionManager.getInstance().getDeviceId())
							|| "babydemo".equals(SessionManager.getInstance().getDeviceId()))
					{
						holder.demoBar.setVisibility(View.VISIBLE);
					}
					else
					{
						holder.demoBar.setVisibility(View.GONE);
					}
					holder.titleText.setTextSize(16);
					holder.nodeIcon.setBackgroundColor(Color.parseColor("#00000000"));
					holder.nodeIcon.setPadding(12, 0, -4, 0);
					
					// A selected record gets the gray style whatever its downloaded or hidden
					// flags; those checks run only when it is not selected.
					if(item.getSelected()){
						holder.nodeIcon.setImageResource(R.drawable.btn_playback_node_skill_png);
						holder.itemBody
						.setBackgroundResource(R.drawable.ordinary_selector);
						holder.titleText.setTextColor(Color.parseColor("#939393"));
						holder.statIconOne.setImageResource(R.drawable.btns_playback_node_skill1);
						holder.statValueOne.setTextColor(Color.parseColor("#939393"));
						holder.statIconTwo.setImageResource(R.drawable.btns_playback_node_skill3);
						holder.statValueTwo.setTextColor(Color.parseColor("#939393"));
						holder.statIconThree.setImageResource(R.drawable.btns_playback_node_skill5);
						holder.statValueThree.setTextColor(Color.parseColor("#939393"));
						
					}else{
					// Hidden records look different only when the session has a value for "108",
					// which switches the node icon to the leaf images without the "1" suffix;
					// otherwise they match the non-hidden branch below.
					if (item.getHidden())
					{
						
						if (SessionManager.getInstance().getFunctionValue("108") != null)
						{
							// Downloaded records get a blue title and colored stat icons and
							// values; the others are gray throughout.
							if (item.getDownloaded())
							{// is selected
								holder.itemBody
										.setBackgroundResource(R.drawable.playback_24_selector);
								holder.titleText
										.setTextColor(Color.parseColor("#2283B6"));
								holder.nodeIcon.setImageResource(R.drawable.btns_days_guard_leaf_png);
								holder.statIconOne.setImageResource(R.drawable.btns_playback_node_skill2);
								holder.statValueOne.setTextColor(Color.parseColor("#2283B6"));
								holder.statIconTwo.setImageResource(R.drawable.btns_playback_node_skill4);
								holder.statValueTwo.setTextColor(Color.parseColor("#EF296A"));
								holder.statIconThree.setImageResource(R.drawable.btns_playback_node_skill6);
								holder.statValueThree.setTextColor(Color.parseColor("#54A133"));
							}
							else
							{// is not selected
								holder.itemBody
										.setBackgroundResource(R.drawable.playback_24_unselector);
								holder.nodeIcon.setImageResource(R.drawable.btn_days_guard_leaf_normal);
								holder.titleText.setTextColor(Color.parseColor("#939393"));
								holder.statIconOne.setImageResource(R.drawable.btns_playback_node_skill1);
								holder.statValueOne.setTextColor(Color.parseColor("#939393"));
								holder.statIconTwo.setImageResource(R.drawable.btns_playback_node_skill3);
								holder.statValueTwo.setTextColor(Color.parseColor("#939393"));
								holder.statIconThree.setImageResource(R.drawable.btns_playback_node_skill5);
								holder.statValueThree.setTextColor(Color.parseColor("#939393"));
							}

						}
						else
						{
							if (item.getDownloaded())
							{// is selected
								holder.itemBody
										.setBackgroundResource(R.drawable.playback_24_selector);
								holder.titleText
										.setTextColor(Color.parseColor("#2283B6"));
								holder.nodeIcon.setImageResource(R.drawable.btn_days_guard_leaf_png1);
								holder.statIconOne.setImageResource(R.drawable.btns_playback_node_skill2);
								holder.statValueOne.setTextColor(Color.parseColor("#2283B6"));
								holder.statIconTwo.setImageResource(R.drawable.btns_playback_node_skill4);
								holder.statValueTwo.setTextColor(Color.parseColor("#EF296A"));
								holder.statIconThree.setImageResource(R.drawable.btns_playback_node_skill6);
								holder.statValueThree.setTextColor(Color.parseColor("#54A133"));
							}
							else
							{// is not selected
								holder.itemBody
										.setBackgroundResource(R.drawable.playback_24_unselector);
								holder.nodeIcon.setImageResource(R.drawable.btn_days_guard_leaf_normal1);
								holder.titleText.setTextColor(Color.parseColor("#939393"));
								holder.statIconOne.setImageResource(R.drawable.btns_playback_node_skill1);
								holder.statValueOne.setTextColor(Color.parseColor("#939393"));
								holder.statIconTwo.setImageResource(R.drawable.btns_playback_node_skill3);
								holder.statValueTwo.setTextColor(Color.parseColor("#939393"));
								holder.statIconThree.setImageResource(R.drawable.btns_playback_node_skill5);
								holder.statValueThree.setTextColor(Color.parseColor("#939393"));
							}
						}

					}
					else
					{
						if (item.getDownloaded())
						{// is selected
							holder.itemBody
									.setBackgroundResource(R.drawable.playback_24_selector);
							holder.titleText
									.setTextColor(Color.parseColor("#2283B6"));
							holder.nodeIcon.setImageResource(R.drawable.btn_days_guard_leaf_png1);
							holder.statIconOne.setImageResource(R.drawable.btns_playback_node_skill2);
							holder.statValueOne.setTextColor(Color.parseColor("#2283B6"));
							holder.statIconTwo.setImageResource(R.drawable.btns_playback_node_skill4);
							holder.statValueTwo.setTextColor(Color.parseColor("#EF296A"));
							holder.statIconThree.setImageResource(R.drawable.btns_playback_node_skill6);
							holder.statValueThree.setTextColor(Color.parseColor("#54A133"));
						}
						else
						{// is not selected
							holder.itemBody
									.setBackgroundResource(R.drawable.playback_24_unselector);
							holder.nodeIcon.setImageResource(R.drawable.btn_days_guard_leaf_normal1);
							holder.titleText.setTextColor(Color.parseColor("#939393"));
							holder.statIconOne.setImageResource(R.drawable.btns_playback_node_skill1);
							holder.statValueOne.setTextColor(Color.parseColor("#939393"));
							holder.statIconTwo.setImageResource(R.drawable.btns_playback_node_skill3);
							holder.statValueTwo.setTextColor(Color.parseColor("#939393"));
							holder.statIconThree.setImageResource(R.drawable.btns_playback_node_skill5);
							holder.statValueThree.setTextColor(Color.parseColor("#939393"));
						}
					}
					}
				}
				// An open record gets a margin of 0 and a visible panel, which is what
				// toggleExpanded reads back as open; the sub-row choice mirrors toggleExpanded so
				// the redraw after its animation shows the same rows.
				if (item.isCached())
				{
					//展开即可见
					((LinearLayout.LayoutParams) holder.actionPanel.getLayoutParams()).bottomMargin = 0;
					holder.actionPanel.setVisibility(View.VISIBLE);
					if (item.getVisible())
					{
						// Open rows show the expand icon and closed rows the collapse icon, the
						// same pairing toggleExpanded sets.
						holder.toggleButton.setImageResource(R.drawable.crypt_facility_bonus_expand);
						if (SessionManager.getInstance().getFunctionValue("102") == null)
						{
							holder.subRowOne.setVisibility(View.GONE);
							holder.subRowTwo.setVisibility(View.GONE);
							holder.subRowThree.setVisibility(View.VISIBLE);
							holder.subRowFour.setVisibility(View.VISIBLE);
						}
						else
						{
							holder.subRowOne.setVisibility(View.VISIBLE);
							holder.subRowTwo.setVisibility(View.VISIBLE);
							holder.subRowThree.setVisibility(View.GONE);
							holder.subRowFour.setVisibility(View.GONE);
						}

						holder.detailRowOne.setVisibility(View.GONE);
						holder.detailRowTwo.setVisibility(View.GONE);
						holder.detailRowThree.setVisibility(View.GONE);
						holder.detailRowFour.setVisibility(View.GONE);
						holder.bonusRowA.setVisibility(View.GONE);
						holder.bonusRowB.setVisibility(View.GONE);
						holder.extraRowOne.setVisibility(View.GONE);
						holder.extraRowTwo.setVisibility(View.GONE);
					}
					else
					{
						holder.toggleButton.setImageResource(R.drawable.crypt_zone_expand);
						holder.subRowOne.setVisibility(View.GONE);
						holder.subRowTwo.setVisibility(View.GONE);
						holder.subRowThree.setVisibility(View.GONE);
						holder.subRowFour.setVisibility(View.GONE);
						if (SessionManager.getInstance().getFunctionValue("102") == null)
						{
							holder.detailRowOne.setVisibility(View.GONE);
							holder.detailRowTwo.setVisibility(View.GONE);
							holder.detailRowThree.setVisibility(View.VISIBLE);
							holder.detailRowFour.setVisibility(View.VISIBLE);
						}
						else
						{
							holder.detailRowOne.setVisibility(View.VISIBLE);
							holder.detailRowTwo.setVisibility(View.VISIBLE);
							holder.detailRowThree.setVisibility(View.GONE);
							holder.detailRowFour.setVisibility(View.GONE);
						}

						if (SessionManager.getInstance().getFunctionValue("109") == null)
						{
							holder.bonusRowA.setVisibility(View.GONE);
							holder.bonusRowB.setVisibility(View.VISIBLE);
						}
						else
						{
							holder.bonusRowA.setVisibility(View.VISIBLE);
							holder.bonusRowB.setVisibility(View.GONE);
						}
						
						holder.extraRowOne.setVisibility(View.GONE);
						holder.extraRowTwo.setVisibility(View.GONE);
					}
				}
				else
				{
					// Closed record: only the icon and panel position are set; the hidden panel's
					// inner rows keep whatever visibility they had.
					if (item.getVisible())
					{
						holder.toggleButton.setImageResource(R.drawable.crypt_facility_bonus_collpas);
					}
					else
					{
						holder.toggleButton.setImageResource(R.drawable.crypt_zone_collapase);
					}

					// hide the action panel by pulling it up by its own height
					LinearLayout.LayoutParams params =(LinearLayout.LayoutParams) holder.actionPanel.getLayoutParams();
					// toggleExpanded reads any nonzero bottomMargin as closed; for example a panel
					// with a layout height of 120 px gets a margin of -120 here.
					params.bottomMargin=(-params.height);
					holder.actionPanel.setVisibility(View.GONE);
					
					
				}
			}

			// Only these seven rows get listeners, and all report to actionListener with this
			// position, so the callback tells them apart by the View it receives.
			holder.subRowOne.setOnClickListener(new FirstActionListener(this, position));
			holder.subRowTwo.setOnClickListener(new SecondActionListener(this, position));
			holder.detailRowOne.setOnClickListener(new ThirdActionListener(this, position));
			holder.detailRowTwo.setOnClickListener(new FourthActionListener(this, position));

			holder.bonusRowA.setOnClickListener(new FifthActionListener(this, position));

			holder.extraRowOne.setOnClickListener(new SixthActionListener(this, position));

			holder.extraRowTwo.setOnClickListener(new SeventhActionListener(this, position));
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}

		return v;
	}

	/**
	 * Position 0 is always reported as disabled; every other position defers to
	 * ArrayAdapter.isEnabled.
	 */
	@Override
	public boolean isEnabled(int position)
	{
		if (position == 0)
		{
			return false;
		}
		return super.isEnabled(position);
	}

}
