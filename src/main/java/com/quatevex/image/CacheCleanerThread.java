package com.quatevex.image;

import java.io.File;

import newv.szy.util.SZYApplication;

/**
 * One pass over the picture download folder (where the picture lists cache their pictures): deletes the
 * pictures downloaded more than seven days ago, and the folders left empty.
 */
public class CacheCleanerThread extends Thread {
	private static final long MAX_AGE = 7L * 24 * 60 * 60 * 1000;

	public CacheCleanerThread() {
		super("CacheCleanerThread");
		setDaemon(true);
	}

	@Override
	public void run() {
		File dir = CachedImageLoadTask.downloadDirectory(SZYApplication.getInstance());
		if (dir != null && dir.isDirectory())
			clean(dir, System.currentTimeMillis() - MAX_AGE);
	}

	private static void clean(File dir, long oldest) {
		File[] files = dir.listFiles();
		if (files == null)
			return;
		for (File file : files) {
			if (file.isDirectory()) {
				clean(file, oldest);
				String[] left = file.list();
				if (left != null && left.length == 0)
					file.delete();
			} else if (file.lastModified() < oldest) {
				file.delete();
			}
		}
	}
}
