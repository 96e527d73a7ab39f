/*
 * Full-screen popup that PickerPopupWindow builds from set_time_phone_appoint. The constructor
 * looks up the TimePickerPhoneAppoint view and exposes it as tpw for callers to read the chosen
 * date and slot.
 */
package com.org.fangzhoujk.util;

import android.app.Activity;
import android.view.View.OnClickListener;

import com.galnelin.fangzhoujk.R;
import com.org.fangzhoujk.view.TimePickerPhoneAppoint;

/**
 * 选预约时间（日期、时段）
 *
 */
public class TimePickerPhoneAppointPW extends PickerPopupWindow {
	public TimePickerPhoneAppoint tpw;

	public TimePickerPhoneAppointPW(Activity context, OnClickListener itemsOnClick) {
		super(context, R.layout.set_time_phone_appoint);
		tpw = (TimePickerPhoneAppoint) mMenuView.findViewById(R.id.timepicker);
	}
}
