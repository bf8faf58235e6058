package com.quatevex.nodelist;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Keeps a row's typed text (the channel's new name) in its NodeData.
 */
class NodeTextWatcher implements TextWatcher {

	final NodeAdapter adapter;
	private final NodeData nodeData;

	NodeTextWatcher(NodeAdapter adapter, NodeData nodeData) {
		this.adapter = adapter;
		this.nodeData = nodeData;
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
	}

	@Override
	public void afterTextChanged(Editable s) {
		nodeData.setSubtitle(s.toString());
	}
}
