/*
 * Shows NoticeItem rows with a placeholder thumbnail while ThumbnailDownloadTask fetches the real
 * image on a five-thread pool. Each finished task writes the bitmap into bitmapCache under the row
 * position and calls the CloudLoadListener. getView reads the cache only when a row is bound, so
 * that callback is the hook for redrawing. recycleBitmaps frees the cached bitmaps and empties the
 * cache.
 */
package com.eldaro.list;

import android.annotation.SuppressLint;
import android.app.ActivityManager;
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

import com.quatevex.model.NoticeItem;

import java.util.HashMap;
import java.util.LinkedList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class CloudVideoAdapter extends ArrayAdapter<Object> {
 private Context context;

    private LayoutInflater inflater;
    private LinkedList<NoticeItem> videos;

    /**
     * Keyed by list position, not by item, and written from pool threads by ThumbnailDownloadTask.
     */
    HashMap<Integer,Bitmap> bitmapCache = new HashMap<Integer,Bitmap>();
    CloudLoadListener listener;

    /**
     * At most five downloads run at once; further tasks wait in the pool's queue.
     */
    private ExecutorService threadPool = Executors.newFixedThreadPool(5);

	public CloudVideoAdapter(Context context, int resId, LinkedList<NoticeItem> videos) {
        // No objects go to ArrayAdapter, so its own list stays empty and getCount reads videos
        // instead.
        super(context, resId);
        this.context = context;
        inflater = LayoutInflater.from(context);
        this.videos = videos;
        bitmapCache.clear();
    }

    /**
     * Recycles the bitmaps for indexes 0 to size minus one, then clears every entry, so the next
     * bind of any row downloads again.
     */
    public void recycleBitmaps() {
        for (int n = 0; n < videos.size(); n++) {
            Bitmap bitmap = bitmapCache.get(n);
            if (bitmap != null) {
                bitmap.recycle();
            }
        }
        bitmapCache.clear();
    }

    public void setLoadListener(CloudLoadListener listener) {
        this.listener = listener;
    }

    @Override
    public int getCount() {
        return videos == null ? 0 : videos.size();
    }

    @SuppressLint("NewApi")
	@Override
    public View getView(int position, View convertView, ViewGroup parent) {
        CloudViewHolder holder = null;

        // A recycled row carries the holder that was set as its tag when it was first inflated.
        if (convertView != null) {
            holder = (CloudViewHolder) convertView.getTag();
        } else {
            holder = new CloudViewHolder(this);

            convertView = inflater.inflate(R.layout.cloud_video_list_item, null);
            holder.rootView = convertView.findViewById(R.id.cloud_video_layout);
            holder.thumbnail = (ImageView) convertView.findViewById(R.id.cloud_video_thumb);
            holder.titleView = (TextView) convertView.findViewById(R.id.cloud_video_title);
            holder.subtitleView = (TextView) convertView.findViewById(R.id.video_time);
            holder.durationView = (TextView) convertView.findViewById(R.id.video_state);
            holder.viewCountView = (TextView) convertView.findViewById(R.id.video_type);
            holder.dateView = (TextView) convertView.findViewById(R.id.video_index);

            convertView.setTag(holder);

        }

        // A miss must reset the image too, because a recycled row may still show the thumbnail of
        // the position it held before.
        if (bitmapCache.get(position) != null) {
            holder.thumbnail.setImageBitmap(bitmapCache.get(position));
        } else {
            // Show the placeholder and load the thumbnail in the background
            holder.thumbnail.setImageResource(R.drawable.img_default);
            Log.i("121314", "Pos:"+position);
            // Heap limits, in megabytes, are only logged and do not affect loading.
            ActivityManager am = (ActivityManager)context.getSystemService(Context.ACTIVITY_SERVICE);
            Log.i("121314", "LargeMemoryClass:"+am.getLargeMemoryClass());
            
            Log.i("121314", "MemoryClass:"+am.getMemoryClass());
            // A null or empty thumb path queues nothing, so the placeholder stays.
            if (!TextUtils.isEmpty(videos.get(position).getThumbPath())) {
                Log.i("3215", "开始下载" + position + "图片URL=" + videos.get(position).getThumbPath());
                
                threadPool.execute(new ThumbnailDownloadTask(this, position, videos.get(position).getThumbPath()));

            }
        }
        holder.titleView.setText(videos.get(position).getTime());
        holder.subtitleView.setText(videos.get(position).getName());
        holder.durationView.setText(videos.get(position).getContent());
 
        holder.viewCountView.setText(videos.get(position).getTypeLabel());
        holder.dateView.setText(videos.get(position).getLink());

        return convertView;
    }

}
