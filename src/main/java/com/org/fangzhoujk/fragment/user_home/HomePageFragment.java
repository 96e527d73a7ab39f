/*
 * Shows a paged, pull-to-refresh list of doctors under a header with an image carousel, and lets
 * the user search, filter by region or department, or open the personal center. Every new query
 * goes through requestDoctorList, which builds the parameter map kept in the map field. Pulling
 * reuses that map through requestDoctorListpageNo with only pageNo changed, so paging keeps the
 * last filter. requestHandler appends each page to infoList, advances currentPage, and turns off
 * pull-up once the last page is passed. reSetPullToRefreshGridView runs before each new query so
 * the rows and the page counter start over.
 */
package com.org.fangzhoujk.fragment.user_home;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.galnelin.fangzhoujk.R;
import com.handmark.pulltorefresh.library.ILoadingLayout;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.master.widget.Banner;
import com.org.fangzhoujk.activity.MyCenterActivity;
import com.org.fangzhoujk.adapter.zq.DoctorListAdapter;
import com.org.fangzhoujk.application.DeKuShuApplication;
import com.org.fangzhoujk.config.Constants;
import com.org.fangzhoujk.controlller.BaseHandler;
import com.org.fangzhoujk.controlller.RequestCommant;
import com.org.fangzhoujk.fragment.home.BaseBackFragment;
import com.org.fangzhoujk.util.ClickUtil;
import com.org.fangzhoujk.util.MaxLengthWatcher;
import com.org.fangzhoujk.util.ShowErrorDialogUtil;
import com.org.fangzhoujk.util.ToastUtil;
import com.org.fangzhoujk.utils.DialogUtil;
import com.org.fangzhoujk.utils.Dictionaries;
import com.org.fangzhoujk.vo.CarouselListVo;
import com.org.fangzhoujk.vo.DoctorInfoVo;
import com.org.fangzhoujk.vo.DoctorListBodyVo;
import com.org.fangzhoujk.vo.DoctorListVo;
import com.org.fangzhoujk.widget.OfficeWheelView;
import com.org.fangzhoujk.widget.RegionWheelView;
import com.org.fangzhoujk.widget.WheelView;
import com.org.fangzhoujk.widget_master.MasterPopupWindow;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

/**
 * 首页--专家团队
 * 
 */
