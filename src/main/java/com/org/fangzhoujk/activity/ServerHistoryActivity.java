/*
 * Shows the user's service history in a pull-to-refresh list with two tabs, long-term (serviceType
 * "3") and short-term ("2"), paged 20 rows at a time. initdata sends a page request and rebinds
 * the adapter to the shared maps list. requestHandler appends each response's rows to maps,
 * rebinds the adapter and scrolls to the first new row. Pull-down and tab clicks clear maps and
 * reset that tab's page to 1 before requesting, while pull-up asks for the next page only while it
 * is below totalPage. A tab click bumps tabSwitches first, so handlers created for earlier
 * requests discard their responses.
 */
package com.org.fangzhoujk.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.galnelin.fangzhoujk.R;
import com.handmark.pulltorefresh.library.ILoadingLayout;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.org.fangzhoujk.activity.doctor.service_details.DocGraphicConsultationActivity;
import com.org.fangzhoujk.activity.doctor.service_details.DocMedicalAdviceDescS;
import com.org.fangzhoujk.adapter.zq.ServerHstoryAdaper;
import com.org.fangzhoujk.application.DeKuShuApplication;
import com.org.fangzhoujk.config.Constants;
import com.org.fangzhoujk.controlller.BaseHandler;
import com.org.fangzhoujk.controlller.RequestCommant;
import com.org.fangzhoujk.util.ClickUtil;
import com.org.fangzhoujk.vo.ServerHistorysBodyVO;
import com.org.fangzhoujk.vo.ServiceHistoryVo;
import com.org.fangzhoujk.vo.ServiceInfoVo;
import com.org.fangzhoujk.vo.SftUserMdlVo;
import com.org.fangzhoujk.vo.UserLogininfovo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 历史服务界面
 */
public class ServerHistoryActivity extends BaseFragmentActivity {

	/**
	 * Current tab, "3" for long-term and "2" for short-term services; it chooses which page
	 * counter is used and is passed to both the request and the adapter.
	 */
	private String serviceType = "3";
	/**
	 * Last page requested for each tab: pageLong serves tab "3" and pageShort serves tab "2", and
	 * both start at 1.
	 */
	private int pageLong = 1;
	private int pageShort = 1;
	/**
	 * Page count from the latest accepted response, held in one field for both tabs; it stays 0
	 * until a response arrives, so pull-up loads nothing before then.
	 */
	private int totalPage;
	/** Counts tab clicks, so a response sent before the latest click can be told apart. */
	private int tabSwitches;

	private RelativeLayout onetype, twotype;
	private PullToRefreshListView orderlist;
	private ImageView round_rect_one, round_rect_two;
	private TextView type_one, type_two;
	private List<ServiceInfoVo> infos;

