/*
 * Shows a news tab with an image carousel and a paged, pull-to-refresh article list, twenty items
 * per page. onStart, pull-down and the two sort buttons reset to page 1 and clear the list before
 * calling requestNews; pull-up requests the next page. requestHandler receives each NEWS reply: it
 * rebuilds the carousel URLs, appends the page's items, advances currentPage and turns off pull-up
 * once totalPage is passed. Tapping a list row or a carousel image opens
 * FitnessinfoFragmentNewBody, passing the article fields as Intent extras.
 */
package com.org.fangzhoujk.fragment.patient.health_message;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;

import com.galnelin.fangzhoujk.R;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.org.fangzhoujk.adapter.zq.FragmentNewsAdapter;
import com.org.fangzhoujk.config.Constants;
import com.org.fangzhoujk.controlller.BaseHandler;
import com.org.fangzhoujk.controlller.RequestCommant;
import com.org.fangzhoujk.fragment.home.BaseBackFragment;
import com.org.fangzhoujk.util.ClickUtil;
import com.org.fangzhoujk.view.FlashView;
import com.org.fangzhoujk.view.FlashViewListener;
import com.org.fangzhoujk.vo.CarouselListVo;
import com.org.fangzhoujk.vo.NewsInfoVo;
import com.org.fangzhoujk.vo.NewsListBodyVo;
import com.org.fangzhoujk.vo.NewsListVo;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

/*
 * 资讯模块：轮播图与资讯列表，点击跳转详情网页
 */
