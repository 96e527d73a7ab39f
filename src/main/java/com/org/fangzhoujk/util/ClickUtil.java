package com.org.fangzhoujk.util;

import android.view.View;

/**
 * 点击事件工具类
 */
public class ClickUtil {

	/**
	 * 给多个控件设置同一个点击监听
	 * 
	 * @param listener
	 *            点击监听
	 * @param views
	 *            要设置监听的控件，为null的跳过（如注册页没有的发送验证码按钮）
	 */
	public static void setClickListener(View.OnClickListener listener, View... views) {
		for (View view : views) {
			if (view != null) {
				view.setOnClickListener(listener);
			}
		}
	}
}
