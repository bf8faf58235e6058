/*
 * Binds a linked list of playback records to rows with a title, subtitle and thumbnail. A cache
 * miss shows a placeholder and queues ImageDownloadTask on a five-thread pool, using the record's
 * endTimeText as the image URL. The task fills bitmapCache by position and calls the
 * BitmapLoadListener so the owner can redraw.
 */
package com.eldaro.list;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.quatevex.playback.PlaybackRecord;

import java.util.HashMap;
import java.util.LinkedList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class VideoListAdapter extends ArrayAdapter {


    private LayoutInflater inflater;
    private LinkedList<PlaybackRecord> videos;

    HashMap<Integer,Bitmap> bitmapCache = new HashMap<Integer,Bitmap>();
    BitmapLoadListener loadListener;

    private ExecutorService threadPool = Executors.newFixedThreadPool(5);

    /**
     * The list is unchecked: every element must be a com.quatevex.playback.PlaybackRecord, or
     * getView throws ClassCastException when it reads one.
     */
    public VideoListAdapter(Context context, int resId, LinkedList videos) {
        super(context, resId);
        inflater = LayoutInflater.from(context);
        this.videos = videos;
        bitmapCache.clear();
    }

    /**
     * Frees each cached bitmap for positions 0 to size minus one, then empties the cache so later
     * binds download again.
     */
    public void recycleBitmaps() {
        for (int n=0; n<videos.size(); n++) {
            Bitmap bitmap = bitmapCache.get(n);
            if (bitmap!=null) {
                bitmap.recycle();
            }
        }
        bitmapCache.clear();
    }

    public void setLoadListener(BitmapLoadListener listener) {
        this.loadListener = listener;
    }

    @Override

    public int getCount() {
        // videos must be non-null here; unlike CloudVideoAdapter there is no empty fallback.
        return videos.size();
    }

    @Override
    public Object getItem(int arg0) {
        return videos.get(arg0);
    }

    @Override
    public long getItemId(int arg0) {
        // The position doubles as the row id.
        return arg0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        if (convertView != null) {
            holder = (ViewHolder) convertView.getTag();
        } else {
            holder = new ViewHolder(this);
            convertView = inflater.inflate(R.layout.video_list_item, null);
            holder.rootView = convertView.findViewById(R.id.video_layout);
            holder.thumbnail = (ImageView) convertView.findViewById(R.id.video_thumb);
            holder.titleView = (TextView) convertView.findViewById(R.id.video_title);
            holder.subtitleView = (TextView) convertView.findViewById(R.id.video_subtitle);

            convertView.setTag(holder);

        }

        // A miss resets the image too, since a recycled row may still show another position's
        // thumbnail.
        if (bitmapCache.get(position) != null) {
            holder.thumbnail.setImageBitmap(bitmapCache.get(position));
        } else {
            // Show the placeholder and load the thumbnail in the background
            holder.thumbnail.setImageResource(R.drawable.thumb_default);
            Log.d("3215", "mListCloudVideo.get(position).mPictureurl=" + videos.get(position).endTimeText);
            // A null or empty endTimeText starts no download and the placeholder stays.
            if (!TextUtils.isEmpty(videos.get(position).endTimeText)) {
                Log.d("3215", "开始下载图片URL=" + videos.get(position).endTimeText);
                threadPool.execute(new ImageDownloadTask(this, position, videos.get(position).endTimeText));

            }
        }
        holder.titleView.setText(videos.get(position).getStartText());
        holder.subtitleView.setText(videos.get(position).getEndText());
        return convertView;
    }


}