public class NewsFragment extends BaseBackFragment implements
		AdapterView.OnItemClickListener {

	private PullToRefreshListView mListView;
	private List<NewsInfoVo> infoList;
	/**
	 * currentPage is the next page to request. The handler increments it after appending a page,
	 * and totalPage comes from the latest reply.
	 */
	private int currentPage = 1, totalPage;
	private Button pointParise, createDate;
	/**
	 * Items of the last reply; carousel taps do nothing until a reply has set it.
	 */
	private NewsInfoVo[] detailInfos;
	private FlashView fv;
	/**
	 * Carousel image URLs, rebuilt from every reply.
	 */
	private List<String> urls = new ArrayList<String>();
	private CarouselListVo carouselLists[];
	View view;
	Drawable drawable;
	/**
	 * Null until a sort button is tapped, then "pointPraise" or "createDate", sent as the sort
	 * key.
	 */
	private String articleType;
	private FragmentNewsAdapter adapter;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		view = inflater.inflate(R.layout.newsandarticle, null);
		initView();
		setRefresh();
		addClick();
		return view;
	}

	@Override
	public void onStart() {
		super.onStart();
		// Coming back to this screen reloads from page 1 instead of appending the same pages
		// again.
		currentPage = 1;
		if (urls != null) {
			urls.clear();
		}

		infoList.clear();
		adapter.notifyDataSetChanged();
		requestNews();
	}

	private void initView() {
		mListView = (PullToRefreshListView) view.findViewById(R.id.listdate);
		pointParise = (Button) view.findViewById(R.id.pointParise);
		createDate = (Button) view.findViewById(R.id.createDate);
		infoList = new ArrayList<NewsInfoVo>();
		// 轮播图初始化
		fv = (FlashView) view.findViewById(R.id.imgFlashView);
		fv.setDogGravity(Gravity.CENTER);
		// position indexes carouselLists from the latest reply. The extra keys must match the ones
		// FitnessinfoFragmentNewBody reads.
		fv.setOnFlashViewListener(new FlashViewListener() {
			@Override
			public void onClick(int position) {
				System.out.println("position:::::::" + position);
				if (detailInfos != null) {
					Intent intent = new Intent(getActivity(),
							FitnessinfoFragmentNewBody.class);
					intent.putExtra("authorText",
							carouselLists[position].getInforDetail()
									.getAuthorText());
					intent.putExtra("date", carouselLists[position]
							.getInforDetail().getCreateDate());
					intent.putExtra("title", carouselLists[position]
							.getInforDetail().getHeading());
					intent.putExtra("pointParise", carouselLists[position]
							.getInforDetail().getPointParise());
					intent.putExtra("praiseStatus", carouselLists[position]
							.getInforDetail().getPraiStatus());
					intent.putExtra("infoId", carouselLists[position]
							.getInforDetail().getInforId());
					intent.putExtra("urldetail",
							carouselLists[position].getUrlDetail());
					startActivity(intent);
				}
			}
		});
		adapter = new FragmentNewsAdapter(getActivity(), infoList);
		mListView.setAdapter(adapter);
	}

	private void setRefresh() {
		// BOTH allows pull-down refresh and pull-up load-more; the handler narrows this to
		// pull-down only when no pages remain.
		mListView.setMode(PullToRefreshBase.Mode.BOTH);
		mListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {

			@Override
			public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
				// The list is emptied here, but the adapter is not notified until the reply
				// arrives.
				currentPage = 1;
				if (urls != null) {
					urls.clear();
				}
				infoList.clear();
				requestNews();

			}

			@Override
			public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
				// No reset here: it requests currentPage, which the handler already advanced past
				// the last loaded page.
				requestNews();
			}

		});
	}

	private void requestNews() {
		HashMap<String, String> map = new HashMap<String, String>();
		// 页码
		map.put("pageNo", currentPage + "");
		// 新闻类型
		map.put("infoType", "1");
		// 排序方式
		map.put("articleType", articleType);
		map.put("loginCode", mApplication.getUserlogininfo()
				.getSessionId());
		map.put("accountId", mApplication.getUserlogininfo()
				.getUserId());
		// The page size, infoType and deviceType are fixed values; only pageNo, articleType and
		// the session fields vary.
		map.put("pageSize", "20");

		map.put("deviceType", 1 + "");
		RequestCommant request = new RequestCommant();
		request.requestNews(new requestHandler(this), getActivity(), map);
	}

	private void addClick() {
		ClickUtil.setClickListener(listener, pointParise, createDate);
		mListView.setOnItemClickListener(this);

	}

	private View.OnClickListener listener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.pointParise:
				// Each sort button sets its key, resets to page 1, clears the list and scrolls to
				// the top before requesting.
				articleType = "pointPraise";
				currentPage = 1;
				infoList.clear();
				if (urls != null) {
					urls.clear();
				}
				ListView lv = mListView.getRefreshableView();
				lv.setSelection(0);
				requestNews();

				break;
			case R.id.createDate:
				articleType = "createDate";
				currentPage = 1;
				if (urls != null) {
					urls.clear();
				}
				infoList.clear();
				ListView lv1 = mListView.getRefreshableView();
				lv1.setSelection(0);
				requestNews();
				break;
			default:
				break;
			}
		}
	};

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		Intent intent = new Intent(getActivity(),
				FitnessinfoFragmentNewBody.class);
		// The refreshable list has its header view at position 0, so the first article sits at
		// position 1, hence position - 1.
		intent.putExtra("authorText", infoList.get(position - 1)
				.getAuthorText());
		intent.putExtra("date", infoList.get(position - 1).getCreateDate());
		intent.putExtra("title", infoList.get(position - 1).getHeading());
		intent.putExtra("pointParise", infoList.get(position - 1)
				.getPointParise());
		intent.putExtra("praiseStatus",
				infoList.get(position - 1).getPraiStatus());
		intent.putExtra("infoId", infoList.get(position - 1).getInforId());
		intent.putExtra("urldetail",
				infoList.get(position - 1).getUrlDetail());
		startActivity(intent);

	}

	private class requestHandler extends BaseHandler {

		public requestHandler(Fragment fragment) {
			super(fragment);
		}

		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
			case Constants.NEWS:
				// The refresh indicator is stopped before the success check, so it is dismissed on
				// failure too.
				mListView.onRefreshComplete();
				if (!command.isSuccess) {
					return;
				}
				if (command.resData != null) {
					NewsListBodyVo listBody = (NewsListBodyVo) command.resData;
					NewsListVo body = listBody.getBody();
					detailInfos = body.getInforDetailList();
					totalPage = body.getTotalPage();
					System.out.println("totalPage      " + totalPage);
					carouselLists = body.getInforCarouselList();
					System.out.println("carouselLists:::::::"
							+ carouselLists.length);
					// The carousel URLs are replaced on every reply, including pull-up pages.
					urls.clear();
					for (int i = 0; i < carouselLists.length; i++) {
						String url = carouselLists[i].getUrl();
						urls.add(url);
					}
					// An empty carousel list skips setImageUris, so the images already shown stay.
					if (urls.size() != 0) {
						fv.setImageUris(urls);
					}
					if (detailInfos != null) {
						infoList.addAll(Arrays.asList(detailInfos));
						System.out.println("长度    " + infoList.size());
						adapter.notifyDataSetChanged();
						// With totalPage 3, appending page 3 makes currentPage 4, which is greater
						// than 3, so pull-up is switched off until a reset.
						currentPage++;
						if (currentPage > totalPage) {
							mListView
									.setMode(PullToRefreshBase.Mode.PULL_DOWN_TO_REFRESH);
						} else {
							mListView.setMode(PullToRefreshBase.Mode.BOTH);
						}
					}

				}
				break;

			default:
				break;
			}

		}
	}
}
