package com.org.fangzhoujk.vo;

import java.io.Serializable;

/**
 * 预约时段设置的一行: the picked date ("yyyy-MM-dd") and the slot's zero-padded "HH:mm" bounds,
 * kept alongside each 30-minute slot the doctor adds before submitting.
 */
public class SetTimeVo implements Serializable {

	private static final long serialVersionUID = -7140279468236514032L;

	private String date;// 日期
	private String startTime;// 开始时间
	private String endTime;// 结束时间

	public SetTimeVo(String date, String startTime, String endTime) {
		this.date = date;
		this.startTime = startTime;
		this.endTime = endTime;
	}

}
