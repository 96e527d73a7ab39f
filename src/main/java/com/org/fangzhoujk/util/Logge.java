/*
 * Writes error and debug log lines through Android's Log class, always under the single fixed tag
 * TAG.
 */
package com.org.fangzhoujk.util;

import android.util.Log;

/**
 * 日志输出
 */
public class Logge {

	private static final String TAG = "fangzhoujk";

	public static void LogE(String msg) {
		Log.e(TAG, msg);
	}

	public static void LogD(String msg) {
		Log.d(TAG, msg);
	}
}
