/*
 * Checks DateUtil's conversions between the server's time text and Calendar on plain JUnit.
 */
package com.org.fangzhoujk.utils;

import static org.junit.Assert.assertEquals;

import java.util.Calendar;

import org.junit.Test;

/**
 * The conversions the appointment screens use between the server's time text and Calendar.
 */
public class DateUtilTest {

	@Test
	public void serverTimeTextIsReformattedForTheLists() throws Exception {
		assertEquals("2015-06-08", DateUtil.formart("2015-06-08 09:30:00", "yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd"));
		assertEquals("09:30", DateUtil.formart("2015-06-08 09:30:00", "yyyy-MM-dd HH:mm:ss", "HH:mm"));
	}

	@Test
	public void slotTextBecomesTheTimeSentToTheServer() throws Exception {
		// Date and time are joined without a space to match the "yyyy-MM-ddHH:mm" pattern.
		Calendar start = DateUtil.formartStringToCalendar("2015-06-08" + "14:00", "yyyy-MM-ddHH:mm");
		// Adding 60 minutes to a copy leaves start at 14:00, so the two asserts see different
		// times.
		Calendar end = DateUtil.copyCalendar(start);
		end.add(Calendar.MINUTE, 60);
		assertEquals("2015-06-08 14:00:00", DateUtil.formartCalendarToString(start));
		assertEquals("2015-06-08 15:00:00", DateUtil.formartCalendarToString(end));
		// 一天结束时的"24:00:00"即第二天零点
		assertEquals("2015-06-09 00:00:00",
				DateUtil.formartCalendarToString(DateUtil.formartStringToCalendar("2015-06-08 24:00:00")));
	}
}
