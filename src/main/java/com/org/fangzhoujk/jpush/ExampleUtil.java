/*
 * Static helpers that read the push app key from manifest metadata, the version name and the
 * device IMEI, each falling back to null, an empty string or a given value when the lookup fails.
 */
package com.org.fangzhoujk.jpush;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.telephony.TelephonyManager;

/**
 * 极光推送用到的设备和应用信息
 */
public class ExampleUtil {

	/** AndroidManifest.xml里极光推送AppKey的meta-data名 */
	public static final String KEY_APP_KEY = "JPUSH_APPKEY";

	/**
	 * 字符串为null或只有空白时返回true
	 */
	public static boolean isEmpty(String s) {
		// Example: "  " counts as empty, " a " does not.
		return s == null || s.trim().length() == 0;
	}

	/**
	 * 取AndroidManifest.xml里配置的AppKey，没有配置时返回null
	 */
	public static String getAppKey(Context context) {
		try {
			// GET_META_DATA is needed, or metaData comes back null.
			ApplicationInfo ai = context.getPackageManager().getApplicationInfo(
					context.getPackageName(), PackageManager.GET_META_DATA);
			Bundle metaData = ai.metaData;
			if (metaData == null) {
				return null;
			}
			// Bundle.getString returns null when the meta-data value is stored as a number rather
			// than text.
			return metaData.getString(KEY_APP_KEY);
		} catch (PackageManager.NameNotFoundException e) {
			return null;
		}
	}

	/**
	 * 应用的版本名称
	 */
	public static String GetVersion(Context context) {
		try {
			return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
			return "";
		}
	}

	/**
	 * 取设备的IMEI，没有读取权限或取不到时返回传入的imei
	 */
	public static String getImei(Context context, String imei) {
		try {
			// A null TelephonyManager or any exception ends up returning the given imei.
			TelephonyManager telephonyManager = (TelephonyManager) context
					.getSystemService(Context.TELEPHONY_SERVICE);
			String deviceId = telephonyManager.getDeviceId();
			if (deviceId != null) {
				return deviceId;
			}
		} catch (Exception e) {
			// 没有READ_PHONE_STATE权限（或系统不再给出IMEI）时用传入的值
		}
		return imei;
	}
}
