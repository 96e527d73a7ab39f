/*
 * Books a doctor's phone-appointment service. The chosen doctor and service come from the
 * launching Intent and are shown on screen, and the doctor's free slots are queried on start. The
 * user picks a slot, sets how many 10-minute units to book (1 to 3) and enters a phone number.
 * Cart holds the running selection, which both the price label and the order request read.
 * requestHandler receives both server replies: the slot query fills bodyVo, which the time picker
 * needs before it opens, and a successful order opens PayService.
 */
package com.org.fangzhoujk.purchase_services_step;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.galnelin.fangzhoujk.R;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.org.fangzhoujk.activity.BaseFragmentActivity;
import com.org.fangzhoujk.activity.PayService;
import com.org.fangzhoujk.config.Constants;
import com.org.fangzhoujk.controlller.BaseHandler;
import com.org.fangzhoujk.controlller.RequestCommant;
import com.org.fangzhoujk.util.CheckUtil;
import com.org.fangzhoujk.util.ClickUtil;
import com.org.fangzhoujk.util.Test;
import com.org.fangzhoujk.util.TimePickerPhoneAppointPW;
import com.org.fangzhoujk.util.TimeStyle;
import com.org.fangzhoujk.utils.DateUtil;
import com.org.fangzhoujk.vo.BuyServiceBodyVO;
import com.org.fangzhoujk.vo.DoctorServiceDoctorInfoVo;
import com.org.fangzhoujk.vo.DoctorServiceInfoVo;
import com.org.fangzhoujk.vo.QueryAppointTimeBodyVo;
import com.org.fangzhoujk.vo.QueryTimeBodyVo;
import com.org.fangzhoujk.vo.QueryTimeInfoVo;

import java.text.ParseException;
import java.util.Calendar;
import java.util.HashMap;

/**
 * 电话预约详情界面
 */
public class PhoneAppointDetails extends BaseFragmentActivity {

	/**
	 * 购买电话预约服务时，选择的服务
	 */
	private DoctorServiceInfoVo mServiceInfo;

	/**
	 * 购买电话预约服务时，选择的医生
	 */
	private DoctorServiceDoctorInfoVo mDocInfo;

	/**
	 * 服务名+医生名
	 */
	private TextView doctor_service;
	/**
	 * 服务单价
	 */
	private TextView  timeprice;
	
	/**
	 * 医生头像
	 */
	private ImageView head;

	/**
	 * 电话
	 */
	private EditText phonenum;

	/**
	 * 预约时间
	 */
	private TextView appointtime;

	/**
	 * Rebuilt each time the time field is tapped; its tpw's dayIndex and hourIndex pick the slot
	 * out of bodyVo when the user confirms.
	 */
	private TimePickerPhoneAppointPW dateselectpicpopupwindow;

	/**
	 * 预约时长
	 */
	private TextView appointtime_duration;

	/**
	 * 确认预约
	 */
	private Button appointbutton;

	private ImageView add;
	private ImageView reduce;
	/**
	 * Single source for unit length, unit count, unit price, slot id and start time, shared by the
	 * labels, the order request and the PayService launch.
	 */
	private Cart mCart;

	private String url;
	/**
	 * Set in requestDoctorService and read later by initData when the purchase reply arrives; the
	 * confirm branch of the listener uses its own locals with the same names.
	 */
	private String answerPhone;
	private String appointTime;

