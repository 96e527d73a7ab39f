/*
 * Shows a paged, pull-to-refresh list of articles under a banner carousel, filtered by the type
 * passed in the "ARGUMENTS_NAME" argument. Becoming visible, starting, pulling down, searching or
 * choosing a sort order resets paging and calls requestArticle. requestArticle sends the current
 * page, type, sort order, author filter and login data. The reply arrives in requestHandler, which
 * refills the banner from the carousel list, appends the page to infoList (the list the adapter
 * shows) and advances currentPage. isRequstiong and requestSeq together keep one request out at a
 * time and drop replies that a reset has made stale. Tapping a banner or a row opens
 * FitnessinfoFragmentNewBody with that item's fields.
 */
package com.org.fangzhoujk.fragment.patient.health_message;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.galnelin.fangzhoujk.R;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.master.widget.Banner;
import com.org.fangzhoujk.adapter.zq.FragmentNewsAdapter;
import com.org.fangzhoujk.config.Constants;
import com.org.fangzhoujk.controlller.BaseHandler;
import com.org.fangzhoujk.controlller.RequestCommant;
import com.org.fangzhoujk.fragment.home.BaseBackFragment;
import com.org.fangzhoujk.util.CheckUtil;
import com.org.fangzhoujk.util.ClickUtil;
import com.org.fangzhoujk.util.ShowErrorDialogUtil;
import com.org.fangzhoujk.utils.DialogUtil;
import com.org.fangzhoujk.utils.Dictionaries;
import com.org.fangzhoujk.vo.CarouselListVo;
import com.org.fangzhoujk.vo.NewsInfoVo;
import com.org.fangzhoujk.vo.NewsListBodyVo;
import com.org.fangzhoujk.vo.NewsListVo;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

