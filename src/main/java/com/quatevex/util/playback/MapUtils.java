/*
 * Judges map readiness only by whether the AMap reference is non-null.
 */
package com.quatevex.util.playback;

import android.content.Context;

import com.amap.api.maps.AMap;

/**
 * 地图辅助类
 */
public class MapUtils {
	/**
	 * 检查地图是否可用
	 * */
	public static boolean isMapReady(Context context, AMap map) {
		return map != null;
	}
}
