/*
 * Shows a doctor how many people they invited (totalNum) and the related order amount within a
 * chosen date range. On creation it sends one search with no range, then noeDate fills a default
 * 30-day range and searches again. Tapping either date opens a TimePickerYearPWToday whose confirm
 * button stores the picked date into starttime or endtime and repeats the search. Each search goes
 * through requestSearchInvite, which rejects a start after the end, and requestHandler writes the
 * counts from the DoctorInviteBodyVO reply.
 */
package com.org.fangzhoujk.activity.doctor;

import android.app.Activity;
import android.os.Bundle;
import android.os.Message;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.TextView;

import com.galnelin.fangzhoujk.R;
import com.org.fangzhoujk.activity.BaseFragmentActivity;
import com.org.fangzhoujk.config.Constants;
import com.org.fangzhoujk.controlller.BaseHandler;
import com.org.fangzhoujk.controlller.RequestCommant;
import com.org.fangzhoujk.util.ClickUtil;
import com.org.fangzhoujk.util.ShowErrorDialogUtil;
import com.org.fangzhoujk.util.TimePickerYearPWToday;
import com.org.fangzhoujk.util.TimeStyle;
import com.org.fangzhoujk.vo.DoctorInviteBodyVO;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;

/*邀请的人*/
public class DoctorInviteMenActivity extends BaseFragmentActivity {
	/**
	 * Latest picker opened; replaced on every date tap and read by its own confirm callback.
	 */
	private TimePickerYearPWToday selectdatetimepw;
	private TextView invite_edate,invite_sdate;
	private TextView  totalNum,orderAmount,dateend;//总人数、订购的服务项、时间范围
	/**
	 * Date parts from TimeStyle.nowDataTimeArray; the first three entries are parsed as integers
	 * to position the picker.
	 */
	private String[] data_days;
	private TimeStyle timestyle;
	/**
	 * Range sent with each search and shown in dateend, in the yyyy-MM-dd form produced by noeDate
	 * or the picker's text.
	 */
	private String starttime,endtime;//开始时间、结束时间
	//医生登陆信息
	private String accountId;//账户ID
	private String loginCode;
	private String userId;//医生ID
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentViewWithActionBar(R.layout.doctor_invite_men, "邀请的人");
		invite_edate = (TextView) findViewById(R.id.invite_edate);
		invite_sdate = (TextView) findViewById(R.id.invite_sdate);
		totalNum = (TextView) findViewById(R.id.totalNum);
		orderAmount = (TextView) findViewById(R.id.orderAmount);
		dateend = (TextView) findViewById(R.id.date);
		timestyle=new TimeStyle();
		// Filled once at creation, so every picker is positioned from the same values however long
		// the screen stays open.
		data_days=timestyle.nowDataTimeArray();
		ClickUtil.setClickListener(listener, invite_edate, invite_sdate);
		// This first search sends null for both startTime and endTime.
		initrequestSearchInvite();
		noeDate();
	}
	private void initrequestSearchInvite() {
		accountId = mApplication.getDoclogbody().getUserId();
		loginCode = mApplication.getDoclogbody().getSessionId();
		userId = mApplication.getDoclogbody().getDoclogininfovo()
				.getDoctorId();
		HashMap<String, String> map = new HashMap<String, String>();
		map.put("userId", userId);
		map.put("startTime", null);
		map.put("endTime", null);
		map.put("loginCode", loginCode);
		map.put("accountId", accountId);
		new RequestCommant().requestDoctorInviteSearch(
				new requestHandler(this), this, map);
	}

	private void requestSearchInvite() {
		//把选择的时间先进行对比
		if (TimeStyle.DateCompare(starttime,endtime)) {
			ShowErrorDialogUtil.showErrorDialog(this,
					"起始时间不能大于终止时间");
		}else {		
			accountId = mApplication.getDoclogbody().getUserId();
			loginCode = mApplication.getDoclogbody().getSessionId();
			userId = mApplication.getDoclogbody().getDoclogininfovo()
					.getDoctorId();
			HashMap<String, String> map = new HashMap<String, String>();
			map.put("userId", userId);
			map.put("startTime", starttime);
			map.put("endTime", endtime);
			Log.i("test", starttime+"--"+endtime);
			map.put("loginCode", loginCode);
			map.put("accountId", accountId);
			new RequestCommant().requestDoctorInviteSearch(
					new requestHandler(this), this, map);
		}
	}

	/*显示起始和结束时间*/
	public void noeDate() {
		// Builds the default range from today back through the 29 previous days, 30 calendar days
		// inclusive.
		String[] arr_date = new String[30];
		Calendar c = Calendar.getInstance();
		StringBuilder date = new StringBuilder();
		String firstday="";
		String lastday="";
		// Each pass formats the calendar's current day and then steps it back one day, so
		// arr_date[0] is today and arr_date[29] is 29 days earlier.
		for (int i = 0; i < 30; i++) {
			SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd");
			arr_date[i] = df.format(new Date(c.getTimeInMillis()));
			c.add(Calendar.DAY_OF_MONTH, -1);
			if (i == 0) {
				lastday=arr_date[i];
			}
			// The last entry becomes the start and the first becomes the end, so the range runs
			// oldest to newest.
			if (i == arr_date.length - 1) {
				firstday=arr_date[i];
			}
		}
		date.append(firstday);
		date.append("至");
		date.append(lastday);
		starttime=firstday;
		endtime=lastday;
		invite_sdate.setText(firstday);
		invite_edate.setText(lastday);
		dateend.setText(date);
		// Searches with the default range just set, after the no-range search from onCreate.
		requestSearchInvite();
	}
	private class requestHandler extends BaseHandler {

		public requestHandler(Activity activity) {
			super(activity);
		}

		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			DoctorInviteMenActivity mactivity = (DoctorInviteMenActivity) mActivity
					.get();
			// Replies that arrive after the activity is collected or finishing are dropped.
			if (mactivity == null || mactivity.isFinishing())
				return;
			if (msg.what == Constants.DOCTORINVITELIST_SEARCH) {
				if (command.isSuccess) {
					if (command.resData != null) {
						// The range label is rewritten from the current starttime and endtime only
						// after a successful reply with data.
						dateend.setText(new StringBuilder().append(starttime)
								.append("至").append(endtime));
						DoctorInviteBodyVO invitebody=(DoctorInviteBodyVO) command.resData;
						DoctorInviteBodyVO.CountInfo body=invitebody.getData().getCountInfo();
						System.out.println("CountInfo"+body);
						// A reply without CountInfo leaves the previous totals displayed.
						if (body!=null) {
							totalNum.setText(body.getTotalNum());
							orderAmount.setText(body.getOrderAmount());	
						}			
					}
				} else {// 错误直接显示错误信息
					showError((String) command.resData);
				}
			}
		}
	}
	/**
	 * 跳转到选择时间
	 */
	View.OnClickListener listener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.invite_sdate://起始时间
				// This listener is also handed to the picker's constructor; the confirm button's
				// own listener is set separately below.
				selectdatetimepw = new TimePickerYearPWToday(DoctorInviteMenActivity.this,
						listener);
				selectdatetimepw.showAtLocation(
						(View) findViewById(R.id.invite_sdate), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0,
						0);
				// The parsed values are shifted by 1900, 1 and 1 before being passed to
				// tpw.method, with the unshifted first entry passed as well.
				selectdatetimepw.tpw.method((Integer
						.parseInt(data_days[0]) -1900),
						(Integer.parseInt(data_days[1]) - 1),
						(Integer.parseInt(data_days[2]) - 1),data_days[0]);
				// The confirm callback reads selectdatetimepw when clicked, which is the picker
				// opened by this tap.
				selectdatetimepw.tpw.getConfirm().setOnClickListener(
						new OnClickListener() {
							@Override
							public void onClick(View v) {
								// Only starttime changes here; the new range is validated against
								// endtime inside requestSearchInvite.
								starttime = selectdatetimepw.tpw.content.getText()
										.toString();
								invite_sdate.setText(starttime);
								requestSearchInvite();
								selectdatetimepw.dismiss();
							}
						});
				break;
			case R.id.invite_edate://截止时间
				selectdatetimepw = new TimePickerYearPWToday(DoctorInviteMenActivity.this,
						listener);
				selectdatetimepw.showAtLocation(
						(View) findViewById(R.id.invite_edate), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0,
						0);
				selectdatetimepw.tpw.method((Integer
						.parseInt(data_days[0]) -1900),
						(Integer.parseInt(data_days[1]) - 1),
						(Integer.parseInt(data_days[2]) - 1),data_days[0]);
				selectdatetimepw.tpw.getConfirm().setOnClickListener(
						new OnClickListener() {
							@Override
							public void onClick(View v) {
								endtime = selectdatetimepw.tpw.content.getText()
										.toString();
								invite_edate.setText(endtime);
								requestSearchInvite();
								selectdatetimepw.dismiss();
							}
						});
				break;
			}
		}
	};
}
