/*
 * Screen to add or edit one health value. The launching intent supplies the indicator name, an
 * optional existing date and value, a record id and upper and lower bounds. Save checks the input,
 * asks for confirmation, then posts member id, value type, value, date and id to the
 * add-health-date action. PutPhysiologicalIndexHandler gets the reply and compares the entered
 * value with the bounds to choose the dialog, and each dialog's previous button closes the screen.
 * initDatas must run before the layout is set, because it supplies the title and the confirmation
 * text.
 */
package com.org.fangzhoujk.activity;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.galnelin.fangzhoujk.R;
import com.org.fangzhoujk.application.DeKuShuApplication;
import com.org.fangzhoujk.config.Constants;
import com.org.fangzhoujk.controlller.BaseHandler;
import com.org.fangzhoujk.controlller.RequestCommant;
import com.org.fangzhoujk.dialog.DksDialog;
import com.org.fangzhoujk.util.CheckUtil;
import com.org.fangzhoujk.util.ClickUtil;
import com.org.fangzhoujk.util.DecimalLimit;
import com.org.fangzhoujk.util.ShowErrorDialogUtil;
import com.org.fangzhoujk.util.TimePickerYearPWToday;
import com.org.fangzhoujk.util.TimeStyle;
import com.org.fangzhoujk.utils.CommonUtils;
import com.org.fangzhoujk.utils.DialogUtil;
import com.org.fangzhoujk.vo.BaseVo;

import java.util.HashMap;

/**
 * 添加档案数值Activity
 *
 */
public class CDValueActivity extends BaseFragmentActivity {
	/**
	 * Its text is sent as recordDate; it is prefilled when editing, or set from the picker.
	 */
	private TextView et_date;// 选择日期
	private TimePickerYearPWToday selectdatetimepw;
	/**
	 * Today as [year, month, day] strings from TimeStyle.nowDataTimeArray; used to open the picker
	 * on the current date.
	 */
	private String[] data_days;

	private EditText mEditTextValue;
	/**
	 * Confirmation text chosen in initDatas, either the edit or the save wording.
	 */
	private String dialogBody;

	/** 数值上限 */
	private float ValueUp;
	/** 数值下限 */
	private float ValueDown;
	// 是否是警告页面
	private boolean isAlert;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Must come before the layout call, since mTitle is built here.
		initDatas();
		//判断添加还是修改，修改有日期值和数值，刷新界面标题
		setContentViewWithActionBar(R.layout.setting_help, mTitle);
		bar.setRightBar("保存");
		//获取数值上限下限值
		ValueUp=getIntent().getFloatExtra("ValueUp", 0);
		// Both bounds default to 0 when absent; then any positive value counts as out of range,
		// e.g. 5 > 0.
		ValueDown=getIntent().getFloatExtra("ValueDown", 0);
		// Only decides which message the out-of-range result shows.
		isAlert=getIntent().getExtras().getBoolean("IsAlert");
		// initViews must precede bindViews, which sets the hint on the field found here.
		initViews();
		bindViews();
		
		View.OnClickListener setdataListener = new View.OnClickListener() {
			public void onClick(View v) {
				switch (v.getId()) {
				case R.id.right_bar:
					//判断日期或数值是否为空
					if (verifyData()) {
						// 保存
						DialogUtil.isShowSave(CDValueActivity.this,
								dialogBody, new DialogUtil.OnDialogClickListener() {

									@Override
									public void onDialogClick(Dialog dialog,
											View v) {
										// The cancel choice only closes the dialog; nothing is
										// sent.
										dialog.dismiss();
									}
								}, new DialogUtil.OnDialogClickListener() {

									@Override
									public void onDialogClick(Dialog dialog,
											View v) {
										dialog.dismiss();
										HashMap<String, String> lparam = new HashMap<String, String>();
										lparam.put("memberId",
												DeKuShuApplication
														.sApplication
														.getUserlogininfo()
														.getUserlogininfo()
														.getUserId());
										System.out.println("name--------------------"+name);
										// The type code comes from looking up the indicator name
										// in CommonUtils.mMap.
										lparam.put("healthValueType",
												CommonUtils.mMap.get(name));
										lparam.put("healthValue",
												mEditTextValue.getText()
														.toString());
										lparam.put("recordDate",
												et_date.getText().toString());
										// HealthId is null when the screen was opened to add a new
										// value.
										lparam.put("healthId",
												HealthId);
										System.out.println("Constants.ADDHEALTHDATE-------------"+Constants.ADDHEALTHDATE);
										// Constants.ADDHEALTHDATE is passed as the command id,
										// which the handler matches in handleMessage.
										new RequestCommant()
												.request(
														new PutPhysiologicalIndexHandler(
																CDValueActivity.this),
														CDValueActivity.this,
														lparam,
														"medicine/addhealthDate.action",
														Constants.ADDHEALTHDATE);
									}
								});
					}
					break;
				case R.id.et_date:
					// 选择日期
					selectdatetimepw = new TimePickerYearPWToday(
							CDValueActivity.this, this);
					selectdatetimepw.showAtLocation(
							(View) findViewById(R.id.et_date), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
					// The picker takes the year minus 1900 and the month and day each minus 1.
					selectdatetimepw.tpw.method(
							Integer.parseInt(data_days[0]) - 1900,
							Integer.parseInt(data_days[1]) - 1,
							Integer.parseInt(data_days[2]) - 1,
							data_days[0]);
					//添加选择日期点击事件
					selectdatetimepw.tpw.getConfirm().setOnClickListener(new View.OnClickListener() {
						
						@Override
						public void onClick(View v) {
							String content = selectdatetimepw.tpw.content.getText().toString();
							// 如果选择的时间大于当前时间，刷新dialog，让用户重新选择日期
			                if(TimeStyle.DateCompare(content,TimeStyle.date())){
								ShowErrorDialogUtil.showErrorDialog(CDValueActivity.this, "日期不能大于当前时间");
								return ;
			                }
			                et_date.setText(content);
			                selectdatetimepw.dismiss();
						}
					});

					break;
				default:
					break;
				}
			}
		};
		// Only the save button and the date field get this listener.
		ClickUtil.setClickListener(setdataListener, bar.getRightBar(), et_date);
	}

