/*
 * Shows the logged-in member's purchase records in a ListView. onCreate calls getData, which sends
 * the user ID as memberId through RequestCommant.buyRecord, with requestHandler as the callback.
 * The handler unpacks the OrderForm list from the response body and binds it to MyAdapter. Each
 * row shows the service category, the order amount and the payment date.
 */
package com.org.fangzhoujk.activity;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.galnelin.fangzhoujk.R;
import com.org.fangzhoujk.adapter.zq.ViewHolder;
import com.org.fangzhoujk.application.DeKuShuApplication;
import com.org.fangzhoujk.config.Constants;
import com.org.fangzhoujk.controlller.BaseHandler;
import com.org.fangzhoujk.controlller.RequestCommant;
import com.org.fangzhoujk.utils.DateUtil;
import com.org.fangzhoujk.vo.MemberBuyRecordBodyVo;
import com.org.fangzhoujk.vo.MemberBuyRecordVo;
import com.org.fangzhoujk.vo.OrderForm;
import com.org.fangzhoujk.vo.SftUserMdlVo;
import com.org.fangzhoujk.vo.UserLogininfovo;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.HashMap;

public class MemberBuyRecordActivity extends BaseFragmentActivity{

	private MyAdapter adapter;
	private DeKuShuApplication application;
	private ListView lv;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentViewWithActionBar(R.layout.activity_member_buy_record,"会员购买记录");
		application=(DeKuShuApplication) getApplication();
		lv=(ListView) findViewById(R.id.member_buy_record_lv);
		getData();
	}
	
	private void getData(){
		HashMap<String, String> map = new HashMap<String, String>();
		// A logged-in user must be stored on the application. Each level of this chain is
		// dereferenced directly, so a missing user or missing login info throws
		// NullPointerException.
		SftUserMdlVo sftUserMdlVo=application.getUserlogininfo();
		UserLogininfovo  userlogininfo=sftUserMdlVo.getUserlogininfo();
		String userId=userlogininfo.getUserId();
		map.put("memberId", userId);
		new RequestCommant().buyRecord(new requestHandler(
				this),this, map);
	}
	
	
	private class MyAdapter extends BaseAdapter{
		
		private Context context;
		/**
		 * The adapter holds the response's list itself, and getView reads it by index. Rows are
		 * never fetched through getItem or getItemId.
		 */
		private ArrayList<OrderForm> list;
		public MyAdapter(Context context,ArrayList<OrderForm> list) {
			this.context=context;
			this.list=list;
		}

		@Override
		public int getCount() {
			// Both branches return list.size(), so an empty list gives 0 rows. The handler builds
			// the adapter only when the list is non-null.
			if (list.size()!=0) {
				return list.size();
			}else {
				return 0;
			}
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
			
			// A recycled row is reused as it is. Only when there is none is a row inflated from
			// listitem_member_buy_record.
			if (convertView==null) {
				View view = View.inflate(context, R.layout.listitem_member_buy_record, null);
				convertView=view;
			}
			
			TextView level = ViewHolder.get(convertView, R.id.member_level_tv);
			TextView price = ViewHolder.get(convertView, R.id.member_price_tv);
			TextView time = ViewHolder.get(convertView, R.id.member_time_tv);
			level.setText(list.get(position).getServiceCategory());
			price.setText(list.get(position).getOrderAmount());
			// Only the date part is shown, because the payment time is reformatted from
			// "yyyy-MM-dd HH:mm:ss" to "yyyy-MM-dd". On a ParseException the text is cleared, so a
			// recycled row does not keep the previous row's date.
			try {
				time.setText(DateUtil.formart(list.get(position).getPaymentCompTime(), "yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd"));
			} catch (ParseException e) {
				e.printStackTrace();
				time.setText("");
			}
			return convertView;
		}
		
	}
	
	
	private class requestHandler extends BaseHandler {

		public requestHandler(Activity activity) {
			super(activity);
		}

		@Override
		public void handleMessage(Message msg) {
			// command is an inherited field, and this method reads it only after
			// super.handleMessage has run.
			super.handleMessage(msg);
			// A BUY_RECORD message with a failed result or null data changes nothing. Any other
			// message kind is shown as an error, with resData cast to String.
			if (msg.what == Constants.BUY_RECORD) {
				if (command.isSuccess && command.resData != null) {
					MemberBuyRecordBodyVo memberBuyRecordBody = (MemberBuyRecordBodyVo) command.resData;
					 MemberBuyRecordVo memberBuyRecord= memberBuyRecordBody.getBody();
					 ArrayList<OrderForm> orderFormList=memberBuyRecord.getOrderForm();
					 // Without an order list the adapter is never set, and the ListView stays
					 // empty.
					 if (orderFormList!=null) {
						adapter=new MyAdapter(MemberBuyRecordActivity.this, orderFormList);
						lv.setAdapter(adapter);
						
						// Each order's amount, category and payment time are logged as one
						// concatenated line per order.
						for (int i = 0; i <orderFormList.size() ; i++) {
							
							String orderAmount = orderFormList.get(i).getOrderAmount(); 
							String serviceCategory = orderFormList.get(i).getServiceCategory();
							String serviceCompTime = orderFormList.get(i).getPaymentCompTime();
							Log.i("===============", orderAmount+serviceCategory+serviceCompTime);
						}
					}
				}
			} else {
				showError((String) command.resData);
			}
		}
	}
}
