/*
 * Regex format checks for an 11-digit mobile number that starts with 1 followed by 3-9, and for a
 * simple email pattern.
 */
package com.org.fangzhoujk.util;

/**
 * 手机号、邮箱格式校验
 */
public class Test {

	/**
	 * 判断是否是手机号：1开头，第二位3-9，共11位数字
	 */
	public static boolean isMobileNO(String mobile) {
		return mobile.matches("^1[3-9]\\d{9}$");
	}

	/**
	 * 判断是否是邮箱地址：用户名@域名.后缀
	 */
	public static boolean isEmail(String email) {
		return email.matches("^[A-Za-z0-9._%+-]+@[A-Za-z0-9-]+(\\.[A-Za-z0-9-]+)*\\.[A-Za-z]{2,}$");
	}
}
