/*
 * Shows the details of one service order, looked up by an id from the launching intent, and lets a
 * non-doctor user pay, upload a report, request a phone callback or open the screen for the
 * service. onCreate binds the views and reads the "orderid" extra. Each onStart adjusts rows for
 * doctors and sends a detail request whose reply arrives in requestHandler, which stores the order
 * as sdiVo, fills the views, sets servicecode and type, and decides which action controls are
 * visible. The click listener reads sdiVo, servicecode and type, so its actions expect a detail
 * reply to have arrived first.
 */
package com.org.fangzhoujk.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.galnelin.fangzhoujk.R;
import com.org.fangzhoujk.activity.doctor.service_details.DocFacetofaceDoneActivity;
import com.org.fangzhoujk.activity.doctor.service_details.DocGraphicConsultationActivity;
import com.org.fangzhoujk.activity.doctor.service_details.DocMedicalAdviceDescS;
import com.org.fangzhoujk.activity.doctor.service_details.DocPhoneOrderDoneActivity;
import com.org.fangzhoujk.activity.pay.PayDefeatedActivity;
import com.org.fangzhoujk.activity.pay.PaySucceedActivity;
import com.org.fangzhoujk.application.DeKuShuApplication;
import com.org.fangzhoujk.config.Constants;
import com.org.fangzhoujk.controlller.BaseHandler;
import com.org.fangzhoujk.controlller.RequestCommant;
import com.org.fangzhoujk.util.CheckUtil;
import com.org.fangzhoujk.util.ClickUtil;
import com.org.fangzhoujk.util.ShowErrorDialogUtil;
import com.org.fangzhoujk.util.TimeCountBackCall;
import com.org.fangzhoujk.utils.Dictionaries;
import com.org.fangzhoujk.vo.ServerDetailsInfoVO;
import com.org.fangzhoujk.vo.ServerDetailsLongVO;
import com.org.fangzhoujk.vo.ServerDetailslBodyVO;

import java.util.HashMap;

public class ServerDetailsLongActivity extends BaseFragmentActivity {
	private TextView orderIdStatusName, orderNum, serviceStatusNames,
			serviceName, createOrderTime, department, doctorName, doctorLevelName,
			hospital, address, orderAmount, paymentCompTime, remark, appointTime,
			appointLong,userName,user_describe,user_sex,user_address,user_age,add_name;
	private Button deep_red ;
	/**
	 * servicecode is copied from the reply in setServiceStatus; orderId is the key of the detail
	 * request and of most outgoing intents.
	 */
	private String servicecode, orderId;
	private LinearLayout lLayout_call, layDoctorName,laydepartment,layDoctorLevelName,layHospital,lert_user_info;
	private ImageView upload_report,imagHospital,imagDoctorLevelName,imagDepartment;

