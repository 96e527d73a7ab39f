/*
 * Lists the logged-in user's past physical examination reports and lets the user narrow them by a
 * start and end date. On creation it asks for every report with only the member id, and each
 * confirmed date choice that passes the checks sends the same request with start and end added.
 * Every response reaches requestHandler, which replaces physicalList and builds a new MyAdapter
 * over it. Tapping a row sends the PhysicalList at that position to TestSuggestionActivity. So
 * physicalList must stay the same list the adapter shows, or the rows and the tapped entries no
 * longer match.
 */
package com.org.fangzhoujk.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.galnelin.fangzhoujk.R;
import com.org.fangzhoujk.adapter.zq.ViewHolder;
import com.org.fangzhoujk.application.DeKuShuApplication;
import com.org.fangzhoujk.config.Constants;
import com.org.fangzhoujk.controlller.BaseHandler;
import com.org.fangzhoujk.controlller.RequestCommant;
import com.org.fangzhoujk.util.CheckUtil;
import com.org.fangzhoujk.util.ClickUtil;
import com.org.fangzhoujk.util.TimePickerYearPWToday;
import com.org.fangzhoujk.util.TimeStyle;
import com.org.fangzhoujk.vo.HistoryReportBodyVO;
import com.org.fangzhoujk.vo.HistoryReportVo;
import com.org.fangzhoujk.vo.PhysicalList;
import com.org.fangzhoujk.vo.SftUserMdlVo;
import com.org.fangzhoujk.vo.UserLogininfovo;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;

public class HistoryMedReportActivity extends BaseFragmentActivity {