	private DisplayImageOptions options;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Order matters: initDatas sets the content view, so initViews can only find views after
		// it, and bindViews needs both the views and mCart. The slot query runs last, and its
		// reply arrives later.
		initDatas();
		initViews();
		bindViews();
		requestQueryTime();
	}

	/**
	 * 初始化数据,从前一界面传递过来的参数 url, DoctorServiceInfoVo mServiceInfo, DoctorServiceDoctorInfoVo
	 * mDocInfo
	 * */
	private void initDatas() {
		Intent intent = getIntent();
		url = intent.getStringExtra("url");
		// Shows the default picture for an empty URI, on failure and while loading, and caches in
		// memory and on disk.
		options = new DisplayImageOptions.Builder().cacheInMemory(true)
				.cacheOnDisk(true).showImageForEmptyUri(R.drawable.default_picture)
				.showImageOnFail(R.drawable.default_picture).showImageOnLoading(R.drawable.default_picture).build();
		mServiceInfo = (DoctorServiceInfoVo) intent.getSerializableExtra("DocServiceInfo");
		mDocInfo = (DoctorServiceDoctorInfoVo) intent.getSerializableExtra("DocInfo");

		// The layout is set here rather than in onCreate, which is why initViews must run after
		// this method.
		setContentViewWithActionBar(R.layout.phone_appoint_details, mDocInfo
				.getDoctorName() + " " + mServiceInfo.getServiceName() + "详情");

		// Starts at 10 minutes per unit and one unit, priced from servicePrice; "50" gives 50.0. A
		// non-numeric price throws NumberFormatException here.
		mCart = new Cart(10, 1, Double.valueOf(mServiceInfo.getServicePrice()));
	}

	/**
	 * 初始化界面控件
	 * */
	private void initViews() {
		doctor_service=(TextView) findViewById(R.id.tv_appoint_doc_name);
		timeprice=(TextView) findViewById(R.id.tv_appoint_time_black);
		phonenum = (EditText) findViewById(R.id.et_phone_num);
		appointtime = (TextView) findViewById(R.id.et_phone_appoint_time);
		appointtime_duration = (TextView) findViewById(R.id.et_phone_appoint_time_duration);
		appointbutton = (Button) findViewById(R.id.bt_confirm_appoint);
		add = (ImageView) findViewById(R.id.iv_increase_appoint_time);
		reduce = (ImageView) findViewById(R.id.iv_reduce_appoint_time);
		head= (ImageView) findViewById(R.id.appoint_doctor_img);
	}

	private void bindViews() {
		doctor_service.setText(mDocInfo.getDoctorName() + "--"
				+ mServiceInfo.getServiceName());
       // The label text is the original price, but the colored span runs from 0 to the length of
       // the service price plus "元". The text must be at least that long or setSpan throws.
       SpannableStringBuilder ssbPrice=new SpannableStringBuilder(mServiceInfo.getOriginalServicePrice().trim());
        ssbPrice.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.title_color)), 0, (mServiceInfo.getServicePrice().trim()+ "元").length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
       
       timeprice.setText(ssbPrice);
	
		
		appointtime_duration.setText(mCart.getDesc());
		ImageLoader.getInstance().displayImage(url,
				head, options);
		// Only the amount is colored: with "最低预约" (4 chars) and amount "10", the span covers 4 to
		// 6 and the unit stays uncolored.
		SpannableStringBuilder  ssb = new SpannableStringBuilder("最低预约" + mServiceInfo.getAmountPerUnit()
				+ mServiceInfo.getAmountUnit());
		ssb.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.title_color)), "最低预约".length(), ("最低预约" + mServiceInfo.getAmountPerUnit()).length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		((TextView) findViewById(R.id.tv_appoint_time_red)).setText(ssb);
				
		// One listener serves four views and dispatches on the view id.
		ClickUtil.setClickListener(listener, appointbutton, appointtime, add,
				reduce);

	}

	private OnClickListener listener = new OnClickListener() {
		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.et_phone_appoint_time:
				// The picker opens only once the slot query has succeeded with at least one day.
				// Until then bodyVo is null and an error is shown instead.
				if(bodyVo != null && bodyVo.getBody().getAppointTime().size()>0){
					dateselectpicpopupwindow = new TimePickerPhoneAppointPW(
							PhoneAppointDetails.this, this);
					dateselectpicpopupwindow.tpw.setBodyVo(bodyVo);
					dateselectpicpopupwindow.tpw.method();
					dateselectpicpopupwindow.showAtLocation(
							(View) findViewById(R.id.et_phone_appoint_time),
							Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
					
					// Replaces the picker's confirm action so the choice is checked and copied
					// into mCart before the popup closes.
					dateselectpicpopupwindow.tpw.getConfirm().setOnClickListener(
							new OnClickListener() {
		
								@Override
								public void onClick(View v) {
									String time = dateselectpicpopupwindow.tpw.content
											.getText().toString();
									try {
										// Rejects a slot earlier than the current time in
										// "yyyy-MM-dd HH:mm". If parsing fails, the exception is
										// only logged and the slot is accepted.
										boolean isRight = TimeStyle
												.DateComparetime(
														time,
														DateUtil.getCurrentTime("yyyy-MM-dd HH:mm"));
										if (!isRight) {
											showError("预约时间小于当前系统时间");
											return;
										}
									} catch (ParseException e1) {
										e1.printStackTrace();
									}
									// The same day and hour indexes pick the slot id here and the
									// start time below, so both always describe one slot.
									mCart.appointTimeId =bodyVo.getBody().getAppointTime().get(dateselectpicpopupwindow.tpw.dayIndex).getTime().get(dateselectpicpopupwindow.tpw.hourIndex).getAppointTimeId();
									appointtime.setText(time);
									
									try {
										//预约起始时间
										mCart.startCalendar=DateUtil.formartStringToCalendar(bodyVo.getBody().getAppointTime().get(dateselectpicpopupwindow.tpw.dayIndex).getDate()+bodyVo.getBody().getAppointTime().get(dateselectpicpopupwindow.tpw.dayIndex).getTime().get(dateselectpicpopupwindow.tpw.hourIndex).getTime(),"yyyy-MM-ddHH:mm");
									} catch (ParseException e) {
									e.printStackTrace();
								}
									// Reached only for an accepted slot; a past time returns early
									// and leaves the popup open.
									dateselectpicpopupwindow.dismiss();
								
								}
		
							});
				}else{
					
					showError("该医生没有可预约时间");
				}
				
				break;
			case R.id.iv_reduce_appoint_time:
				// Clamped in Cart to at least one unit, then the duration and total are redrawn.
				mCart.reduceCount();
				appointtime_duration.setText(mCart.getDesc());
				break;

			case R.id.iv_increase_appoint_time:
				// Clamped in Cart to at most three units.
				mCart.increaseCount();
				appointtime_duration.setText(mCart.getDesc());
				break;
			case R.id.bt_confirm_appoint:
				String appointTime = appointtime.getText().toString();
				String answerPhone = phonenum.getText().toString();
				// Spaces are stripped only for the emptiness check, so text of nothing but spaces
				// counts as no time chosen.
				appointTime = appointTime.replace(" ", "");
				// Checks run in order: phone present, phone format, time chosen. The first failure
				// shows its message and no request is sent.
				if (!CheckUtil.isNotNull(answerPhone)) {
					showError("请填写手机号");
					break;
				}else if(!Test.isMobileNO(answerPhone)){
					showError(R.string.error_017);
					break;
				} else if (TextUtils.isEmpty(appointTime)) {
					showError("请选择预约时间");
					break;
				}
				requestDoctorService();
				break;
			}
		}
	};

	/**
	 * 保留两位小数
	 * */
	private float formart(float num) {
		float result = 0.0f;
		// Rounds to two decimals: 3.14159 becomes 314.159, rounds to 314, then gives 3.14.
		result = (float) (Math.round(num * 100) / 100.0);
		return result;
	}
	//查询电话预约时间返回的结果
	private QueryAppointTimeBodyVo bodyVo;

	/**
	 * time is minutes per unit, count is how many units, price is per unit. The booked length is
	 * time*count and the total is price*count.
	 */
	class Cart {
		int time;// 默认10分钟
		int count;// 默认一次
		double price;// 单价
		
		String appointTimeId;
		
		Calendar startCalendar;//预约起始时间

		public Cart(int time, int count, double price) {
			this.time = time;
			this.count = count;
			this.price = price;
		}
		/**
		 * 返回时长的描述
		 */
		String getDesc() {
			// With time 10, count 2, price 50.0, this gives "20分钟 共需100.0元".
			return time * count + "分钟 共需" + price * count + "元";
		}

		/**
		 * 次数加一
		 */
		void increaseCount() {
			count++;
			if (count > 3) {
				count = 3;
			}
		}

		/**
		 * 次数减一
		 */
		void reduceCount() {
			count--;
			if (count < 1) {
				count = 1;
			}
		}
	}

	/**
	 * 通知后台生成预约订单
	 */
	private void requestDoctorService() {
		// Re-read from the views into fields so initData can pass the same values to PayService
		// when the purchase reply arrives.
		appointTime = appointtime.getText().toString();
		answerPhone = phonenum.getText().toString();
		HashMap<String, String> map = new HashMap<String, String>();
		map.put("doctorId", mDocInfo.getDoctorId());
		map.put("memberId", mApplication.getUserlogininfo().getUserlogininfo()
				.getUserId());
		map.put("servicePriceId", mServiceInfo.getServiceId());
		// orderAmount is the unit price and totalAmount is count times price; two units at 50.0
		// give "100.0".
		map.put("orderAmount", String.valueOf(mCart.price));
		map.put("answerPhone", answerPhone);
		map.put("totalAmount", String.valueOf(mCart.count * mCart.price));
		map.put("loginCode",mApplication.getUserlogininfo().getSessionId());
		map.put("accountId", mApplication.getUserlogininfo().getUserlogininfo().getUserId());
		
		try {
			// Relies on startCalendar set by the picker confirm. A formatting failure is only
			// logged and the key is left out of the request.
			map.put("appointStartTime", DateUtil.formartCalendarToString(mCart.startCalendar));
		} catch (ParseException e) {
			e.printStackTrace();
		}
		
		Calendar calendar=Calendar.getInstance();
		// Copies the start time so adding the duration leaves mCart.startCalendar unchanged.
		calendar.setTime(mCart.startCalendar.getTime());
		//结束时间 = 起始时间 + 预约时长（分钟）
		calendar.add(Calendar.MINUTE, mCart.count*mCart.time);
		try {
			map.put("appointEndTime", DateUtil.formartCalendarToString(calendar));
		} catch (ParseException e) {
			e.printStackTrace();
		}
		map.put("appointLong",String.valueOf(mCart.count * mCart.time) );
		map.put("appointTimeId", mCart.appointTimeId);
		// The reply comes back to a new requestHandler as Constants.BUY_SERVICE.
		new RequestCommant().buyService(new requestHandler(this),this, map);
	}
	
	
	
	/**
	 * 查询医生可预约时间
	 */
	private void requestQueryTime(){
		HashMap<String, String> map = new HashMap<String, String>();
			map.put("userId", mDocInfo.getDoctorId());
			// Sends the doctor's id as userId together with the fixed role value "2".
			map.put("role","2");
			map.put("loginCode", mApplication.getUserlogininfo().getSessionId());
			map.put("accountId", mApplication.getUserlogininfo().getUserlogininfo().getUserId());
		
		// The reply is handled as Constants.QUERYTIME and stored in bodyVo.
		new RequestCommant().requestQueryTime(new requestHandler(this),this, map);
	}

	/**
	 * 处理请求结果的Handler
	 */
	@SuppressLint("HandlerLeak")
	private class requestHandler extends BaseHandler {

		public requestHandler(Activity activity) {
			super(activity);
		}

		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			PhoneAppointDetails context = (PhoneAppointDetails) mActivity.get();
			// Drops the reply if the activity is gone or finishing, so no views are touched after
			// it closes.
			if (context == null || context.isFinishing()) return;
			if (msg.what == Constants.BUY_SERVICE) {
				// command is inherited from BaseHandler, which is called first. On success with
				// data, the order moves on to payment.
				if (command.isSuccess) {
					if (command.resData != null) {
						BuyServiceBodyVO doctorServicebody = (BuyServiceBodyVO) command.resData;
						initData(doctorServicebody);
					}
				} else {
				    String result=(String) command.resData;
				   // State code "100001" shows resData as a message. Any other failure parses
				   // resData as JSON, and each non-empty field of data.expertService overwrites
				   // the service or doctor values.
				   if(command.stateCode.equals("100001")){
					   showError(result);
				   }else{
					   JSONObject json= (JSONObject) JSONObject.parseObject(result, JSONObject.class);
					   JSONObject data=json.getJSONObject("data");
					   JSONObject expertService=data.getJSONObject("expertService");
					   //显示错误提示
					   showError(json.getString("message"));
					   //更新价格
					  if(!TextUtils.isEmpty(expertService.getString("amountPerUnit"))){
						  mServiceInfo.setAmountPerUnit(expertService.getString("amountPerUnit")) ;
					  }
					 if(!TextUtils.isEmpty(expertService.getString("amountUnit"))){
						 mServiceInfo.setAmountUnit(expertService.getString("amountUnit"));
					 }
					 if(!TextUtils.isEmpty(expertService.getString("servicePrice"))){ 
						 mServiceInfo.setServicePrice(expertService.getString("servicePrice"));
					 }
					 if(!TextUtils.isEmpty(expertService.getString("originalServicePrice"))){   
						 mServiceInfo.setOriginalServicePrice(expertService.getString("originalServicePrice"));
					 }
					 if(!TextUtils.isEmpty(expertService.getString("appointAddress"))){
						 mDocInfo.setAppointAddress(expertService.getString("appointAddress"));
					 }
					 
					  // Reprices the cart from the server's service price while keeping the chosen
					  // count, then redraws both price labels.
					  mCart.price=Double.valueOf(mServiceInfo.getServicePrice().trim());
					  SpannableStringBuilder ssbPrice=new SpannableStringBuilder(mServiceInfo.getOriginalServicePrice());
				        ssbPrice.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.title_color)), 0, (mServiceInfo.getServicePrice().trim()+ "元").length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
				       
				      timeprice.setText(ssbPrice); 
					  
					  appointtime_duration.setText(mCart.getDesc());
					  
					  //通过广播发送最新的数据
					  Intent intent=new Intent("information_has_changed");
					  intent.putExtra("DocServiceInfo",mServiceInfo);
					  intent.putExtra("DocInfo", mDocInfo);
					  sendBroadcast(intent);
					  
					   }
			   }
			} else if (msg.what == Constants.QUERYTIME) {
					if (command.isSuccess) {
						if (command.resData != null) {
							// Set only on a successful reply with data. Any other outcome leaves
							// bodyVo as it was, so the picker keeps showing the no-time error.
							bodyVo =( QueryAppointTimeBodyVo) command.resData;
						}
					} else {
						showError((String) command.resData);
					}
				}
			}

		/**
		 * Hands the order to PayService. saleAmount is count times price, and appointLong is the
		 * booked minutes as an int. The phone and time come from the fields set in
		 * requestDoctorService.
		 */
		public void initData(BuyServiceBodyVO doctorServicebody) {
			Intent intent = new Intent(PhoneAppointDetails.this,
					PayService.class);
			intent.putExtra("title", mDocInfo.getDoctorName() + "--"
					+ mServiceInfo.getServiceName());
			intent.putExtra("saleAmount",
					String.valueOf(mCart.count * mCart.price));
			intent.putExtra("orderId", doctorServicebody.getData().getOrder()
					.getOrderId());
			intent.putExtra("memberId", doctorServicebody.getData().getOrder()
					.getMemberId());

			// Sends the fixed type value 2 along with the order details.
			intent.putExtra("type", 2);
			intent.putExtra("answerPhone", answerPhone);
			intent.putExtra("appointTime", appointTime);
			intent.putExtra("doctorName", mDocInfo.getDoctorName());
			intent.putExtra("appointLong", mCart.count * mCart.time);
			intent.putExtra("doctorId", mDocInfo.getDoctorId());
			PhoneAppointDetails.this.startActivity(intent);
		}
	}
}