	/**
	 * Rows shown in the list, one map per ServiceInfoVo. They are cleared on refresh and on tab
	 * change, appended to by requestHandler, and read by index when an item is clicked.
	 */
	private List<Map<String, String>> maps;
	private ServerHstoryAdaper historyAdaper;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentViewWithActionBar(R.layout.server_history, "历史服务");
		initview();
		// Loads page 1 of tab "3", the initial serviceType.
		initdata(serviceType, pageLong);
		listviewclick();
	}

	/**
	 * 初始化页面UI
	 */
	private void initview() {
		maps = new ArrayList<Map<String, String>>();
		onetype = (RelativeLayout) findViewById(R.id.onetypes);
		twotype = (RelativeLayout) findViewById(R.id.twotypes);
		orderlist = (PullToRefreshListView) findViewById(R.id.orderlist);
		round_rect_one = (ImageView) findViewById(R.id.round_rect_one);
		round_rect_two = (ImageView) findViewById(R.id.round_rect_two);
		type_one = (TextView) findViewById(R.id.type_one);
		type_two = (TextView) findViewById(R.id.type_two);
		// 设置上下拉可刷新
		orderlist.setMode(PullToRefreshBase.Mode.BOTH);
		// 下拉时显示的内容
		ILoadingLayout loadingLayoutProxy = orderlist.getLoadingLayoutProxy(true,
				false);
		loadingLayoutProxy.setPullLabel("下拉刷新...");// 刚下拉时，显示的提示
		loadingLayoutProxy.setRefreshingLabel("正在刷新...");// 开始刷新
		loadingLayoutProxy.setReleaseLabel("放开刷新...");// 下拉到一定距离显示的提示

		// 上拉时显示的内容
		ILoadingLayout loadingLayoutProxyBottom = orderlist.getLoadingLayoutProxy(false,
				true);
		loadingLayoutProxyBottom.setPullLabel("上拉加载更多...");// 刚上拉时，显示的提示
		loadingLayoutProxyBottom.setRefreshingLabel("正在载入...");// 开始加载
		loadingLayoutProxyBottom.setReleaseLabel("放开加载更多...");// 上拉到一定距离显示的提示
		listrefresh();
		ClickUtil.setClickListener(typelistener, onetype, twotype);
	}

	/**
	 * 上下拉刷新listView
	 */
	private void listrefresh() {
		orderlist.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {

			@Override
			public void onPullDownToRefresh(
					PullToRefreshBase<ListView> refreshView) {
				// Pull-down restarts the current tab: its rows are cleared and its page counter
				// reset to 1 before the request, so the response rebuilds the list from the first
				// page.
				if (serviceType.equals("3")) {
					maps.clear();
					pageLong = 1;
					initdata(serviceType, pageLong);
				} else if (serviceType.equals("2")) {
					maps.clear();
					pageShort = 1;
					initdata(serviceType, pageShort);
				}
				// FinishRefresh does no background work; its onPostExecute collapses the header on
				// the UI thread after this callback returns, without waiting for the server
				// response.
				new FinishRefresh().execute();
			}

			@Override
			public void onPullUpToRefresh(
					PullToRefreshBase<ListView> refreshView) {
				Log.i("ssssss", serviceType);
				if (serviceType.equals("3")) {
					// Another page is requested only while pages remain: with totalPage 3 and
					// pageLong 1, two pull-ups fetch pages 2 and 3, and later pull-ups only
					// collapse the header.
					if (totalPage > pageLong) {
						pageLong++;
						initdata(serviceType, pageLong);
					}
				} else if (serviceType.equals("2")) {
					if (totalPage > pageShort) {
						pageShort++;
						initdata(serviceType, pageShort);
					}
				}
				Log.i("zz","pageLong=" + pageLong + "-    -pageShort="+ pageShort);
				new FinishRefresh().execute();
			}
		});
	}

	/**
	 * 加载数据
	 * 
	 * @param serviceType
	 *            数据类型<br>
	 *            (2：短期服务<br>
	 *            3：长期服务)
	 * @param page
	 *            页码
	 */
	private void initdata(String serviceType, int page) {
		DeKuShuApplication mDeKuShuApplication = (DeKuShuApplication) getApplication();
		SftUserMdlVo sftUserMdlVo = mDeKuShuApplication.getUserlogininfo();
		UserLogininfovo userLogininfoVo = sftUserMdlVo.getUserlogininfo();
		String accountId = userLogininfoVo.getUserId();
		// userId and accountId are both filled with the logged-in user's id, one read through
		// getApplication() and the other through mApplication; loginCode carries the session id.
		HashMap<String, String> map = new HashMap<String, String>();
		map.put("userId", accountId);
		map.put("accountId", mApplication.getUserlogininfo().getUserlogininfo().getUserId());
		map.put("loginCode", mApplication.getUserlogininfo().getSessionId());
		map.put("serviceType", serviceType);
		map.put("pageNo", page + "");
		map.put("pageSize", 20 + "");
		// Each request gets a new handler, which snapshots tabSwitches when it is constructed so
		// that its response can be dropped after a later tab click.
		new RequestCommant().serverhistory(new requestHandler(this), this, map);
		// The adapter is rebuilt right away over maps, so after a clear the list shows empty until
		// the response appends rows. It is given the serviceType field, not the parameter.
		if (maps != null) {
			historyAdaper = new ServerHstoryAdaper(this, maps, this.serviceType);
			orderlist.setAdapter(historyAdaper);
		}
	}

	/**
	 * 点击进入详情界面
	 */
	private void listviewclick() {
		orderlist.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// Positions are one ahead of maps indexes, so the first row, at position 1, reads
				// maps.get(0).
				String orderid = maps.get(position - 1).get("orderId");
				String orderstatus = maps.get(position - 1).get("orderstatus");
				String servicestatus = maps.get(position - 1).get(
						"servicestatus");
				String serviceName = maps.get(position - 1).get("serviceName");
				String doctorId=maps.get(position - 1).get("doctorId");
				// Short-term orders always open ServerDetailsShortActivity. Long-term orders with
				// service status "4" open a doctor screen picked by service name, and every other
				// long-term order opens ServerDetailsLongActivity.
				if (ServerHistoryActivity.this.serviceType.equals("2")) {
					Intent intent = new Intent(getApplicationContext(),
							ServerDetailsShortActivity.class);
					intent.putExtra("orderid", orderid);
					intent.putExtra("orderstatus", orderstatus);
					intent.putExtra("servicestatus", servicestatus);
					startActivity(intent);
				} else if (ServerHistoryActivity.this.serviceType.equals("3")) {
					if (servicestatus.equals("4")
							&& serviceName.equals("体检建议")) {
						Intent docIntent = new Intent(ServerHistoryActivity.this,
								DocMedicalAdviceDescS.class);
						docIntent.putExtra("OrderId", orderid);
						docIntent.putExtra("Type", "2");
						startActivity(docIntent);
					}else if(servicestatus.equals("4")
							&&serviceName.equals("图文咨询")){
						Intent docIntent = new Intent(ServerHistoryActivity.this,
								DocGraphicConsultationActivity.class);
						docIntent.putExtra("Type", "2");
						docIntent.putExtra("OrderId", orderid);
						docIntent.putExtra("ServiceStatus", servicestatus);
						docIntent.putExtra("ReceiveId",doctorId);
						docIntent.putExtra("memberId", mApplication.getUserlogininfo().getUserlogininfo().getUserId());
						startActivity(docIntent);
					}else {
						Intent intent = new Intent(getApplicationContext(),
								ServerDetailsLongActivity.class);
						intent.putExtra("orderid", orderid);
						intent.putExtra("orderstatus", orderstatus);
						intent.putExtra("servicestatus", servicestatus);
						startActivity(intent);
					}
				}
			}
		});
	}

	/**
	 * 点击改变背景和字体颜色
	 */
	private View.OnClickListener typelistener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			// The count is incremented before initdata, so the handler created there records the
			// new count while any earlier pending handler holds an older one and ignores its
			// response. Clicking the tab that is already selected also counts.
			tabSwitches++;
			switch (v.getId()) {
			case R.id.onetypes:
				serviceType = "3";
				maps.clear();
				pageLong = 1;
				initdata(serviceType, pageLong);
				// The marker and title color of the selected tab are highlighted, and the other
				// tab's are hidden or dimmed.
				isSetVisibility(View.VISIBLE, View.INVISIBLE, getResources().getColor(R.color.all_title), getResources().getColor(R.color.black));
				break;
			case R.id.twotypes:
				serviceType = "2";
				maps.clear();
				pageShort = 1;
				initdata(serviceType, pageShort);
				isSetVisibility(View.INVISIBLE, View.VISIBLE,  getResources().getColor(R.color.black), getResources().getColor(R.color.all_title));
				break;
			}
		}
		
		// The arguments are, in order, the marker visibility for tab one and tab two, then the
		// title color for tab one and tab two.
		private void isSetVisibility(int visibility1 , int visibility2 , int color1 , int color2){
			round_rect_one.setVisibility(visibility1);
			round_rect_two.setVisibility(visibility2);
			type_one.setTextColor(color1);
			type_two.setTextColor(color2);
			
		}
	};

	/**
	 * 网络请求的handler
	 */
	private class requestHandler extends BaseHandler {

		/**
		 * This field initializer runs when the handler is constructed inside initdata, so it
		 * captures the tab click count at the time of the request.
		 */
		private final int tabSeq = tabSwitches;

		public requestHandler(Activity activity) {
			super(activity);
		}

		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			responseData(msg);
		}

		private void responseData(Message msg) {
			// A response sent before the latest tab click is dropped, so rows from the old tab are
			// not appended to the new tab's list.
			if (tabSeq != tabSwitches) {
				return;
			}
			if (msg.what == Constants.SERVERHISTORY) {
				if (command.isSuccess && command.resData != null) {
					ServerHistorysBodyVO historyvo = (ServerHistorysBodyVO) command.resData;
					ServiceHistoryVo servicehistoryvo = historyvo.getShivo();
					// Every response for the current tab overwrites totalPage.
					totalPage = servicehistoryvo.getTotalPage();
					infos = servicehistoryvo.getInfos();
					int num = 0;
					if (infos != null) {
						// num takes the adapter's count before the new rows are appended and is
						// later passed to setSelection, which scrolls to the first newly loaded
						// row.
						num = historyAdaper.getCount();
						for (int i = 0; i < infos.size(); i++) {
							ServiceInfoVo serviceInfoVo = infos.get(i);
							Map<String, String> map = new HashMap<String, String>();
							map.put("orderNum",
									serviceInfoVo.getOrderNum());
							map.put("orderId", serviceInfoVo.getOrderId());
							map.put("createOrderTime",
									serviceInfoVo.getCreateOrderTime());
							map.put("orderStatusName",
									serviceInfoVo.getOrderStatusName());
							map.put("serviceName",
									serviceInfoVo.getServiceName());
							map.put("serviceStatusName",
									serviceInfoVo.getServiceStatusName());
							map.put("servicestatus",
									serviceInfoVo.getServiceStatue());
							map.put("doctorId",
									serviceInfoVo.getDoctorId());

							map.put("orderstatus",
									serviceInfoVo.getOrderStatus());
							maps.add(map);
						}
					} else {
						// A success without infos returns before the adapter is rebuilt and leaves
						// the rows as they were, although totalPage has already been updated.
						return;
					}
					historyAdaper = new ServerHstoryAdaper(
							ServerHistoryActivity.this, maps,
							ServerHistoryActivity.this.serviceType);
					orderlist.setAdapter(historyAdaper);
					ListView listView = (ListView) orderlist.getRefreshableView();
					listView.setSelection(num);
				} else if (!command.isSuccess) {
					// On failure, resData carries an error code string, which is handed to
					// showError.
					String errCode = (String) command.resData;
					ServerHistoryActivity.this.showError(errCode);
				}
			}
		}
	}

	/**
	 * 异步结束刷新，收起刷新视图
	 */
	private class FinishRefresh extends AsyncTask<Void, Void, Void> {

		@Override
		protected Void doInBackground(Void... params) {
			return null;
		}

		@Override
		protected void onPostExecute(Void result) {
			orderlist.onRefreshComplete();
		}
	}
}
