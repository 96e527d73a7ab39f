/*
 * Shows the bookable appointment times for the signed-in doctor or assistant between two picked
 * dates, in a pull-down-to-refresh list. Opening the screen, pulling down, or confirming a date
 * when both dates are filled each clear infoList, reset currentPage to 1 and call
 * requestQueryTime. requestQueryTime checks the date order and then sends the query. requestHandle
 * receives the reply, appends the returned times to infoList and tells mAdapter to redraw. Tapping
 * a row opens DocMyOrderTimeActivity with that entry, and the set button opens
 * AppointmentTimeSetActivity.
 */
package com.org.fangzhoujk.doctor.service_settings;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.galnelin.fangzhoujk.R;
import com.handmark.pulltorefresh.library.ILoadingLayout;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.org.fangzhoujk.activity.BaseFragmentActivity;
import com.org.fangzhoujk.activity.doctor.DocMyOrderTimeActivity;
import com.org.fangzhoujk.application.DeKuShuApplication;
import com.org.fangzhoujk.config.Constants;
import com.org.fangzhoujk.controlller.BaseHandler;
import com.org.fangzhoujk.controlller.RequestCommant;
import com.org.fangzhoujk.doctor.adapter.DoctorAppintDateAdapter;
import com.org.fangzhoujk.util.ShowErrorDialogUtil;
import com.org.fangzhoujk.util.TimePickerYearPWToday;
import com.org.fangzhoujk.util.TimeStyle;
import com.org.fangzhoujk.vo.QueryAppointTimeBodyVo;
import com.org.fangzhoujk.vo.QueryTimeBodyVo;
import com.org.fangzhoujk.vo.QueryTimeListVo;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

/**
 * @Description: 预约时间设置（查询可以预约时间）
 *
 */
