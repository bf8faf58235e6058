/*
 * Handles taps on a row of the device search list and picks the next step from the chosen device's
 * state. A disconnected device only shows a warning, and a device not yet added opens the install
 * wizard. An added device either gets a status request, gets a login prompt or opens its detail
 * screen.
 */
package com.welrovo;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.app.core.SessionManager;
import com.utility.DeviceInfo;

import java.io.Serializable;

class SearchItemClickListener implements AdapterView.OnItemClickListener
{
  final SearchActivity activity;

  SearchItemClickListener(SearchActivity paramSearchActivity)
  {
    this.activity = paramSearchActivity;
  }
  
  @Override
  public void onItemClick(AdapterView<?> paramAdapterView, View paramView, int position, long id)
  {
    // The list has a header row, so list positions are shifted by one
    int i = position - 1;
    if (SearchItemClickListener.this.activity.deviceList.get(i).getStatus() == -1)
    {
      SearchItemClickListener.this.activity.showWarning(SearchItemClickListener.this.activity.getString(R.string.search_device_disconnected));
    }
    else if (SearchItemClickListener.this.activity.deviceList.get(i).isAdded())
    {
      // selectedIndex is set for an added device before any of the three branches below runs.
      SearchItemClickListener.this.activity.selectedIndex = i;
      if ("-1".equals(SearchItemClickListener.this.activity.deviceList.get(i).getBindState()))
      {
        // A bind state of "-1" shows a progress message and requests the status of this device id
        // from the presenter.
        SearchItemClickListener.this.activity.showProgress(SearchItemClickListener.this.activity.getString(R.string.wait_for_moment));
        SearchItemClickListener.this.activity.presenter.requestStatus(SearchItemClickListener.this.activity.deviceList.get(i).getDeviceId());
      }
      else if (SessionManager.getInstance().getListener() == null)
      {
        // With no session listener, the user only gets a toast asking to log in.
        SearchItemClickListener.this.activity.showShortToast(SearchItemClickListener.this.activity.getString(R.string.please_login));
      }
      else
      {
        Intent localIntent = new Intent(SearchItemClickListener.this.activity, DeviceInfoActivity.class);
        // The device record is passed whole as a Serializable extra under "devinfo".
        localIntent.putExtra("devinfo", (Serializable)SearchItemClickListener.this.activity.deviceList.get(i));
        SearchItemClickListener.this.activity.startActivity(localIntent);
      }
    }
    else
    {
      Intent localIntent = new Intent(SearchItemClickListener.this.activity, InstallWizardActivity.class);
      // The wizard receives type 2, and 268435456 is Intent.FLAG_ACTIVITY_NEW_TASK.
      localIntent.putExtra("type", 2);
      localIntent.addFlags(268435456);
      SearchItemClickListener.this.activity.startActivity(localIntent);
    }
  }
}
