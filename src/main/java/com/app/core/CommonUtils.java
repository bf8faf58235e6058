/*
 * Static helpers that keep no state between calls: locale detection, byte-array search and integer
 * decoding, GB2312 text extraction, storage paths and directory creation, saving a bitmap as a
 * JPEG, cancelling a notification, and string cleanup. Several helpers catch every exception,
 * print the trace and return a fallback (null, an empty string, false or -1) instead of throwing.
 */
package com.app.core;

import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.util.Log;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONObject;

public class CommonUtils
{

    /**
     * Returns 1 only when the default language code contains "en" and not "zh", and 0 otherwise.
     * For example, "en" gives 1, and both "zh" and "fr" give 0.
     */
    public static int getLocaleCode()
    {
        Locale locale = Locale.getDefault();
        String lan = locale.getLanguage();
        if(!lan.trim().toLowerCase().contains("zh") && lan.trim().toLowerCase().contains("en"))
            return 1;
        return 0;
    }

	/**
	 * Brute-force search. For each start index it counts the pattern bytes that match and returns
	 * the first index where all of them do, or -1 if none does. A partial match that runs past the
	 * end fails the bounds check. An empty pattern returns 0 for any non-empty array. The pattern
	 * is encoded with the platform default charset.
	 */
	public static int indexOfBytes(String subStr, byte[] bytes)
	{
        int i = 0;
        byte abyte1[] = subStr.getBytes();
        i = 0;
        while (i < bytes.length)
        {
            int j = 0;
            int k = 0;
            while (j < abyte1.length)
            {
                if (i + j < bytes.length && bytes[i + j] == abyte1[j])
                {
                    k++;
                }
                j++;
            }
            if (k == abyte1.length)
            {
                return i;
            }
            i++;
        }
        return -1;
	}

    /**
     * Decodes four bytes as little-endian, with the byte at pos least significant, and returns -1
     * if fewer than four bytes remain. For example, {0x01, 0x02, 0x00, 0x00} at pos 0 gives 0x0201
     * = 513.
     */
    public static int readLittleEndianInt(byte[] bytes, int pos)
    {
        int ret = 0;
        if (bytes.length < pos + 4)
        {
            ret = -1;
        }
        else
        {
            for (int i = pos + 3; i >= pos; i--)
            {
                ret = ret | (bytes[i] & 0xFF) << 8 * (i - pos);
            }
        }
        return ret;
    }

    /**
     * With forward true the byte at pos is least significant (little-endian). With forward false
     * the mirrored index (len-1)+2*pos-i reads the bytes in reverse, so the byte at pos is most
     * significant. For {0x01, 0x02} with len 2, forward gives 513 and reverse gives 258. It
     * returns -1 for a null or short array, and a null forward throws on unboxing.
     */
    public static long readUnsignedValue(byte[] bytes, int pos, int len, Boolean forward)
    {
        long lRet = 0;
        if (bytes == null || bytes.length < (pos + len))
        {
            lRet = -1;
        }
        else
        {
            for (int i = pos + len - 1; i >= pos; i--)
            {
                if (forward.booleanValue())
                {
                    // Adding 256 turns a negative signed byte into its unsigned value from 0 to
                    // 255 before shifting.
                    lRet += ((long) ((bytes[i] < 0) ? (bytes[i] + 256) : bytes[i])) << (8 * (i - pos));
                }
                else
                {
                    lRet += ((long) ((bytes[(len - 1) + pos * 2 - i] < 0) ? (bytes[(len - 1) + pos*2 - i] + 256) : bytes[(len - 1) + pos*2 - i])) << (8 * (i - pos));
                }
            }
        }
        return lRet;
    }

    /**
     * Returns "<external root>/<app_name>/photo/" only when external storage reports "mounted" and
     * ensureDirectories succeeds; otherwise it returns null.
     */
    public static String getPhotoDirectory(Context context)
    {
        String photoDir = null;
        try
        {
            if(Environment.getExternalStorageState().equals("mounted"))
            {
                photoDir = Environment.getExternalStorageDirectory().toString();
                photoDir = photoDir + "/" + context.getString(R.string.app_name) + "/photo/";
                if(!ensureDirectories(photoDir, context))
                    photoDir = null;
            }
        }
        catch(Exception e)
        {
            e.printStackTrace();
        }
        return photoDir;
    }

    public static String reverseString(String str)
    {
        String buf = "";
        for(int i = str.length() - 1; i >= 0; i--)
            buf = buf + str.charAt(i);

        return buf;
    }

    /**
     * Returns an empty string when the array is null, holds fewer than skip+len bytes, or fails to
     * decode.
     */
    public static String bytesToGb2312String(byte[] recvBytes, int skip, int len)
    {
        String buf = "";
        if(recvBytes != null && recvBytes.length >= skip + len) {
            try
            {
                // The field is NUL-padded; trim drops the padding.
                buf = new String(recvBytes, skip, len, "GB2312").trim();
            }
            catch(Exception e)
            {
                e.printStackTrace();
            }
        }
        return buf;
    }

