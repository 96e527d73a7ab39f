/*
 * Converts between strings and Calendar values using SimpleDateFormat in the China locale, with
 * the server's yyyy-MM-dd HH:mm:ss pattern as the default. Each call creates its own formatter, so
 * no formatter state is shared between calls. Parse failures surface to the caller as
 * ParseException.
 */
package com.org.fangzhoujk.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * 日期时间转换工具类
 */
public class DateUtil {

	/** 与服务器之间传递时间用的格式 */
	public static final String DEFAULT_FORMAT = "yyyy-MM-dd HH:mm:ss";

	/**
	 * 当前时间
	 */
	public static Calendar getCurrentCalendar() {
		return Calendar.getInstance();
	}

	/**
	 * 按指定格式取当前时间的字符串，如"yyyy-MM-dd HH:mm"
	 */
	public static String getCurrentTime(String format) throws ParseException {
		return new SimpleDateFormat(format, Locale.CHINA).format(new Date());
	}

	/**
	 * "yyyy-MM-dd HH:mm:ss"格式的字符串转成Calendar。解析是宽松的，"24:00:00"即第二天零点
	 */
	public static Calendar formartStringToCalendar(String str) throws ParseException {
		return formartStringToCalendar(str, DEFAULT_FORMAT);
	}

	/**
	 * 按指定格式把字符串转成Calendar
	 */
	public static Calendar formartStringToCalendar(String str, String format) throws ParseException {
		// parse reads from the start of the string and ignores any trailing text; input that does
		// not match the pattern throws ParseException.
		Date date = new SimpleDateFormat(format, Locale.CHINA).parse(str);
		Calendar calendar = Calendar.getInstance();
		// Both the formatter and Calendar.getInstance use the default time zone, so the fields
		// read back match the parsed string.
		calendar.setTime(date);
		return calendar;
	}

	/**
	 * Calendar转成"yyyy-MM-dd HH:mm:ss"格式的字符串
	 */
	public static String formartCalendarToString(Calendar calendar) throws ParseException {
		return new SimpleDateFormat(DEFAULT_FORMAT, Locale.CHINA).format(calendar.getTime());
	}

	/**
	 * 把时间字符串从一种格式转成另一种格式，如"2015-06-08 09:30:00"按"yyyy-MM-dd"转成"2015-06-08"
	 */
	public static String formart(String str, String fromFormat, String toFormat) throws ParseException {
		// Conversion goes through a Date, so fields missing from fromFormat take their epoch
		// defaults before toFormat prints them.
		Date date = new SimpleDateFormat(fromFormat, Locale.CHINA).parse(str);
		return new SimpleDateFormat(toFormat, Locale.CHINA).format(date);
	}

	/**
	 * 复制一个Calendar，修改副本不影响原来的
	 */
	public static Calendar copyCalendar(Calendar calendar) {
		Calendar copy = Calendar.getInstance();
		// Copying through milliseconds keeps the same instant but takes the default time zone and
		// locale rather than the original's.
		copy.setTimeInMillis(calendar.getTimeInMillis());
		return copy;
	}
}
