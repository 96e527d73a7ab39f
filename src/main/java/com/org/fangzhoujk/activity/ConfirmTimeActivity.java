/*
 * Lets the user pick a diagnosis date, rejects dates after today, asks for confirmation and then
 * saves the date to the account through account/userEdit.action. One shared click listener handles
 * the date row, the save button and the confirmation dialog's button, so the flow runs from date
 * picker to save to dialog to confirmTime. The dialog field links these steps: it is created on
 * save and dismissed by ConfirmTimeHander whatever the outcome, and on success the activity also
 * finishes. When a "time" extra is present, it pre-fills the date label.
 */
package com.org.fangzhoujk.activity;

import android.app.Activity;
import android.os.Bundle;
import android.os.Message;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.galnelin.fangzhoujk.R;
import com.org.fangzhoujk.application.DeKuShuApplication;
import com.org.fangzhoujk.config.Constants;
import com.org.fangzhoujk.controlller.BaseHandler;
import com.org.fangzhoujk.controlller.RequestCommant;
import com.org.fangzhoujk.dialog.AddDataDialog;
import com.org.fangzhoujk.util.CheckUtil;
import com.org.fangzhoujk.util.ClickUtil;
import com.org.fangzhoujk.util.SelectPicPopupWindow;
import com.org.fangzhoujk.util.TimePickerYearPWToday;
import com.org.fangzhoujk.util.TimeStyle;
import com.org.fangzhoujk.util.ToastUtil;
import com.org.fangzhoujk.view.TimePickerYMD;
import com.org.fangzhoujk.vo.SftUserMdlVo;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;

public class ConfirmTimeActivity extends BaseFragmentActivity {
	private RelativeLayout alert_date;
	private TextView confirmdate;
	private Button save;
	// 弹出日期时间选择器
	public TimePickerYMD tpw;
	private TimePickerYearPWToday selectpicpopupwindow;//时间选择器
	private String[] data_days;
	private String time_str;
	private String nowStr;
	private String day_str;
	private Date curDate;
	private SimpleDateFormat formatter;
    private SelectPicPopupWindow menuWindow;
    private AddDataDialog  dialog;
    

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentViewWithActionBar(R.layout.activity_confirm_time, "个人资料");
		String time = getIntent().getStringExtra("time");
		confirmdate = (TextView) findViewById(R.id.confirmdate);
		if (time!=null) {
			confirmdate.setText(time);
		}
		initview();
		save = (Button) findViewById(R.id.save_bt);
		alert_date =(RelativeLayout) findViewById(R.id.alert_date);
		
		ClickUtil.setClickListener(listener , alert_date , save);
		
	}
	private void initview() {
		// The pattern has no separator between date and time, so the formatted string is 10 date
		// characters followed by the 8 characters "HH:mm:ss".
		formatter = new SimpleDateFormat("yyyy-MM-ddHH:mm:ss");
		curDate = new Date(System.currentTimeMillis());
		nowStr = formatter.format(curDate);
		// Dropping the last 8 characters leaves the date part; time_str takes characters from
		// length-8 to length-3, which is "HH:mm" without the seconds.
		day_str = nowStr.substring(0, nowStr.length() - 8);
		time_str = nowStr.substring(nowStr.length() - 8, nowStr.length() - 3);
		// Yields the year, month and day strings used to preset the picker.
		data_days = day_str.split("-");
	}
    
	View.OnClickListener listener =new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.alert_date:
				selectpicpopupwindow = new TimePickerYearPWToday(ConfirmTimeActivity.this,this);
				selectpicpopupwindow.showAtLocation((View) findViewById(R.id.alert_date), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
				// The picker takes zero-based offsets: year minus 1900, month minus 1 and day
				// minus 1, so a month of "07" selects index 6. The fourth argument passes the year
				// string unchanged.
				selectpicpopupwindow.tpw.method(
						(Integer.parseInt(data_days[0]) - 1900),
						(Integer.parseInt(data_days[1])-1),
						(Integer.parseInt(data_days[2])-1),
						data_days[0]);
				selectpicpopupwindow.tpw.getConfirm().setOnClickListener(
						new View.OnClickListener() {

							@Override
							public void onClick(View v) {
								String content = selectpicpopupwindow.tpw.content.getText().toString();
								// When DateCompare against today's date returns true, the picked
								// date is treated as later than now and rejected with an error,
								// and the picker stays open.
								boolean isDateBeferBack =TimeStyle.DateCompare(content, TimeStyle.date());
								if (isDateBeferBack) {
									showError("确诊时间不能大于当前系统时间");
								}else{
									String[] temp = content.split("日");
									confirmdate.setText(temp[0]+"日");
									// This second call replaces the first, so the label ends up
									// holding only the text before the first 日.
									confirmdate.setText(temp[0]);
									selectpicpopupwindow.dismiss();
								}
							}
						});
				
				break;
			// Save does not send the request directly. It opens a confirmation dialog only when
			// the label passes CheckUtil.isNotNull; otherwise it shows an error asking for a date.
			case R.id.save_bt:
				// 保存按钮的点击事件
				if (CheckUtil.isNotNull(confirmdate.getText().toString())) {
					dialog = new AddDataDialog(ConfirmTimeActivity.this);
					dialog.show();
					dialog.setContent("是否确认保存?");
					// The dialog's sure button reuses this listener, so its click comes back
					// through this switch by view id. confirmTime is reached only after a dialog
					// exists, which ConfirmTimeHander relies on when it dismisses that dialog.
					dialog.sure.setOnClickListener(this);
				} else {
					showError("请选择确诊时间");
				}
				break;
			case R.id.dialog_sure:
				// 点击保存确定按钮
				confirmTime();
				break;
			default:
				break;
			}
		
		}
		
	};
	private void confirmTime() {

		HashMap<String, String> paramHashMap = new HashMap<String, String>();
		SftUserMdlVo lUserlogininfo = DeKuShuApplication.sApplication.getUserlogininfo();
		//===================================从本地获取用户信息=========================================
        paramHashMap.put("memberId", lUserlogininfo.getUserlogininfo().getUserId());
        // memberId comes from the nested login info, while accountId and loginCode come from the
        // outer SftUserMdlVo; loginType is always sent as the fixed string "1".
        paramHashMap.put("accountId", lUserlogininfo.getUserId());
        paramHashMap.put("loginCode", lUserlogininfo.getSessionId());
        paramHashMap.put("loginType", "1");
        
        // Sends whatever text the label currently shows, either the picker result or the
        // pre-filled "time" extra.
        paramHashMap.put("diagnosisTime", confirmdate.getText().toString());
        
        new RequestCommant().request(new ConfirmTimeHander(this), this, paramHashMap, "account/userEdit.action", Constants.CONFIRMTIME);
	}
	
	/**
     * 确诊时间保存的Hander
     */
    class ConfirmTimeHander extends BaseHandler {

		public ConfirmTimeHander(Activity activity) {
            super(activity);
        }

        @Override
        public void handleMessage(final Message msg) {
            super.handleMessage(msg);
            if (command.commandID == Constants.CONFIRMTIME){
                if(command.isSuccess){
                	ToastUtil.showShort(ConfirmTimeActivity.this, "保存成功");
                	dialog.dismiss();
            		finish();
                }else{
                	showError((String) command.resData);
                	// On failure the dialog closes but the activity stays open, so the user can
                	// pick a date again and retry.
                	dialog.dismiss();
                }
            }
        }
    }

}
