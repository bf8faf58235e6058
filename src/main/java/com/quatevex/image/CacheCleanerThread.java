package com.quatevex.image;

import java.io.File;

/**
 * One pass over the picture download folder (set by the first picture list of the session): deletes the
 * pictures downloaded more than seven days ago, and the folders left empty.
 */
public class CacheCleanerThread extends Thread {
	private static final long MAX_AGE = 7L * 24 * 60 * 60 * 1000;

	static volatile File directory;

	public CacheCleanerThread() {
		super("CacheCleanerThread");
		setDaemon(true);
	}

	@Override
	public void run() {
		File dir = directory;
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
