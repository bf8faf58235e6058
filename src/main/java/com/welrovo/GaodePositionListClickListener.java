/*
 * Opens PositionListActivity with the map's pendingVideos set as children of a new DeviceNode.
 */
package com.welrovo;

import android.content.Intent;
import android.view.View;

import com.quatevex.command.model.DeviceNode;

class GaodePositionListClickListener implements View.OnClickListener {
    final GaodeMapActivity2 activity;

    GaodePositionListClickListener(GaodeMapActivity2 aMapActivity2) {
        this.activity = aMapActivity2;
    }

    @Override
    public void onClick(View view) {
        // Does nothing while the list is empty.
        if (this.activity.pendingVideos.size() > 0) {
            DeviceNode deviceNode = new DeviceNode();
            deviceNode.setChildren(this.activity.pendingVideos);
            Intent intent = new Intent(this.activity, PositionListActivity.class);
            // The receiving screen reads the node from the pos_nodelist extra.
            intent.putExtra("pos_nodelist", deviceNode);
            this.activity.startActivity(intent);
        }
    }
}
