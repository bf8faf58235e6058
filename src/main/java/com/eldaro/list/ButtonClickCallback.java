/*
 * Callback the adapter's action-row listeners call with the clicked view and row position.
 */
package com.eldaro.list;

import android.view.View;

public abstract interface ButtonClickCallback
{
  public abstract void onButtonAction(View v, int pos);
}
