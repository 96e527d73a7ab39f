/*
 * Shows a Toast with a short or long duration. Each call makes a new Toast, so rapid calls are
 * queued and shown one after another.
 */
package com.org.fangzhoujk.util;

import android.content.Context;
import android.widget.Toast;

/**
 * Toast提示工具类
 */
public class ToastUtil {

	/** 短时间显示Toast */
	public static void showShort(Context context, String message) {
		Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
	}

	/** 长时间显示Toast */
	public static void showLong(Context context, String message) {
		Toast.makeText(context, message, Toast.LENGTH_LONG).show();
	}
}
