package com.zentalix.camera;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.zentalix.R;
import com.utility.WifiInfo;

import java.util.ArrayList;

/**
 * Rows come from activity.wifiList, not from the list passed to the constructor, so getCount must
 * track that list and getItem can disagree with what getView shows.
 */
class WifiListAdapter extends ArrayAdapter {
    private Context context;
	final SetCameraActivity activity;

    public WifiListAdapter (SetCameraActivity activity,Context context, int resourceId,
            ArrayList list) {
        super(context, resourceId, list);
        this.activity = activity;
        this.context = context;
    }

    @Override
    public int getCount() {
        return activity.wifiList.size();
    }

    @Override
    public Object getItem(int position) {
        return super.getItem(position);
    }

    @Override
    public int getPosition(Object item) {
        return super.getPosition(item);
    }
    
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // Recycled rows already carry their ViewHolder tag, so every view touched below must be
        // reset on each call.
        if (convertView != null) {
            holder = (ViewHolder) convertView.getTag();
        }else {
            holder = new ViewHolder(this);
            convertView = LayoutInflater.from(context).inflate(R.layout.wifi_list_item, null);
            holder.checkIcon = (ImageView) convertView.findViewById(R.id.is_selected);
            holder.nameText = (TextView) convertView.findViewById(R.id.wifi_name_text);
            holder.signalIcon = (ImageView) convertView.findViewById(R.id.signal_level);
            convertView.setTag(holder);
           
        }
         
        WifiInfo info = activity.wifiList.get(position);
        holder.nameText.setText(info.getSsid());
        // Reset to hidden first because a recycled row may still show the check from another
        // network.
        holder.checkIcon.setVisibility(android.view.View.INVISIBLE);
        
        if (info.isSelected()){
            holder.checkIcon.setVisibility(android.view.View.VISIBLE);
        }
        // Signal above 75 gives four bars, above 50 three, above 25 two, 0 to 25 one, and any
        // negative value the empty icon; security 1 picks the locked set.
        if (info.getSecurity() == 1) {
            if (info.getSignal() > 75) {
                holder.signalIcon.setImageResource(R.drawable.l_wifil4_locked);
            }else if (info.getSignal() > 50) {
                holder.signalIcon.setImageResource(R.drawable.l_wifil3_locked);
            }else if (info.getSignal() > 25) {
                holder.signalIcon.setImageResource(R.drawable.l_wifil2_locked);
            }else if (info.getSignal() >= 0) {
                holder.signalIcon.setImageResource(R.drawable.l_wifil1_locked);
            }else{
                holder.signalIcon.setImageResource(R.drawable.l_wifi0_locked);
            }
        }else{
            if (info.getSignal() > 75) {
                holder.signalIcon.setImageResource(R.drawable.l_wifil4);
            }else if (info.getSignal() > 50) {
                holder.signalIcon.setImageResource(R.drawable.l_wifil3);
            }else if (info.getSignal() > 25) {
                holder.signalIcon.setImageResource(R.drawable.l_wifil2);
            }else if (info.getSignal() >= 0) {
                holder.signalIcon.setImageResource(R.drawable.l_wifil1);
            }else{
                holder.signalIcon.setImageResource(R.drawable.l_wifi0);
            }
        }
        
        return convertView;
    }
}
