/*
 * CountDownTimer that drives a button. The button is disabled when attached, each tick shows the
 * seconds left through tickText (which subclasses override), and on finish it gets its text back
 * and is re-enabled. setTextView must be called before start(), because onTick and onFinish use
 * the view.
 */
package com.org.fangzhoujk.util;

import android.os.CountDownTimer;
import android.widget.TextView;

/**
 * 发送验证码按钮的倒计时：计时中按钮不可点并显示剩余秒数，结束后恢复原来的文字
 */
public class TimeCount extends CountDownTimer {

	/** 倒计时结束后按钮上的文字 */
	private String text;
	private TextView textView;

	/**
	 * @param millisInFuture
	 *            总时长（毫秒）
	 * @param countDownInterval
	 *            间隔（毫秒）
	 * @param text
	 *            倒计时结束后显示的文字
	 */
	public TimeCount(long millisInFuture, long countDownInterval, String text) {
		super(millisInFuture, countDownInterval);
		this.text = text;
	}

	/**
	 * 设置显示倒计时的按钮
	 */
	public void setTextView(TextView textView) {
		this.textView = textView;
		textView.setEnabled(false);
	}

	@Override
	public void onTick(long millisUntilFinished) {
		textView.setEnabled(false);
		// Integer division rounds down, so 59,999 ms shows 59.
		textView.setText(tickText(millisUntilFinished / 1000));
	}

	/** 计时中按钮上的文字 */
	protected String tickText(long seconds) {
		return seconds + "秒后重新发送";
	}

	@Override
	public void onFinish() {
		textView.setText(text);
		textView.setEnabled(true);
	}
}
