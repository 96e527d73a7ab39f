/*
 * Doctor's message list with pull-to-refresh at both ends, fetched from the server 20 at a time.
 * onStart and pull-down clear the shared list and reset currentPage to 1 before fetching, while
 * pull-up fetches whatever page currentPage holds. Replies come to requestMessage, which appends
 * the page to infoList, refreshes the adapter, advances currentPage and stops the refresh
 * indicator.
 */
package com.org.fangzhoujk.activity.doctor;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.galnelin.fangzhoujk.R;
import com.handmark.pulltorefresh.library.ILoadingLayout;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.org.fangzhoujk.activity.BaseFragmentActivity;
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
 * 我的消息
 */
public class DoctorMyMessageActivity extends BaseFragmentActivity implements AdapterView.OnItemClickListener {
	private PullToRefreshListView mListView;
	private DoctorMessageAdapter messageadpter;
	private List<UserMyInfoMessageinfo> infoList;
	private int currentPage=1;
	private String recordId;
	private String status;
	private Intent intent=null;
	private List<UserMyInfoMessageinfo> messageInfo;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentViewWithActionBar(R.layout.doctor_message, "我的消息");
		initView();
		setRefresh();

	}
	@Override
	protected void onStart() {
		super.onStart();
		// Runs each time the screen becomes visible, so returning from another screen reloads from
		// the first page instead of keeping earlier pages.
		infoList.clear();
		messageadpter.notifyDataSetChanged();
		currentPage=1;
		getdata();
	}
	private void setRefresh() {
		mListView.setMode(PullToRefreshBase.Mode.BOTH);
		// The (true, false) proxy sets only the labels of the pull-down header; the (false, true)
		// proxy below sets the pull-up footer.
		ILoadingLayout loadingLayoutProxy = mListView.getLoadingLayoutProxy(true, false);
		loadingLayoutProxy.setPullLabel("下拉刷新...");
		loadingLayoutProxy.setRefreshingLabel("正在刷新...");
		loadingLayoutProxy.setReleaseLabel("放开刷新...");
		
		ILoadingLayout loadingLayoutProxyBottom = mListView.getLoadingLayoutProxy(false, true);
		loadingLayoutProxyBottom.setPullLabel("上拉加载更多...");  
		loadingLayoutProxyBottom.setRefreshingLabel("正在载入...");  
		loadingLayoutProxyBottom.setReleaseLabel("放开加载更多..."); 

		mListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {

			@Override
			public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
				infoList.clear();
				messageadpter.notifyDataSetChanged();
				currentPage=1;
				getdata();

			}

			@Override
			public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
				// No reset here: currentPage already points at the next page. For example, after
				// page 1 loads it is 2, so this asks for page 2.
				getdata();

			}		
		});

	}

	private void initView() {
		mListView = (PullToRefreshListView) findViewById(R.id.messagelist);
		infoList = new ArrayList<UserMyInfoMessageinfo>();
		// The adapter holds the same infoList, so clearing or appending to it and then calling
		// notifyDataSetChanged updates the list on screen.
		messageadpter = new DoctorMessageAdapter(infoList, DoctorMyMessageActivity.this,"1");
		mListView.setAdapter(messageadpter);
		mListView.setOnItemClickListener(this);
	}
	private void getdata() {
		HashMap<String, String> hashmap = new HashMap<String, String>();
		hashmap.put("accountId",mApplication.getDoclogbody().getUserId());
		// pageNo starts at 1, and pageSize is fixed at 20.
		hashmap.put("pageNo",currentPage+"");
		hashmap.put("pageSize","20");
		hashmap.put("loginCode", mApplication.getDoclogbody().getSessionId());
		//任务调度管理类,并且调用
		new RequestCommant().usermyinfomessage(new requestMessage(this), this, hashmap);
	}

	private void requestUpdateMessageStatus(String recordId,String status) {
		HashMap<String, String> hashmap = new HashMap<String, String>();
		hashmap.put("recordId", recordId);
		hashmap.put("status", status);
		hashmap.put("accountId",  mApplication.getDoclogbody().getUserId());
		hashmap.put("loginCode", mApplication.getDoclogbody().getSessionId());
		// The reply arrives in requestMessage under Constants.MESSAGE_SELECT.
		new RequestCommant().usermyinfoSelectt(new requestMessage(this), this, hashmap);
	}

	private class requestMessage extends BaseHandler {

		public requestMessage(Activity activity) {
			super(activity);
		}

		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			if (msg.what == Constants.MESSAGE) {
				if (command.isSuccess) {
					UserMyinfoMessageBodyVo body=(UserMyinfoMessageBodyVo) command.resData;
					UserMyinfoMessageVo uservo=body.getUservo();
					System.out.println(uservo.getUsermyinfomessageinfo().size());
					messageInfo=uservo.getUsermyinfomessageinfo();
					infoList.addAll(messageInfo);
					System.out.println("总页数             "+uservo.getTotaoPage());
					System.out.println("list长度       "+infoList.size());
					messageadpter.notifyDataSetChanged();
					// currentPage advances only on success, so after a failure the next pull-up
					// asks for the same page again.
					currentPage++;
					mListView.onRefreshComplete();

				} else {
					showError((String) command.resData);
					// onRefreshComplete runs in both branches so the indicator stops even when the
					// request fails.
					mListView.onRefreshComplete();
				}

			} else if (msg.what == Constants.MESSAGE_SELECT && command.isSuccess) {
				Object resData = command.resData;
			}

		};
	}
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

	}
}
