/*
 * Forwards a click on a row's icon to the owning NodeAdapter's ItemClickListener, passing the
 * position captured when the row was bound.
 */
package com.quatevex.nodelist;

import android.view.View;

class NodeClickListener implements View.OnClickListener {
	private final int position;
	final NodeAdapter owner;

	NodeClickListener( NodeAdapter adapter , int pos)
	{
		owner = adapter;
		position = pos;
	}

	@Override
	public void onClick(View view) {
		owner . listener.onItemClick(position);
	}
}