public class AppointmentTimeDescActivity extends BaseFragmentActivity implements AdapterView.OnItemClickListener{
	private PullToRefreshListView mListView;
	TextView mTextViewEndTime;
	TextView mTextViewStartTime;
	Button mButtonSetAppointmentTime;
	/**
	 * The adapter is built on this exact list object, so it is only ever cleared and filled in
	 * place, never reassigned. Each caller clears it before a new query so that results from
	 * earlier queries do not pile up.
	 */
	private List<QueryTimeBodyVo> infoList;
	private DoctorAppintDateAdapter  mAdapter; 
	/**
	 * Sent as pageNo. Every path that issues a query resets it to 1 first, and the pull-up
	 * callback is empty, so it never goes above 1.
	 */
	private int currentPage = 1;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentViewWithActionBar(R.layout.activity_appointment_time_desc, "预约时间设置");
		// Order matters here. initDatas creates mAdapter, which bindViews sets on the list, and
		// initViews finds the views that bindViews attaches listeners to.
		initDatas();
		initViews();
		bindViews();
		initPullToRefreshListView();
	}
	
	private void initDatas() {
		infoList = new ArrayList<QueryTimeBodyVo>();
		mAdapter = new DoctorAppintDateAdapter(AppointmentTimeDescActivity.this, infoList);
	}
	private void initViews() {
		mListView = (PullToRefreshListView) findViewById(R.id.listview);
		mTextViewEndTime = (TextView) findViewById(R.id.end_date_tv);
		mTextViewStartTime = (TextView) findViewById(R.id.start_date_tv);
		mButtonSetAppointmentTime = (Button) findViewById(R.id.btn_appointment_time_set);
	}

	private void bindViews() {
		 mTextViewStartTime.setOnClickListener(onClickListener);
		 mTextViewEndTime.setOnClickListener(onClickListener);
		 mButtonSetAppointmentTime.setOnClickListener(onClickListener);
		mListView.setAdapter(mAdapter);
		mListView.setOnItemClickListener(this);
	}
	private void initPullToRefreshListView() {
		// Only pull-down is enabled, which is why the pull-up callback below is left empty.
		mListView.setMode(PullToRefreshBase.Mode.PULL_DOWN_TO_REFRESH);
		ILoadingLayout loadingLayoutProxy = mListView.getLoadingLayoutProxy(true, false);
		loadingLayoutProxy.setPullLabel("下拉刷新...");
		loadingLayoutProxy.setRefreshingLabel("正在刷新...");
		loadingLayoutProxy.setReleaseLabel("放开刷新...");
		
		ILoadingLayout loadingLayoutProxyBottom = mListView.getLoadingLayoutProxy(false, true);
		loadingLayoutProxyBottom.setPullLabel("上拉加载更多...");
		loadingLayoutProxyBottom.setRefreshingLabel("正在载入...");
		loadingLayoutProxyBottom.setReleaseLabel("放开加载更多...");
		mListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {

			@Override
			public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
				infoList.clear();
				currentPage = 1;
				requestQueryTime();
			}

		
			@Override
			public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
			}
		});	
	}

	@Override
	public void onStart() {
		super.onStart();
		// onStart runs on the first show and again each time the user returns from another screen,
		// such as the set-time screen. The list is therefore reloaded from page 1 every time the
		// screen comes back.
		currentPage =1;
		infoList.clear();
		requestQueryTime();
	}

	/**
	 * 医生端查询可以预约的时间
	 */
	private void requestQueryTime() {
		// The adapter hears at once of what the caller already cleared. When DateCompare returns
		// true, the error dialog is shown, the refresh ends and no request is sent.
		mAdapter.notifyDataSetChanged();
		if(TimeStyle.DateCompare(mTextViewStartTime.getText().toString(), mTextViewEndTime.getText().toString())){
			mListView.onRefreshComplete();
			ShowErrorDialogUtil.showErrorDialog(this, "起始时间不能大于终止时间");
		}else{
		HashMap<String, String> map = new HashMap<String, String>();
		map.put("userId", mApplication.getDoclogbody().getDoclogininfovo().getDoctorId());
		map.put("startTime", mTextViewStartTime.getText().toString());
		map.put("endTime", mTextViewEndTime.getText().toString());
		// With currentPage 1 this sends pageNo "1", always paired with a fixed pageSize of "20".
		map.put("pageNo", currentPage + "");
		map.put("pageSize", "20");
		
        // Any account for which isDoctor() is false is sent as role "2".
        if(DeKuShuApplication.sApplication.isDoctor()){
        	 map.put("role", "1");// 1：医生 2：医助
        }else{
        	map.put("role", "2");
        }
		
		map.put("loginCode", mApplication.getDoclogbody().getSessionId());
		map.put("accountId",  mApplication.getDoclogbody().getUserId());
		// The reply arrives through a new requestHandle bound to this activity, which acts only on
		// messages whose what is Constants.QUERYTIME.
		new RequestCommant().requestQueryTime(new requestHandle(this), this, map);
		}
		
	}
	
	/**
	 * One listener serves both date fields and the set button, and it is also handed to each
	 * picker window. Every date tap creates a new picker seeded with today's date. The year is
	 * passed as an offset from 1900, as in java.util.Date, and the month is Calendar's zero-based
	 * value.
	 */
	private View.OnClickListener onClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			if (v.getId() == R.id.end_date_tv) {
				final TimePickerYearPWToday selectdatetimepw = new TimePickerYearPWToday(AppointmentTimeDescActivity.this,
						onClickListener);
				selectdatetimepw.showAtLocation(getWindow().getDecorView(), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
				Calendar calendar = Calendar.getInstance();
				calendar.setTime(new Date());
				selectdatetimepw.tpw.method(calendar.get(Calendar.YEAR) - 1900, calendar.get(Calendar.MONTH),calendar.get(Calendar.DAY_OF_MONTH), String.valueOf(calendar.get(Calendar.YEAR)));
				selectdatetimepw.tpw.getConfirm().setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						String str = selectdatetimepw.tpw.content.getText().toString();
						mTextViewEndTime.setText(str);
						// A query is sent only once both dates are filled. For example, picking
						// the end date while the start date is still empty just fills in the
						// field.
						if(!TextUtils.isEmpty(mTextViewStartTime.getText()) && !TextUtils.isEmpty(mTextViewEndTime.getText())){
							infoList.clear();
							currentPage = 1;
							requestQueryTime();
						}
						// The picker is dismissed whether or not a query was sent.
						selectdatetimepw.dismiss();
					}
				});
				
			} else if (v.getId() == R.id.start_date_tv) {
				final TimePickerYearPWToday selectdatetimepw = new TimePickerYearPWToday(AppointmentTimeDescActivity.this,
						onClickListener);
				selectdatetimepw.showAtLocation(getWindow().getDecorView(), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
				Calendar calendar = Calendar.getInstance();
				calendar.setTime(new Date());
				selectdatetimepw.tpw.method(calendar.get(Calendar.YEAR) - 1900, calendar.get(Calendar.MONTH),calendar.get(Calendar.DAY_OF_MONTH), String.valueOf(calendar.get(Calendar.YEAR)));
				selectdatetimepw.tpw.getConfirm().setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						String str = selectdatetimepw.tpw.content.getText().toString();
						mTextViewStartTime.setText(str);
						if(!TextUtils.isEmpty(mTextViewStartTime.getText()) && !TextUtils.isEmpty(mTextViewEndTime.getText())){
							infoList.clear();
							currentPage = 1;
							requestQueryTime();
						}
						selectdatetimepw.dismiss();
					}
				});
			}else if (v.getId() == R.id.btn_appointment_time_set) {
				Intent intent = new Intent(AppointmentTimeDescActivity.this, AppointmentTimeSetActivity.class);
				startActivity(intent);
			}
		}
	};
	
	
	/**
	 * Turns the query reply into list rows on the handler's thread, which is where the list views
	 * are touched.
	 */
	private class requestHandle extends BaseHandler{

		public requestHandle(Activity currentActivity) {
			super(currentActivity);
		}
		@Override
		public void handleMessage(Message usermsg) {
			super.handleMessage(usermsg);
			if (usermsg.what == Constants.QUERYTIME) {
				// The refresh indicator is stopped before the success check, so a failed request
				// also ends it.
				mListView.onRefreshComplete();
				if (command.isSuccess) {
					// A successful reply with no data, or a null appointTime list, leaves infoList
					// as the caller cleared it. In that case there is no second notify, so the
					// empty state already shown by requestQueryTime remains.
					if (command.resData != null) {
						QueryAppointTimeBodyVo mQueryAppointTimeVo = (QueryAppointTimeBodyVo) command.resData;
						QueryTimeListVo qt = mQueryAppointTimeVo.getBody();
						List<QueryTimeBodyVo> appointMentTime = qt.getAppointTime();
						if(appointMentTime != null){
							System.out.println("appointTime长度          " + appointMentTime.size());
							infoList.addAll(appointMentTime);
							System.out.println("list长度====="+infoList.size());
							mAdapter.notifyDataSetChanged();
						}
					}
				} else {
					// On failure resData is cast to String and shown as the error message.
					ShowErrorDialogUtil.showErrorDialog(AppointmentTimeDescActivity.this, (String) command.resData);
				}
			}
		}
		
	}
	
	
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		Intent intent = new Intent(AppointmentTimeDescActivity.this, DocMyOrderTimeActivity.class);
		// position counts the header views of the inner ListView, so the header count is
		// subtracted before indexing infoList. For example, with one header, position 1 maps to
		// index 0.
		intent.putExtra("info", infoList.get(position - mListView.getRefreshableView().getHeaderViewsCount()));
		startActivity(intent);
	}
}
