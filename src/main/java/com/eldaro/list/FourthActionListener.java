/*
 * Attached by LevelAdapter.getView to detailRowTwo; forwards the click, with the position captured
 * at bind time, to the adapter's action callback, or does nothing when none is set.
 */
package com.eldaro.list;

import android.view.View;

class FourthActionListener implements View.OnClickListener {

	final LevelAdapter adapter;
	final private int position;

	FourthActionListener(LevelAdapter adapter,
			int position) {
		this.adapter = adapter;
		this.position = position;
	}

	public void onClick(View view) {
		if (this.adapter.actionListener != null)
			this.adapter.actionListener.onButtonAction(view, this.position);
	}

}
