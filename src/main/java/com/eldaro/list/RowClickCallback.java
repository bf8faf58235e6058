/*
 * Callback that receives taps on a row body with the row position.
 */
package com.eldaro.list;

import android.view.View;

public interface RowClickCallback
{
	void onRowClick(View v, int pos);
}
