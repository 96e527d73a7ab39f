/*
 * Keeps at most one progress dialog in a static field; closing dismisses it only if it is showing,
 * and always drops the reference.
 */
package com.org.fangzhoujk.util;

import android.app.Dialog;

/**
 * 进度对话框
 */
public class AboutProgress {

	private static Dialog sDialog;

	/**
	 * 关闭正在显示的进度对话框
	 */
	public static void closeDialog() {
		if (sDialog != null && sDialog.isShowing()) {
			sDialog.dismiss();
		}
		sDialog = null;
	}
}
