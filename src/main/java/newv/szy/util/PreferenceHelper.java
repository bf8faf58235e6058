/*
 * Wraps one private SharedPreferences file, read with fixed defaults and written one key at a
 * time; a null context makes it fall back to the application singleton.
 */
package newv.szy.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Every put commits at once and synchronously to the "com.quatevex" preference file.
 */
public class PreferenceHelper {
	private SharedPreferences.Editor			editor;
	private SharedPreferences		prefs;
	/**
	 * Public and not final, so changing it alters the mode for helpers constructed afterwards.
	 */
	public static int		MODE	= Context.MODE_PRIVATE;


	/**
	 * 
	 * @param c
	 *            如果为空 就从SZYApplication.getInstance()中取
	 */
	public PreferenceHelper(Context c) {
		if (c != null) {
			this.prefs = c.getSharedPreferences("com.quatevex", MODE);
			this.editor = prefs.edit();// 获取编辑器
		} else {
			// getInstance returns null until the application's onCreate has run, so this path
			// needs that to have happened first.
			this.prefs = SZYApplication.getInstance().getSharedPreferences("com.quatevex", MODE);
			this.editor = prefs.edit();// 获取编辑器
		}
	}
	
	public String getString(String key) {
		// A missing key reads as an empty string, not null.
		return prefs.getString(key, "");
	}
	
	public void putInt(String key, int value) {
		editor.putInt(key, value);
		editor.commit();
	}
	
	public void putString(String key, String value) {
		editor.putString(key, value);
		editor.commit();
	}
	
	public void putBoolean(String key, boolean falg) {
		editor.putBoolean(key, falg);
		editor.commit();
	}
	
	public int getInt(String key) {
		// A missing key reads as 0.
		return prefs.getInt(key, 0);
	}
	
	public int getInt(String key, int defValue) {
		return prefs.getInt(key, defValue);
	}
	
	public boolean getBoolean(String key, boolean flag) {
		return prefs.getBoolean(key, flag);
	}
		
	public boolean isAutoLogin(String key) {
		// When the key is absent the default is true only for the key "autologin", so a fresh
		// install reports auto-login on for that key and false for any other absent key.
		return prefs.getBoolean(key, key.equals("autologin"));
	}

}
