/*
 * Closes GaodeMapActivity2 by finishing it when the bound view is clicked.
 */
package com.welrovo;

import android.view.View;

class GaodeMapCloseListener implements View.OnClickListener {
    final GaodeMapActivity2 activity;

    GaodeMapCloseListener(GaodeMapActivity2 aMapActivity2) {
        this.activity = aMapActivity2;
    }

    @Override
    public void onClick(View view) {
        this.activity.finish();
    }
}
