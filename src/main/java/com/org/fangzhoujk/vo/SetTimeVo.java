package com.org.fangzhoujk.vo;

import com.org.fangzhoujk.doctor.service_settings.AppointmentTimeSetActivity;

/**
 * 预约时段设置的一行: one 30-minute slot the doctor adds before submitting, made from the picked
 * date ("yyyy-MM-dd") and the slot's zero-padded "HH:mm" bounds. It holds them as the
 * "yyyy-MM-dd HH:mm:ss" times that AppointmentTimeSetAdapter shows.
 */
public class SetTimeVo extends AppointmentTimeSetActivity.AppointmentTime {

	public SetTimeVo(String date, String startTime, String endTime) {
		super(date + " " + startTime + ":00", date + " " + endTime + ":00");
	}

}
