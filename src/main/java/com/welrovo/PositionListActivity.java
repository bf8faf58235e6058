/*
 * Lists the children of the DeviceNode passed as the "pos_nodelist" extra by binding them to the
 * position list view through a PositionListAdapter.
 */
package com.welrovo;

import android.content.Intent;
import android.widget.ListView;

import com.quatevex.command.model.DeviceNode;
import com.ui.base.BaseActivity;

import java.util.LinkedList;

public class PositionListActivity extends BaseActivity {

	@Override
	protected void initLayout() {
		 setContentView(R.layout.list_position);
		 Intent intent=getIntent();
		 // The extra must be present, because a missing node makes getChildren throw here.
		 DeviceNode dn=(DeviceNode) intent.getSerializableExtra("pos_nodelist");
		 LinkedList<DeviceNode> children=dn.getChildren();
		 ListView listView=(ListView)findViewById(R.id.position_listview);
		 PositionListAdapter adapter=new PositionListAdapter(this, children);
		 listView.setAdapter(adapter);
	}

	@Override
	protected void initData() {
		
	}

}
