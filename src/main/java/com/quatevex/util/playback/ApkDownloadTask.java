/*
 * Downloads the update package on a worker thread. It opens the URL held in updater.versionName
 * and writes the body to updater.apkPath in 1 KB chunks. It reports through updater.handler with
 * message 1 after each read, 2 at end of stream and 3 on any exception. The loop runs while
 * updater.downloading is false; DismissClickListener sets that flag to end it.
 */
package com.quatevex.util.playback;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

class ApkDownloadTask implements Runnable {

	final UpdateChecker updater;

	ApkDownloadTask(UpdateChecker updater) {
		this.updater = updater;
	}

	@Override
	public void run() {

		try {
			URL url = new URL(updater.versionName);
			HttpURLConnection conn = (HttpURLConnection) url.openConnection();
			conn.setConnectTimeout(3000);
			conn.setReadTimeout(2000);
			conn.connect();
			int length = conn.getContentLength();// 根据响应获取文件大小
			InputStream is = conn.getInputStream();
			File file = new File(updater.downloadUrl);
			if (!file.exists()) {
				file.mkdir();
			}
			String apkPath = updater.apkPath;// 补全文件地址
			File apkfile = new File(apkPath);
			FileOutputStream fos = new FileOutputStream(apkfile);
			byte[] buf = new byte[1024];// 读取到的数据
			int count = 0;

			do {
				int numread = is.read(buf);
				count += numread;
				// 计算进度条的当前位置
				updater.progress = (int) (((float) count / length) * 100);
				// 下载进度
				updater.handler.sendEmptyMessage(1);
				if (numread <= 0) {
					// 下载完成通知安装
					updater.handler.sendEmptyMessage(2);
					break;
				}
				fos.write(buf, 0, numread);
			} while (!updater.downloading);// 点击取消就停止下载
			fos.close();
			is.close();
		} catch (Exception e) {
			e.printStackTrace();
			updater.handler.sendEmptyMessage(3);
		}

	}
}
