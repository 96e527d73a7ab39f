/*
 * Adds nothing to TimePickerYMD: both constructors only pass their arguments up, so it behaves
 * exactly like its parent.
 */
package com.org.fangzhoujk.view;

import android.content.Context;
import android.util.AttributeSet;

/**
 * 年月日选择器（TimePickerYearPWToday 弹出的那个），与 TimePickerYMD 相同。
 */
public class TimePickerYearToday extends TimePickerYMD {

	public TimePickerYearToday(Context context) {
		super(context);
	}

	public TimePickerYearToday(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
