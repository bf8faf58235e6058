/*
 * Handles taps on the action buttons inside a MyActivity node-list row, dispatching on the
 * button's view id. bella and lumi open MessageActivity with the node, fail and sti call
 * openAlarmCapture(1), reincarnation opens PlaybackActivity2 unless the node is selected, and vavu
 * opens GaodeMapActivity2. Every branch except bella logs an analytics event numbered 201 to 205.
 * Every branch except reincarnation and vavu stores the position as selectedIndex first.
 */
package com.welrovo;

import android.content.Intent;
import android.view.View;

import com.eldaro.list.ButtonClickCallback;
import com.eldaro.list.PlaybackRecord;
import com.umeng.analytics.MobclickAgent;

import java.io.Serializable;

/**
 * 节点列表
 * 点击行中某个按钮
 */
class ItemClickListener2 implements ButtonClickCallback {
    final MyActivity activity;

    ItemClickListener2(MyActivity activity){
        this.activity=activity;
    }

    @Override
    public void onButtonAction(View v, int position) {

        // The actionbella and actionlumi branches do the same work; only lumi also logs an
        // analytics event.
        if (R.id.actionbella == v.getId()) {

            activity.selectedIndex = position;
            //查看报警信息
            Intent intent3 = new Intent(activity, MessageActivity.class);
            // The node is cast to Serializable for the extra, so PlaybackRecord must implement it.
            intent3.putExtra("treenode", (Serializable) activity.nodes.get(position));
            activity.startActivity(intent3);
        } else if (R.id.actionfail == v.getId()) {

            activity.selectedIndex = position;
            activity.openAlarmCapture(1);
            MobclickAgent.onEvent(activity, String.valueOf(202));
        } else if (R.id.actionlumi == v.getId()) {

            activity.selectedIndex = position;
            Intent intent3 = new Intent(activity, MessageActivity.class);
            intent3.putExtra("treenode", (Serializable) activity.nodes.get(position));
            activity.startActivity(intent3);
            MobclickAgent.onEvent(activity, String.valueOf(204));
        } else if (R.id.actionsti == v.getId()) {

            activity.selectedIndex = position;
            activity.openAlarmCapture(1);
            MobclickAgent.onEvent(activity, String.valueOf(203));
        } else if (R.id.actionreincarnation == v.getId()) {

            // A selected node cannot be replayed: it gets the update_again warning, no screen
            // opens and no event is logged.
            if (activity.nodes.get(position).getSelected()) {
                activity.showWarning(activity.getString(R.string.update_again));
            } else {

                //录像回看
                Intent intent2 = new Intent(activity, PlaybackActivity2.class);

                intent2.putExtra("treenode", (Serializable) activity.nodes.get(position));
                activity.startActivity(intent2);
                MobclickAgent.onEvent(activity, String.valueOf(205));

            }
        } else if (R.id.actionvavu == v.getId()) {

            Intent intent = new Intent();
            // The map screen receives no node extra, and selectedIndex is left unchanged.
            intent.setClass(activity, GaodeMapActivity2.class);
            activity.startActivity(intent);
            MobclickAgent.onEvent(activity, String.valueOf(201));
        } else {
            v.getId();
        }

    }
}
