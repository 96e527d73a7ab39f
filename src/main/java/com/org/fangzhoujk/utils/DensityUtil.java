/*
 * Converts dp and pixels by the screen density, rounding to nearest, and finds a province name by
 * its code among the values of Dictionaries.jsoncitys.
 */
package com.org.fangzhoujk.utils;

import android.content.Context;

import java.util.Map;

/**
 * 尺寸单位换算
 */
public class DensityUtil {

	/**
	 * dp转px
	 */
	public static int dip2pxs(Context context, float dpValue) {
		float scale = context.getResources().getDisplayMetrics().density;
		// Adding 0.5 before the cast rounds to nearest: 3 dp at density 1.5 gives 4.5 + 0.5 = 5.0,
		// so 5 px.
		return (int) (dpValue * scale + 0.5f);
	}

	/**
	 * px转dp
	 */
	public static int px2dip(Context context, float pxValue) {
		float scale = context.getResources().getDisplayMetrics().density;
		return (int) (pxValue / scale + 0.5f);
	}

	/**
	 * 根据省份代码取省份名称，代码不认识时返回null
	 */
	public static String getProvinceName(String code) {
		for (Map.Entry<String, Object> e : Dictionaries.jsoncitys.entrySet()) {
			if (e.getValue().equals(code)) {
				return e.getKey();
			}
		}
		return null;
	}
}
