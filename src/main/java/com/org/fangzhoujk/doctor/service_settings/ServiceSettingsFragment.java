/*
 * Shows the doctor's services as a list of on/off toggles, plus buttons that open the
 * appointment-time, appointment-address and price screens and the personal center.
 * onActivityCreated requests the service list. The shared requestHandler appends the result to
 * mListServiceInfo, which the adapter reads by reference, and refreshes it. Tapping a toggle asks
 * for confirmation and then sends the new status. On success, the handler reads the sent
 * parameters back from command.param to update the matching entry, so the row changes only after
 * the server accepts. When a toggle fails with an errCode, the user is offered the settings screen
 * that code points to.
 */
package com.org.fangzhoujk.doctor.service_settings;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.galnelin.fangzhoujk.R;
import com.org.fangzhoujk.activity.doctor.DoctorMyCenterActivity;
import com.org.fangzhoujk.config.Constants;
import com.org.fangzhoujk.controlller.BaseHandler;
import com.org.fangzhoujk.controlller.RequestCommant;
import com.org.fangzhoujk.fragment.home.BaseBackFragment;
import com.org.fangzhoujk.util.ShowErrorDialogUtil;
import com.org.fangzhoujk.utils.DialogUtil;
import com.org.fangzhoujk.vo.ServiceContentInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ServiceSettingsFragment extends BaseBackFragment implements View.OnClickListener{
	
	private ListView mListViewServiceSettings; 
	private ServiceSettingsAdapter mAdapter;
	private Button mButtonAppointmentTime;
	private Button mButtonAppointmentAdress;
	private Button mButtonPriceSetting;
	private ImageView mImageViewMyHead;
	//获取list数据
	private List<ServiceContentInfo.Data.ServiceInfo> mListServiceInfo;
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_service_settings, null);
		// The adapter keeps this same list object, so the handler's addAll and status changes
		// appear after notifyDataSetChanged. Assigning a new list here later would leave the
		// adapter showing the old one.
		mListServiceInfo = new ArrayList<ServiceContentInfo.Data.ServiceInfo>();
		mListViewServiceSettings = (ListView)view.findViewById(R.id.lv_sevice_switch);
		mButtonAppointmentTime = (Button)view.findViewById(R.id.btn_appointment_time);
		mButtonAppointmentAdress = (Button)view.findViewById(R.id.btn_appointment_address);
		mButtonPriceSetting = (Button)view.findViewById(R.id.btn_price_setting);
		mImageViewMyHead = (ImageView)view.findViewById(R.id.pic_my_title);
		mAdapter = new ServiceSettingsAdapter(mListServiceInfo, getActivity());
		mButtonAppointmentTime.setOnClickListener(this);
		mButtonAppointmentAdress.setOnClickListener(this);
		mButtonPriceSetting.setOnClickListener(this);
		mImageViewMyHead.setOnClickListener(this);
		mListViewServiceSettings.setAdapter(mAdapter);
		return view;
	}
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// Fetched once the activity exists; results are appended to the list built in
		// onCreateView.
		requestServiceContentSet();
	}
	//获取数据的请求
	private void requestServiceContentSet(){
		HashMap<String, String> mapParm = new HashMap<String, String>();
		// doctorId and accountId both carry the logged-in account id.
		mapParm.put("doctorId", mApplication.getAccountId());
		mapParm.put("accountId", mApplication.getAccountId());
		mapParm.put("loginCode", mApplication.getLoginCode());
		RequestCommant command = new RequestCommant();
		command.requestServiceContentSearch(new requestHandler(this), getActivity(), mapParm);
	}
	//切换每项请求
	private void requestsetServer(String servicestate,String serviceId){
		HashMap<String, String> mapParm = new HashMap<String, String>();
		mapParm.put("userId", mApplication.getAccountId());
		mapParm.put("serverStatus", servicestate);
		mapParm.put("serverId", serviceId);
		mapParm.put("loginCode", mApplication.getLoginCode());
		mapParm.put("accountId", mApplication.getAccountId());
		RequestCommant command = new RequestCommant();
		command.requestSetServiceContent(new requestHandler(this), getActivity(), mapParm);
	}
	@Override
	public void onClick(View v) {
		Intent intent;
		// Each button opens its screen; clicks from any other view id are ignored.
		switch (v.getId()) {
		case R.id.pic_my_title:
			intent = new Intent(getActivity(),DoctorMyCenterActivity.class);
			startActivity(intent);
			break;
		case R.id.btn_appointment_time:
			intent = new Intent(getActivity(), AppointmentTimeDescActivity.class);
			startActivity(intent);
			break;
		case R.id.btn_appointment_address:
			intent = new Intent(getActivity(),AppointmentAddressDescActivity.class);
			startActivity(intent);
			break;
		case R.id.btn_price_setting:
			intent = new Intent(getActivity(), ServicePriceDescActivity.class);
			startActivity(intent);
			break;
		default:
			break;
		}
	}
	class ServiceSettingsAdapter extends BaseAdapter{
		List<ServiceContentInfo.Data.ServiceInfo>  mData ;
		Context mContext;
		ServiceSettingsAdapter(List<ServiceContentInfo.Data.ServiceInfo> data,Context context){
			this.mData = data;
			this.mContext = context;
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
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			// The click listener is attached only when a row is inflated. It reads
			// holderRef.mPosition at click time, which each bind below refreshes, so a recycled
			// row acts on the item it currently shows.
			ViewHolder holder = null;
			if(convertView == null){
				convertView = View.inflate(mContext, R.layout.item_listview_service_switch, null);
				holder = new ViewHolder();
				final ViewHolder holderRef = holder;
				holder.mCheckBoxServiceState = (ImageButton) convertView.findViewById(R.id.ib_service_state);
				holder.mCheckBoxServiceState.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View view) {
						final ImageButton ib = (ImageButton)view;
						String desc ;
						// The selected state mirrors serviceStatus "1". A selected button
						// therefore means "close" and leads to sending "0". For example, status
						// "1" makes the button selected, the dialog asks to close, and confirming
						// sends "0".
						if(ib.isSelected()){
							desc = "关闭";
						}else {
							desc = "开启";
						}
						String msg  = "您确认要" + desc + mData.get(holderRef.mPosition).getServiceName()+"吗？";
						DialogUtil.showDoubleSelect(
								mContext, msg, 
								new DialogUtil.OnDialogClickListener(){
									@Override
									public void onDialogClick(Dialog dialog, View v) {
										dialog.dismiss();
									}
								}, new DialogUtil.OnDialogClickListener(){
									@Override
									public void onDialogClick(Dialog dialog, View v) {
										dialog.dismiss();
										// The selection is read again at confirm time and is not
										// changed here. The row flips only when the handler
										// applies the server-accepted status and rebinds.
										if(ib.isSelected()){
											requestsetServer("0", mData.get(holderRef.mPosition).getServiceId());
										}else {
											requestsetServer("1", mData.get(holderRef.mPosition).getServiceId());
										}
									}
								});
					}

				});
				holder.mTextViewServiceName = (TextView)convertView.findViewById(R.id.tv_service_name);
				convertView.setTag(holder);
			}else {
				holder = (ViewHolder)convertView.getTag();
			}	
			ServiceContentInfo.Data.ServiceInfo serviceInfo = (ServiceContentInfo.Data.ServiceInfo)getItem(position);
			// Any status other than "1" shows as off.
			if(serviceInfo.getServiceStatus().equals("1")){
				holder.mCheckBoxServiceState.setSelected(true);
			}else {
				holder.mCheckBoxServiceState.setSelected(false);
			}
			holder.mTextViewServiceName.setText(serviceInfo.getServiceName());
			holder.mPosition = position;
			return convertView;
		}
		class ViewHolder{
			TextView mTextViewServiceName;
			ImageButton mCheckBoxServiceState;
			int mPosition;
		}
	}

	
	/**
	 * Serves both the list search and the toggle request; msg.what tells them apart.
	 */
	private class requestHandler extends BaseHandler{

		public requestHandler(Fragment fragments) {
			super(fragments);
		}

		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			if(msg.what == Constants.DOCTOR_SERVICE_CONTENT_SET_SEARCH){
				if(command.isSuccess){
					
					// A null response or null list leaves the current list untouched.
					if(command.resData != null){
						ServiceContentInfo serviceContent = (ServiceContentInfo)command.resData;
						List<ServiceContentInfo.Data.ServiceInfo> listServiceInfo = serviceContent.getData().getServiceInfo();
						if(listServiceInfo != null){
							mListServiceInfo.addAll(listServiceInfo);
							mAdapter.notifyDataSetChanged();
						}
					}
				}else {
					ShowErrorDialogUtil.showErrorDialog(ServiceSettingsFragment.this.getActivity(), (String)command.resData);
				}
			}else if(msg.what == Constants.DOCTOR_SERVICE_CONTENT_SET){
				//切换状态返回数据之后更新状态
				if(command.isSuccess){
					@SuppressWarnings("unchecked")
					Map<String,String> param = (Map<String, String>) command.param;
					// The id and status come from the parameters that were sent, not from the
					// response. Only the first entry with that id is updated.
					String serviceId = param.get("serverId");
					for(ServiceContentInfo.Data.ServiceInfo s : mListServiceInfo){
						if(s.getServiceId().equals(serviceId)){
							s.setServiceStatus(param.get("serverStatus"));
							break;
						}
					}
					mAdapter.notifyDataSetChanged();
				}else{
					// With state code "100001", resData is a plain message string. Otherwise it is
					// a JSONObject whose "data" may hold an errCode.
					if(command.stateCode.equals("100001"))
						DialogUtil.showSingleSelect(ServiceSettingsFragment.this.getActivity(),(String)command.resData);
					else{
						JSONObject jsonObject = (JSONObject)command.resData;
						JSONObject data = jsonObject.getJSONObject("data");
						// errCode "1", "2" and "3" lead to the price, appointment-time and
						// appointment-address screens respectively. An empty code only shows the
						// message.
						if(!TextUtils.isEmpty(data.getString("errCode"))){
							final String errCode = data.getString("errCode");
							Dialog dialog = DialogUtil.showDoubleSelect(ServiceSettingsFragment.this.getActivity(), jsonObject.getString("message"),new DialogUtil.OnDialogClickListener() {
								@Override
								public void onDialogClick(Dialog dialog, View v) {
									dialog.dismiss();
								}
							},new DialogUtil.OnDialogClickListener() {
								@Override
								public void onDialogClick(Dialog dialog, View v) {
									dialog.dismiss();
									Intent intent = null;
									if(errCode.equals("1")){
										intent = new Intent(ServiceSettingsFragment.this.getActivity(), ServicePriceDescActivity.class);
									}else if (errCode.equals("2")) {
										intent = new Intent(ServiceSettingsFragment.this.getActivity(), AppointmentTimeDescActivity.class);
									}else if (errCode.equals("3")) {
										intent = new Intent(ServiceSettingsFragment.this.getActivity(),AppointmentAddressDescActivity.class);
									}
									startActivity(intent);
								}
							});
							((Button)dialog.findViewById(R.id.btn_cancel)).setText("取消");
							((Button)dialog.findViewById(R.id.btn_sure)).setText("去设置");
						}else{
							DialogUtil.showSingleSelect(ServiceSettingsFragment.this.getActivity(),jsonObject.getString("message") );
						}
					}
				}
			}
		}


	}
}
