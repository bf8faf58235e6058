/*
 * Row state for the help list: the image view and the bitmap currently shown in it.
 */
package com.welrovo;

import android.graphics.Bitmap;
import android.widget.ImageView;

class UserHelpViewHolder
{
  ImageView icon;
  Bitmap bitmap;
  final UserHelpAdapter adapter;
  
  UserHelpViewHolder(UserHelpAdapter paramUserHelpAdapter) {
		this.adapter = paramUserHelpAdapter;
	}
}
