/*
 * Custom LinearLayout with two wheels for choosing an appointment day and a time slot from server
 * data. Callers set bodyVo and then call method(), which inflates the layout and fills the day
 * wheel with each entry's date and the hour wheel with the first entry's times. Picking a day
 * refills the hour wheel with that day's times. Both wheels post messages to the handler, which
 * rewrites the content text as "day hour". dayIndex and hourIndex are public so the caller can
 * read the chosen entry and slot afterwards.
 */
package com.org.fangzhoujk.view;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galnelin.fangzhoujk.R;
import com.org.fangzhoujk.vo.QueryAppointTimeBodyVo;
import com.org.fangzhoujk.vo.QueryTimeBodyVo;
import com.org.fangzhoujk.vo.QueryTimeInfoVo;
import com.org.fangzhoujk.widget_master.WheelView;

import java.util.ArrayList;
import java.util.List;

public class TimePickerPhoneAppoint extends LinearLayout {

	private WheelView mWheelDay;
	private WheelView mWheelHour;
	public TextView mWheelWeek;
	private String day;
	private String hour;
	/**
	 * Position of the chosen entry in the appointment list; matches the day wheel position.
	 */
	public int dayIndex = 0;
	/**
	 * Position of the chosen slot within the chosen day's times; goes back to 0 whenever the day
	 * changes.
	 */
	public int hourIndex = 0;
	// 将要传递的数据
	public QueryAppointTimeBodyVo bodyVo;
	public ArrayList<QueryTimeBodyVo> list;
	/**
	 * Dates shown on the day wheel, one per appointment entry and in the same order.
	 */
	public ArrayList<String> day_al;
	public TextView content;
	public TextView confirm;

	public QueryAppointTimeBodyVo getBodyVo() {
		return bodyVo;
	}

	public void setBodyVo(QueryAppointTimeBodyVo bodyVo) {
		this.bodyVo = bodyVo;
	}

	public ArrayList<QueryTimeBodyVo> getList() {
		return list;
	}

	public void setList(ArrayList<QueryTimeBodyVo> list) {
		this.list = list;
	}

	public WheelView getmWheelDay() {
		return mWheelDay;
	}

	public void setmWheelDay(WheelView mWheelDay) {
		this.mWheelDay = mWheelDay;
	}

	public WheelView getmWheelHour() {
		return mWheelHour;
	}

	public void setmWheelHour(WheelView mWheelHour) {
		this.mWheelHour = mWheelHour;
	}

	public TextView getmWheelWeek() {
		return mWheelWeek;
	}

	public void setmWheelWeek(TextView mWheelWeek) {
		this.mWheelWeek = mWheelWeek;
	}

	public TextView getContent() {
		return content;
	}

	public void setContent(TextView content) {
		this.content = content;
	}

	public TextView getConfirm() {
		return confirm;
	}

	public void setConfirm(TextView confirm) {
		this.confirm = confirm;
	}

	public TimePickerPhoneAppoint(Context context) {
		this(context, null);
	}

	/**
	 * Only calls super. The child views are built in method(), so the wheel and text getters
	 * return null until method() runs or a setter is used.
	 */
	public TimePickerPhoneAppoint(Context context, AttributeSet attrs) {
		super(context, attrs);

	}

	/**
	 * Requires bodyVo and its body to be set beforehand. Each call inflates the layout into this
	 * view again.
	 */
	public void method() {

		LayoutInflater.from(getContext()).inflate(
				R.layout.timepicker_phone_appoint, this);
		mWheelDay = (WheelView) findViewById(R.id.day);
		mWheelHour = (WheelView) findViewById(R.id.hour);
		confirm = (TextView) findViewById(R.id.confrim);
		content = (TextView) findViewById(R.id.content);
		day_al =new ArrayList<String>();
		// Kept final so the listeners below can index into it by wheel position.
		final List<QueryTimeBodyVo> listAT = bodyVo.getBody().getAppointTime();
		for (int i = 0; i < listAT.size(); i++) {
			day_al.add(listAT.get(i).getDate());
		}
		mWheelDay.setData(day_al);
		mWheelDay.setDefault(0);
		ArrayList<String> arrayl=new ArrayList<String>();
		// With no entries, the hour wheel gets an empty list instead of failing on index 0.
		if (listAT.size()>0) {
			 for (int i = 0; i < listAT.get(0).getTime().size(); i++) {
				    arrayl.add(listAT.get(0).getTime().get(i).getTime());
			 }
		}
		mWheelHour.setData(arrayl);
		mWheelHour.setDefault(0);
		mWheelDay.setOnSelectListener(new WheelView.OnSelectListener() {
			@Override
			public void selecting(int id, String text) {
			}

			@Override
			public void endSelect(int id, String text) {
				// The wheel position indexes listAT directly, which only works because day_al was
				// built in the same order.
				dayIndex =id;
				// The hour wheel is reset to the first slot of the new day, so its index returns
				// to 0.
				hourIndex = 0;
				ArrayList<String> al=new ArrayList<String>();
				for (int i = 0; i < listAT.get(id).getTime().size(); i++) {
				    al.add(listAT.get(id).getTime().get(i).getTime());
			     }
				mWheelHour.setData(al);
				mWheelHour.setDefault(0);
				day = mWheelDay.getSelectedText();
				// Changes go through the handler: code 2 carries the day and code 3 carries the
				// hour.
				Message message = new Message();
				message.obj = day;
				message.what = 2;
				handler.sendMessage(message);
			}
		});
		mWheelHour.setOnSelectListener(new WheelView.OnSelectListener() {
			@Override
			public void selecting(int id, String text) {
			}

			@Override
			public void endSelect(int id, String text) {
				hourIndex = id;
				hour = mWheelHour.getSelectedText();
				Message message = new Message();
				message.obj = hour;
				message.what = 3;
				handler.sendMessage(message);

			}
		});

		// Shows the first selection at once, before the user scrolls either wheel.
		day = mWheelDay.getSelectedText();
		hour = mWheelHour.getSelectedText();
		content.setText(String.valueOf(day) + " " + hour);
	}

	/**
	 * Created with the no-argument Handler, so it runs on the looper of the thread that constructs
	 * the view. It stores the day for code 2 and the hour for code 3. The text always reads the
	 * hour wheel's current selection rather than the stored hour, so after a day change it shows
	 * the reset first slot.
	 */
	private Handler handler = new Handler() {
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 2:
				day = (String) msg.obj;
				break;
			case 3:
				hour = (String) msg.obj;
				break;
			}
			content.setText(day + " " + mWheelHour.getSelectedText());
		}
	};

	// 从1-31
	private ArrayList<String> getDayData() {
		// Builds the strings "1" through "31" in order.
		ArrayList<String> list = new ArrayList<String>();
		for (int i = 1; i <= 31; i++) {
			list.add(String.valueOf(i));
		}
		return list;
	}

	// 从0-23小时
	private ArrayList<String> getHourData() {
		// Builds the strings "0" through "23" in order.
		ArrayList<String> list = new ArrayList<String>();
		for (int i = 0; i <= 23; i++) {
			list.add(String.valueOf(i));
		}
		return list;
	}
}
