/*
 * Full-screen popup that PickerPopupWindow builds from set_time_hour_mins. The constructor looks
 * up the TimePickerHourMins view and exposes it as minPWs for callers to read.
 */
package com.org.fangzhoujk.util;

import android.app.Activity;
import android.view.View.OnClickListener;

import com.galnelin.fangzhoujk.R;
import com.org.fangzhoujk.view.TimePickerHourMins;

/**
 * 选时分
 *
 */
public class TimePickerHourMinPWs extends PickerPopupWindow {
	public TimePickerHourMins minPWs;

	public TimePickerHourMinPWs(Activity context, OnClickListener itemsOnClick) {
		super(context, R.layout.set_time_hour_mins);
		minPWs = (TimePickerHourMins) mMenuView.findViewById(R.id.timepickerhourmins);
	}
}
