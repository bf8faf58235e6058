/*
 * Backs HistoryActivity's expandable list. Groups are the date strings in dateGroups, and each
 * group's children are the PlaybackRecord list stored under that date in itemsByDate. Child rows
 * reuse a view holder and choose an icon from the record's offline, selected, hidden and
 * downloaded state. Each child row opens or closes a detail panel, whose action buttons depend on
 * session function values. Per row, every action button shares one ChildButtonClickListener, the
 * arrow toggles the row, and a delete button appears only in select mode.
 */
package com.welrovo;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.app.core.SessionManager;
import com.eldaro.list.PlaybackRecord;

import java.util.ArrayList;

class HistoryExpandableAdapter extends BaseExpandableListAdapter {
    final HistoryActivity activity;

    HistoryExpandableAdapter(HistoryActivity historyActivity) {
        this.activity = historyActivity;
    }

    @Override
    public Object getChild(int i, int i2) {
        // Returns null, so callers read child data through dateGroups and itemsByDate instead.
        return null;
    }

    @Override
    public long getChildId(int i, int i2) {
        // Ids are plain positions and hasStableIds is false, so ids shift when rows are removed.
        return (long) i2;
    }

    @Override
    public View getChildView(int i, int i2, boolean z, View view, ViewGroup viewGroup) {
        ItemViewHolder itemViewHolder;
        // A recycled view carries the holder stored in its tag at the end of this method. A new
        // view inflates item_history and looks up each child once.
        if (view != null) {
            itemViewHolder = (ItemViewHolder) view.getTag();
        } else {
            ItemViewHolder itemViewHolder2 = new ItemViewHolder(this.activity);
            View inflate = this.activity.inflater.inflate(R.layout.item_history, (ViewGroup) null);
            itemViewHolder2.rootLayout = (RelativeLayout) inflate.findViewById(R.id.root_layout);
            itemViewHolder2.deleteButton = (ImageView) inflate.findViewById(R.id.image_delete);
            itemViewHolder2.iconView = (ImageView) inflate.findViewById(R.id.item_image);
            itemViewHolder2.arrowView = (ImageView) inflate.findViewById(R.id.item_btn_more);
            itemViewHolder2.timeText = (TextView) inflate.findViewById(R.id.text_begin_time);
            itemViewHolder2.titleText = (TextView) inflate.findViewById(R.id.text_name);
            itemViewHolder2.descText = (TextView) inflate.findViewById(R.id.text_detail);
            itemViewHolder2.detailLayout = (LinearLayout) inflate.findViewById(R.id.item_detail_layout);
            itemViewHolder2.actionLayout1 = (RelativeLayout) inflate.findViewById(R.id.button_play);
            itemViewHolder2.actionLayout2 = (RelativeLayout) inflate.findViewById(R.id.button_download);
            itemViewHolder2.actionLayout3 = (RelativeLayout) inflate.findViewById(R.id.button_delete);
            itemViewHolder2.actionLayout4 = (RelativeLayout) inflate.findViewById(R.id.button_hide);
            itemViewHolder2.actionLayout5 = (RelativeLayout) inflate.findViewById(R.id.button_call);
            itemViewHolder2.actionLayout6 = (RelativeLayout) inflate.findViewById(R.id.button_warning);
            itemViewHolder2.actionLayout7 = (RelativeLayout) inflate.findViewById(R.id.button_navigate);
            itemViewHolder2.actionLayout8 = (RelativeLayout) inflate.findViewById(R.id.button_details);
            itemViewHolder2.actionLayout9 = (RelativeLayout) inflate.findViewById(R.id.button_open_hand);
            itemViewHolder2.actionLayout10 = (RelativeLayout) inflate.findViewById(R.id.button_close_hand);
            itemViewHolder2.actionLayout11 = (RelativeLayout) inflate.findViewById(R.id.button_open_allow_hand);
            itemViewHolder2.actionLayout12 = (RelativeLayout) inflate.findViewById(R.id.button_close_allow_hand);
            itemViewHolder = itemViewHolder2;
            view = inflate;
        }
        // The group position picks a date, and the child position indexes that date's list.
        String str = this.activity.dateGroups.get(i);
        PlaybackRecord playbackRecord = (PlaybackRecord) ((ArrayList) this.activity.itemsByDate.get(str)).get(i2);
        itemViewHolder.timeText.setText(this.activity.formatTime(playbackRecord.getTimestamp()));
        itemViewHolder.titleText.setText(playbackRecord.getUrl());
        itemViewHolder.descText.setText(playbackRecord.getPlayUrl());
        // Fake bold is set on every bind, since rows are recycled.
        itemViewHolder.titleText.getPaint().setFakeBoldText(true);
        // Icon precedence is offline first, then selected, then the hidden and downloaded
        // combinations. A selected, downloaded record therefore shows media_item_selected.
        if (playbackRecord.isOffline()) {
            itemViewHolder.iconView.setImageResource(R.drawable.icon_video_defa);
        } else if (playbackRecord.getSelected()) {
            itemViewHolder.iconView.setImageResource(R.drawable.media_item_selected);
        } else {
            // The yin_ icons apply only when the record is hidden and the session has a value for
            // function 108. Otherwise the normal icons follow the downloaded flag.
            if (!playbackRecord.getHidden() || SessionManager.getInstance().getFunctionValue("108") == null) {
                if (playbackRecord.getDownloaded().booleanValue()) {
                    itemViewHolder.iconView.setImageResource(R.drawable.device_report_alarm_message);
                } else {
                    itemViewHolder.iconView.setImageResource(R.drawable.device_local_icon_video);
                }
            } else if (playbackRecord.getDownloaded().booleanValue()) {
                itemViewHolder.iconView.setImageResource(R.drawable.yin_alam_message);
            } else {
                itemViewHolder.iconView.setImageResource(R.drawable.yin_local_icon_video);
            }
            if (playbackRecord.isOffline()) {
                itemViewHolder.iconView.setImageResource(R.drawable.device_report_alarm_message_hui);
            }
        }
        // selectionMap is keyed by timestamp and decides whether the panel is open. Every shown
        // timestamp needs an entry, because the Boolean is unboxed.
        if (this.activity.selectionMap.get(playbackRecord.getTimestamp()).booleanValue()) {
            // An open panel has a zero bottom margin so it shows in full, and its arrow points
            // down.
            itemViewHolder.detailLayout.setVisibility(0);
            ((LinearLayout.LayoutParams) itemViewHolder.detailLayout.getLayoutParams()).bottomMargin = 0;
            System.out.println(playbackRecord.getTimestamp() + "visible");
            itemViewHolder.arrowView.setImageResource(R.drawable.sx_list_bottom_down_btn);
            // The first four actions are always hidden in an open panel.
            itemViewHolder.actionLayout1.setVisibility(View.GONE);
            itemViewHolder.actionLayout2.setVisibility(View.GONE);
            itemViewHolder.actionLayout3.setVisibility(View.GONE);
            itemViewHolder.actionLayout4.setVisibility(View.GONE);
            // Without function 102, button_navigate and button_details show. With it, button_call
            // and button_warning show instead.
            if (SessionManager.getInstance().getFunctionValue("102") == null) {
                itemViewHolder.actionLayout5.setVisibility(View.GONE);
                itemViewHolder.actionLayout6.setVisibility(View.GONE);
                itemViewHolder.actionLayout7.setVisibility(View.VISIBLE);
                itemViewHolder.actionLayout8.setVisibility(View.VISIBLE);
            } else {
                itemViewHolder.actionLayout5.setVisibility(View.VISIBLE);
                itemViewHolder.actionLayout6.setVisibility(View.VISIBLE);
                itemViewHolder.actionLayout7.setVisibility(View.GONE);
                itemViewHolder.actionLayout8.setVisibility(View.GONE);
            }
            // Without function 109 only button_close_hand shows, and with it only button_open_hand
            // shows.
            if (SessionManager.getInstance().getFunctionValue("109") == null) {
                itemViewHolder.actionLayout9.setVisibility(View.GONE);
                itemViewHolder.actionLayout10.setVisibility(View.VISIBLE);
            } else {
                itemViewHolder.actionLayout9.setVisibility(View.VISIBLE);
                itemViewHolder.actionLayout10.setVisibility(View.GONE);
            }
            // Both allow-hand buttons stay hidden in every case.
            itemViewHolder.actionLayout11.setVisibility(View.GONE);
            itemViewHolder.actionLayout12.setVisibility(View.GONE);
        } else {
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) itemViewHolder.detailLayout.getLayoutParams();
            // A negative bottom margin equal to the panel's height pulls it out of the layout, so
            // a height of 120 gives -120. The arrow then points right.
            layoutParams.bottomMargin = -layoutParams.height;
            itemViewHolder.detailLayout.setVisibility(View.GONE);
            System.out.println(playbackRecord.getTimestamp() + "gone");
            itemViewHolder.arrowView.setImageResource(R.drawable.sx_list_bottom_right_btn);
        }
        // Listeners are rebuilt on every bind, so a recycled row reports its current positions and
        // not those it was created with.
        ChildButtonClickListener historyItemClickListener = new ChildButtonClickListener(this.activity, i, i2);
        itemViewHolder.arrowView.setOnClickListener(new HistoryChildClickListener(this, i, i2, itemViewHolder));
        itemViewHolder.actionLayout1.setOnClickListener(historyItemClickListener);
        itemViewHolder.actionLayout2.setOnClickListener(historyItemClickListener);
        itemViewHolder.actionLayout3.setOnClickListener(historyItemClickListener);
        itemViewHolder.actionLayout4.setOnClickListener(historyItemClickListener);
        itemViewHolder.actionLayout5.setOnClickListener(historyItemClickListener);
        itemViewHolder.actionLayout6.setOnClickListener(historyItemClickListener);
        itemViewHolder.actionLayout7.setOnClickListener(historyItemClickListener);
        itemViewHolder.actionLayout8.setOnClickListener(historyItemClickListener);
        itemViewHolder.actionLayout9.setOnClickListener(historyItemClickListener);
        itemViewHolder.actionLayout10.setOnClickListener(historyItemClickListener);
        itemViewHolder.actionLayout11.setOnClickListener(historyItemClickListener);
        itemViewHolder.actionLayout12.setOnClickListener(historyItemClickListener);
        // In select mode the delete button is wired to this row's positions, and otherwise it is
        // hidden.
        if (this.activity.selectMode) {
            itemViewHolder.deleteButton.setVisibility(View.VISIBLE);
            itemViewHolder.deleteButton.setOnClickListener(new HistoryDeleteListener(this, i, i2));
        } else {
            itemViewHolder.deleteButton.setVisibility(View.GONE);
        }
        // Storing the holder in the tag lets the next recycle skip the view lookups.
        view.setTag(itemViewHolder);
        return view;
    }

    @Override
    public int getChildrenCount(int i) {
        // The child count is the size of that date's list in itemsByDate.
        return ((ArrayList) this.activity.itemsByDate.get(this.activity.dateGroups.get(i))).size();
    }

    @Override
    public Object getGroup(int i) {
        return null;
    }

    @Override
    public int getGroupCount() {
        return this.activity.dateGroups.size();
    }

    @Override
    public long getGroupId(int i) {
        return (long) i;
    }

    @Override
    public View getGroupView(int i, boolean z, View view, ViewGroup viewGroup) {
        // Group views are inflated fresh on every call and ignore the recycled view. The icon
        // points down when expanded and right when collapsed.
        View inflate = this.activity.inflater.inflate(R.layout.item_history_group, (ViewGroup) null);
        ((TextView) inflate.findViewById(R.id.history_group_date)).setText((CharSequence) this.activity.dateGroups.get(i));
        ((ImageView) inflate.findViewById(R.id.item_image)).setBackgroundResource(R.drawable.list_left_equipment_icon_equipped_bg);
        ((ImageView) inflate.findViewById(R.id.item_image)).setImageResource(z ? R.drawable.z_title_margin_right_down_btn : R.drawable.z_title_margin_right_right_btn);
        return inflate;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public boolean isChildSelectable(int i, int i2) {
        // Every child reports itself as selectable.
        return true;
    }
}
