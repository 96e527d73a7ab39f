/*
 * Lets a doctor build a list of bookable half-hour slots for one day and submit it to the server.
 * The user picks a date, then a start time, then an end time. Each earlier choice gates the later
 * pickers, and changing the date or start time clears the end time and the slot list. Once the end
 * is chosen, addData cuts the range into 30-minute AppointmentTime entries, which the adapter
 * shows from the same list and which can be deleted by sliding a row. The submit button sends the
 * list as JSON, and the handler resets the whole form on success.
 */
package com.org.fangzhoujk.doctor.service_settings;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.Button;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.galnelin.fangzhoujk.R;
import com.org.fangzhoujk.activity.BaseFragmentActivity;
import com.org.fangzhoujk.application.DeKuShuApplication;
import com.org.fangzhoujk.config.Constants;
import com.org.fangzhoujk.controlller.BaseHandler;
import com.org.fangzhoujk.controlller.RequestCommant;
import com.org.fangzhoujk.util.ShowErrorDialogUtil;
import com.org.fangzhoujk.util.SlideCutListView;
import com.org.fangzhoujk.util.TimePickerHourMinPWs;
import com.org.fangzhoujk.util.TimePickerYearPWToday;
import com.org.fangzhoujk.util.ToastUtil;
import com.org.fangzhoujk.utils.DateUtil;
import com.org.fangzhoujk.utils.DialogUtil;
import com.org.fangzhoujk.widget.DatePickerDayMinuteWidget;
import com.org.fangzhoujk.widget_master.MasterPopupWindow;
import com.org.fangzhoujk.widget_master.WheelView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;

/**
 *可预约时间页
 * 
 */
public class AppointmentTimeSetActivity extends BaseFragmentActivity implements SlideCutListView.RemoveListener {
	/**
	 * 预约时间段列表
	 */
	private List<AppointmentTime> mListAppointmentTime;
	/**
	 * 列表适配器
	 */
	private AppointmentTimeSetAdapter mAdapter;
	/**
	 * listView
	 */
	private SlideCutListView mSlideCutListViewAppointmentTime;
	
	/**
	 * Opens the date picker, just as tapping the date text does.
	 */
	private Button mButtonAppointmentDaySet;
	/**
	 * Shows the chosen end time as "H时M分"; getAppointmentTimeEnd parses it back, and it is cleared
	 * whenever the date or start time changes.
	 */
	private TextView mTextViewSetAppointmentTimeEnd;
	
