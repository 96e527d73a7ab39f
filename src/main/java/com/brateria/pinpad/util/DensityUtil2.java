/*
 * Converts dp to pixels with the screen density and loads drawables from the app's assets by file
 * name. Of the five methods, dip2px, dp and getDrawable only delegate, so the real work is in
 * dp2px and loadDrawable.
 */
package com.brateria.pinpad.util;

import android.content.Context;
import android.graphics.drawable.Drawable;

import java.io.IOException;
import java.io.InputStream;

/**
 * 密码键盘用的尺寸换算和图片读取（图片放在assets里，按文件名读取）
 */
public class DensityUtil2 {

	/**
	 * dp转px
	 */
	public static int dp2px(Context context, float dpValue) {
		float scale = context.getResources().getDisplayMetrics().density;
		// Adding 0.5 before truncating rounds positive values to the nearest pixel, e.g. 3dp at
		// density 1.5 gives 4.5 + 0.5 = 5.
		return (int) (dpValue * scale + 0.5f);
	}

	/**
	 * dp转px
	 */
	public static int dip2px(Context context, float dpValue) {
		return dp2px(context, dpValue);
	}

	/**
	 * dp转px
	 */
	public static int dp(Context context, float dpValue) {
		return dp2px(context, dpValue);
	}

	/**
	 * 从assets读取图片，文件不存在或读取失败时返回null
	 */
	public static Drawable loadDrawable(Context context, String fileName) {
		InputStream in = null;
		try {
			in = context.getAssets().open(fileName);
			return Drawable.createFromResourceStream(context.getResources(), null, in, fileName);
		} catch (IOException e) {
			return null;
		} finally {
			if (in != null) {
				try {
					in.close();
				} catch (IOException e) {
				}
			}
		}
	}

	/**
	 * 从assets读取图片，文件不存在或读取失败时返回null
	 */
	public static Drawable getDrawable(Context context, String fileName) {
		return loadDrawable(context, fileName);
	}
}
