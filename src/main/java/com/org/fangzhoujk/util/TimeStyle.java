/*
 * Static helpers that convert Chinese-style dates, compare date strings and format the current
 * time. The two hand-written comparisons split on "-" and compare year, month and day as integers.
 * The parser-based comparisons return false on null or unparseable input. Each method builds its
 * own SimpleDateFormat, so no state is shared between calls.
 */
package com.org.fangzhoujk.util;

import android.annotation.SuppressLint;
import android.util.Log;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 时间格式处理 类
 * 
 */
public class TimeStyle {

	/**
	 * 把 "x年x月x日" 转成 "yyyy-MM-dd"
	 */
	public static String formatData(String src) {
		// Trace: "2015年6月8日" splits on 年 into "2015" and "6月8日", giving "2015-"; then 月 gives "6",
		// padded to "06-"; then 日 gives "8", padded to "08", for "2015-06-08". Input without 年
		// throws ArrayIndexOutOfBoundsException at byYear[1].
		StringBuilder sb = new StringBuilder();
		String[] byYear = src.split("年");
		sb.append(byYear[0] + "-");
		String[] byMonth = byYear[1].split("月");
		if (byMonth[0].length() < 2) {
			sb.append("0" + byMonth[0] + "-");
		} else {
			sb.append(byMonth[0] + "-");
		}
		String[] byDay = byMonth[1].split("日");
		if (byDay[0].length() < 2) {
			sb.append("0" + byDay[0]);
		} else {
			sb.append(byDay[0]);
		}
		return sb.toString();
	}

	/**
	 * 比较两个时间大小 '>'
	 * 
	 * @param starttime-开始时间
	 *            ：2006-12-20
	 * @param endtime
	 *            :结束时间: 2006-12-22 ；上面两个时间是用于比较大小的,若结束时间大于开始时间则为true,反之为false
	 */
	public static boolean compare(String starttime, String endtime) {

		System.out.println("starttime  ::" + starttime);

		System.out.println("endtime  ::" + endtime);

		// Keeps only the date part, for example "2006-12-20 10:35" becomes "2006-12-20". Input
		// shorter than ten characters throws StringIndexOutOfBoundsException. endtime is not cut,
		// so it must be a bare yyyy-MM-dd string, or parseInt on its day field throws.
		starttime = starttime.trim().substring(0, 10);

		String[] times1 = starttime.split("-");
		String[] times2 = endtime.split("-");
		// The comparison is strict, so equal dates give false. Example: "2006-12-20" against
		// "2006-12-22" has equal years and months, then 22 > 20, so the result is true.
		if (Integer.parseInt(times2[0]) > Integer.parseInt(times1[0])) {
			return true;
		} else if (Integer.parseInt(times2[0]) == Integer.parseInt(times1[0])) {
			if (Integer.parseInt(times2[1]) > Integer.parseInt(times1[1])) {
				return true;
			} else if (Integer.parseInt(times2[1]) == Integer
					.parseInt(times1[1])) {
				if (Integer.parseInt(times2[2]) > Integer.parseInt(times1[2])) {
					return true;
				}
			}
			return false;
		} else {
			return false;
		}
	}

	/**
	 * Repeats compare step for step: true only when endtime's date is strictly later than the
	 * first ten characters of starttime.
	 */
	public static boolean compareMaster(String starttime, String endtime) {

		System.out.println("starttime  ::" + starttime);

		System.out.println("endtime  ::" + endtime);

		starttime = starttime.trim().substring(0, 10);

		String[] times1 = starttime.split("-");
		String[] times2 = endtime.split("-");
		if (Integer.parseInt(times2[0]) > Integer.parseInt(times1[0])) {
			return true;
		} else if (Integer.parseInt(times2[0]) == Integer.parseInt(times1[0])) {
			if (Integer.parseInt(times2[1]) > Integer.parseInt(times1[1])) {
				return true;
			} else if (Integer.parseInt(times2[1]) == Integer
					.parseInt(times1[1])) {
				if (Integer.parseInt(times2[2]) > Integer.parseInt(times1[2])) {
					return true;
				}
			}
			return false;
		} else {
			return false;
		}
	}

	/**
	 * 格式 年月日 获取当前时间
	 * 
	 * @return
	 */
	public static String date() {
		// Gives today's date in the device's default time zone, for example "2015-06-18".
		SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
		Date curDate = new Date(System.currentTimeMillis());// 获取当前时间

		String str = formatter.format(curDate);
		return str;
	}

