/*
 * Same countdown as TimeCount; only the tick text differs, here for the call-back button.
 */
package com.org.fangzhoujk.util;

/**
 * 回拨按钮的倒计时：计时中按钮不可点并显示剩余秒数，结束后恢复原来的文字
 */
public class TimeCountBackCall extends TimeCount {

	public TimeCountBackCall(long millisInFuture, long countDownInterval, String text) {
		super(millisInFuture, countDownInterval, text);
	}

	@Override
	protected String tickText(long seconds) {
		return seconds + "秒后可再次回拨";
	}
}
