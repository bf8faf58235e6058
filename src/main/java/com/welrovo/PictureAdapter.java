/*
 * Pager adapter that builds one page per camera id of the picture-browsing activity. It reads the
 * name, time, message, type and image URL from parallel arrays at the page's index. Each page is
 * inflated, its labels are sized from a saved width, and its captions change for types "1" and
 * "2". The image is then loaded through CachedImageLoadTask. The page root is tagged with its
 * ImageView, and the ImageView is tagged with the URL or with a fallback bitmap.
 */
package com.welrovo;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.quatevex.image.CachedImageLoadTask;

import newv.szy.util.PreferenceHelper;
import newv.szy.widget.MarqueeText;

class PictureAdapter extends PagerAdapter {

    final BrowsePictureActivity activity;

    PictureAdapter(BrowsePictureActivity browsepictureactivity) {
        activity = browsepictureactivity;
    }

    /**
     * Expects a Bitmap tag to recycle. Any other tag makes the cast throw, and that exception is
     * caught so the page is still removed from the pager.
     */
    public void destroyItem(View view, int i, Object obj) {
        ImageView imageview = (ImageView)view.getTag();
        try
        {
	        Bitmap bitmap = (Bitmap) imageview.getTag();
            if (bitmap != null)
                bitmap.recycle();
        }
        catch(Exception exception)
        {
            exception.printStackTrace();
        }
        Log.d("boke", "1111111");
        ((ViewPager)view).removeView((View)obj);
    }

    public void finishUpdate(View view) {
    }

    public int getCount() {
        // The page count comes from sxtIds, so every other array read by index must be at least
        // that long.
        return activity.sxtIds.length;
    }

    public int getItemPosition(Object obj) {
        // -2 is PagerAdapter.POSITION_NONE, so every data change makes the pager rebuild all
        // pages.
        return -2;
    }

    public Object instantiateItem(View view, int i) {
        Log.d("boke", "2222222");
        View view1 = activity.inflater.inflate(R.layout.browse_picture_item, null);
        android.view.ViewGroup.LayoutParams layoutparams = view1.findViewById(R.id.picture_message_label).getLayoutParams();
        // The width comes from the "BsWrapWidth" preference, and a non-positive value falls back
        // to 200.
        layoutparams.width = (new PreferenceHelper(activity)).getInt("BsWrapWidth");
        if(layoutparams.width <= 0)
	        layoutparams.width = 200;
        // All five caption labels share one LayoutParams object taken from the message label, so
        // they line up at one width.
        view1.findViewById(R.id.picture_node_label).setLayoutParams(layoutparams);
        view1.findViewById(R.id.picture_camera_label).setLayoutParams(layoutparams);
        view1.findViewById(R.id.picture_time_label).setLayoutParams(layoutparams);
        view1.findViewById(R.id.picture_message_label).setLayoutParams(layoutparams);
        view1.findViewById(R.id.picture_type_label).setLayoutParams(layoutparams);
        ((TextView)view1.findViewById(R.id.picture_node_name)).setText(activity.nodeName);
        ((TextView)view1.findViewById(R.id.picture_camera_name)).setText(activity.sxtNames[i]);
        ((TextView)view1.findViewById(R.id.picture_time)).setText(activity.timeList[i]);
        ((MarqueeText)view1.findViewById(R.id.picture_message)).setText(activity.msgList[i]);
        TextView textview = (TextView)view1.findViewById(R.id.picture_type);
        textview.setText(activity.typeList[i]);
        // Types "1" and "2" replace the raw type text and the time, message and type captions with
        // fixed strings. Any other type shows its raw text under the layout's default captions.
        if ("1".equals(activity.typeList[i]))
        {
            textview.setText("\u8B66\u62A5\u901A\u77E5");
            ((TextView)view1.findViewById(R.id.picture_time_label)).setText("\u62A5\u8B66\u65F6\u95F4\uFF1A");
            ((TextView)view1.findViewById(R.id.picture_message_label)).setText("\u62A5\u8B66\u4FE1\u606F\uFF1A");
            ((TextView)view1.findViewById(R.id.picture_type_label)).setText("\u62A5\u8B66\u7C7B\u578B\uFF1A");
        } else
        if ("2".equals(activity.typeList[i]))
        {
            textview.setText("\u968F\u673A\u6293\u56FE");
            ((TextView)view1.findViewById(R.id.picture_time_label)).setText("\u6293\u56FE\u65F6\u95F4\uFF1A");
            ((TextView)view1.findViewById(R.id.picture_message_label)).setText("\u6293\u56FE\u4FE1\u606F\uFF1A");
            ((TextView)view1.findViewById(R.id.picture_type_label)).setText("\u6293\u56FE\u7C7B\u578B\uFF1A");
        }
        ImageView imageview = (ImageView)view1.findViewById(R.id.picture_image);
        try
        {
            // The ImageView is tagged with this page's URL before the load task runs on it,
            // together with the page index and the activity's handler.
            imageview.setTag(activity.urlList[i]);
            (new CachedImageLoadTask(i, activity.handler, activity)).execute(new ImageView[] {
                imageview
            });
        } catch (Exception exception)
        {
            // If starting the load fails, a bundled fallback image is shown. That bitmap is also
            // stored as the tag so the view holds a Bitmap to recycle.
            Bitmap bitmap = BitmapFactory.decodeResource(imageview.getResources(), R.drawable.downloadfailed);
            imageview.setImageBitmap(bitmap);
            imageview.setTag(bitmap);
            exception.printStackTrace();
        }
        // Tagging the page root with its ImageView lets code holding only the page reach its
        // image.
        view1.setTag(imageview);
        ((ViewGroup)view).addView(view1, 0);
        return view1;
    }

    public boolean isViewFromObject(View view, Object obj) {
        // Pages are their own keys because instantiateItem returns the inflated view itself.
        return view == obj;
    }

    public void restoreState(Parcelable parcelable, ClassLoader classloader) {
    }

    public Parcelable saveState() {
        // No pager state is saved, so restoreState has nothing to read.
        return null;
    }

    public void startUpdate(View view) {
    }
}