public class ArticleFragment extends BaseBackFragment implements
                                                      AdapterView.OnItemClickListener {

    private PullToRefreshListView             mListView;

    /**
     * Filled from the latest reply and handed to the banner. The order matches carouselLists, so a
     * banner position also indexes that array.
     */
    private List<String>                      urls     = new ArrayList<String>();            // 轮播图地址

    /**
     * Detail URLs from each reply, kept at the same index as urls.
     */
    private List<String>                      urlPath  = new ArrayList<String>();
    /**
     * Carousel items from the most recent successful reply. Each reply replaces them; they are not
     * appended.
     */
    private CarouselListVo[]                  carouselLists;

    private Banner                          fv;
    private View                              view;
    private FragmentNewsAdapter               adapter;
    private Button                            search_bt;
    private EditText                          search_et;
    /**
     * Author filter, sent as "author". It is set only by the search button and cleared to "" on
     * each visibility or start reset.
     */
    private String                            search;

    private Button                            pointParise;
    private Button                            createDate;
    /**
     * Sort key sent as "articleType". It stays null until a sort button sets "pointPraise" or
     * "createDate", and setReset does not clear it.
     */
    private String                            articleType;

    /**
     * Created in initView and passed to the adapter by reference. Pages are appended here, and the
     * adapter is notified after each change.
     */
    private List<NewsInfoVo>                  infoList;

    /**
     * One-based number of the next page to request. It only advances after a reply that brings
     * articles.
     */
    private int                               currentPage     = 1;
    private int                               totalPage;

    int                                       i               = 1;
    /**
     * True while a request is out. The ARTICLE reply in requestHandler or setReset clears it, and
     * requestArticle drops calls until then. This merges the requests from setUserVisibleHint and
     * onStart.
     */
    boolean                                   isRequstiong    = false;
    /**
     * Generation counter. Each requestHandler copies it at construction, and setReset increments
     * it. A reply whose copy no longer matches is dropped. For example, a request goes out with
     * seq 0, then the user taps search: setReset makes it 1 and a new request goes out with 1.
     * When the old reply arrives, 0 != 1, so its page is not appended and it does not clear
     * isRequstiong.
     */
    private int                               requestSeq      = 0;
    private RelativeLayout                    searchrelative;

    /**
     * The root view is inflated and its widgets are bound only once. The refresh mode, the
     * listeners and the item click are attached again on every call.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // 缓存rootView，只在第一次创建时初始化
        if (view == null) {
            view = inflater.inflate(R.layout.newsandarticle, container, false);
            initView();
        }
        refreshAndLoadMore();

        ClickUtil.setClickListener(listener,createDate,pointParise,search_bt);

        mListView.setOnItemClickListener(this);

        return view;
    }

    // 视图不显示后执行
    @Override
    public void onDestroyView() {
        // The cached view is still attached to the container it was placed in. It must be detached
        // here, because the next onCreateView returns the same view, and Android throws if a view
        // that already has a parent is added again.
        super.onDestroyView();
        // 缓存view，所以需要remove
        ((ViewGroup) view.getParent()).removeView(view);
    }

    /**
     * This can run before onCreateView, so urls, infoList and search_et are null-checked. It needs
     * getArguments() to be non-null.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (getArguments().getString("ARGUMENTS_NAME", "").equals("0")) {
            System.out.println("----------------------setUserVisibleHint----------------------");
        }
        if(isVisibleToUser){
            currentPage = 1; // 当前页数
            if (urls != null) {
                urls.clear();
            }
            search = "";
            if (infoList != null) {
                infoList.clear();
            }

            if (search_et != null) {
                search_et.setText("");
            }
            // If a request is already out, this call is dropped by the isRequstiong guard. The
            // pending reply is then appended to the list that was just cleared.
            requestArticle();
        }
    }

    /**
     * fv exists because onStop always follows onCreateView.
     */
    @Override
    public void onStop() {
        super.onStop();
        // 暂停切换
        fv.stopCycle();
    }

    /**
     * 重置搜索和分页后重新请求数据
     */
    @Override
    public void onStart() {
        super.onStart();

        fv.startCycle();
        if (getArguments().getString("ARGUMENTS_NAME", "").equals("0")) {
            System.out.println("-------------onStart-----------------------");
        }

        currentPage = 1; // 当前页数
        if (urls != null) {
            urls.clear();
        }
        search = "";
        // infoList is not null-checked here because onStart runs after onCreateView has called
        // initView.
        infoList.clear();
        if (search_et != null) {
            search_et.setText("");
        }
        requestArticle();
    }

    /**
     * 初始化组件
     */
    private void initView() {

        search_bt = (Button) view.findViewById(R.id.searchbut);
        search_et = (EditText) view.findViewById(R.id.searchbody);
        mListView = (PullToRefreshListView) view.findViewById(R.id.listdate);
        pointParise = (Button) view.findViewById(R.id.pointParise);
        createDate = (Button) view.findViewById(R.id.createDate);
        searchrelative = (RelativeLayout) view.findViewById(R.id.searchrelative);

        infoList = new ArrayList<NewsInfoVo>();

        // 头部轮播
        fv = (Banner) view.findViewById(R.id.imgFlashView);
        fv.setProportion(0.46875f);
        // 类型为0或2时才显示搜索栏
        if (getArguments().getString("ARGUMENTS_NAME", "").equals("0")
                || getArguments().getString("ARGUMENTS_NAME", "").equals("2")) {
            searchrelative.setVisibility(View.VISIBLE);
        } else {
            searchrelative.setVisibility(View.GONE);
        }

        // The click position indexes carouselLists from the latest reply. Info type "8" takes the
        // title stored under "3", which mirrors the "3" → "8" mapping in requestArticle.
        fv.setOnItemClickListener(new Banner.OnItemClickListener() {
            @Override
            public void onItemClick(ImageView view, String url, int position) {
                if (carouselLists != null) {
                    Intent intent = new Intent(getActivity(), FitnessinfoFragmentNewBody.class);
                    Log.i("test", carouselLists[position].getInforDetail().getInfoType() + "-----------------");
                    if (carouselLists[position].getInforDetail().getInfoType().equals("8")) {
                        intent.putExtra("newsTitle", Dictionaries.sNewsTypeMapName.get("3").toString());
                    } else {
                        intent.putExtra("newsTitle", Dictionaries.sNewsTypeMapName.get(carouselLists[position].getInforDetail().getInfoType())
                                .toString());
                    }
                    intent.putExtra("authorText", carouselLists[position].getInforDetail().getAuthorText());
                    intent.putExtra("date", carouselLists[position].getInforDetail().getCreateDate());
                    intent.putExtra("title", carouselLists[position].getInforDetail().getHeading());
                    intent.putExtra("pointParise", carouselLists[position].getInforDetail().getPointParise());
                    intent.putExtra("praiseStatus", carouselLists[position].getInforDetail().getPraiStatus());
                    intent.putExtra("infoId", carouselLists[position].getInforDetail().getInforId());
                    intent.putExtra("urldetail", carouselLists[position].getUrlDetail());
                    startActivity(intent);
                }
            }
        });

        adapter = new FragmentNewsAdapter(getActivity(), infoList);
        mListView.setAdapter(adapter);
    }

    /**
     * 下啦上拉刷新和加载更多
     */
    private void refreshAndLoadMore() {
        mListView.setMode(PullToRefreshBase.Mode.BOTH);
        mListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                setReset();
                requestArticle();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                requestArticle();
            }
        });
    }

    /**
     * 访问网络获得数据
     */
    private void requestArticle() {
        // Precondition: callers that want a fresh first page must call setReset first.
        // requestHandler copies requestSeq when it is constructed, at the end of this method.
        if (!isRequstiong) {
            isRequstiong = true;
            HashMap<String, String> queryParamMap = new HashMap<String, String>();
            queryParamMap.put("pageNo", currentPage + "");
            // Argument "0" sends an empty infoType, "3" sends "8", and any other value is sent
            // unchanged; for example "2" sends "2".
            if (getArguments().getString("ARGUMENTS_NAME", "").equals("0")) {
                queryParamMap.put("infoType", "");
            } else if (getArguments().getString("ARGUMENTS_NAME", "").equals("3")) {
                queryParamMap.put("infoType", "8");
            } else {
                queryParamMap.put("infoType", getArguments().getString("ARGUMENTS_NAME", ""));
            }
            queryParamMap.put("articleType", articleType);
            queryParamMap.put("loginCode", mApplication.getUserlogininfo().getSessionId());
            queryParamMap.put("accountId", mApplication.getUserlogininfo().getUserId());
            queryParamMap.put("pageSize", "20");
            queryParamMap.put("deviceType", "1");
            queryParamMap.put("author", search);
            new RequestCommant().requestArticle(new requestHandler(this), getActivity(), queryParamMap);
        }
    }

    /**
     * 重置所有状态
     */
    private void setReset() {
        // The increment comes first so that any reply already in flight is treated as stale.
        // Clearing the flag lets the following requestArticle go out. The cleared list is shown
        // once the next reply calls notifyDataSetChanged.
        requestSeq++;
        isRequstiong = false;
        currentPage = 1; // 当前页数
        if (urls != null) {
            urls.clear();
        }
        infoList.clear();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent = new Intent(getActivity(), FitnessinfoFragmentNewBody.class);
        intent.putExtra("authorText", infoList.get(position - 1).getAuthorText());
        intent.putExtra("date", infoList.get(position - 1).getCreateDate());
        intent.putExtra("title", infoList.get(position - 1).getHeading());
        intent.putExtra("pointParise", infoList.get(position - 1).getPointParise());
        intent.putExtra("praiseStatus", infoList.get(position - 1).getPraiStatus());
        // Same type-"8" → "3" title mapping as the banner click.
        if (infoList.get(position - 1).getInfoType().equals("8")) {
            intent.putExtra("newsTitle", Dictionaries.sNewsTypeMapName.get("3").toString());
        } else {
            intent.putExtra("newsTitle", Dictionaries.sNewsTypeMapName.get(infoList.get(position - 1).getInfoType()).toString());
        }
        intent.putExtra("content", infoList.get(position - 1).getInforContent());
        intent.putExtra("infoId", infoList.get(position - 1).getInforId());
        intent.putExtra("urldetail", infoList.get(position - 1).getUrlDetail());
        startActivity(intent);
    }

    private class requestHandler extends BaseHandler {

        /**
         * Copied from requestSeq when this handler is created, which pins the reply to the request
         * that created the handler.
         */
        private final int seq = requestSeq;

        public requestHandler(Fragment fragment) {

            super(fragment);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Only ARTICLE replies are handled, and stale ones are dropped before they touch any
            // state.
            if (msg.what == Constants.ARTICLE) {
                if (seq != requestSeq) {
                    return;
                }
                // The flag is cleared and the refresh spinner stopped before the reply is
                // inspected, so a failed reply also unlocks the next request.
                isRequstiong = false;
                mListView.onRefreshComplete();

                if (command.isSuccess) {

                    if (command.resData != null) {
                        NewsListBodyVo results = (NewsListBodyVo) command.resData;
                        NewsListVo result = results.getBody();

                        // Every page reply rebuilds urls, urlPath and carouselLists from its own
                        // carousel list. When that list is empty, setUris is skipped and the
                        // banner keeps its previous images.
                        totalPage = result.getTotalPage();
                        NewsInfoVo detailInfos[] = result.getInforDetailList();
                        carouselLists = result.getInforCarouselList();
                        urls.clear();
                        urlPath.clear();
                        for (int i = 0; i < carouselLists.length; i++) {
                            String url = carouselLists[i].getUrl();
                            urlPath.add(carouselLists[i].getUrlDetail());
                            urls.add(url);
                        }
                        if (urls.size() != 0) {
                            fv.setUris(urls);
                        }
                        fv.startCycle();
                        // A page with articles is appended and moves currentPage on. For example,
                        // with totalPage 3 the reply for page 3 makes currentPage 4, and because 4
                        // > 3 the list allows only pull-down refresh. An empty page leaves
                        // currentPage unchanged, so the next pull up asks for the same page again.
                        if (detailInfos != null && detailInfos.length > 0) {
                            infoList.addAll(Arrays.asList(detailInfos));
                            adapter.notifyDataSetChanged();
                            currentPage++;
                            if (currentPage > totalPage) {
                                mListView.setMode(PullToRefreshBase.Mode.PULL_DOWN_TO_REFRESH);
                            } else {
                                mListView.setMode(PullToRefreshBase.Mode.BOTH);
                            }

                        } else {
                            // The "nothing found" dialog appears only when an author filter is
                            // set; an empty page without a filter is silent.
                            if (CheckUtil.isNotNull(search)) {
                                DialogUtil.showSingleSelect(getActivity(), "未搜索到符合条件的信息，请您重新搜索！");
                            }
                            adapter.notifyDataSetChanged();

                        }

                    }
                } else {
                    // On failure, resData is cast to a String and shown as the error text.
                    ShowErrorDialogUtil.showErrorDialog(getActivity(), (String) command.resData);
                }
            }
        }
    }

    private View.OnClickListener listener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            switch (v.getId()) {
            // Search takes the current text, which may be "", as the author filter and reloads
            // from page 1.
            case R.id.searchbut:
                search = search_et.getText().toString();
                setReset();
                requestArticle();

                break;
            case R.id.pointParise:
                // Changing the sort keeps the current author filter, jumps the list back to the
                // top and reloads from page 1. The createDate case below works the same way.
                articleType = "pointPraise";
                setReset();
                ListView listView = mListView.getRefreshableView();
                listView.setSelection(0);
                requestArticle();

                break;
            case R.id.createDate:
                articleType = "createDate";
                setReset();
                ListView listView2 = mListView.getRefreshableView();
                listView2.setSelection(0);
                requestArticle();
                break;
            default:
                break;
            }
        }

    };

}
