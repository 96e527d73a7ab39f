/*
 * Reads, writes and removes string values in one private SharedPreferences file; getPreferences
 * fetches the file on each call.
 */
package com.org.fangzhoujk.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 本地数据保存（登录信息、本地密码等），都存在同一个配置文件里
 */
public class SharedPreferencesUtil {

	/** 配置文件名 */
	private static final String FILE_NAME = "fangzhoujk_data";

	private static SharedPreferences getPreferences(Context context) {
		// MODE_PRIVATE limits the file to this app.
		return context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
	}

	/**
	 * 保存字符串
	 */
	public static void saveStringData(Context context, String key, String value) {
		// commit() writes to disk synchronously, so the value is stored by the time this method
		// returns.
		getPreferences(context).edit().putString(key, value).commit();
	}

	/**
	 * 读取字符串，没有保存过时返回defValue
	 */
	public static String getStringData(Context context, String key, String defValue) {
		return getPreferences(context).getString(key, defValue);
	}

	/**
	 * 删除保存的字符串
	 */
	public static void removeStringData(Context context, String key) {
		getPreferences(context).edit().remove(key).commit();
	}
}
