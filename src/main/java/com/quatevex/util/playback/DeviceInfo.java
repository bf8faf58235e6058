/*
 * Static helpers for device and app identity. They read a CPU serial from /proc/cpuinfo, look up
 * the app's version name, keep a client id in private SharedPreferences, and produce a device key.
 * getDeviceId2 tries a stored key first, then the telephony device id, then the CPU serial, and
 * finally a random UUID, and it saves only the UUID.
 */
package com.quatevex.util.playback;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import java.io.InputStreamReader;
import java.io.LineNumberReader;
import java.util.UUID;

import newv.szy.util.PreferenceHelper;

public class DeviceInfo
{	

	/**
	 * 获取CPU的序列号
	 */
	public static String readCpuSerial()
	{
		String serial = "";
		final String CPU_INFO_COMMAND = "cat /proc/cpuinfo";
		try
		{
			Process cmdProcess = Runtime.getRuntime().exec(CPU_INFO_COMMAND);
			InputStreamReader ir = new InputStreamReader(cmdProcess.getInputStream());
			LineNumberReader input = new LineNumberReader(ir);
			// Scans at most 99 lines and stops at the first line containing "Serial". The value is
			// the trimmed text after the first colon, e.g. "Serial : 1234" gives "1234". With no
			// match, or on an error, the result stays empty.
			int m = 1;
			while (m < 100)
			{
				String line = input.readLine();
				if (line == null)
				{
					break;
				}
				if (line.indexOf("Serial") > -1)
				{
					serial = line.substring(line.indexOf(":") + 1, line.length()).trim();
					break;

				}
				m++;
			}
		} catch (Exception e)
		{
			e.printStackTrace();
		}

		return serial;
	}

	public static String getAppVersion(Context context)
	{
		// 默认1.0.0
		String appVersion = "1.0.0";

		// 获取包名信息管理器
		PackageManager packageManager = context.getPackageManager();
		try
		{
			// 获取包信息
			PackageInfo packageInfo;

			packageInfo = packageManager.getPackageInfo(context.getPackageName(), 0);
			// The 1.0.0 default is replaced only when the package lookup succeeds.
			appVersion = packageInfo.versionName;
		} catch (Exception e)
		{
			e.printStackTrace();
		}

		return appVersion;
	}

	/**
	 * Writes under the same preferences file and key that getClientId reads, and commit writes
	 * synchronously. A null context does nothing.
	 */
	public static void saveClientId(Context context, String strClientId)
	{
		if (context != null)
		{
			SharedPreferences settings = context.getSharedPreferences("getuiclientid", Context.MODE_PRIVATE);
			SharedPreferences.Editor editor = settings.edit();
			editor.putString("clientid", strClientId);
			editor.commit();
		}
	}
	
	public static String getDeviceId2(Context context)
	{
		PreferenceHelper helper = new PreferenceHelper(context);
		String strKey = helper.getString("android-device-key");

		// A stored key wins. Otherwise the key is rebuilt on each call, and only a freshly
		// generated UUID is saved for next time.
		if (TextUtils.isEmpty(strKey))
		{
			TelephonyManager telephonyManager = ((TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE));
			strKey = telephonyManager.getDeviceId();
			// The CPU serial is tried only when the telephony id is null. An empty telephony id
			// skips the serial and goes straight to the UUID.
			if(strKey==null)
			{
				strKey= readCpuSerial();
			}
			if (TextUtils.isEmpty(strKey))
			{
				strKey = UUID.randomUUID().toString();
				helper.putString("android-device-key", strKey);
			}
		}
		System.out.println("strKey=" + strKey);
		strKey = TextUtils.isEmpty(strKey) ? "" + System.currentTimeMillis() * Math.random() : strKey;

		return strKey;

	}

	/**
	 * Returns an empty string when the context is null or no id has been saved.
	 */
	public static String getClientId(Context context)
	{
		if (context == null)
			return "";
		SharedPreferences settings = context.getSharedPreferences("getuiclientid", Context.MODE_PRIVATE);
		String strClientId = settings.getString("clientid", "");
		return strClientId;
	}
}
