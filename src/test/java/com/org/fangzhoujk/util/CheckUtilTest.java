/*
 * Checks the input rules of CheckUtil and of the util package's class named Test on plain JUnit;
 * that class is written fully qualified because org.junit.Test is imported.
 */
package com.org.fangzhoujk.util;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/**
 * The rules the register, login and appointment screens check before anything is sent.
 */
public class CheckUtilTest {

	@Test
	public void passwordNeedsSixToSixteenCharsOfMixedKinds() {
		assertTrue(CheckUtil.isPassword("abc123"));
		assertTrue(CheckUtil.isPassword("a1!b2@c3#"));
		// Each failure breaks one rule: four chars is too short, letters or digits alone lack a
		// second kind, a space is refused, and seventeen chars exceeds sixteen.
		assertFalse(CheckUtil.isPassword("ab12"));
		assertFalse(CheckUtil.isPassword("abcdefgh"));
		assertFalse(CheckUtil.isPassword("12345678"));
		assertFalse(CheckUtil.isPassword("abc 123"));
		assertFalse(CheckUtil.isPassword("abcdefgh123456789"));
	}

	@Test
	public void mobileNumberIsElevenDigitsStartingWithOneThenThreeToNine() {
		assertTrue(com.org.fangzhoujk.util.Test.isMobileNO("13812345678"));
		assertTrue(com.org.fangzhoujk.util.Test.isMobileNO("19912345678"));
		// A second digit of 2, only ten digits, and a letter each fail.
		assertFalse(com.org.fangzhoujk.util.Test.isMobileNO("12812345678"));
		assertFalse(com.org.fangzhoujk.util.Test.isMobileNO("1381234567"));
		assertFalse(com.org.fangzhoujk.util.Test.isMobileNO("1381234567a"));
	}

	@Test
	public void emailNeedsNameAtDomainWithSuffix() {
		assertTrue(com.org.fangzhoujk.util.Test.isEmail("doctor.li@example.com.cn"));
		assertFalse(com.org.fangzhoujk.util.Test.isEmail("doctor.li@example"));
		assertFalse(com.org.fangzhoujk.util.Test.isEmail("doctor.li.example.com"));
		assertFalse(com.org.fangzhoujk.util.Test.isEmail(""));
	}
}