public class HomePageFragment extends BaseBackFragment {
	// 声明标识常量
	final static int MENU_SET_MODE = 0;
	private View view;
	private ImageView personal;// 个人中心
	private ImageView search_iv;// 搜索button
	private EditText search_et;// 搜索输入框
	private List<DoctorInfoVo> infoList;// ListView集合
	private PullToRefreshListView mPullToRefreshListView;
	private LinearLayout mLinearLayoutRegion;// 区域选择
	private LinearLayout mOffice;// 科室选择
	private DeKuShuApplication mApplication;
	/**
	 * Parameters of the last query; requestDoctorListpageNo depends on requestDoctorList having
	 * filled it first.
	 */
	private HashMap<String, String> map;
	private DoctorListAdapter adapter;
	private Banner banner;// 轮播图
	/**
	 * urls and urlPath are filled in step from the same carousel entries, so matching indexes
	 * refer to the same slide.
	 */
	private List<String> urls = new ArrayList<String>();//网路图片路径
	private List<String> urlPath = new ArrayList<String>();//浏览器打开地址
	/**
	 * Next page to request, starting at 1; raised after each successful reply and set back to 1 by
	 * reSetPullToRefreshGridView.
	 */
	private int currentPage = 1;
	/**
	 * Counts successful list replies; carousel images are loaded only when it equals 1.
	 */
	private int mRequestCount = 0;//第一次加载首页轮播图

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		view = inflater.inflate(R.layout.fragment_expert_team, null);
		initView();
		// Runs after initView because the views are looked up there.
		ClickUtil.setClickListener(listener, personal, search_iv,
				mLinearLayoutRegion, mOffice);
		return view;
	}

	private void initView() {
		mApplication = (DeKuShuApplication) getActivity().getApplication();
		mPullToRefreshListView = (PullToRefreshListView) view.findViewById(R.id.gridview);
		// The header layout is added to the inner ListView, so it scrolls with the doctor rows.
		mPullToRefreshListView.getRefreshableView().addHeaderView(View.inflate(getActivity(), R.layout.header_homepagefragmen, null));
		personal = (ImageView) view.findViewById(R.id.pic_my_title);
		search_et = (EditText) view.findViewById(R.id.shouye_search_et);
		// Typed input is capped by MaxLengthWatcher with a limit of 50.
		search_et.addTextChangedListener(new MaxLengthWatcher(50, search_et));
		search_iv = (ImageView) view.findViewById(R.id.shouye_search_iv);

		infoList = new ArrayList<DoctorInfoVo>();

		// 上下拉
		mPullToRefreshListView.setMode(PullToRefreshBase.Mode.BOTH);
		// The (true, false) proxy sets labels for the top pull-down, and the (false, true) proxy
		// below sets them for the bottom pull-up.
		ILoadingLayout loadingLayoutProxy = mPullToRefreshListView
				.getLoadingLayoutProxy(true, false);
		loadingLayoutProxy.setPullLabel("下拉刷新...");
		loadingLayoutProxy.setRefreshingLabel("正在刷新...");
		loadingLayoutProxy.setReleaseLabel("放开刷新...");
		ILoadingLayout loadingLayoutProxyBottom = mPullToRefreshListView
				.getLoadingLayoutProxy(false, true);
		loadingLayoutProxyBottom.setPullLabel("上拉加载更多...");
		loadingLayoutProxyBottom.setRefreshingLabel("正在载入...");
		loadingLayoutProxyBottom.setReleaseLabel("放开加载更多...");
		mPullToRefreshListView
				.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2() {

					@Override
					public void onPullDownToRefresh(PullToRefreshBase refreshView) {
						// Pull-down restarts at page 1 with cleared rows but keeps the last filter
						// held in map.
						reSetPullToRefreshGridView();
						requestDoctorListpageNo();
					}

					@Override
					public void onPullUpToRefresh(PullToRefreshBase refreshView) {
						// Pull-up clears the image list before fetching the next page; because
						// mRequestCount is already past 1 by then, later replies never refill it.
						urls.clear();
						requestDoctorListpageNo();
					}
				});
		
		banner = (Banner) view.findViewById(R.id.lunbotu_fv);
		banner.setProportion(0.46875f);
		mLinearLayoutRegion = (LinearLayout) view.findViewById(R.id.ll_region);
		mOffice = (LinearLayout) view.findViewById(R.id.ll_office);

		banner.setOnItemClickListener(new Banner.OnItemClickListener() {
			@Override
			public void onItemClick(ImageView v, String data, int position) {
				// The click position indexes urlPath, which grows on every successful reply, so
				// positions land on the entries added first.
				if (urlPath.size() > 0){
					String url = urlPath.get(position);//浏览器打开的地址
					if (url != null && !url.equals("")) {
						if (!url.contains("http://") && !url.contains("https://")){
							url = "http://" + url;
						}
						Uri content_url = Uri.parse(url);
						Intent intent = new Intent(Intent.ACTION_VIEW,
								content_url);
						startActivity(intent);
					}
				}
			}
		});
		
		// The first page is requested before the adapter exists; the reply is handled later by
		// requestHandler, which uses the adapter created just below.
		reSetPullToRefreshGridView();
		requestDoctorList(currentPage, "", "", "", "");
		adapter = new DoctorListAdapter(getActivity(), infoList);
		mPullToRefreshListView.setAdapter(adapter);
	}
	
	/**
	 * 请求专家团队列表
	 */
	private void requestDoctorList(int pageNo, String queryItem, String province, 
			String city, String category) {
		map = new HashMap<String, String>();
		map.put("deviceType", "1");// 设备类型（1 安卓 2 IOS）
		map.put("pageNo", pageNo + "");// 第几页
		map.put("pageSize", "20");// 每页多少条
		map.put("queryItem", queryItem);// 搜索条件
		map.put("province", province);// 省
		map.put("city", city);// 市
		map.put("category", category);// 科室类别代码
		// Both values come from the application's login info, so it must be set before this
		// fragment loads.
		map.put("accountId", mApplication.getUserlogininfo().getUserId());// 用户id
		map.put("loginCode", mApplication.getUserlogininfo().getSessionId());// 登录凭证
		RequestCommant command = new RequestCommant();
		command.requestDoctorList(new requestHandler(this), getActivity(), map);
	}
	
	/**
	 * 请求下一页专家列表
	 */
	private void requestDoctorListpageNo() {
		// Only pageNo is replaced; every other filter stays as in the last requestDoctorList call.
		map.put("pageNo", currentPage + "");// 第几页
		RequestCommant command = new RequestCommant();
		command.requestDoctorList(new requestHandler(this), getActivity(), map);
	}
	
	/**
	 * Handles list replies for all queries and pages and updates the list, the banner and the
	 * paging state.
	 */
	private class requestHandler extends BaseHandler {

		public requestHandler(Fragment fragment) {
			super(fragment);
		}

		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			// Replies with any other code are ignored.
			if (msg.what == Constants.DOCTORLIST) {// 专家团队
				// Ends the pull animation before the result is checked.
				mPullToRefreshListView.onRefreshComplete();
				if (command.isSuccess) {
					mRequestCount ++;
					if (command.resData != null) {
						DoctorListBodyVo listBodyVo = (DoctorListBodyVo) command.resData;
						DoctorListVo body = listBodyVo.getBody();
						int totalPage = body.getTotalPage();
						DoctorInfoVo[] doctorInfos = body
								.getDoctorInfo();
						CarouselListVo[] carouselLists  = body.getCarouselList();
						// With totalPage 3, after the third page currentPage becomes 4, so pull-up
						// is switched off and only pull-down stays.
						currentPage = currentPage + 1;
						if (currentPage > totalPage) {
							mPullToRefreshListView
									.setMode(PullToRefreshBase.Mode.PULL_DOWN_TO_REFRESH);
						}
						// 装banner
						for (int i = 0; i < carouselLists.length; i++) {
							String url = carouselLists[i].getUrl();
							urlPath.add(carouselLists[i].getUrlPath());//浏览器打开地址
							if (mRequestCount == 1){
								urls.add(url);//网络图片
							}
						}
						// 首次进入 banner 装图片
						if (urls.size() != 0 && mRequestCount == 1) {
							banner.setUris(urls);
							banner.startCycle();
						}

						if (doctorInfos != null && doctorInfos.length > 0) {
							// 滚动到新数据的首位置
							int num = adapter.getCount();
							// 添加集合数据
							infoList.addAll(Arrays.asList(doctorInfos));// 集合方式
							// 通知
							adapter.notifyDataSetChanged();
							// 设置选中列表item
							ListView listView = mPullToRefreshListView.getRefreshableView();
							listView.setSelection(num);
							
						}else {
							// An empty page shows a message, but currentPage has already been
							// raised.
							DialogUtil.showSingleSelect(
									getActivity(),
									"未搜索到符合条件的信息，请您重新搜索！");
							adapter.notifyDataSetChanged();
						}
					} else {
						ToastUtil.showShort(getActivity(), "数据封装异常");
					}
				} else {
					// On failure, resData holds the error text shown in the dialog.
					adapter.notifyDataSetChanged();
					mPullToRefreshListView.onRefreshComplete();//错误码返回时，还原加载更多控件的显示文字
					ShowErrorDialogUtil.showErrorDialog(getActivity(),
							(String) command.resData);
					mPullToRefreshListView.onRefreshComplete();
				}
			}
		}
	}

	/**
	 * 区域选择
	 */
	private void mLinearLayoutRegionOnClick() {
		// 新建区域选择View
		final RegionWheelView regionWheelView = new RegionWheelView(
				getActivity(), true);
		// 新建区域选择窗口
		final PopupWindow popupWindow = new MasterPopupWindow(regionWheelView,
				ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT);
		popupWindow.setOutsideTouchable(false);
		// 显示区域选择窗口
		popupWindow.showAtLocation(view, Gravity.BOTTOM, 0, 0);
		regionWheelView
				.setOnClickListener(new RegionWheelView.OnClickListener() {
					@Override
					public void determine(WheelView mWheel1, WheelView mWheel2) {
						System.out.println("mWheel1.getSeletedItem()::::::::::"
								+ mWheel1.getSeletedItem());
						System.out
								.println("mWheel2.getSeletedItem()::::::::::"
										+ mWheel2.getSeletedItem());
						// Both resets come before the request, so it always asks for page 1.
						reSetPullToRefreshGridView();
						// 省、市、自治区编码获取
						String code = String.valueOf(Dictionaries.jsoncitys
								.get(mWheel1.getSeletedItem()));
						String cityCode = String.valueOf(Dictionaries.jsoncitys
								.get(mWheel2.getSeletedItem()));
						System.out.println("-------" + code + "      "
								+ cityCode);
						reSetPullToRefreshGridView();
						// A region query clears any search text or department filter, because
						// those are passed as empty strings.
						requestDoctorList(currentPage, "", code, cityCode, "");
						popupWindow.dismiss();
					}

					@Override
					public void cancel(RegionWheelView root) {
						popupWindow.dismiss();
					}
				});
	}

	/**
	 * 科室选择
	 */
	private void mOfficeOnClick() {
		final OfficeWheelView officeWheelView = new OfficeWheelView(
				getActivity(), true);
		// 新建科室选择窗口
		final PopupWindow popupWindow = new MasterPopupWindow(officeWheelView,
				ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT);
		popupWindow.setOutsideTouchable(false);
		// 显示科室选择窗口
		popupWindow.showAtLocation(view, Gravity.BOTTOM, 0, 0);
		officeWheelView
				.setOnClickListener(new OfficeWheelView.OnClickListener() {
					@Override
					public void determine(WheelView mWheel) {
						System.out.println("*-*---*-*-*"
								+ mWheel.getSeletedItem());
						// 科室类型代码
						String officeCode = String
								.valueOf(Dictionaries.sExpertCategoryDualMap
										.getKey(mWheel.getSeletedItem()));
						// A department query likewise drops any region and search filters.
						reSetPullToRefreshGridView();
						requestDoctorList(currentPage, "", "", "", officeCode);
						popupWindow.dismiss();
					}

					@Override
					public void cancel(OfficeWheelView root) {
						popupWindow.dismiss();
					}
				});
	}

	
	// 点击事件
	private View.OnClickListener listener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			// 个人中心
			case R.id.pic_my_title:
				Intent intent = new Intent(getActivity(),
						MyCenterActivity.class);
				startActivity(intent);
				break;
			// 搜索点击事件
			case R.id.shouye_search_iv:
				reSetPullToRefreshGridView();
				// The search text replaces any region or department filter, which are sent empty.
				requestDoctorList(currentPage, search_et.getText().toString(), "", "", "");
				break;
			//区域选择点击事件
			case R.id.ll_region:
				mLinearLayoutRegionOnClick();
				break;
			//科室选择点击事件
			case  R.id.ll_office:
				mOfficeOnClick();
				break;
			default:
				break;
			}
		}
	};

	
	@Override
	public void onStart() {
		super.onStart();
		// Restarts the carousel whenever the fragment becomes visible; the first reply also starts
		// it once images are loaded.
		banner.startCycle();
	}

	@Override
	public void onStop() {
		super.onStop();
		// Stops the carousel while the fragment is not visible.
		banner.stopCycle();
	}

	/**
	 * 重置mPullToRefreshListView
	 */
	private void reSetPullToRefreshGridView() {
		// Clears the rows, points paging back at page 1 and turns pull-up back on after the last
		// page had disabled it.
		infoList.clear();
		currentPage = 1;
		mPullToRefreshListView.setMode(PullToRefreshBase.Mode.BOTH);
	}

}