	// 格式 年月日 时分-获取当前时间-如2015-06-18 10:35
	public static String datetime() {
		SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm");
		Date curDate = new Date(System.currentTimeMillis());// 获取当前时间

		String str = formatter.format(curDate);
		return str;
	}

	/**
	 * @功能说明 比较时间大小 s1 时间大 s2时间小 结果 true
	 */
	@SuppressLint("SimpleDateFormat")
	public static boolean DateComparetime(String s1, String s2) {
		// Returns true only when s1 is strictly later than s2 at minute precision. Example: s1
		// "2015-06-18 10:35" and s2 "2015-06-18 10:30" give d2 - d1 = -300000 ms, so the result is
		// true. Equal times, null or unparseable input give false.
		boolean isok = false;
		if (s1 == null || s2 == null)
			return isok;
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");
		try {
			Date d1 = sdf.parse(s1);
			Date d2 = sdf.parse(s2);
			if (d2.getTime() - d1.getTime() < 0) {
				Log.i("test", d2.getTime() - d1.getTime() + "==");
				isok = true;
			}
		} catch (ParseException e) {
			e.printStackTrace();
		}
		return isok;
	}

	/**
	 * @功能说明 比较时间大小 s1 时间大 s2时间小 结果 true
	 */
	@SuppressLint("SimpleDateFormat")
	public static boolean DateCompare(String s1, String s2) {
		boolean isok = false;
		if (s1 == null || s2 == null)
			return isok;
		// Same rule as DateComparetime at day precision. parse reads from the start of the string,
		// so any text after the date is ignored.
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
		try {
			Date d1 = sdf.parse(s1);
			Date d2 = sdf.parse(s2);
			if (d2.getTime() - d1.getTime() < 0) {
				Log.i("test", d2.getTime() - d1.getTime() + "==");
				isok = true;
			}
		} catch (ParseException e) {
			e.printStackTrace();
		}
		return isok;
	}

	/**
	 * @功能说明 得到当前的时间,日期分割
	 */
	public static String[] nowDataTimeArray() {
		// There is no separator between dd and HH, so the first ten characters are exactly the
		// date. Example: "2015-06-1810:35:00" yields {"2015","06","18"}.
		SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-ddHH:mm:ss");
		Date curDate = new Date(System.currentTimeMillis());// 获取当前时间
		String dateStr = formatter.format(curDate);
		String day_str = dateStr.substring(0, 10);
		String hour_str = dateStr.substring(10, 15);
		String[] data_days = day_str.split("-");
		return data_days;
	}

	/**
	 * 两个时间之间相差的分钟数(不足一小时的部分)
	 * 
	 * @param startTime
	 *            开始时间
	 * @param endTime
	 *            结束时间
	 * @return 相差分钟数
	 */
	@SuppressLint("SimpleDateFormat")
	public static int dateDiff(String startTime, String endTime) {
		// 按照传入的格式生成一个simpledateformate对象
		SimpleDateFormat sd = new SimpleDateFormat("yyyy-MM-dd HH:mm");
		long nd = 1000 * 24 * 60 * 60;// 一天的毫秒数
		long nh = 1000 * 60 * 60;// 一小时的毫秒数
		long nm = 1000 * 60;// 一分钟的毫秒数
		long ns = 1000;// 一秒钟的毫秒数
		long diff;
		long day = 0;
		long hour = 0;
		long min = 0;
		long sec = 0;
		// 获得两个时间的毫秒时间差异
		try {
			// Both strings must match "yyyy-MM-dd HH:mm". On a parse failure min stays 0 and 0 is
			// returned.
			diff = sd.parse(endTime).getTime() - sd.parse(startTime).getTime();
			day = diff / nd;// 计算差多少天
			hour = diff % nd / nh;// 计算差多少小时
			// Only the minutes left after whole days and hours are removed are kept. Example:
			// 10:00 to 12:45 is 9,900,000 ms; % nh leaves 2,700,000, and / nm gives 45. Java's %
			// keeps the sign, so an earlier end time gives a negative count.
			min = diff % nd % nh / nm;// 计算差多少分钟
			sec = diff % nd % nh % nm / ns;// 计算差多少秒

		} catch (ParseException e) {
			e.printStackTrace();
		}
		return (int) min;
	}

}
