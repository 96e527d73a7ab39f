/*
 * Fills an hour wheel with "00" to "23" and a minute wheel with "00" to "59", and rewrites content
 * whenever either wheel finishes a selection.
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

/**
 * 时分选择器：时、分两个滚轮，content 显示 "HH时mm分"，confirm 是确定按钮（由调用者设置点击事件）。
 */
public class TimePickerHourMins extends LinearLayout {

	private WheelView mWheelHour;
	private WheelView mWheelMin;
	public TextView content;
	public TextView confirm;

	public TimePickerHourMins(Context context) {
		this(context, null);
	}

	public TimePickerHourMins(Context context, AttributeSet attrs) {
		super(context, attrs);
		LayoutInflater.from(getContext()).inflate(R.layout.timepicker_has_hour_mins, this);
		mWheelHour = (WheelView) findViewById(R.id.hour);
		mWheelMin = (WheelView) findViewById(R.id.min);
		confirm = (TextView) findViewById(R.id.confrim);
		content = (TextView) findViewById(R.id.content);

		mWheelHour.setData(getData(24));
		mWheelMin.setData(getData(60));
		// One listener serves both wheels and only endSelect acts, so content changes when
		// scrolling stops, not while it runs.
		WheelView.OnSelectListener listener = new WheelView.OnSelectListener() {
			@Override
			public void endSelect(int id, String text) {
				showContent();
			}

			@Override
			public void selecting(int id, String text) {
			}
		};
		mWheelHour.setOnSelectListener(listener);
		mWheelMin.setOnSelectListener(listener);
		// Fills content from the wheels' starting selection, for example "00时00分" if both start on
		// their first entry.
		showContent();
	}

	public TextView getConfirm() {
		return confirm;
	}

	private void showContent() {
		content.setText(mWheelHour.getSelectedText() + "时" + mWheelMin.getSelectedText() + "分");
	}

	/** "00" 到 count - 1 */
	private ArrayList<String> getData(int count) {
		ArrayList<String> list = new ArrayList<String>();
		for (int i = 0; i < count; i++) {
			// Pads one-digit values: 7 becomes "07", while 12 stays "12".
			list.add(i < 10 ? "0" + i : String.valueOf(i));
		}
		return list;
	}
}
