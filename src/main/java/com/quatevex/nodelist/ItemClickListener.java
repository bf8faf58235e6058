/*
 * Callback that receives the list position of a row whose icon was clicked in NodeAdapter.
 */
package com.quatevex.nodelist;

public interface ItemClickListener {
	void onItemClick(int position);
}
