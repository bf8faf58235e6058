/*
 * List adapter that shows the images in the activity's helpImageIds, one per row, each scaled to
 * the full screen width. Rows are reused through a view holder stored as the view tag. The bitmap
 * that a reused row held is recycled before the new image is decoded.
 */
package com.welrovo;

import android.graphics.BitmapFactory;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;

class UserHelpAdapter extends BaseAdapter
{
  final UserHelpActivity activity;

  UserHelpAdapter(UserHelpActivity paramUserHelpActivity)
  {
    this.activity = paramUserHelpActivity;
  }
  
  @Override
  public int getCount()
  {
    return UserHelpAdapter.this.activity.helpImageIds.length;
  }
  
  @Override
  public Object getItem(int position)
  {
    // No item objects are exposed, so getItem returns null for every position.
    return null;
  }
  
  @Override
  public long getItemId(int position)
  {
    return position;
  }
  
  @Override
  public View getView(int position, View convertView, ViewGroup parent)
  {
    UserHelpViewHolder viewHolder2 = new UserHelpViewHolder(this);
    // A recycled view without a tag was not built here, so a fresh row is inflated rather than
    // cast.
    if ((convertView == null) || (convertView.getTag() == null))
    {
      convertView = UserHelpAdapter.this.activity.getLayoutInflater().inflate(R.layout.user_help_item, null);
      viewHolder2.icon = ((ImageView)convertView.findViewById(R.id.help_image));
      convertView.setTag(viewHolder2);
    }
    else
    {
      viewHolder2 = (UserHelpViewHolder)convertView.getTag();
      // Free the bitmap of the recycled row before loading a new one
      if ((viewHolder2.bitmap != null) && (!viewHolder2.bitmap.isRecycled())) {
        viewHolder2.bitmap.recycle();
      }
    }
    viewHolder2.bitmap = BitmapFactory.decodeResource(UserHelpAdapter.this.activity.getResources(), UserHelpAdapter.this.activity.helpImageIds[position]);
    // Height is scaled by the same factor as width to keep proportions. Example: a 1080-pixel-wide
    // screen and a 720x1280 image give scale 1.5 and a 1080x1920 view.
    float scale = (float)UserHelpAdapter.this.activity.displayMetrics.widthPixels / viewHolder2.bitmap.getWidth();
    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(UserHelpAdapter.this.activity.displayMetrics.widthPixels, (int)(viewHolder2.bitmap.getHeight() * scale));
    viewHolder2.icon.setLayoutParams(params);
    viewHolder2.icon.setImageBitmap(viewHolder2.bitmap);
    System.out.println("scale:" + scale);
    System.out.println("bitmap:" + UserHelpAdapter.this.activity.displayMetrics.widthPixels + "x" + (int)(viewHolder2.bitmap.getHeight() * scale));
    return convertView;
  }
}
