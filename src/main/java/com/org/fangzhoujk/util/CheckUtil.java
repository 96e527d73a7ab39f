/*
 * Input checks for forms: a blank-text test is done here, and the password test is passed on to
 * RegularUtil.
 */
package com.org.fangzhoujk.util;

import com.org.fangzhoujk.utils.RegularUtil;

/**
 * 输入校验工具类
 */
public class CheckUtil {

	/**
	 * 判断字符串是否有内容：null、空串和只有空白字符的都算空
	 */
	public static boolean isNotNull(String str) {
		// trim() strips leading and trailing whitespace, so "  " and "\t" have length 0 and count
		// as empty.
		return str != null && str.trim().length() > 0;
	}

	/**
	 * 判断密码格式：6-16位英文字母、数字或特殊符号的组合，不能全是字母、全是数字或全是符号（规则见RegularUtil.isPassword）
	 */
	public static boolean isPassword(String password) {
		return RegularUtil.isPassword(password);
	}
}
