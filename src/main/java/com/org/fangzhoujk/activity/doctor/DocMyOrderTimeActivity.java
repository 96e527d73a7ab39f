/*
 * Shows one day's booking time slots for the doctor. The serializable "info" extra (a
 * QueryTimeBodyVo) supplies the date string and a list of QueryTimeInfoVo, which TimeItemAdapter
 * renders in a grid. getWeek turns the date into a Chinese weekday label. initView must run before
 * setData because it fetches the intent that setData reads.
 */
package com.org.fangzhoujk.activity.doctor;

import android.content.Intent;
import android.os.Bundle;
import android.widget.GridView;
import android.widget.TextView;

import com.galnelin.fangzhoujk.R;
import com.org.fangzhoujk.activity.BaseFragmentActivity;
import com.org.fangzhoujk.doctor.adapter.TimeItemAdapter;
import com.org.fangzhoujk.vo.QueryTimeBodyVo;
import com.org.fangzhoujk.vo.QueryTimeInfoVo;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.List;

/**
 * 
 * 类名 ：com.org.fangzhoujk.activity.doctor.DocMyOrderTimeActivity医生端预约时间界面<br/>
 * 功能描述：医生端预约时间界面<br/>
 */
public class DocMyOrderTimeActivity extends BaseFragmentActivity
{
	private TextView date;// 日期
	private TextView week;// 周几
	private GridView mGrid;// 显示预约时间的gridView
	private TimeItemAdapter adapter;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentViewWithActionBar(R.layout.activity_doc_my_order_time, "我的预约时间");
		initView();
		setData();
	}

	private Intent intent = null;

	private void initView()
	{
		intent = getIntent();
		date = (TextView) findViewById(R.id.date);
		week = (TextView) findViewById(R.id.week);
		mGrid = (GridView) findViewById(R.id.mgrid);
	}

	private void setData()
	{
		// The caller must put a QueryTimeBodyVo under the "info" key, since it is cast and used
		// without a check.
		QueryTimeBodyVo info = (QueryTimeBodyVo) intent.getSerializableExtra("info");
		String dateStr = info.getDate();
		date.setText(dateStr);
		// Called for its side effect of setting the weekday label. The returned string is not used
		// here.
		getWeek(dateStr);
		List<QueryTimeInfoVo> timeList = info.getTime();
		System.out.println("长度     *   "+timeList.size());
		// The adapter receives the application context rather than the activity.
		adapter = new TimeItemAdapter(this.getApplicationContext(), timeList);
		mGrid.setAdapter(adapter);
		adapter.notifyDataSetChanged();
	}

	/**
	 * Parses pTime as yyyy-MM-dd and maps Calendar.DAY_OF_WEEK (1 is Sunday through 7 is Saturday)
	 * to 天, 一 … 六. For example, a Tuesday gives DAY_OF_WEEK 3, the suffix "二" and the label "周二".
	 */
	private String getWeek(String pTime)
	{
		String Week = "";
		SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
		// If parsing fails, the exception is only printed and c keeps the current time, so today's
		// weekday is shown instead.
		Calendar c = Calendar.getInstance();
		try
		{
			c.setTime(format.parse(pTime));
		}
		catch (ParseException e)
		{
			e.printStackTrace();
		}
		if (c.get(Calendar.DAY_OF_WEEK) == 1)
		{
			Week += "天";
		}
		if (c.get(Calendar.DAY_OF_WEEK) == 2)
		{
			Week += "一";
		}
		if (c.get(Calendar.DAY_OF_WEEK) == 3)
		{
			Week += "二";
		}
		if (c.get(Calendar.DAY_OF_WEEK) == 4)
		{
			Week += "三";
		}
		if (c.get(Calendar.DAY_OF_WEEK) == 5)
		{
			Week += "四";
		}
		if (c.get(Calendar.DAY_OF_WEEK) == 6)
		{
			Week += "五";
		}
		if (c.get(Calendar.DAY_OF_WEEK) == 7)
		{
			Week += "六";
		}
		System.out.println("week    " + Week);
		week.setText("周" + Week);
		return Week;
	}

}
