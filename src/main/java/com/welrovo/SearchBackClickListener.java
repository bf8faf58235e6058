/*
 * Click handler that finishes the search activity, closing it and returning to the screen beneath
 * it.
 */
package com.welrovo;

import android.view.View;

class SearchBackClickListener implements View.OnClickListener {
    final SearchActivity activity;

    SearchBackClickListener(SearchActivity searchActivity) {
        this.activity = searchActivity;
    }

    public void onClick(View v) {
        this.activity.finish();
    }
}
