/*
 * Regex checks for account input: usernames of letters, digits and underscore, and passwords that
 * must mix character kinds.
 */
package com.org.fangzhoujk.utils;

public class RegularUtil {

	/**
	 * 用户名正则.只能为字母数字下划线,长度为1-20位
	 * 
	 * @param username
	 * @return
	 */
	public static boolean isUsername(String username) {
		// A username of 1 to 20 characters passes; an empty one, or one of 21 or more, fails.
		return username.matches("^[a-zA-Z0-9_]{1,20}$");
	}

	/**
	 * 密码正则，密码由6-16位英文字母、数字或特殊符号（！@#$%^&*()_+-=`）构成的组合，区分大小写，不能全是字母、不能全是数字、不能全是符号、不能有空格。"
	 * 
	 * @param password
	 * @return
	 */
	public static boolean isPassword(String password) {
		// 英文字母、数字或特殊符号组合
		String number1 = "^[a-zA-Z0-9,!,@,#,$,%,&,^,*,(,),_,+,-,=,`]{6,16}$";
		// 全是字母
		String number2 = "^[a-zA-Z]{6,16}$";
		// 全是数字
		String number3 = "^[0-9]{6,16}$";
		// 全是符号
		String number4 = "^[!,@,#,$,%,&,^,*,(,),_,+,-,=,`]{6,16}$";
		boolean b1 = password.matches(number1);
		boolean b2 = password.matches(number2);
		boolean b3 = password.matches(number3);
		boolean b4 = password.matches(number4);
		// Passes only when the allowed set matches and no single-kind pattern does. Example:
		// "abc123" passes, while "abcdef" matches number2 and fails.
		return b1 && !b2 && !b3 && !b4;
	}
}
