/*
 * Lists the user's messages page by page in a pull-to-refresh list. getdata posts the account id,
 * the session id, currentPage and a fixed page size of 20. The requestMessage handler appends each
 * returned page to infoList, the list the adapter was built on, and advances currentPage.
 * Pull-down and onStart both clear the list and restart from page 1, while pull-up asks for the
 * next page. The same handler class also receives the status-update response, and msg.what tells
 * the two apart.
 */
package com.org.fangzhoujk.activity.personal;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.galnelin.fangzhoujk.R;
import com.handmark.pulltorefresh.library.ILoadingLayout;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.org.fangzhoujk.activity.BaseFragmentActivity;
import com.org.fangzhoujk.application.DeKuShuApplication;
import com.org.fangzhoujk.config.Constants;
import com.org.fangzhoujk.controlller.BaseHandler;
import com.org.fangzhoujk.controlller.RequestCommant;
import com.org.fangzhoujk.doctor.adapter.DoctorMessageAdapter;
import com.org.fangzhoujk.vo.UserMyInfoMessageinfo;
import com.org.fangzhoujk.vo.UserMyinfoMessageBodyVo;
import com.org.fangzhoujk.vo.UserMyinfoMessageVo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 个人中心消息界面
 * 
 */
public class UserMyinfoMessageActivity extends BaseFragmentActivity implements
		AdapterView.OnItemClickListener {
	/**
	 * One-based number of the next page to request. For example, after the first page loads it is
	 * 2, so a pull-up asks for pageNo 2.
	 */
	private int currentPage = 1;
	private PullToRefreshListView mListView;
	private List<UserMyInfoMessageinfo> infoList;
	/**
	 * Holds the rows from the latest response only, while infoList collects every page.
	 */
	private List<UserMyInfoMessageinfo> messageInfo;
	private TextView message;
	private DoctorMessageAdapter messageadpter;
	private String status;
	DeKuShuApplication application;
	private String recordId;
	
	// 启动意图
	private Intent intent = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentViewWithActionBar(R.layout.my_info, "我的消息");
		initView();
		setRefresh();

	}

	@Override
	protected void onStart() {
		super.onStart();

		// onStart also runs right after onCreate, so this does the first load as well as reloading
		// whenever the page comes back into view.
		infoList.clear();
		messageadpter.notifyDataSetChanged();
		currentPage = 1;
		getdata();
	}

	/**
	 * 设置上拉、下拉监听器
	 */
	private void setRefresh() {
		// BOTH turns on pull-down at the top and pull-up at the bottom. The two proxies below
		// label the header and the footer.
		mListView.setMode(PullToRefreshBase.Mode.BOTH);
		ILoadingLayout loadingLayout = mListView.getLoadingLayoutProxy(true,
				false);
		loadingLayout.setPullLabel("下拉刷新...");
		loadingLayout.setRefreshingLabel("正在刷新...");
		loadingLayout.setReleaseLabel("放开刷新...");

		ILoadingLayout loadingLayoutProxy = mListView.getLoadingLayoutProxy(
				false, true);
		loadingLayoutProxy.setPullLabel("上拉加载更多...");
		loadingLayoutProxy.setRefreshingLabel("正在载入...");
		loadingLayoutProxy.setReleaseLabel("放开加载更多...");
		mListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {

			@Override
			public void onPullDownToRefresh(
					PullToRefreshBase<ListView> refreshView) {
				// Clearing first means page 1 is not appended after the rows already shown.
				infoList.clear();
				messageadpter.notifyDataSetChanged();
				currentPage = 1;
				getdata();
			}

			@Override
			public void onPullUpToRefresh(
					PullToRefreshBase<ListView> refreshView) {
				getdata();

			}

		});
	}

	/**
	 * @Title: initView
	 * @Description: 加载view
	 */
	private void initView() {
		mListView = (PullToRefreshListView) findViewById(R.id.listdate);
		application = (DeKuShuApplication) getApplication();
		infoList = new ArrayList<UserMyInfoMessageinfo>();

		// 空值
		message = (TextView) findViewById(R.id.message);

		// 适配器加载
		messageadpter = new DoctorMessageAdapter(infoList,
				UserMyinfoMessageActivity.this, "2");
		mListView.setAdapter(messageadpter);
		mListView.setOnItemClickListener(this);

	}

	/**
	 * @Title: getdata
	 * @Description:获取消息中心列表数据
	 */
	private void getdata() {
		HashMap<String, String> hashmap = new HashMap<String, String>();
		// 获取accountid
		hashmap.put("accountId", application.getUserlogininfo().getUserId());
		// 获取loginCode
		hashmap.put("loginCode", application.getUserlogininfo().getSessionId());
		// 当前页码
		hashmap.put("pageNo", new StringBuilder(String.valueOf(currentPage)).toString());
		// 每页大小
		hashmap.put("pageSize", "20");
		new RequestCommant().usermyinfomessage(new requestMessage(
				UserMyinfoMessageActivity.this), UserMyinfoMessageActivity.this, hashmap);
	}

	private void requestUpdateMessageStatus(String recordId, String status2) {
		HashMap<String, String> hashmap = new HashMap<String, String>();
		hashmap.put("recordId", recordId);
		hashmap.put("status", status2);
		new RequestCommant().usermyinfoSelectt(new requestMessage(
				UserMyinfoMessageActivity.this), UserMyinfoMessageActivity.this,
				hashmap);

	}

	// 获取返回信息
	private class requestMessage extends BaseHandler {
		public requestMessage(Activity activity) {
			super(activity);
		}

		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);

			// Only list responses, marked by Constants.MESSAGE, change the list. Other codes
			// change nothing shown.
			if (msg.what == Constants.MESSAGE) {
				if (command.isSuccess) {
					UserMyinfoMessageBodyVo body = (UserMyinfoMessageBodyVo) command.resData;
					UserMyinfoMessageVo uservo = body.getUservo();
					messageInfo = uservo.getUsermyinfomessageinfo();

					// 从新赋值list
					infoList.addAll(messageInfo);
					// The test is on the whole collected list, so currentPage advances whenever
					// any rows are held, even if this page added none. An empty list shows the
					// empty-state text instead.
					if (infoList.size() > 0) {
						messageadpter.notifyDataSetChanged();
						currentPage++;
						message.setVisibility(View.GONE);
						// onRefreshComplete is called on every branch of a list response,
						// including the error branch, so the pull spinner always stops.
						mListView.onRefreshComplete();
					} else {
						message.setVisibility(View.VISIBLE);
						mListView.onRefreshComplete();
					}
				} else {
					showError((String) command.resData);
					mListView.onRefreshComplete();
				}
			} else if (msg.what == Constants.MESSAGE_SELECT) {
				if (command.isSuccess) {
					Object body = command.resData;
				}

			}

		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {

	}

}