    public static void cancelNotification(Context ctx, int noteID)
    {
        // "notification" is the service name for NotificationManager. Cancelling an ID that is not
        // showing has no effect.
        NotificationManager nm = (NotificationManager)ctx.getSystemService("notification");
        nm.cancel(noteID);
    }

    /**
     * Writes a quality-100 JPEG named after the current epoch milliseconds into the "Photo" folder
     * at the external storage root. It returns false if the file cannot be opened or written.
     */
    public static boolean saveBitmapToGallery(Context context, Bitmap bitmap)
    {
    	File f = new File(Environment.getExternalStorageDirectory(), "Photo");
        Log.d("savefile", f.getAbsolutePath());
        Log.d("savefile", Environment.getExternalStorageDirectory() + "");
        if (!f.exists()) {
            f.mkdir();
        }
        String file = "";
        file = System.currentTimeMillis() + ".jpg";
        File filePath = new File(f, file);
        FileOutputStream fOut = null;
        try {
            fOut = new FileOutputStream(filePath);
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fOut);
            fOut.flush();
            fOut.close();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            return false;
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }
        // Asks the media scanner to index the new file so that it shows up in gallery apps.
        context.sendBroadcast(new Intent(
                "android.intent.action.MEDIA_SCANNER_SCAN_FILE", Uri
                .parse("file://" + filePath.getAbsolutePath())));
        return true;
    }

    /**
     * Splits the path at the app name and rebuilds it one "/"-terminated segment at a time,
     * creating each missing directory. With app name "MyApp", "/sdcard/MyApp/photo/" gives relPath
     * "/sdcard", then creates "/sdcard/MyApp" and "/sdcard/MyApp/photo". It keeps going after a
     * failed mkdirs but returns false. If the app name is absent, the substring call throws, and
     * that exception also yields false.
     */
    public static boolean ensureDirectories(String fullPath, Context context)
    {
        boolean ret = true;
        try
        {
            String tempPath = "";
            String relPath = fullPath.substring(0, fullPath.indexOf(context.getString(R.string.app_name)) - 1);
            fullPath = fullPath.substring(fullPath.indexOf(context.getString(R.string.app_name)));
            // Only text followed by a slash is treated as a directory; a trailing segment without
            // a slash is not created.
            for(int pos = fullPath.indexOf("/"); pos > 0; pos = fullPath.indexOf("/"))
            {
                tempPath = fullPath.substring(0, pos);
                relPath += "/".concat(tempPath);
                File tempDir = new File(relPath);
                if(!tempDir.exists() && !tempDir.mkdirs())
                    ret = false;
                if(fullPath.length() <= pos + 1)
                    break;
                fullPath = fullPath.substring(pos + 1);
            }

        }
        catch(Exception e)
        {
            e.printStackTrace();
            ret = false;
        }
        return ret;
    }

    /**
     * Keeps only the low 32 bits, written little-endian. For example, 0x0102 gives {0x02, 0x01,
     * 0x00, 0x00}.
     */
    public static byte[] longToBytes(long number)
    {
        byte buf[] = new byte[4];
        for(int i = 0; i < 4; i++)
            buf[i] = (byte)(int)((number >> i * 8) & 0xffL);

        return buf;
    }

    public static String removeWhitespace(String str)
    {
        String Rstr = "";
        try
        {
            // The \s* alternative already matches every whitespace run, including tabs and line
            // breaks. A null input makes the matcher throw, and the method then returns "".
            Pattern pattern = Pattern.compile("\\s*|\t|\r|\n");
            Matcher matcher = pattern.matcher(str);
            Rstr = matcher.replaceAll("");
        }
        catch(Exception e)
        {
            e.printStackTrace();
        }
        return Rstr;
    }

    //根据传入的key查找场景名
    public static String getJsonResourceValue(String key,Context context)
    {
    	// Parses the resource string as a JSON object and returns the value under key; a missing
    	// key or invalid JSON leaves the empty string.
    	String sceneName = "";
    	String strJsonSource = context.getResources().getString(R.string.sett_alert_scene);
    	try{
    		JSONObject jsonObject = new JSONObject(strJsonSource);
    		sceneName = jsonObject.getString(key);
    	}catch(Exception e){
    		e.printStackTrace();
    	}
    	return sceneName;
    }

    //提取数
    public static String extractDigits(String str)
    {
        // Keeps only ASCII digits, in their original order; for example, "a1b2" gives "12". A null
        // input throws inside the try, so the result is "".
        String s3 = "";
        try
        {
            for(int i = 0; i < str.length(); i++)
            {
                String s2 = str.substring(i, i + 1);
                if(s2.matches("[0-9]"))
                    s3 = s3 + s2;
            }

        }
        catch(Exception e)
        {
            e.printStackTrace();
        }
        return s3;
    }
}
