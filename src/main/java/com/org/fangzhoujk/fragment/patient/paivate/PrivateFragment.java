/*
 * Shows a four-row service list under a title bar, opens an HTML description dialog for three of
 * those rows, and lets the user open the personal center or call customer service. onCreateView
 * inflates the layout, then initView wires the title icons and sends the request for the service
 * phone number, and initdate fills the list. PhoneSystemParmerHandler stores the returned number
 * in mServicePhone. The click listener reads that field when the user confirms a call, and until a
 * successful reply arrives the confirm button only closes the dialog.
 */
package com.org.fangzhoujk.fragment.patient.paivate;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;

import com.galnelin.fangzhoujk.R;
import com.org.fangzhoujk.activity.MyCenterActivity;
import com.org.fangzhoujk.adapter.zq.PrivateFragmentOneAdaper;
import com.org.fangzhoujk.config.Constants;
import com.org.fangzhoujk.controlller.BaseHandler;
import com.org.fangzhoujk.controlller.RequestCommant;
import com.org.fangzhoujk.dialog.AddDataDialog;
import com.org.fangzhoujk.dialog.PrivateServerDialog;
import com.org.fangzhoujk.domain.SystemParmerBean;
import com.org.fangzhoujk.fragment.home.BaseBackFragment;
import com.org.fangzhoujk.util.ClickUtil;
import com.org.fangzhoujk.util.ShowErrorDialogUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PrivateFragment extends BaseBackFragment{

	private ViewGroup view;
	private ListView physiclist;
	private PrivateFragmentOneAdaper oneadaper;
	private List<Map<String, String>> maps;
	/**
	 * Holds the description dialog opened most recently from the list; each row click replaces it
	 * with a new instance.
	 */
	private PrivateServerDialog dialog;
	private ImageView personal;
	private ImageView customer;
	/**
	 * Stays null until the phone request succeeds with a non-null parameter.
	 */
	private String mServicePhone;//客服电话
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// Inflated with a null parent, so the container's layout parameters are not applied.
		view = (ViewGroup) inflater.inflate(R.layout.private_fragment_one, null);
		// initView must run before initdate, because initdate uses physiclist, which initView
		// looks up.
		initView();
		initdate();
		return view;
	}

	private void initView() {
		physiclist = (ListView) view.findViewById(R.id.physiclist);
		
		personal= (ImageView) view.findViewById(R.id.pic_my_title);
		customer= (ImageView) view.findViewById(R.id.contact_rcervice);
		
		// One shared listener handles both title icons and tells them apart by view id.
		ClickUtil.setClickListener(listener, personal,customer);
		
		// The request is sent on every view creation, so the number is fetched again whenever the
		// view is rebuilt.
		requestPhoneSystemParmer();
		
	}
	
	/**
	 * 获取客服服务电话
	 */
	private void requestPhoneSystemParmer() {
		HashMap<String, String> paramHashMap = new HashMap<String, String>();
		// Asks the server for one system parameter by its key; the reply goes to
		// PhoneSystemParmerHandler tagged with Constants.PHONESYSTEMPARMER.
		paramHashMap.put("parmarter", "PHONE_CUSTOMER_SERVICE");
		RequestCommant command = new RequestCommant();
		command.request(new PhoneSystemParmerHandler(getActivity()),
				getActivity(), paramHashMap, "systemParmer.action",
				Constants.PHONESYSTEMPARMER);
	}
	/**
	 * On success it keeps the parameter's value as the phone number; on failure it shows resData
	 * as an error message.
	 */
	class PhoneSystemParmerHandler extends BaseHandler {

		public PhoneSystemParmerHandler(Activity activity) {
			super(activity);
		}

		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			// A success with null resData, or with a null parameter, leaves mServicePhone as it
			// was.
			if (command.isSuccess) {
				if (command.resData != null) {
					SystemParmerBean systemParmerBean = (SystemParmerBean) command.resData;
					SystemParmerBean.Parameter parameter = systemParmerBean.getData().getParameter();
					if (parameter != null) {
						mServicePhone = parameter.getParValue();
					}
				}
			}else {
				ShowErrorDialogUtil.showErrorDialog(getActivity(), (String)command.resData);
			}
		}
	}
	
	
	
	/**
	 * Each row is a map keyed by servertype and serverispay; row 0 has only a servertype and no
	 * click case, while rows 1 to 3 match the switch cases below.
	 */
	private void initdate() {
		maps = new ArrayList<Map<String, String>>();
		Map<String, String> map0 = new HashMap<String, String>();
		map0.put("servertype", "订制服务列表");
		
		Map<String, String> map1 = new HashMap<String, String>();
		map1.put("servertype", "上门类服务");
		map1.put("serverispay", "点击查看详情");
		Map<String, String> map2 = new HashMap<String, String>();
		map2.put("servertype", "医疗转介类服务");
		map2.put("serverispay", "点击查看详情");
		Map<String, String> map3 = new HashMap<String, String>();
		map3.put("servertype", "其他服务");
		map3.put("serverispay", "点击查看详情");
		maps.add(map0);
		maps.add(map1);
		maps.add(map2);
		maps.add(map3);
		physiclist.setDivider(null);
		oneadaper = new PrivateFragmentOneAdaper(getActivity(), maps);
		physiclist.setAdapter(oneadaper);
		physiclist.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// Position 0 has no case, so clicking it does nothing.
				switch (position) {
				case 1://体检服务
					dialog = new PrivateServerDialog(getActivity());
					// The dialog is shown first and then titled; its content view renders the
					// string resource as HTML in UTF-8 with no base URL.
					dialog.show();
					dialog.setTitle("体检类服务简介:");
					String yuyue_tijian = getResources().getString(R.string.yuyue_tijian);
					dialog.content.loadDataWithBaseURL(null, yuyue_tijian, "text/html", "utf-8", null);
					break;
				case 2://医疗转介服务
					dialog = new PrivateServerDialog(getActivity());
					dialog.show();
					dialog.setTitle("医疗转介服务简介:");
					String yiliao_zhuanjie = getResources().getString(R.string.yiliao_zhuanjie);
					dialog.content.loadDataWithBaseURL(null, yiliao_zhuanjie, "text/html", "utf-8", null);
					break;
				case 3://其他服务
					dialog = new PrivateServerDialog(getActivity());
					dialog.show();
					dialog.setTitle("其他服务简介:");
					String qita_fuwu = getResources().getString(R.string.qita_fuwu);
					dialog.content.loadDataWithBaseURL(null, qita_fuwu, "text/html", "utf-8", null);
					break;
				}
			}
		});
	}
	
	/**
	 * Serves the title icons and the confirm button of the call dialog; its own dialog field,
	 * separate from the fragment's, keeps the confirm dialog so the dialog_sure case can dismiss
	 * it.
	 */
	private View.OnClickListener listener = new View.OnClickListener() {
		private AddDataDialog dialog;
		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.pic_my_title://跳转到个人中心
				Intent intent = new Intent(getActivity().getApplicationContext(), MyCenterActivity.class);
				startActivity(intent);
				break;
			case R.id.contact_rcervice://确认拨打客服电话
				dialog = new AddDataDialog(getActivity());
				dialog.show();
				dialog.setContent("确定拨打客服电话吗?");
				// Reusing this listener sends the confirm click to the dialog_sure case below.
				dialog.sure.setOnClickListener(listener);
				break;
			case R.id.dialog_sure:
				// If no number has arrived yet, confirming just closes the dialog without dialing.
				if (mServicePhone == null) {
					dialog.dismiss();
					break;
				}
				// ACTION_CALL dials at once instead of opening the dialer, and Android only allows
				// this when the call-phone permission is granted.
				Intent intent1 = new Intent(Intent.ACTION_CALL);
				Uri data = Uri.parse("tel:" + mServicePhone);
				intent1.setData(data);
				startActivity(intent1);
				dialog.dismiss();
				break;
			default:
				break;
			}
		}
	};
}