	private View.OnClickListener onClickListener;
	/**
	 * make_date holds the picked day and start_hour_point the start as "H时M分"; both are read back
	 * and joined into "yyyy-MM-dd HH:mm:ss" strings, so their text must keep that shape to parse.
	 */
	private TextView make_date,start_hour_point;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// 加载布局
		setContentViewWithActionBar(R.layout.activity_appointment_time_set,"设置预约时间");
		// 初始化数据
		initDatas();
		// 初始化控件
		initViews();
		// 绑定控件点击事件
		bindViews();
		
	}
	/**
	 * 初始化数据
	 */
	private void initDatas() {
		// Created before the adapter so the adapter can hold this very list; it is only ever
		// mutated in place, never reassigned, which keeps the two in step.
		mListAppointmentTime = new ArrayList<AppointmentTimeSetActivity.AppointmentTime>();
		mAdapter = new AppointmentTimeSetAdapter(this, mListAppointmentTime);
		// One listener instance serves every clickable view and dispatches on the view id.
		onClickListener = new InnerOnClickListener();
	}

	/**
	 * 初始化控件
	 */
	private void initViews() {
		make_date = (TextView) findViewById(R.id.tv_appointment_day);
		mSlideCutListViewAppointmentTime = (SlideCutListView) findViewById(R.id.scv_appointment_time);
		start_hour_point = (TextView) findViewById(R.id.start_hour_point);
		mTextViewSetAppointmentTimeEnd = (TextView) findViewById(R.id.end_hour_point);
		mButtonAppointmentDaySet = (Button) findViewById(R.id.btn_appointment_day_set);
		// Must run before bindViews, which turns this action-bar text view into the submit button.
		rightBar = bar.getRightBar(false);
	}

	/**
	 * 绑定控件点击事件
	 */
	private void bindViews() {
		mSlideCutListViewAppointmentTime.setAdapter(mAdapter);
		// Sliding a row calls removeItem with that row's position.
		mSlideCutListViewAppointmentTime.setRemoveListener(this);
		make_date.setOnClickListener(onClickListener);
		make_date.setOnClickListener(onClickListener);
		start_hour_point.setOnClickListener(onClickListener);
		mTextViewSetAppointmentTimeEnd.setOnClickListener(onClickListener);
		mButtonAppointmentDaySet.setOnClickListener(onClickListener);
		rightBar.setVisibility(View.VISIBLE);
		rightBar.setText("提交");
		rightBar.setOnClickListener(onClickListener);
	}


	/**
	 * 时间对象
	 */
	public static class AppointmentTime {
		/**
		 * 开始时间
		 */
		String startTime;
		/**
		 * 结束时间
		 */
		String endTime;
		public AppointmentTime(String startTime, String endTime) {
			super();
			this.startTime = startTime;
			this.endTime = endTime;
		}
		public String getStartTime() {
			return startTime;
		}
		public void setStartTime(String startTime) {
			this.startTime = startTime;
		}
		public String getEndTime() {
			return endTime;
		}
		public void setEndTime(String endTime) {
			this.endTime = endTime;
		}
		
	}
	/**
	 * 页面控件的点击事件
	 */
	class InnerOnClickListener implements View.OnClickListener {
		@Override
		public void onClick(View v) {
			if (v.getId() == R.id.btn_appointment_day_set) {	// 设置按钮
				// 日期选择器
				SelectDate();
			} else if (v.getId() == R.id.start_hour_point) {	// 选择开始时间
				// 开始时间
				onClickSetAppointmentTimeStart();
			} else if (v.getId() == R.id.end_hour_point) {	// 选择结束时间
				// 结束时间
				onClickSetAppointmentTimeEnd();
			} else if (v.getId() == R.id.right_bar) {	// 右上角提交按钮
				// 判断是否选择了时间
				if (mListAppointmentTime.size() > 0) {
					// 请求网络接口，提交数据
					requestTimeSet();
				} else {
					// Submitting with no slots only shows an error; nothing is sent.
					ShowErrorDialogUtil.showErrorDialog(AppointmentTimeSetActivity.this, "您还没有添加时间");
				}
			} else if (v.getId() == R.id.tv_appointment_day) {	// 选择日期
				// 日期选择器
				SelectDate();
			}
		}
		/**
		 * 日期选择器
		 */
		private void SelectDate() {
			// 获取日期选择器控件
			final TimePickerYearPWToday selectdatetimepw = new TimePickerYearPWToday(AppointmentTimeSetActivity.this, null);
			// 设置显示位置
			selectdatetimepw.showAtLocation(AppointmentTimeSetActivity.this.getWindow().getDecorView(),
					Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
			// 设置当前日期，并且滚动到该时间
			Calendar calendar = DateUtil.getCurrentCalendar();
			selectdatetimepw.tpw.method(calendar.get(Calendar.YEAR) - 1900, calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH)-1, String.valueOf(calendar.get(Calendar.YEAR)));
			// 确定按钮
			selectdatetimepw.tpw.getConfirm().setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					// The picker's text is taken as the date string, which is later joined with
					// times and parsed as yyyy-MM-dd.
					String content = selectdatetimepw.tpw.content.getText().toString();
					Calendar calendar = null;
					try {
						// The picked day is compared at its 24:00 mark rather than its start, so
						// today passes the check against the current moment while any earlier day
						// fails.
						String calenderStr = content+" 24:00:00";
						calendar = DateUtil.formartStringToCalendar(calenderStr);
					} catch (ParseException e) {
						e.printStackTrace();
					}
					Calendar currentCalendar = DateUtil.getCurrentCalendar();
					// Calendar.compareTo returns exactly -1, 0 or 1, so -1 means the chosen day
					// ends before now.
					if(calendar.compareTo(currentCalendar) == -1){
						ToastUtil.showShort(AppointmentTimeSetActivity.this, "预约时间不能小于当前时间");
					}else{
						// Slots embed the date, so a new date empties the end time and the slot
						// list; the start time text is kept.
						make_date.setText(content);
						mTextViewSetAppointmentTimeEnd.setText(null);
						mListAppointmentTime.clear();
						mAdapter.notifyDataSetChanged();
						selectdatetimepw.dismiss();
					}
				}
			});
			
		}
	}
	// 得到开始时间的小时
	private String getStartTimeHour(AppointmentTime time) {
		// Splits a "yyyy-MM-dd HH:mm:ss" string at the space and then at the colon; "D 09:30:00"
		// yields "09".
		return time.startTime.split(" ")[1].split(":")[0];
	}
	// 时间转成日期对象
	private Calendar getStartTimeCalendar(AppointmentTime time) {
		// Returns null if the text does not parse.
		Calendar date = null;
		try {
			date = DateUtil.formartStringToCalendar(time.startTime);
		} catch (ParseException e) {
			e.printStackTrace();
		}
		return date;
	}
	// 时间转成日期对象
	private Calendar getEndTimeCalendar(AppointmentTime time) {
		Calendar date = null;
		try {
			date = DateUtil.formartStringToCalendar(time.endTime);
		} catch (ParseException e) {
			e.printStackTrace();
		}
		return date;
	}
	// 得到开始时间的分钟
	private String getStartTimeMinute(AppointmentTime time) {
		// The second colon field is the minute; "D 09:30:00" yields "30".
		return time.startTime.split(" ")[1].split(":")[1].split(":")[0];
	}
	// 得到结束时间的小时
	private String getEndTimeHour(AppointmentTime time) {
		return time.endTime.split(" ")[1].split(":")[0];
	}
	// 得到结束时间的分钟
	private String getEndTimeMinute(AppointmentTime time) {
		return time.endTime.split(" ")[1].split(":")[1].split(":")[0];
	}
	/**
	 * 在列表中点击删除的监听事件
	 */
	@Override
	public void removeItem(final int position) {
		// Asks for confirmation; the first listener only closes the dialog, the second one
		// deletes.
		DialogUtil.showDoubleSelect(AppointmentTimeSetActivity.this, "是否确认删除？", new DialogUtil.OnDialogClickListener() {
			@Override
			public void onDialogClick(Dialog dialog, View view) {
				dialog.dismiss();
			}
		}, new DialogUtil.OnDialogClickListener() {
			@Override
			public void onDialogClick(Dialog dialog, View view) {
				// Resets the list view's static slide state and shows the cover layer again on the
				// row that was slid, so the row returns to its normal look before the entry goes.
				SlideCutListView.isSlide = false;
				SlideCutListView.itemView.findViewById(R.id.tv_coating).setVisibility(View.VISIBLE);
				// position was captured when the slide happened; removing it shifts every later
				// slot up by one.
				mListAppointmentTime.remove(position);
				mAdapter.notifyDataSetChanged();
				dialog.dismiss();
			}
		});
	}
	TextView rightBar;
	/**
	 * 请求网络接口
	 */
	private void requestTimeSet() {
		// 创建请求数据map
		HashMap<String, String> map = new HashMap<String, String>();
		map.put("userId", DeKuShuApplication.sApplication.getAccountId());	// 用户id
		// fastjson serializes each entry through its getters, giving an array of objects with
		// startTime and endTime strings.
		map.put("appointTime", JSONArray.toJSONString(mListAppointmentTime));	// 预约时间
		map.put("loginCode",mApplication.getDoclogbody().getSessionId());	// sessionid
		map.put("accountId",mApplication.getDoclogbody().getUserId());	// 用户id
		// 设置请求命令
		RequestCommant control = new RequestCommant();
		// 请求网络接口
		control.requestSetTime(new requestHandle(this), AppointmentTimeSetActivity.this, map);
	}
	/**
	 * 选择开始时间
	 */
	private void onClickSetAppointmentTimeStart() {
		// 判断是否选择了日期
		if (!TextUtils.isEmpty(make_date.getText())) {
			// 创建时间选择器
			final TimePickerHourMinPWs timepickerhourminpws = new TimePickerHourMinPWs(AppointmentTimeSetActivity.this, null);
			// 设置显示位置
			timepickerhourminpws.showAtLocation(this.getWindow().getDecorView(), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
			// 确定按钮点击事件
			timepickerhourminpws.minPWs.getConfirm().setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {

					String content = timepickerhourminpws.minPWs.content.getText().toString();
					// The picker text is expected as hour, "时", minute, "分"; "09时30分" splits into
					// "09" and "30".
					String[] strArray = content.split("时");
					String[]endStrs=strArray[1].split("分");
					String time = strArray[0] + ":" + endStrs[0] + ":" + "00";
					
					//判断选择的时间是否小于当前时间
					try {
						// Builds the full start moment from the date text and rejects it if it is
						// earlier than now; if parsing fails the check is skipped and the time is
						// accepted.
						if(DateUtil.formartStringToCalendar(make_date.getText()+" "+strArray[0]+":"+endStrs[0]+":"+"00").compareTo(DateUtil.getCurrentCalendar()) == -1){
							ToastUtil.showShort(AppointmentTimeSetActivity.this, "预约时间不能小于当前时间");
							return ;
						}
					} catch (ParseException e) {
						e.printStackTrace();
					}
					// 设置开始时间
					start_hour_point.setText(content);
					mTextViewSetAppointmentTimeEnd.setText(null);
					mListAppointmentTime.clear();
					mAdapter.notifyDataSetChanged();
					timepickerhourminpws.dismiss();
				}
			});
		} else {
			// A start time can only be chosen after a date.
			ToastUtil.showShort(AppointmentTimeSetActivity.this, "请先选择日期");
		}
	}

	/**
	 * 选择结束时间
	 */
	private void onClickSetAppointmentTimeEnd() {
		// 判断是否选择了日期
		if (!TextUtils.isEmpty(make_date.getText())) {
			// 判断开始时间是否选择了
			if (!TextUtils.isEmpty(start_hour_point.getText())) {
				// 创建时间选择器
				final DatePickerDayMinuteWidget dayMinuteWidget = new DatePickerDayMinuteWidget(this);
				// 设置开始时间
				Calendar startCalendar = null;
				try {
					startCalendar = DateUtil.formartStringToCalendar(getAppointmentTimeStart());
				} catch (ParseException e) {
					e.printStackTrace();
				}
				// Seeds the end picker from the parsed start moment.
				dayMinuteWidget.setStartDate(startCalendar, 30);
				// 创建时间选择框，显示选择器
				final PopupWindow popupWindow = new MasterPopupWindow(dayMinuteWidget, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
				// 设置选项点击事件
				dayMinuteWidget.setOnDatePickerClickListener(new DatePickerDayMinuteWidget.OnDatePickerClickListener() {
					public void onRightClik(WheelView leftWheel, WheelView rightWheel) {
						popupWindow.dismiss();
						// 设置结束时间
						mTextViewSetAppointmentTimeEnd.setText(leftWheel.getSelectedText() + "时" + rightWheel.getSelectedText() + "分");
						addData();
					}
					
					// Cancel closes the picker without touching the end time or the slots.
					public void onLeftClik(WheelView leftWheel, WheelView rightWheel) {
						popupWindow.dismiss();
					}
				});
				// 设置激活时间选择框
				popupWindow.showAtLocation(this.getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
			} else {
				ToastUtil.showShort(AppointmentTimeSetActivity.this, "请先选择开始时间");
			}
		} else {
			ToastUtil.showShort(AppointmentTimeSetActivity.this, "请先选择日期");
		}
		
	}

	/**
	 * 得到选择的开始时间
	 * @return 开始时间
	 */
	private String getAppointmentTimeStart() {
		// With date text D and start "14时05分" this returns "D 14:05:00", the pattern that sdr in
		// addData parses.
		String startTimeStr = start_hour_point.getText().toString();
		return make_date.getText().toString() + " " + startTimeStr.split("时")[0]
				+ ":" + startTimeStr.split("时")[1].split("分")[0] + ":" + "00";
	}
	/**
	 * 获取选择的结束时间
	 * @return 结束时间
	 */
	private String getAppointmentTimeEnd() {
		String startTimeStr = mTextViewSetAppointmentTimeEnd.getText().toString();
		// Same split as for the start; the end picker writes its text in that form.
		return make_date.getText().toString() + " " + startTimeStr.split("时")[0] + ":" + startTimeStr.split("时")[1].split("分")[0] + ":" + "00";
	}
	/**
	 * 将选择的时间段按30分钟拆分后放入列表
	 * @return 是否已生成列表
	 */
	private boolean addData() {
		// Returns false when a field is empty or a time fails to parse; otherwise returns true,
		// even when no slot fits.
		boolean isOk = false;
		// 判断时间是否为空
		if (TextUtils.isEmpty(start_hour_point.getText()) || TextUtils.isEmpty(mTextViewSetAppointmentTimeEnd.getText()) 
				|| TextUtils.isEmpty(make_date.getText())) {
			return isOk;
		}
		// Clearing first makes each new end choice replace the slots rather than add to them.
		mListAppointmentTime.clear();
		
		// 创建日历类，用来存放开始时间
		Calendar startCalendar = Calendar.getInstance();
		// 创建日历类，用来存放结束时间
		Calendar endCalendar = Calendar.getInstance();
		// 创建日期工具类
		SimpleDateFormat sdr = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		try {
			// 设置开始时间
			startCalendar.setTime(sdr.parse(getAppointmentTimeStart()));
			// 设置结束时间
			endCalendar.setTime(sdr.parse(getAppointmentTimeEnd()));
		} catch (ParseException e) {
			e.printStackTrace();
			return isOk;
		}
		// Steps through the range in half-hour strides. For 09:00 to 10:15 it adds 09:00-09:30,
		// 09:30-10:00 and 10:00-10:30; then 10:30 is not before 10:15 and the loop stops. An end
		// not after the start gives no slots.
		while (true) {
			// 判断开始时间是否小于结束时间
			if (startCalendar.compareTo(endCalendar) == -1) {
				// 创建日历类，临时用来放结束时间
				Calendar tempEndCalendar = Calendar.getInstance();
				// 设置时间
				tempEndCalendar.setTime(startCalendar.getTime());
				// 给时间加上30分钟
				tempEndCalendar.add(Calendar.MINUTE, 30);
				// Both ends are formatted with sdr, the "yyyy-MM-dd HH:mm:ss" form that the hour
				// and minute helpers and the adapter split and parse.
				mListAppointmentTime.add(new AppointmentTime(sdr.format(startCalendar.getTime()), sdr.format(tempEndCalendar.getTime())));
			} else {
				break;
			}
			// 给时间加上30分钟
			startCalendar.add(Calendar.MINUTE, 30);
		}
		mAdapter.notifyDataSetChanged();
		isOk = true;
		return isOk;
	}
	
	/**
	 * 获取开始时间
	 * 
	 * @return 开始时间的日期
	 */
	private Calendar getAppointmentTimeStartCalendar() {
		// Only hour and minute come from the start text; year, month and day get the same fixed
		// values the overlap checks below use, so comparisons turn on the time of day.
		Calendar timeCalendar = Calendar.getInstance();
		// 获取开始时间
		String startTimeStr = start_hour_point.getText().toString();
		// 获取时
		int startHour = Integer.valueOf(startTimeStr.split("时")[0]);
		// 获取分
		int startMinute = Integer.valueOf(startTimeStr.split("时")[1].split("分")[0]);
		//设置开始时间
		timeCalendar.set(0, 0, 0, startHour, startMinute);
		return timeCalendar;
	}

	
	/**
	 * 时间是否已经存在，在列表中
	 * @param startCalendar	开始时间
	 * @return 开始时间是否在列表中
	 */
	private boolean isHasIncludedStart(Calendar startCalendar) {
		// True when the given start lies strictly inside a slot or equals a slot's start; a start
		// equal to a slot's end is not a clash.
		boolean isHasIncluded = false;
		// 遍历数据，检测开始时间是否在列表中有冲突
		for (AppointmentTime appointmentTime : mListAppointmentTime) {
			// 第一步开始时间
			Calendar startCal = Calendar.getInstance();	// 设置开始时间
			// The fixed date fields match those of the compared calendar, so only the stored hour
			// and minute set the two apart.
			startCal.set(0, 0, 0, Integer.valueOf(getStartTimeHour(appointmentTime)), Integer.valueOf(getStartTimeMinute(appointmentTime)));
			// 第一步结束时间
			Calendar endCal = Calendar.getInstance();	// 设置结束时间
			endCal.set(0, 0, 0, Integer.valueOf(getEndTimeHour(appointmentTime)), Integer.valueOf(getEndTimeMinute(appointmentTime)));
			
			// 判断开始时间落在列表某时间段内
			if (startCalendar.compareTo(startCal) == 1 && startCalendar.compareTo(endCal) == -1) {
				isHasIncluded = true;
				break;
			} else if (startCalendar.compareTo(startCal) == 0) {	// 开始时间与其中一条开始时间重复
				isHasIncluded = true;
				break;
			}
		}
		return isHasIncluded;
	}
	/**
	 * 检测结束时间在列表时间中是否冲突
	 * @param endCalendar	结束时间
	 * @return 结束时间是否在列表中
	 */
	private boolean isHasIncludedEnd(Calendar endCalendar) {
		// True when the given end lies strictly inside a slot or equals a slot's end; touching a
		// slot's start is allowed.
		boolean isHasIncluded = false;
		// 遍历数据，检测检测结束时间在列表时间中是否冲突
		for (AppointmentTime appointmentTime : mListAppointmentTime) {
			// 第一步开始时间
			Calendar startCal = Calendar.getInstance();	// 设置开始时间
			startCal.set(0, 0, 0, Integer.valueOf(getStartTimeHour(appointmentTime)), Integer.valueOf(getStartTimeMinute(appointmentTime)));
			// 第一步结束时间
			Calendar endCal = Calendar.getInstance();	// 设置结束时间
			endCal.set(0, 0, 0, Integer.valueOf(getEndTimeHour(appointmentTime)), Integer.valueOf(getEndTimeMinute(appointmentTime)));
			if (endCalendar.compareTo(startCal) == 1 && endCalendar.compareTo(endCal) == -1) {	// 判断结束时间落在列表某时间段内
				isHasIncluded = true;
				break;
			} else if (endCalendar.compareTo(endCal) == 0) {	// 判断结束时间与结束时间重合
				isHasIncluded = true;
				break;
			}
		}
		return isHasIncluded;
	}
	/**
	 * 是否已经存在，在列表中
	 * @param startCalendar	开始时间
	 * @param endCalendar	结束时间
	 * @return 时间段是否与列表冲突
	 */
	private boolean isHasIncluded(Calendar startCalendar, Calendar endCalendar) {
		// Flags a clash if the new start is before any slot's start, if it shares a start but ends
		// later, or if it shares an end; the first match stops the scan.
		boolean isHasIncluded = false;	// 是否已经存在
		// 遍历数据，检测开始时间或者结束时间是否在列表中有冲突
		for (AppointmentTime appointmentTime : mListAppointmentTime) {
			// 第一步开始时间
			Calendar startCal = Calendar.getInstance();	// 设置开始时间
			startCal.set(0, 0, 0, Integer.valueOf(getStartTimeHour(appointmentTime)), Integer.valueOf(getStartTimeMinute(appointmentTime)));
			// 第一步结束时间
			Calendar endCal = Calendar.getInstance();	// 设置结束时间
			endCal.set(0, 0, 0, Integer.valueOf(getEndTimeHour(appointmentTime)), Integer.valueOf(getEndTimeMinute(appointmentTime)));
			
			System.out.println("start        :"+startCal.getTime());
			System.out.println("startCalendar:"+startCalendar.getTime());
			
			System.out.println("end        :"+endCal.getTime());
			System.out.println("endCalendar:"+endCalendar.getTime());
			
			if ((startCalendar.compareTo(startCal) == -1) || //判断待加入的时间段是否小于列表内的该时间段始值
					(startCalendar.compareTo(startCal) == 0 && endCalendar.compareTo(endCal) == 1) ||	//开始时间相同且结束时间更晚
					(endCalendar.compareTo(endCal) == 0)) {	//判断待加入的时间段与列表时间段结束值相同
				isHasIncluded = true;
				break;
			}
		}
		return isHasIncluded;
	}
	
	
	/**
	 * Handles the reply to requestSetTime; command is inherited from BaseHandler.
	 */
	private class requestHandle extends BaseHandler {
		public requestHandle(Activity activity) {
			super(activity);
		}
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			if(msg.what==Constants.SETTIME) {	// 设置时间的请求
				// On success with a body, shows a confirmation and clears date, start, end and
				// slots so that another day can be entered.
				if(command.isSuccess) {	// 请求成功
					if(null!=command.resData) {
						ShowErrorDialogUtil.showErrorDialog(AppointmentTimeSetActivity.this, "提交成功！您可以继续添加可预约日期!","我知道了");
						make_date.setText(null);
						mTextViewSetAppointmentTimeEnd.setText(null);
						start_hour_point.setText(null);
						mListAppointmentTime.clear();
						mAdapter.notifyDataSetChanged();
					}
				} else {	// 服务器错误
					// On failure, resData is shown as the error message text.
					ShowErrorDialogUtil.showErrorDialog(AppointmentTimeSetActivity.this, (String)command.resData);
				}
			}
		}
	}
}