	private void bindViews() {
		// 改变Hint提示
		mEditTextValue.setHint("请输入" + name + "值");
	}

	private void initViews() {
		et_date = (TextView) findViewById(R.id.et_date);
		mEditTextValue = (EditText) findViewById(R.id.et_value);
		// Limits the value field to two decimal places.
		DecimalLimit.setValuePoint(mEditTextValue, 2);
		data_days = TimeStyle.nowDataTimeArray();
		if (CheckUtil.isNotNull(cdDate)) {
			et_date.setText(cdDate);
		}
		if (CheckUtil.isNotNull(cdVaules)) {
			mEditTextValue.setText(cdVaules);
		}
	}

	private String name;
	private String cdDate;
	private String cdVaules;
	private String mTitle;
	private String HealthId;

	private void initDatas() {
		name = getIntent().getStringExtra("name");
		cdDate = getIntent().getStringExtra("cdDate");
		cdVaules = getIntent().getStringExtra("cdVaules");
		HealthId = getIntent().getStringExtra("HealthId");
		// Edit mode needs both an existing date and a value; otherwise the screen adds a new
		// value.
		if (CheckUtil.isNotNull(cdDate)&&CheckUtil.isNotNull(cdVaules)) {
			mTitle = "修改 " + name + " 值";
			dialogBody = "是否确定修改？";
		} else {
			mTitle = "添加 " + name + " 值";
			dialogBody = "是否确定保存？";
		}
	}

	class PutPhysiologicalIndexHandler extends BaseHandler {
		public PutPhysiologicalIndexHandler(Activity activity) {
			super(activity);
		}

		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			// isIntercepted is set by the base handleMessage, and handling stops here when it is
			// set.
			if (isIntercepted)
				return;
			System.out.println(command.commandID+"");
			if (command.commandID == Constants.ADDHEALTHDATE) {
				if (command.isSuccess) {
					/**
					 * 数值比较逻辑(跟设备无关) //步骤一: 先比较当前数值，是否超过上下限 //步骤二:异常页面是否启动
					 */
					float CDvalue=Float.parseFloat(mEditTextValue.getText().toString());
					// Bounds are exclusive: with ValueUp 140, an entry of 140 takes the normal
					// branch and 140.5 the warning branch.
					if(CDvalue> ValueUp || CDvalue<ValueDown){
						if(isAlert){//如果是异常页面
							// On the alert page a fixed advice message replaces the server's info
							// text.
							ShowErrorDialogUtil.showErrorDialog(CDValueActivity.this, "您的"+name+"超出正常范围，建议您尽快联系医生",new DksDialog.DeKuShuDialogListener() 
							{
								@Override
								public void OnPreviousButtonClicked(DksDialog dialog) 
								{
									// Closes the screen once the user acknowledges the result.
									finish();
								}
								@Override
								public void OnNextButtonClicked(DksDialog dialog) 
								{

								}
								@Override
								public void OnMiddleButtonClicked(DksDialog dialog) {
								}
							});
						}else{
							ShowErrorDialogUtil.showErrorDialog(CDValueActivity.this, ((BaseVo)command.resData).getInfo(),new DksDialog.DeKuShuDialogListener() 
								{
								@Override
								public void OnPreviousButtonClicked(DksDialog dialog) 
								{
									finish();
								}
								@Override
								public void OnNextButtonClicked(DksDialog dialog) 
								{

								}
								@Override
								public void OnMiddleButtonClicked(DksDialog dialog) {
								}
							});
						}
					}else{
						ShowErrorDialogUtil.showErrorDialog(CDValueActivity.this, ((BaseVo)command.resData).getInfo(),new DksDialog.DeKuShuDialogListener() 
							{
							@Override
							public void OnPreviousButtonClicked(DksDialog dialog) 
							{
								finish();
							}
							@Override
							public void OnNextButtonClicked(DksDialog dialog) 
							{

							}
							@Override
							public void OnMiddleButtonClicked(DksDialog dialog) {
							}
						});
					}
				} else {
					// On failure resData carries the error text as a String.
					showError((String) command.resData);
				}
			}
		}
	}

	private boolean verifyData() {
		mEditTextValue.getText().toString();
		// The value is checked before the date, so when both are empty only the value message
		// shows.
		if (TextUtils.isEmpty(mEditTextValue.getText().toString())) {
			showError("指标数据不允许为空");
			return false;
		}else if (TextUtils.isEmpty(et_date.getText().toString())) {
			showError("请先选择日期");
			return false;
		}
		return true;
	}

}
