/*
 * The constructor only inflates the layout and finds the views. method fills the year, month and
 * day wheels, selects the given indexes, installs the listeners and writes content, so the picker
 * is empty until method is called. Changing the year or month rebuilds the day wheel for that
 * month's length. The end of a selection on any wheel rewrites content.
 */
package com.org.fangzhoujk.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galnelin.fangzhoujk.R;
import com.org.fangzhoujk.widget_master.WheelView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.GregorianCalendar;

/**
 * 年月日选择器：年、月、日三个滚轮，content 显示选中的日期 "yyyy-MM-dd"，
 * confirm 是确定按钮（由调用者设置点击事件）。
 */
public class TimePickerYMD extends LinearLayout {

	/** 年份从 1900 年开始，年滚轮的下标就是 年份 - 1900 */
	private static final int FIRST_YEAR = 1900;
	/**
	 * The range is inclusive, so the year wheel has 201 entries, with "1900" at index 0 and "2100"
	 * at 200.
	 */
	private static final int LAST_YEAR = 2100;

	private WheelView mWheelYear;
	private WheelView mWheelMonth;
	private WheelView mWheelDay;
	public TextView content;
	public TextView confirm;

	public TimePickerYMD(Context context) {
		this(context, null);
	}

	public TimePickerYMD(Context context, AttributeSet attrs) {
		super(context, attrs);
		LayoutInflater.from(getContext()).inflate(R.layout.timepicker_has_ymd, this);
		mWheelYear = (WheelView) findViewById(R.id.year);
		mWheelMonth = (WheelView) findViewById(R.id.month);
		mWheelDay = (WheelView) findViewById(R.id.day);
		confirm = (TextView) findViewById(R.id.confrim);
		content = (TextView) findViewById(R.id.content);
	}

	public TextView getConfirm() {
		return confirm;
	}

	/**
	 * 显示并选中日期
	 *
	 * @param year  年份 - 1900
	 * @param month 月份 - 1（0 为一月）
	 * @param day   日 - 1
	 * @param yearStr 年份（算当月天数用）
	 */
	public void method(int year, int month, int day, String yearStr) {
		ArrayList<String> years = new ArrayList<String>();
		for (int i = FIRST_YEAR; i <= LAST_YEAR; i++) {
			years.add(String.valueOf(i));
		}
		ArrayList<String> months = new ArrayList<String>();
		for (int i = 1; i <= 12; i++) {
			months.add(getString(i));
		}
		mWheelYear.setData(years);
		mWheelMonth.setData(months);
		// The day count uses yearStr, not the year index, so the two should name the same year,
		// for example index 124 with "2024". For month index 1 that gives 29 day entries.
		mWheelDay.setData(getDayData(Integer.parseInt(yearStr), month + 1));
		mWheelYear.setDefault(year);
		mWheelMonth.setDefault(month);
		// These are indexes, not values: day 0 selects "01".
		mWheelDay.setDefault(day);

		// 年或月变了，重算当月天数，尽量留在原来的日上
		WheelView.OnSelectListener yearMonthListener = new WheelView.OnSelectListener() {
			@Override
			public void endSelect(int id, String text) {
				// The day is read before setData replaces the entries.
				String dayText = mWheelDay.getSelectedText();
				ArrayList<String> days = getDayData(Integer.parseInt(mWheelYear.getSelectedText()),
						Integer.parseInt(mWheelMonth.getSelectedText()));
				mWheelDay.setData(days);
				// The day is kept when it exists in the new month, otherwise the month's last day
				// is chosen. Moving "31" to April gives min(31, 30) - 1 = 29, the index of "30".
				mWheelDay.setDefault(Math.min(Integer.parseInt(dayText), days.size()) - 1);
				showContent();
			}

			@Override
			public void selecting(int id, String text) {
			}
		};
		mWheelYear.setOnSelectListener(yearMonthListener);
		mWheelMonth.setOnSelectListener(yearMonthListener);
		mWheelDay.setOnSelectListener(new WheelView.OnSelectListener() {
			@Override
			public void endSelect(int id, String text) {
				showContent();
			}

			@Override
			public void selecting(int id, String text) {
			}
		});
		showContent();
	}

	private void showContent() {
		content.setText(mWheelYear.getSelectedText() + "-" + mWheelMonth.getSelectedText() + "-"
				+ mWheelDay.getSelectedText());
	}

	/** 某年某月的天数，"01" 起 */
	private ArrayList<String> getDayData(int year, int month) {
		// GregorianCalendar months start at 0, hence month - 1. getActualMaximum then counts leap
		// years, so 1900-02 gives 28.
		int count = new GregorianCalendar(year, month - 1, 1).getActualMaximum(Calendar.DAY_OF_MONTH);
		ArrayList<String> list = new ArrayList<String>();
		for (int i = 1; i <= count; i++) {
			list.add(getString(i));
		}
		return list;
	}

	/** 两位数，5 为 "05" */
	private String getString(int i) {
		return i < 10 ? "0" + i : String.valueOf(i);
	}
}
