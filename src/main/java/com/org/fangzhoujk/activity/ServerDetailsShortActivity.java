/*
 * Shows the details of one service order, named by the "orderid" intent extra, and lets the user
 * pay for it. onCreate inflates the layout and binds every view through initview. onStart sends
 * the order id to the serverdetailslong request with a requestHandler. That handler fills the
 * views and stores the order in sdo, which myPay later reads when the pay button is clicked. The
 * views must be bound before the response arrives, because the handler writes to them directly.
 */
package com.org.fangzhoujk.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galnelin.fangzhoujk.R;
import com.org.fangzhoujk.config.Constants;
import com.org.fangzhoujk.controlller.BaseHandler;
import com.org.fangzhoujk.controlller.RequestCommant;
import com.org.fangzhoujk.util.CheckUtil;
import com.org.fangzhoujk.vo.ServerDetailsInfoVO;
import com.org.fangzhoujk.vo.ServerDetailsLongVO;
import com.org.fangzhoujk.vo.ServerDetailslBodyVO;

import java.util.HashMap;

public class ServerDetailsShortActivity extends BaseFragmentActivity{
	private TextView orderNums;//订单服务号
	private TextView serviceNames;//订单服务项目
	private TextView serviceStatusNames;//服务状态
	
	private TextView puserNames;//家庭成员名字(用户的昵称名字)
	private TextView puser_describe;//家庭成员描述
	private TextView puser_address;//所在区域
	private TextView puser_age;//年龄
	private TextView puser_sex;//性别
	private TextView createOrderTimes;//下单时间   
	private TextView mobiles;//联系电话
	private TextView addresss;//联系地址
	private TextView orderAmounts;//支付金额
	private TextView paymentCompTimes;//支付时间
	private TextView remarks;//医生建议
	 private Button deep_reds;//立即支付
	 private LinearLayout playUserName;
	 private LinearLayout medlayout;
	private int type=0;
	private TextView customContents;
	private TextView orderStatusNames;
	/**
	 * The most recently loaded order. It stays null until the first successful response with a
	 * body, and myPay dereferences it without checking.
	 */
	private ServerDetailsInfoVO sdo;
	private TextView medicinename;//药品名称
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentViewWithActionBar(R.layout.activity_server_details_short, "服务详情");
		initview();
		
	}
	@Override
	protected void onStart() {
		// onStart runs every time the activity becomes visible, so the details are fetched again
		// when the user comes back from PayService. This shows any change in order status.
		super.onStart();
		// Doctors get the family-member name row. For other users its visibility is left as the
		// layout sets it.
		if (mApplication.isDoctor()) {
			playUserName.setVisibility(View.VISIBLE);
		}
		
		final  HashMap<String, String> map=inindata();
		 new RequestCommant().serverdetailslong(new requestHandler(this), this, map);
	}
	private void initview() {
		deep_reds=(Button) findViewById(R.id.deep_reds);
		orderNums=(TextView) findViewById(R.id.orderNums);//订单服务号
		serviceNames=(TextView) findViewById(R.id.serviceNames);//订单服务项目
		serviceStatusNames=(TextView) findViewById(R.id.serviceStatusNames);//服务状态
		orderStatusNames=(TextView) findViewById(R.id.orderStatusNames);
		createOrderTimes=(TextView) findViewById(R.id.createOrderTimes);//下单时间   
		mobiles=(TextView) findViewById(R.id.mobiles);//联系电话
		addresss=(TextView) findViewById(R.id.addresss);//联系地址
		orderAmounts=(TextView) findViewById(R.id.orderAmounts);//支付金额
		paymentCompTimes=(TextView) findViewById(R.id.paymentCompTimes);//支付时间
		remarks=(TextView) findViewById(R.id.remarks);//医生建议
		medlayout=(LinearLayout) findViewById(R.id.medlayout);
		customContents=(TextView) findViewById(R.id.customContents);
		medicinename=(TextView) findViewById(R.id.medicinename);
		playUserName=(LinearLayout) findViewById(R.id.playUserName);
		
		puserNames=(TextView) findViewById(R.id.puserNames);//家庭成员名字(用户的昵称名字)
		puser_describe=(TextView) findViewById(R.id.puser_describe);//家庭成员描述
		puser_address=(TextView) findViewById(R.id.puser_address);//所在区域
		puser_age=(TextView) findViewById(R.id.puser_age);//年龄
		puser_sex=(TextView) findViewById(R.id.puser_sex);//性别
		deep_reds.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				myPay();
			}
		});
	}
	/**
	 * 支付接口                                        
	 */
	private void myPay(){
		// Both memberId and accountId carry the logged-in user's id. The fixed type value 5 is
		// passed to PayService together with the order's category, amount and id.
		Intent intent=new Intent(ServerDetailsShortActivity.this,PayService.class);
		intent.putExtra("title", sdo.getServiceCategory());
		intent.putExtra("type", 5);
		intent.putExtra("saleAmount", sdo.getOrderAmount());//订单金额
		intent.putExtra("orderId",sdo.getOrderId());//购买的订单号
		intent.putExtra("memberId", mApplication.getUserlogininfo().getUserId());//当前用户ID
		intent.putExtra("accountId",  mApplication.getUserlogininfo().getUserId());//当前用户ID
		startActivity(intent);
	}
	private  HashMap<String, String> inindata() {
		// If the extra is missing, orderid is null and the map still holds the key "orderId" with
		// a null value.
		String orderid=getIntent().getStringExtra("orderid");
		HashMap<String, String> map=new HashMap<String, String>();
		map.put("orderId", orderid);
			return map;
	}
	/**
	 * 服务
	 */
	class UseMealHandler extends BaseHandler{
		ServerDetailsInfoVO data;
		public UseMealHandler(Activity activity, ServerDetailsInfoVO doctorServicebody) {
				super(activity);
				this.data=doctorServicebody;

		}

		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			}
		}
	/**
	 * 监听
	 */
	private class requestHandler extends BaseHandler{
		public requestHandler(Activity activity) {
			super(activity);
		}
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			if (msg.what == Constants.SERVERDETAILSLONG) {
				// On failure, resData is expected to hold the error text and is cast to String for
				// showError.
				if (command.isSuccess) {
					if (command.resData != null) {
					 ServerDetailslBodyVO sbvo= (ServerDetailslBodyVO) command.resData;
					 ServerDetailsLongVO serverdetailslongvo=sbvo.getServngvo();
					 // The body is unpacked in two steps, body to long VO to info VO. If the last
					 // step yields null, no view is updated and sdo becomes null.
					 sdo=serverdetailslongvo.getServerilslongvo();
					 if(sdo!=null){
						 // Only non-doctor users see the pay button, and only when the order
						 // status is "1". Otherwise it is hidden.
						 if(!mApplication.isDoctor()&&sdo.getOrderStatus().equals("1")){
							 deep_reds.setVisibility(View.VISIBLE);
						 }else{
							 deep_reds.setVisibility(View.GONE);
						 }
						 // Maps the server's service code to the local type: "1"→3, "2"→4, "3"→1,
						 // "4"→2, and any other code→0.
						 if(sdo.getServiceCode().equals("1")){
							 type=3;
						 }else if(sdo.getServiceCode().equals("2")){
							 type=4;
						 }else if(sdo.getServiceCode().equals("3")){
							 type=1;
						 }else if(sdo.getServiceCode().equals("4")){
							 type=2;
						 }else{
							 type=0;
						 }
						 orderNums.setText(sdo.getOrderNum());//订单服务号
						 serviceNames.setText(sdo.getServiceCategory());
						 // Region text is built from the province and city before the other fields
						 // are set.
						 setAddress();
						 puser_age.setText(sdo.getAge());//年龄
						 puser_sex.setText(sdo.getGenderText());//性别
						 puser_describe.setText(sdo.getDescrip());//家庭成员描述
						 //服务状态
						 if (sdo.getServiceStatus().equals("1")) {
								serviceStatusNames.setText("服务未开始");
							}else if (sdo.getServiceStatus().equals("2")) {
								serviceStatusNames.setText("服务进行中");
							}else if (sdo.getServiceStatus().equals("3")) {
								serviceStatusNames.setText("服务取消");
							}else if (sdo.getServiceStatus().equals("4")) {
								serviceStatusNames.setText("服务完成");
							}
						//家庭成员名字(用户的昵称名字)
						 if(CheckUtil.isNotNull(sdo.getNickname()))
						 {
						 puserNames.setText(sdo.getNickname());
						 }else{
							 puserNames.setText(sdo.getExpertName());
						 }
						createOrderTimes.setText(sdo.getCreateOrderTime());//下单时间   
						mobiles.setText(sdo.getMobile());//联系电话
						addresss.setText(sdo.getAddress());//联系地址
						if(CheckUtil.isNotNull(sdo.getOrderAmount())){
							orderAmounts.setText(sdo.getOrderAmount()+" 元");//支付金额
						}
						paymentCompTimes.setText(sdo.getPaymentTime());
						//订单编号
						orderNums.setText(sdo.getOrderNum());
						orderStatusNames.setText(sdo.getOrderStatusName());
						// The amount gets the " 元" suffix only when it is not empty, so "30" shows
						// as "30 元". Otherwise the raw value is written, which also replaces any
						// text set above.
						orderAmounts.setText(CheckUtil.isNotNull(sdo.getOrderAmount()) ? sdo.getOrderAmount()+" 元" : sdo.getOrderAmount());//支付金额
						// The medicine name is always set to empty here, so the check below hides
						// medlayout on every successful load.
						medicinename.setText("");
						if (medicinename.getText().toString().equals("") || medicinename.getText().toString() == null) {
							medlayout.setVisibility(View.GONE);
						}
						customContents.setText(sdo.getCustomContent());
						remarks.setText(sdo.getRemark());//医生建议
					 }
					 }
					}else {
					showError((String) command.resData);
				}
			}
		}
		/**
		 * Sets the province, then the city, then both joined by two spaces, so the last applicable
		 * case wins. Province "A" with city "B" gives "A  B". Only one of them gives that one
		 * alone. Neither leaves the field unchanged.
		 */
		private void setAddress() {
			if(CheckUtil.isNotNull(sdo.getProviceText())){
				 puser_address.setText(sdo.getProviceText());//所在区域
			 }
			 if(CheckUtil.isNotNull(sdo.getCityText())){
				 puser_address.setText(sdo.getCityText());//所在区域
			 }
			 if(CheckUtil.isNotNull(sdo.getProviceText())&&CheckUtil.isNotNull(sdo.getCityText())){
				 puser_address.setText( sdo.getProviceText() +"  "+  sdo.getCityText());//所在区域
			 }
		}
	}
}