	private ListView lv;
	private MyAdapter adapter;
	private TextView empty;
	// 起始时间
	private TextView starttime;
	// 终止时间
	private TextView endtime;
	/**
	 * Today's date as strings, read by both pickers as year at index 0, month at index 1 and day
	 * at index 2.
	 */
	private String[] data_days;
	/**
	 * Set only by requestHandler and read by the row click listener, so a row position indexes the
	 * list the current adapter was built from.
	 */
	private ArrayList<PhysicalList> physicalList;
	private DeKuShuApplication application;
	private TimePickerYearPWToday dateselectpicpopupwindow;
	private SftUserMdlVo sftusermdlvo;
	private UserLogininfovo userlogininfo2;
	private String userId2;
	private Intent intent;
	private TextView week;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentViewWithActionBar(
				R.layout.activity_history_med_report, "历史体检报告");
		starttime = (TextView) findViewById(R.id.start_time);
		endtime = (TextView) findViewById(R.id.end_time);
		lv = (ListView) findViewById(R.id.med_report_lv);
		empty = (TextView) findViewById(R.id.empty_layout_tv);
		// Captured once here, so every picker opened later starts from the date the screen was
		// created, not the date it is opened.
		data_days = TimeStyle.nowDataTimeArray();
		lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				intent = new Intent(HistoryMedReportActivity.this,
						TestSuggestionActivity.class);
				Bundle bundle = new Bundle();
				// The click reads physicalList directly because MyAdapter.getItem returns null,
				// and the cast needs PhysicalList entries to be Serializable.
				bundle.putSerializable("data", (Serializable) physicalList.get(position));
				intent.putExtras(bundle);
				startActivity(intent);
			}
		});
		// Both date fields share one listener, which tells them apart by view id.
		ClickUtil.setClickListener(listener, starttime, endtime);
		// The first load sends no date range, so the list starts with all of the member's reports.
		getDataNotime();
	}

	/**
	 * Reads the user id through the application's login info, which must already be set or the
	 * chained getters fail, and sends only memberId.
	 */
	private void getDataNotime() {
		application = (DeKuShuApplication) getApplication();
		sftusermdlvo = application.getUserlogininfo();
		userlogininfo2 = sftusermdlvo.getUserlogininfo();
		userId2 = userlogininfo2.getUserId();
		HashMap<String, String> map = new HashMap<String, String>();
		map.put("memberId", userId2);
		new RequestCommant().requestHistoryReport(new requestHandler(this), this,
				map);
	}

	/**
	 * Same request as getDataNotime plus start and end, taken as the exact text shown in the two
	 * date fields.
	 */
	private void getData() {
		application = (DeKuShuApplication) getApplication();
		sftusermdlvo = application.getUserlogininfo();
		userlogininfo2 = sftusermdlvo.getUserlogininfo();
		userId2 = userlogininfo2.getUserId();
		HashMap<String, String> map = new HashMap<String, String>();
		map.put("memberId", userId2);
		map.put("start", starttime.getText().toString());
		map.put("end", endtime.getText().toString());
		new RequestCommant().requestHistoryReport(new requestHandler(this), this,
				map);
	}

	/**
	 * Each click builds a new picker popup and gives its confirm button a handler that writes the
	 * chosen text into the matching field.
	 */
	private View.OnClickListener listener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.start_time:
				dateselectpicpopupwindow = new TimePickerYearPWToday(
						HistoryMedReportActivity.this, listener);
				dateselectpicpopupwindow.showAtLocation(
						(View) findViewById(R.id.start_time), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
				// The year is passed minus 1900 and the month and day minus 1, with the raw year
				// string as the last argument.
				dateselectpicpopupwindow.tpw.method(
						Integer.parseInt(data_days[0]) - 1900,
						Integer.parseInt(data_days[1]) - 1,
						Integer.parseInt(data_days[2]) - 1, data_days[0]);
				dateselectpicpopupwindow.tpw.getConfirm().setOnClickListener(
						new View.OnClickListener() {
							@Override
							public void onClick(View v) {
								String content = dateselectpicpopupwindow.tpw.content
										.getText().toString();
								starttime.setText(content);
								dateselectpicpopupwindow.dismiss();
								// With no end date yet, confirming a start date only fills the
								// field and sends no request.
								if(!TextUtils.isEmpty(endtime.getText().toString())){
									// A true result from DateCompare for (start, end) shows an
									// error and skips the request, and the start text already set
									// stays on screen.
									if (TimeStyle.DateCompare(starttime.getText()
											.toString(), endtime.getText().toString())) {
										showError("开始时间不能大于结束时间");
									} else {
										getData();
									}
								}
							
							}
						});
				break;
			case R.id.end_time:
				// 弹出选择日期对话框：年月日
				dateselectpicpopupwindow = new TimePickerYearPWToday(
						HistoryMedReportActivity.this, listener);
				dateselectpicpopupwindow.showAtLocation(
						(View) findViewById(R.id.end_time), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
				dateselectpicpopupwindow.tpw.method(
						Integer.parseInt(data_days[0]) - 1900,
						Integer.parseInt(data_days[1]) - 1,
						Integer.parseInt(data_days[2]) - 1, data_days[0]);

				dateselectpicpopupwindow.tpw.getConfirm().setOnClickListener(
						new View.OnClickListener() {
							@Override
							public void onClick(View v) {

								String content = dateselectpicpopupwindow.tpw.content
										.getText().toString();
								endtime.setText(content);
								dateselectpicpopupwindow.dismiss();
								// The end date is written before this check, so it stays on screen
								// even when the request is refused.
								if (starttime.getText().toString() != null
										&& !"".equals(starttime.getText()
												.toString())) {
									if (TimeStyle.DateCompare(starttime
											.getText().toString(), endtime
											.getText().toString())) {
										showError("结束时间要大于开始时间");
									} else {
										getData();
									}
								} else {
									// An end date chosen before any start date is kept, but no
									// request is sent until a start date is confirmed.
									showError("请先选择开始时间");
								}

							}
						});
				break;
			}

		}
	};

	private boolean compare() {
		String[] starttimes = starttime.getText().toString().split("-");
		String[] endtimes = endtime.getText().toString().split("-");
		boolean year = false;
		boolean month = false;
		boolean day = false;
		if (Integer.parseInt(endtimes[0]) > Integer.parseInt(starttimes[0])) {
			year = true;
		}
		if (Integer.parseInt(endtimes[0]) == Integer.parseInt(starttimes[0])) {
			if (Integer.parseInt(endtimes[1]) > Integer.parseInt(starttimes[1])) {
				month = true;
			}
		}
		if (Integer.parseInt(endtimes[0]) == Integer.parseInt(starttimes[0])) {
			if (Integer.parseInt(endtimes[1]) == Integer.parseInt(starttimes[1])) {
				if (Integer.parseInt(endtimes[2]) > Integer
						.parseInt(starttimes[2])) {
					day = true;
				}
			}
		}
		if (year || month || day) {
			return true;
		} else {
			return false;
		}

	}

	/**
	 * Builds rows straight from the list it is given, without copying it, and shows only upload
	 * date and title for each report.
	 */
	private class MyAdapter extends BaseAdapter {
		private ArrayList<PhysicalList> list;
		private Context context;

		public MyAdapter(HistoryMedReportActivity historyMedReportActivity,
				ArrayList<PhysicalList> list) {
			this.context = historyMedReportActivity;
			this.list = list;
		}

		@Override
		public int getCount() {
			return list.size();
		}

		@Override
		public Object getItem(int position) {
			return null;
		}

		@Override
		public long getItemId(int position) {
			return 0;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			if (convertView == null) {
				convertView = View.inflate(context,
						R.layout.listitem_med_report, null);
			}
			TextView time = (TextView) ViewHolder
					.get(convertView, R.id.time_tv);
			TextView title = (TextView) ViewHolder.get(convertView,
					R.id.title_tv);
			// Keeps the first 10 characters, so "2015-06-01 08:30:00" shows as "2015-06-01", and a
			// non-null upload time shorter than 10 characters throws here.
			if (CheckUtil.isNotNull(list.get(position).getUplodeTime())) {
				String time_str = list
						.get(position)
						.getUplodeTime()
						.substring(0, 10);
				time.setText(time_str);
			} else {
				time.setText("");
			}

			// An empty or null doctor description gets the personal-report title, and any text
			// gets the doctor-advice title.
			String lMedicalDesc = list.get(position).getMedicalDesc();
			if (TextUtils.isEmpty(lMedicalDesc)) {
				title.setText("个人体检报告");
			}else{
				title.setText("医生建议详情");
			}
			return convertView;
		}
	}
	/**
	 * Handles HISTORY_REPORT replies, using the command and the activity reference kept by
	 * BaseHandler.
	 */
	private class requestHandler extends BaseHandler {
		public requestHandler(Activity activity) {
			super(activity);
		}

		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			HistoryMedReportActivity activity = (HistoryMedReportActivity) mActivity.get();
			// A reply arriving after the activity is gone or finishing is dropped before it can
			// touch any views.
			if (activity == null || activity.isFinishing()) {
				return;
			}
			
			switch (msg.what) {
			case Constants.HISTORY_REPORT:
				if (command.isSuccess) {
					// A successful reply with no data changes nothing, so the list already on
					// screen stays.
					if (command.resData != null) {
						HistoryReportBodyVO historybody = (HistoryReportBodyVO) command.resData;
						HistoryReportVo history = historybody.getBodyString();
						if (history != null) {
							physicalList = history.getPhysicalList();
							if (physicalList != null&&physicalList.size()>0) {
								// Each reply builds a fresh adapter over the new list instead of
								// refreshing the old one.
								adapter = new MyAdapter(HistoryMedReportActivity.this,
										physicalList);
								adapter.notifyDataSetChanged();
								lv.setAdapter(adapter);
								lv.setVisibility(View.VISIBLE);
								empty.setVisibility(View.GONE);
							} else {
								// An empty or missing list hides the list and shows the empty-state
								// view.
								lv.setVisibility(View.GONE);
								empty.setVisibility(View.VISIBLE);
							}
						} else {
							// A reply body without a report object is shown the same way as an
							// empty list.
							lv.setVisibility(View.GONE);
							empty.setVisibility(View.VISIBLE);
						}

					}
				} 
					else {
						// On failure, resData is treated as the error text and cast to String.
						showError((String)command.resData);
					}

				break;
			default:
				break;
			}
		}
	}
}
