/*
 * Lists the logged-in doctor's services with a price for each and opens ServicePriceSetActivity
 * for the tapped one. onCreate builds an empty list and an adapter over it; onStart empties that
 * list and sends findExpertService.action with the account id as doctorId.
 * FindExpertServiceHandler fills the list from the reply's data.serviceList and refreshes the
 * adapter, or shows the returned text in a dialog on failure. A tap sends the chosen entry along
 * as the "IntentExtra" extra.
 */
package com.org.fangzhoujk.doctor.service_settings;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.galnelin.fangzhoujk.R;
import com.org.fangzhoujk.activity.BaseFragmentActivity;
import com.org.fangzhoujk.application.DeKuShuApplication;
import com.org.fangzhoujk.config.Constants;
import com.org.fangzhoujk.controlller.BaseHandler;
import com.org.fangzhoujk.controlller.RequestCommant;
import com.org.fangzhoujk.utils.DialogUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ServicePriceDescActivity extends BaseFragmentActivity{
	
	private ListView mListViewSevicePrice;
	private FindExpertServiceBeen findExpertService;
	/**
	 * Created once and handed to InnerAdapter, which keeps this same list object, so clearing or
	 * filling it here changes what the adapter shows once notifyDataSetChanged runs.
	 */
	private List<FindExpertServiceBeen.ServiceList> mListServiceInfo;
	private InnerAdapter mAdapter;
	
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentViewWithActionBar(R.layout.activity_service_price_desc,"服务价格设置");
		// initDatas must run before bindViews, because bindViews hands mAdapter to the ListView
		// and would pass null otherwise.
		initDatas();	
		initViews();
		bindViews();
	}

	private void initDatas() {
		mListServiceInfo=new ArrayList<>();
		mAdapter=new InnerAdapter(mListServiceInfo, this);
	}

	private void initViews() {
		mListViewSevicePrice=(ListView)findViewById(R.id.lv_sevice_price);
	}
	
	private void bindViews() {
		mListViewSevicePrice.setAdapter(mAdapter);
		mListViewSevicePrice.setOnItemClickListener(new InnerOnItemClickListener());
	}

	class InnerOnItemClickListener implements AdapterView.OnItemClickListener {
		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
			// Click positions count header rows; subtracting them gives an index into
			// mListServiceInfo, e.g. with one header a tap at position 1 opens entry 0.
			position -= mListViewSevicePrice.getHeaderViewsCount();
			Intent intent = new Intent(ServicePriceDescActivity.this,ServicePriceSetActivity.class);
			// The cast succeeds because ServiceList implements Serializable.
			intent.putExtra("IntentExtra",(Serializable)mListServiceInfo.get(position));
			startActivity(intent);
		}

	}
	
	@Override
	protected void onStart() {
		super.onStart();
		// onStart also runs on returning from ServicePriceSetActivity, so each return empties the
		// list and refetches it, and the list stays empty until the new reply arrives.
		mListServiceInfo.clear();
		mAdapter.notifyDataSetChanged();
		requestFindExpertService();
	}
	
	
	//********************* request server start ********************//

	private void requestFindExpertService() {
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("doctorId", DeKuShuApplication.sApplication.getAccountId());
		new RequestCommant().request(new FindExpertServiceHandler(this), this, params,
				"findExpertService.action",
				Constants.FINDEXPERTSERVICE);
	}

	class FindExpertServiceHandler extends BaseHandler {

		public FindExpertServiceHandler(Activity activity) {
			super(activity);
		}

		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			if (command.isSuccess) {
				findExpertService = (FindExpertServiceBeen) command.resData;
				// Replaces the list contents, so overlapping responses do not duplicate rows.
				mListServiceInfo.clear();
				mListServiceInfo.addAll(findExpertService.getData().getServiceList());
				mAdapter.notifyDataSetChanged();
			} else {
				DialogUtil.showSingleSelect(ServicePriceDescActivity.this, (String) command.resData);
			}
		}
	}
	
	//********************* request server end ********************//
	
	/**
	 * Adapter
	 */
	static class InnerAdapter extends BaseAdapter {
		List<FindExpertServiceBeen.ServiceList> mData;
		Context mContext;

		public InnerAdapter(List<FindExpertServiceBeen.ServiceList> data, Context context) {
			mData = data;
			mContext = context;
		}

		@Override
		public int getCount() {
			return mData.size();
		}

		@Override
		public Object getItem(int position) {
			return mData.get(position);
		}

		@Override
		public long getItemId(int position) {
			// Uses the position as the id, since the entries' own ids are all Strings.
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {

			ViewHolder holder = null;
			// Inflates the row and looks up its two TextViews only for a new row; recycled rows
			// reuse the holder stored in the view's tag.
			if (convertView == null) {
				convertView = View.inflate(mContext, R.layout.item_listview_sevice_price, null);
				holder = new ViewHolder();
				holder.ServiceName=(TextView)convertView.findViewById(R.id.tv_service_name);
				holder.ServicePrice=(TextView)convertView.findViewById(R.id.tv_service_price);
				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}
			holder.ServiceName.setText(mData.get(position).getServiceName()+"单价");
			// An unset price shows the server's placeholder text, otherwise the original price
			if(mData.get(position).getServicePrice().equals("未设置")){
				holder.ServicePrice.setText(mData.get(position).getServicePrice());
			}else{
			holder.ServicePrice.setText(mData.get(position).getOriginalServicePrice());
			}
			return convertView;
		}
		static class ViewHolder {
			TextView ServiceName;
			TextView ServicePrice;
		}
	}


}
