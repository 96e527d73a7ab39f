/*
 * Throttles clicks with one static timestamp shared by all callers: a click counts only if 1000 ms
 * have passed since the last counted click.
 */
package com.org.fangzhoujk.util;

/**
 * 防止按钮连续点击
 */
public class RpClick {

	/** 两次点击之间的最短间隔（毫秒） */
	private static final int MIN_CLICK_DELAY_TIME = 1000;
	private static long lastClickTime;

	/**
	 * 距上次点击已过了最短间隔时返回true（本次点击有效），否则返回false
	 */
	public static boolean isFastClick() {
		boolean flag = false;
		long curClickTime = System.currentTimeMillis();
		if (curClickTime - lastClickTime >= MIN_CLICK_DELAY_TIME) {
			flag = true;
			// Only accepted clicks move the timestamp, so steady tapping still lets one click
			// through each second.
			lastClickTime = curClickTime;
		}
		return flag;
	}
}
