/*
 * Click handler for a row's delete icon: it passes the row's position to the adapter's context
 * through onErrorCode, so that context must be a BaseActivity.
 */
package com.quatevex.history2;

import android.view.View;
import android.view.View.OnClickListener;

import com.ui.base.BaseActivity;

class ItemDeleteListener implements OnClickListener {

    private final int position;
    final SearchHistoryAdapter adapter;

    ItemDeleteListener(SearchHistoryAdapter adapter2, int position) {
        adapter = adapter2;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        ((BaseActivity) adapter.context).onErrorCode(position);
    }
}
