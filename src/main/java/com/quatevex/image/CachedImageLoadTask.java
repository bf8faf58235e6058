package com.quatevex.image;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.os.Environment;
import android.os.Handler;
import android.widget.ImageView;

import com.app.core.CommonUtils;
import com.welrovo.R;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Loads the picture whose URL is the ImageView's tag. The picture is downloaded once into the download folder
 * (SD card/app name/photo/download/folder/file, the folder being the URL's path segment four levels above the
 * file, the place the picture browser saves from) and read from there afterwards. The decoded bitmap, or the
 * "download failed" image, is shown and kept as the view's tag; the handler, if any, then gets message 26 with
 * the page index in arg1.
 */
public class CachedImageLoadTask extends AsyncTask<ImageView, Void, Bitmap> {
	private static final int MAX_SIDE = 800;

	private final int index;
	private final Handler handler;
	private final Context context;
	private ImageView imageView;
	private String url;

	public CachedImageLoadTask(int index, Handler handler, Activity activity) {
		this.index = index;
		this.handler = handler;
		this.context = activity.getApplicationContext();
	}

	/** SD card/app name/photo/download/, or null when the card is not mounted. */
	static File downloadDirectory(Context context) {
		if (!Environment.getExternalStorageState().equals("mounted"))
			return null;
		return new File(Environment.getExternalStorageDirectory().toString() + "/"
				+ context.getString(R.string.app_name) + "/photo/download/");
	}

	/** The download folder's file of the picture at {@code url}; null when the card is not mounted or the folder can't be made. */
	public static File cacheFile(Context context, String url) {
		File dir = downloadDirectory(context);
		if (dir == null)
			return null;
		String name = url.substring(url.lastIndexOf("/") + 1);
		String path = url;
		for (int i = 0; i < 4; i++) {
			path = path.substring(0, path.lastIndexOf("/"));
		}
		String folder = dir.toString() + "/" + path.substring(path.lastIndexOf("/") + 1) + "/";
		if (!CommonUtils.ensureDirectories(folder, context))
			return null;
		return new File(folder + name);
	}

	@Override
	protected Bitmap doInBackground(ImageView... views) {
		imageView = views[0];
		url = (String) imageView.getTag();
		try {
			File file = null;
			try {
				file = cacheFile(context, url);
			} catch (Exception e) {
				// a URL too short for the folder rule is not cached
			}
			if (file != null) {
				if (!file.exists()) {
					File part = new File(file.getPath() + ".part");
					OutputStream out = new FileOutputStream(part);
					try {
						download(url, out);
					} finally {
						out.close();
					}
					if (!part.renameTo(file)) {
						part.delete();
						return null;
					}
				}
				return decode(file.getPath(), null);
			}
			ByteArrayOutputStream bytes = new ByteArrayOutputStream();
			download(url, bytes);
			return decode(null, bytes.toByteArray());
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}

	private static void download(String url, OutputStream out) throws Exception {
		HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
		try {
			conn.setConnectTimeout(10000);
			conn.setReadTimeout(20000);
			if (conn.getResponseCode() != HttpURLConnection.HTTP_OK)
				throw new java.io.IOException("HTTP " + conn.getResponseCode() + " for " + url);
			InputStream in = conn.getInputStream();
			byte[] buffer = new byte[8192];
			int n;
			while ((n = in.read(buffer)) != -1) {
				out.write(buffer, 0, n);
			}
			in.close();
		} finally {
			conn.disconnect();
		}
	}

	/** Decodes the file or the bytes, halving the size until the longer side is at most MAX_SIDE. */
	private static Bitmap decode(String path, byte[] data) {
		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inJustDecodeBounds = true;
		if (path != null)
			BitmapFactory.decodeFile(path, options);
		else
			BitmapFactory.decodeByteArray(data, 0, data.length, options);
		int sample = 1;
		while (Math.max(options.outWidth, options.outHeight) / sample > MAX_SIDE) {
			sample *= 2;
		}
		options = new BitmapFactory.Options();
		options.inSampleSize = sample;
		return path != null ? BitmapFactory.decodeFile(path, options)
				: BitmapFactory.decodeByteArray(data, 0, data.length, options);
	}

	@Override
	protected void onPostExecute(Bitmap bitmap) {
		// a list row reused for another picture meanwhile keeps that picture
		if (url == null || !url.equals(imageView.getTag()))
			return;
		if (bitmap == null)
			bitmap = BitmapFactory.decodeResource(imageView.getResources(), R.drawable.downloadfailed);
		imageView.setImageBitmap(bitmap);
		imageView.setTag(bitmap);
		if (handler != null)
			handler.obtainMessage(26, index, 0).sendToTarget();
	}
}