	/**
	 * Order from the latest successful detail reply; null until one arrives, and the click actions
	 * read it.
	 */
	private ServerDetailsInfoVO sdiVo;
	/**
	 * Code for the pay screen, derived from the service code: "1" gives 3, "2" gives 4, "3" gives
	 * 1, "4" gives 2, anything else 0.
	 */
	private int type = 0;
	private DeKuShuApplication application;
	private TextView call_return,callbacknum;
	/**
	 * Countdown shown on the callback button; it starts on each callback click and is cancelled
	 * early when the callback request fails.
	 */
	private TimeCountBackCall timeCallReturn;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentViewWithActionBar(R.layout.activity_server_details_long, "服务详情");
		application = (DeKuShuApplication) getApplication();
		initview();
		// onStart runs after onCreate, so orderId is set before the detail request is built.
		orderId = getIntent().getStringExtra("orderid");
		// The action bar's right button and the upload, pay and callback views share one listener,
		// which dispatches on the view id.
		ClickUtil.setClickListener(clicklistener, bar.getRightBar(), upload_report,deep_red,call_return);
	}

	private void initview() {
		// 60000 ms in total with a tick every 1000 ms, so 60 one-second steps.
		timeCallReturn = new TimeCountBackCall(60000, 1000,"回拨");
		callbacknum=(TextView) findViewById(R.id.callbacknum);
		upload_report = (ImageView) findViewById(R.id.upload_report);
		orderIdStatusName = (TextView) findViewById(R.id.orderIdStatusName);
		orderNum = (TextView) findViewById(R.id.orderNum);
		deep_red= (Button) findViewById(R.id.deep_red);
		serviceName = (TextView) findViewById(R.id.serviceName);
		serviceStatusNames = (TextView) findViewById(R.id.serviceStatusName);
		createOrderTime = (TextView) findViewById(R.id.createOrderTime);
		department = (TextView) findViewById(R.id.department);
		doctorLevelName = (TextView) findViewById(R.id.doctorLevelName);
		hospital = (TextView) findViewById(R.id.hospital);
		address = (TextView) findViewById(R.id.address);
		orderAmount = (TextView) findViewById(R.id.orderAmount);
		paymentCompTime = (TextView) findViewById(R.id.paymentCompTime);
		appointTime = (TextView) findViewById(R.id.appointTime);
		appointLong = (TextView) findViewById(R.id.appointLong);
		remark = (TextView) findViewById(R.id.remark);
		doctorName = (TextView) findViewById(R.id.doctorName);
		userName= (TextView) findViewById(R.id.userNames);
		call_return=(TextView) findViewById(R.id.call_return);
		lLayout_call = (LinearLayout) findViewById(R.id.lLayout_call);
		
		layDoctorName =(LinearLayout) findViewById(R.id.layDoctorName);
		laydepartment =(LinearLayout) findViewById(R.id.laydepartment);
		layDoctorLevelName =(LinearLayout) findViewById(R.id.layDoctorLevelName);
		layHospital =(LinearLayout) findViewById(R.id.layHospital);
		imagHospital =(ImageView) findViewById(R.id.imagHospital);
		imagDoctorLevelName =(ImageView) findViewById(R.id.imagDoctorLevelName);
		imagDepartment =(ImageView) findViewById(R.id.imagDepartment);
		
		lert_user_info =(LinearLayout) findViewById(R.id.lert_user_info);
		user_describe =(TextView) findViewById(R.id.user_describe);
		user_sex =(TextView) findViewById(R.id.user_sex);
		user_address =(TextView) findViewById(R.id.user_address);
		user_age =(TextView) findViewById(R.id.user_age);
		add_name =(TextView) findViewById(R.id.add_name);
	}

	/**
	 * 服务详情
	 */
	@Override
	protected void onStart() {
		super.onStart();
		// For a doctor, the patient info block is shown and the doctor, department, level and
		// hospital rows and their icons are hidden; for other users the layout's own visibility
		// stays.
		if(mApplication.isDoctor()){
			lert_user_info.setVisibility(View.VISIBLE);
			layDoctorName.setVisibility(View.GONE);
			laydepartment.setVisibility(View.GONE);
			layDoctorLevelName.setVisibility(View.GONE);
			layHospital.setVisibility(View.GONE);
			
			imagHospital.setVisibility(View.GONE);
			imagDoctorLevelName.setVisibility(View.GONE);
			imagDepartment.setVisibility(View.GONE);
		}
		// The request is keyed only by orderId; requestHandler takes the reply under
		// SERVERDETAILSLONG.
		HashMap<String, String> map = new HashMap<String, String>();
		map.put("orderId", orderId);// 订单id

		// 调用service

		new RequestCommant().serverdetailslong(new requestHandler(this),this, map);

	}

	/**
	 * Opens the pay success or failure screen depending on command.isSuccess, and forwards the
	 * order fields held in data together with a type mapped from the service code.
	 */
	class UseMealHandler extends BaseHandler {
		ServerDetailsInfoVO data;

		public UseMealHandler(Activity activity, ServerDetailsInfoVO doctorServicebody) {
			super(activity);
			data = doctorServicebody;
		}

		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);

			Intent lIntent = null;
			if (command.isSuccess) {
				lIntent = new Intent(ServerDetailsLongActivity.this, PaySucceedActivity.class);
			} else {
				lIntent = new Intent(ServerDetailsLongActivity.this, PayDefeatedActivity.class);
			}
			// Same mapping as in requestHandler: for example, code "3" gives "1", parsed to the
			// int 1; an unknown code keeps "0".
			String type = "0";
			if (data.getServiceCode().equals("1")) {
				type = "3";// 面诊
			} else if (data.getServiceCode().equals("2")) {
				type = "4";// 体检
			} else if (data.getServiceCode().equals("3")) {
				type = "1";// 咨询
			} else if (data.getServiceCode().equals("4")) {
				type = "2";// 预约
			}
			lIntent.putExtra("type", Integer.parseInt(type));
			lIntent.putExtra("doctorId", data.getDoctorId());
			lIntent.putExtra("answerPhone", data.getMobile());
			lIntent.putExtra("appointTime", data.getAppointTime());
			lIntent.putExtra("appointLong",data.getAppointLong());
			lIntent.putExtra("doctorName", data.getDoctorName());
			lIntent.putExtra("orderId", data.getOrderId());
			lIntent.putExtra("memberId", data.getMemberId());
			startActivity(lIntent);
		}

	}

	private class requestCallBackHandler extends BaseHandler {
		public requestCallBackHandler(Activity activity) {
			super(activity);
		}
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			// Only the CALLBACKPHONE message is acted on.
			if(msg.what==Constants.CALLBACKPHONE){
				if (command.isSuccess) {
					// The reply's "order" object carries the new callback count, shown with the
					// same note setServiceStatus uses, and isCallBack, which is stored back into
					// sdiVo.
					JSONObject jsonOrder=((JSONObject)command.resData).getJSONObject("order");
					String JcallbackNum=jsonOrder.getString("callbackNum");
					callbacknum.setText(JcallbackNum+"(最多可回拨5次)");
					String isCallBack=jsonOrder.getString("isCallBack");
					sdiVo.setIsCallBack(isCallBack);
				}else{
					// On failure the countdown is cancelled and its onFinish runs at once instead
					// of after the full minute; then the server's message is shown.
					timeCallReturn.cancel();
					timeCallReturn.onFinish();
					JSONObject jsonObject = (JSONObject) command.resData;
					ShowErrorDialogUtil.showErrorDialog(ServerDetailsLongActivity.this, jsonObject.getString("message"));
				}
			}
		}
	}

	private class requestHandler extends BaseHandler {
		public requestHandler(Activity activity) {
			super(activity);
		}

		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			if (msg.what == Constants.SERVERDETAILSLONG) {
				if (command.isSuccess) {
					if (command.resData != null) {
						// The right bar is hidden on every successful reply and is shown again
						// below only for an order with service code "3".
						bar.getRightBar().setVisibility(View.GONE);
						ServerDetailslBodyVO sbvo = (ServerDetailslBodyVO) command.resData;
						// The reply is unwrapped in two steps: body, then ServerDetailsLongVO,
						// then the order itself.
						ServerDetailsLongVO serverdetailslongvo = sbvo.getServngvo();
						
						sdiVo = serverdetailslongvo.getServerilslongvo();
						if (sdiVo != null) {
							// setServiceStatus must run first because it assigns servicecode,
							// which setDoctorLevel and the checks below read.
							setServiceStatus();
							setDoctorLevel();
							setAddress();
							if (sdiVo.getServiceCode().equals("1")) {
								type = 3;
							} else if (sdiVo.getServiceCode().equals("2")) {
								type = 4;
							} else if (sdiVo.getServiceCode().equals("3")) {
								type = 1;
							} else if (sdiVo.getServiceCode().equals("4")) {
								type = 2;
							} else {
								type = 0;
							}
							// All action controls below are configured only for non-doctors.
							if(!mApplication.isDoctor()){
								// The pay button is shown only for order status "1".
								if(sdiVo.getOrderStatus().equals("1")){
									deep_red.setVisibility(View.VISIBLE);
								}else{
									deep_red.setVisibility(View.INVISIBLE);
								}
	
								// Callback row for service code "4": if the service has not
								// started ("1") it is disabled with a fixed label; if isCallBack
								// is "0" it is disabled and gray; otherwise it is enabled and red.
								// For example, service status "2" with isCallBack "1" enables it.
								if (servicecode.equals("4")) {
									lLayout_call.setVisibility(View.VISIBLE);
									if(sdiVo.getServiceStatus().equals("1")){//未开始
										call_return.setText("未拨打");
										call_return.setEnabled(false);
									}else if(sdiVo.getIsCallBack().equals("0")){
										call_return.setEnabled(false);
										call_return.setBackground(getResources().getDrawable(R.drawable.news_gridbg_gray));
									}else{
										call_return.setEnabled(true);
										call_return.setBackground(getResources().getDrawable(R.drawable.news_gridbg_red));
									}
								}
								// Runs after the order status check, so for service code "1" an
								// empty appointment length hides the pay button even when status
								// "1" made it visible.
								if (servicecode.equals("1")) {
									if (!CheckUtil.isNotNull(sdiVo.getAppointLong())) {
										deep_red.setVisibility(View.INVISIBLE);
									}
								}
								// For order status "2" or "5": service "3" with service status "1"
								// or "2" shows the right bar with its question label, and service
								// "2" with service status "1" shows the upload icon.
								if (sdiVo.getOrderStatus().equals("2")||sdiVo.getOrderStatus().equals("5")){
									if (servicecode.equals("2")||servicecode.equals("3")) {
										if(servicecode.equals("3")){// 提问
											if(sdiVo.getServiceStatus().equals("2")||sdiVo.getServiceStatus().equals("1")){// 进行中或未开始
												bar.getRightBar().setVisibility(View.VISIBLE);
												bar.setRightBar("去提问");
											}
										}
											
									}
									if (servicecode.equals("2")) {// 上传报告
										if(sdiVo.getServiceStatus().equals("1")){// 未开始
											upload_report.setVisibility(View.VISIBLE);
										}
									}
								}
							}
						}
					}
				} else {
					showError((String) command.resData);
				}
			}
		}
		/**
		 * The address shows the province alone, the city alone, or both joined by two spaces; each
		 * later setText replaces the earlier one, so with province P and city C the result is "P
		 * C". The name falls back to the expert name when the nickname is empty.
		 */
		private void setAddress() {
			user_age.setText(sdiVo.getAge());						
			user_sex.setText(sdiVo.getGenderText());
			user_describe.setText(sdiVo.getDescrip());
			department.setText(sdiVo.getDepartment());
			if(CheckUtil.isNotNull(sdiVo.getProviceText()))
				user_address.setText(sdiVo.getProviceText());
			if(CheckUtil.isNotNull(sdiVo.getCityText()))
				user_address.setText(sdiVo.getCityText());
			if(CheckUtil.isNotNull(sdiVo.getProviceText())&&CheckUtil.isNotNull(sdiVo.getCityText()))
				user_address.setText(sdiVo.getProviceText()+"  "+sdiVo.getCityText());
							
							
			if(CheckUtil.isNotNull(sdiVo.getNickname())){
				userName.setText(sdiVo.getNickname());
			}else {
				userName.setText(sdiVo.getExpertName());
			}
				
		}

		/**
		 * For service code "1" the address label text is changed. The level text comes from
		 * looking up the doctor type in Dictionaries.sExpertCategoryDualMap; toString is called on
		 * the result, so the type is expected to be a key of that map.
		 */
		private void setDoctorLevel() {

			if (servicecode.equals("1")) {
				add_name.setText("预约地址:");
			}
			hospital.setText(sdiVo.getHospital());
			address.setText(sdiVo.getAppointAddress());
			doctorName.setText(sdiVo.getDoctorName());
			doctorLevelName.setText(Dictionaries.sExpertCategoryDualMap.get(sdiVo.getDoctorType()).toString());
		}

		private void setServiceStatus() {
			orderNum.setText(sdiVo.getOrderNum());
			serviceName.setText(sdiVo.getServiceCategory());
			createOrderTime.setText(sdiVo.getCreateOrderTime());
			orderAmount.setText(sdiVo.getOrderAmount());
			servicecode = sdiVo.getServiceCode();
			remark.setText(sdiVo.getRemark());
			orderIdStatusName.setText(sdiVo.getOrderStatusName());
			// Shows the server's callback count with the same note as requestCallBackHandler.
			callbacknum.setText(sdiVo.getCallbackNum()+"(最多可回拨5次)");
			paymentCompTime.setText(sdiVo.getPaymentTime());
			// Service status "1" to "4" each map to a label; any other value leaves the text as it
			// was.
			if (sdiVo.getServiceStatus().equals("1"))
				serviceStatusNames.setText("服务未开始");
			else if (sdiVo.getServiceStatus().equals("2"))
				serviceStatusNames.setText("服务进行中");
			else if (sdiVo.getServiceStatus().equals("3"))
				serviceStatusNames.setText("服务取消");
			else if (sdiVo.getServiceStatus().equals("4"))
				serviceStatusNames.setText("服务完成");

			// An empty appointment time or length shows a dash placeholder; a length gets a
			// minutes suffix, so "30" becomes "30 分钟".
			if (CheckUtil.isNotNull(sdiVo.getAppointTime()))
				appointTime.setText(sdiVo.getAppointTime());
			else
				appointTime.setText("— —");
			if (CheckUtil.isNotNull(sdiVo.getAppointLong()))
				appointLong.setText(sdiVo.getAppointLong() + " 分钟");
			else
				appointLong.setText("— —");
		}

	}


	View.OnClickListener clicklistener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.upload_report:
				Intent intent = new Intent(ServerDetailsLongActivity.this, UploadNotifyActivitys.class);
				intent.putExtra("orderId", orderId);
				startActivity(intent);
				break;
			case R.id.deep_red://付款
				myPay();
				break;
			case R.id.call_return://回拨
				// The countdown starts before the request is sent, so the button counts down while
				// the reply is pending; requestCallBackHandler stops it if the request fails.
				timeCallReturn.start();
				timeCallReturn.setTextView(call_return);
				HashMap<String, String> paramMap = new HashMap<String, String>();
				paramMap.put("orderId", sdiVo.getOrderId());
				new RequestCommant().serverCallBackPhone(new requestCallBackHandler(ServerDetailsLongActivity.this),ServerDetailsLongActivity.this, paramMap);
				break;
			// Opens the detail screen for the service code with orderId and Type "2"; for service
			// "3" it also passes the service status, the doctor id as ReceiveId and the logged-in
			// user's id.
			case R.id.right_bar:
				bar.getRightBar().getText().toString();
				if (servicecode.equals("1")) {// 面诊
					Intent descintent = new Intent(ServerDetailsLongActivity.this, DocFacetofaceDoneActivity.class);
					descintent.putExtra("OrderId", orderId);
					descintent.putExtra("Type", "2");
					startActivity(descintent);
				}
				if (servicecode.equals("2")) {// 体检
					Intent descintent = new Intent(ServerDetailsLongActivity.this, DocMedicalAdviceDescS.class);
					descintent.putExtra("OrderId", orderId);
					descintent.putExtra("Type", "2");
					startActivity(descintent);
				}
				if (servicecode.equals("3")) {// 图文咨询
					Intent descintent = new Intent(ServerDetailsLongActivity.this, DocGraphicConsultationActivity.class);
					descintent.putExtra("Type", "2");
					descintent.putExtra("OrderId", orderId);
					descintent.putExtra("ServiceStatus", sdiVo.getServiceStatus());
					descintent.putExtra("ReceiveId", sdiVo.getDoctorId());
					descintent.putExtra("memberId",mApplication.getUserlogininfo().getUserlogininfo().getUserId());
					startActivity(descintent);
				}
				if (servicecode.equals("4")) {
					Intent descintent = new Intent(ServerDetailsLongActivity.this, DocPhoneOrderDoneActivity.class);
					descintent.putExtra("OrderId", orderId);
					descintent.putExtra("Type", "2");
					startActivity(descintent);
				}
				break;
			default:
				break;
			}

		}
		// Hands the pay screen the type derived from the service code, the category as title, the
		// amount, the order id and the logged-in user's id.
		private void myPay() {
			Intent intent = new Intent(ServerDetailsLongActivity.this, PayService.class);
			intent.putExtra("type", type);
			intent.putExtra("title", sdiVo.getServiceCategory());
			intent.putExtra("saleAmount", sdiVo.getOrderAmount());
			intent.putExtra("orderId", sdiVo.getOrderId());
			intent.putExtra("memberId",ServerDetailsLongActivity.this.mApplication.getUserlogininfo().getUserlogininfo().getUserId());
			startActivity(intent);

		}
	};

}
