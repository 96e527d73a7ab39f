/*
 * Shows a doctor's service orders in a pull-to-refresh list, filtered by a service type tab, a
 * service state popup and a start and end date, and opens a detail screen for a tapped order.
 * Filter changes, pull-down and onStart all follow the same steps: clear mListDoctorService, set
 * mCurrentPage to 1, enable both pull directions, then call serviceQueryRequest.
 * serviceQueryRequest sends the filters and page number through RequestCommant and gives each
 * request its own ServiceQueryHandler. That handler appends the page to the list InnerAdapter
 * shares, advances the page and turns off pull-up after the last page. mRequestSeq lets only the
 * newest request's reply change the list.
 */
package com.org.fangzhoujk.fragment.doctor_home;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.galnelin.fangzhoujk.R;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.org.fangzhoujk.activity.doctor.DoctorMyCenterActivity;
import com.org.fangzhoujk.activity.doctor.service_details.DocCustomMadeDoneActivity;
import com.org.fangzhoujk.activity.doctor.service_details.DocCustomMadeUndoActivity;
import com.org.fangzhoujk.activity.doctor.service_details.DocFacetofaceDoneActivity;
import com.org.fangzhoujk.activity.doctor.service_details.DocFacetofaceUndoActivity;
import com.org.fangzhoujk.activity.doctor.service_details.DocGraphicConsultationActivity;
import com.org.fangzhoujk.activity.doctor.service_details.DocMedicalAdviceDescS;
import com.org.fangzhoujk.activity.doctor.service_details.DocMedicalAdviceSet;
import com.org.fangzhoujk.activity.doctor.service_details.DocPhoneOrderDoneActivity;
import com.org.fangzhoujk.activity.doctor.service_details.DocPhoneOrderUndoActivity;
import com.org.fangzhoujk.config.Constants;
import com.org.fangzhoujk.controlller.BaseHandler;
import com.org.fangzhoujk.controlller.RequestCommant;
import com.org.fangzhoujk.fragment.home.BaseBackFragment;
import com.org.fangzhoujk.util.ClickUtil;
import com.org.fangzhoujk.util.SelectPicPopupWindow2;
import com.org.fangzhoujk.util.SetPopupWindow;
import com.org.fangzhoujk.util.ShowErrorDialogUtil;
import com.org.fangzhoujk.util.TimePickerYearPWToday;
import com.org.fangzhoujk.util.TimeStyle;
import com.org.fangzhoujk.vo.ServiceQueryVo;
import com.org.fangzhoujk.widget_master.MasterPopupWindow;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 我的  工作页面
 */
public class WorkFragment extends BaseBackFragment implements AdapterView.OnItemClickListener {
    public class MyWorkInfo {
        public String etPatientName;     //病人的姓名

        public String etServiceDate;

        public ImageView ivSkip;

        public boolean isCheck;          //标记服务进行的状态
    }

    /**
     * Action name sent with every query; set once in initDatas and passed to RequestCommant.
     */
    private String mMethod;


    /** 登陆者的用户id ,登陆之后去全局变量里面去,这个ID为服务提供者的id */
    private String mAccountId;

    /**
     * Doctor id read from the login data in initDatas and sent as doctorId with each query.
     */
    private String mDoctorId;

    /*----------------------------服务状态----------------------------------*/

    private RelativeLayout start, run, abolish, off_the_stocks;

    /*----------------------------服务类型----------------------------------*/

    private TextView tv1, tv2, tv3, tv4, tv5;

    /**
     * Indicator images under tabs tv1 to tv5; each tab tap makes its own image visible and hides
     * the other four.
     */
    private ImageView iv1, iv2, iv3, iv4, iv5;

    /**
     * et_state shows the chosen state label; clear() and a tap on the popup backdrop reset it to
     * the prompt text.
     */
    private TextView image_text, face_to_face, phone_appoint, personal_custom, medical_advice, et_state;

    /*----------------------------弹出时间框的处理---------------------------*/

    private TimePickerYearPWToday selectpicpopupwindow;

    private SelectPicPopupWindow2 mPop;

    /**
     * Start and end date fields; tapping one opens the date picker, and the confirmed picker text
     * is shown here.
     */
    private TextView date1, date2;
    /**
     * Date filters sent as startTime and endTime; the empty string means unset, as after initDatas
     * or clear(). They hold the picker text as shown and are not parsed in this class.
     */
    private String mStartTime, mEndTime;

    /**
     * Today's date from TimeStyle.nowDataTimeArray; entries 0 to 2 are parsed as integers to
     * preset the picker.
     */
    private String[] data_days;

    /** 点击选择状态弹出的框 */
    private PopupWindow popupWindow;

    /**
     * Inflated state popup layout. popupinitview rebuilds it on each showWindow call, so start,
     * run, abolish, off_the_stocks and framelayout refer to the latest popup.
     */
    private View popupviews;

    private FrameLayout framelayout;

    /** 每页的长度 */
    private String mPageSize;

    /** 当前的页数 */
    private int mCurrentPage;

    /** Number of the latest query sent. Replies to older queries are ignored. */
    private int mRequestSeq;

    /** 服务状态 */
    private String mServiceStatus;

    /** 服务类型 */
    private String mServiceType;

    /**
     * Session id from the login data, sent as loginCode.
     */
    private String mLoginCode;

    /**
     * Mode.BOTH allows pull-down to reload and pull-up for the next page; the handler narrows it
     * to PULL_FROM_START once the last page has loaded.
     */
    private PullToRefreshListView mListView;

    private InnerAdapter mAdapter;

    /**
     * Rows loaded so far across pages. InnerAdapter holds this same instance, so any change here
     * must be followed by notifyDataSetChanged.
     */
    private List<ServiceQueryVo.DoctorService> mListDoctorService;

    private ArrayList<MyWorkInfo> list;

    /**
     * Root view inflated in onCreateView; initView looks up every child view from it.
     */
    private View view;

    private ImageView personal;//点击个人头像 跳转到个人中心界面

    /**
     * One listener for the avatar, the two date fields, the state field and the five type tabs;
     * the switch tells them apart by view id.
     */
    private View.OnClickListener listener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.pic_my_title://跳转到个人中心界面
                    Intent intent = new Intent(getActivity(), DoctorMyCenterActivity.class);
                    startActivity(intent);
                    break;
                case R.id.et_date1:
                    // A new picker is built on each tap, and the confirm listener below is
                    // attached to that instance.
                    selectpicpopupwindow = new TimePickerYearPWToday(getActivity(), listener);
                    selectpicpopupwindow.showAtLocation((View) getView().findViewById(R.id.et_date1), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                    // Presets the picker to today from data_days: year minus 1900, month minus one
                    // and day minus one.
                    selectpicpopupwindow.tpw.method(Integer.parseInt(data_days[0]) - 1900, Integer.parseInt(data_days[1]) - 1, Integer.parseInt(data_days[2]) - 1, data_days[0]);
                    selectpicpopupwindow.tpw.getConfirm().setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // 得到选择时间
                            String content = selectpicpopupwindow.tpw.content.getText().toString();
                            // Stores the picker text as the start filter. Unlike the tab cases,
                            // the type and state filters are kept.
                            mStartTime = content;
                            System.out.println("content::" + content);
                            System.out.println("mStartTime::" + mStartTime);

                            content.split("日");

                            date1.setText(content);
                            selectpicpopupwindow.dismiss();
                            // Paging restarts from page 1 so results for the new range replace the
                            // old rows instead of being appended.
                            mListDoctorService.clear();
                            mCurrentPage = 1;
                            mListView.setMode(PullToRefreshBase.Mode.BOTH);
                            serviceQueryRequest();

                        }
                    });
                    break;
                case R.id.et_date2:
                    // Same flow as the start date, except the confirmed text goes to mEndTime.
                    selectpicpopupwindow = new TimePickerYearPWToday(getActivity(), listener);
                    selectpicpopupwindow.showAtLocation((View) getView().findViewById(R.id.et_date1), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                    selectpicpopupwindow.tpw.method(Integer.parseInt(data_days[0]) - 1900, Integer.parseInt(data_days[1]) - 1, Integer.parseInt(data_days[2]) - 1, data_days[0]);
                    selectpicpopupwindow.tpw.getConfirm().setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // 得到选择时间
                            String content = selectpicpopupwindow.tpw.content.getText().toString();
                            System.out.println("content::" + content);
                            mEndTime = content;
                            System.out.println("mEndTime::" + mEndTime);

                            mListDoctorService.clear();
                            mCurrentPage = 1;
                            mListView.setMode(PullToRefreshBase.Mode.BOTH);
                            serviceQueryRequest();

                            date2.setText(content);
                            selectpicpopupwindow.dismiss();
                        }
                    });
                    break;
                case R.id.et_state:
                    // 点击选择状态的操作
                    showWindow(v);
                    break;
                // Tab tv1 selects service type "3", turns its text to the title colour, shows its
                // indicator and greys the rest. tv2 selects "4", tv3 "1", tv4 "2" and tv5 "5".
                // These are the codes the item click handler routes on.
                case R.id.tv1:
                    mServiceType = "3";
                    tv1.setTextColor(getResources().getColor(R.color.all_title));
                    tv2.setTextColor(getResources().getColor(R.color.text_black1));
                    tv3.setTextColor(getResources().getColor(R.color.text_black1));
                    tv4.setTextColor(getResources().getColor(R.color.text_black1));
                    tv5.setTextColor(getResources().getColor(R.color.text_black1));
                    iv1.setVisibility(View.VISIBLE);
                    iv2.setVisibility(View.GONE);
                    iv3.setVisibility(View.GONE);
                    iv4.setVisibility(View.GONE);
                    iv5.setVisibility(View.GONE);
                    // The list is reset and clear() drops the date and state filters before the
                    // request, so a new type loads unfiltered from page 1.
                    mListDoctorService.clear();
                    mCurrentPage = 1;
                    mListView.setMode(PullToRefreshBase.Mode.BOTH);
                    clear();
                    serviceQueryRequest();
                    break;
                case R.id.tv2:
                    mServiceType = "4";

                    tv1.setTextColor(getResources().getColor(R.color.text_black1));
                    tv2.setTextColor(getResources().getColor(R.color.all_title));
                    tv3.setTextColor(getResources().getColor(R.color.text_black1));
                    tv4.setTextColor(getResources().getColor(R.color.text_black1));
                    tv5.setTextColor(getResources().getColor(R.color.text_black1));
                    iv1.setVisibility(View.GONE);
                    iv2.setVisibility(View.VISIBLE);
                    iv3.setVisibility(View.GONE);
                    iv4.setVisibility(View.GONE);
                    iv5.setVisibility(View.GONE);
                    mListDoctorService.clear();
                    mCurrentPage = 1;
                    mListView.setMode(PullToRefreshBase.Mode.BOTH);
                    clear();
                    serviceQueryRequest();
                    break;
                case R.id.tv3:
                    mServiceType = "1";
                    tv1.setTextColor(getResources().getColor(R.color.text_black1));
                    tv2.setTextColor(getResources().getColor(R.color.text_black1));
                    tv3.setTextColor(getResources().getColor(R.color.all_title));
                    tv4.setTextColor(getResources().getColor(R.color.text_black1));
                    tv5.setTextColor(getResources().getColor(R.color.text_black1));
                    iv1.setVisibility(View.GONE);
                    iv2.setVisibility(View.GONE);
                    iv3.setVisibility(View.VISIBLE);
                    iv4.setVisibility(View.GONE);
                    iv5.setVisibility(View.GONE);
                    mListDoctorService.clear();
                    mCurrentPage = 1;
                    mListView.setMode(PullToRefreshBase.Mode.BOTH);
                    clear();
                    serviceQueryRequest();
                    break;
                case R.id.tv4:
                    mServiceType = "2";
                    tv1.setTextColor(getResources().getColor(R.color.text_black1));
                    tv2.setTextColor(getResources().getColor(R.color.text_black1));
                    tv3.setTextColor(getResources().getColor(R.color.text_black1));
                    tv4.setTextColor(getResources().getColor(R.color.all_title));
                    tv5.setTextColor(getResources().getColor(R.color.text_black1));
                    iv1.setVisibility(View.GONE);
                    iv2.setVisibility(View.GONE);
                    iv3.setVisibility(View.GONE);
                    iv4.setVisibility(View.VISIBLE);
                    iv5.setVisibility(View.GONE);
                    mListDoctorService.clear();
                    mCurrentPage = 1;
                    clear();
                    mListView.setMode(PullToRefreshBase.Mode.BOTH);
                    serviceQueryRequest();
                    break;
                case R.id.tv5:
                    mServiceType = "5";
                    tv1.setTextColor(getResources().getColor(R.color.text_black1));
                    tv2.setTextColor(getResources().getColor(R.color.text_black1));
                    tv3.setTextColor(getResources().getColor(R.color.text_black1));
                    tv4.setTextColor(getResources().getColor(R.color.text_black1));
                    tv5.setTextColor(getResources().getColor(R.color.all_title));
                    iv1.setVisibility(View.GONE);
                    iv2.setVisibility(View.GONE);
                    iv3.setVisibility(View.GONE);
                    iv4.setVisibility(View.GONE);
                    iv5.setVisibility(View.VISIBLE);
                    mListDoctorService.clear();
                    mCurrentPage = 1;
                    mListView.setMode(PullToRefreshBase.Mode.BOTH);
                    clear();
                    serviceQueryRequest();
                    break;
                default:
                    break;
            }
        }
    };


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Order matters: initDatas creates the list and adapter, initView finds the views, and
        // bindViews needs both.
        view = inflater.inflate(R.layout.mywork1, null);
        initDatas();
        initView();
        bindViews();
        return view;
    }

    /**
     * Runs on every start, including a return from a detail screen, and reloads page 1 with the
     * current filters.
     */
    public void onStart() {
        super.onStart();
        mListDoctorService.clear();
        mCurrentPage = 1;
        mListView.setMode(PullToRefreshBase.Mode.BOTH);
        serviceQueryRequest();
    }

    /**
     * Attaches the adapter, the two pull handlers and the item routing to mListView.
     */
    private void bindViews() {
        mListView.setMode(PullToRefreshBase.Mode.BOTH);
        mListView.setAdapter(mAdapter);
        mListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Pull-down discards the loaded rows and reloads page 1.
                mListDoctorService.clear();
                mCurrentPage = 1;
                mListView.setMode(PullToRefreshBase.Mode.BOTH);

                serviceQueryRequest();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Pull-up keeps the rows and asks for mCurrentPage, which the last successful
                // reply already advanced.
                mListView.setMode(PullToRefreshBase.Mode.BOTH);
                serviceQueryRequest();

            }

        });
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position,
                                    long id) {
                Intent intent = null;
                // 列表带有下拉刷新的头部，位置需减一
                int i = position - 1;
                System.out.println("position:::::" + i);
                // The tapped row's status, together with the current mServiceType, decides which
                // detail screen opens.
                String lServiceStatus = mListDoctorService.get(i).getServiceStatus();


                // For types "4", "2", "1" and "5", status "4" or "3" (labelled completed and
                // cancelled in the state popup) opens the Done or DescS screen, and any other
                // status opens the Undo or Set screen. Type "3" always opens
                // DocGraphicConsultationActivity. An unknown type leaves intent null, and nothing
                // starts.
                if (mServiceType.equals("4")) {
                    if (lServiceStatus.equals("4") || lServiceStatus.equals("3")) {
                        intent = new Intent(getActivity(), DocPhoneOrderDoneActivity.class);

                    } else {
                        intent = new Intent(getActivity(), DocPhoneOrderUndoActivity.class);
                    }
                } else if (mServiceType.equals("3")) {

                    intent = new Intent(getActivity(), DocGraphicConsultationActivity.class);
                    System.out.println("图文咨询的intent" + intent);
                } else if (mServiceType.equals("2")) {
                    if (lServiceStatus.equals("4") || lServiceStatus.equals("3")) {
                        intent = new Intent(getActivity(), DocMedicalAdviceDescS.class);
                    } else {
                        intent = new Intent(getActivity(), DocMedicalAdviceSet.class);
                    }
                } else if (mServiceType.equals("1")) {
                    if (lServiceStatus.equals("4") || lServiceStatus.equals("3")) {
                        intent = new Intent(getActivity(), DocFacetofaceDoneActivity.class);
                    } else {
                        intent = new Intent(getActivity(), DocFacetofaceUndoActivity.class);
                    }
                } else if (mServiceType.equals("5")) {
                    if (lServiceStatus.equals("4") || lServiceStatus.equals("3")) {
                        intent = new Intent(getActivity(), DocCustomMadeDoneActivity.class);
                    } else {
                        intent = new Intent(getActivity(), DocCustomMadeUndoActivity.class);
                    }
                }

                if (intent != null) {
                    // Every detail screen receives the same five extras, all taken from the tapped
                    // row.
                    intent.putExtra("OrderId", mListDoctorService.get(i)
                            .getOrderId());
                    intent.putExtra("NikeName", mListDoctorService.get(i)
                            .getNickname());
                    intent.putExtra("ReceiveId", mListDoctorService.get(i)
                            .getMemberId());
                    intent.putExtra("ServiceStatus", mListDoctorService.get(i)
                            .getServiceStatus());
                    intent.putExtra("Conditiondesc", mListDoctorService.get(i)
                            .getDescription());
                    getActivity().startActivity(intent);
                }


            }
        });
    }

    /**
     * Sets the defaults: no state, type "3", no dates, page size 20 and page 1.
     */
    private void initDatas() {
        mMethod = "serviceQuery.action";
        mDoctorId = mApplication.getDoclogbody().getDoclogininfovo().getDoctorId();

        mAccountId = mApplication.getDoclogbody().getUserId();
        // Empty status here, while clear() and the popup backdrop use null; either one is put into
        // the request map unchanged.
        mServiceStatus = "";
        mServiceType = "3";
        mStartTime = "";
        mEndTime = "";
        mPageSize = "20";
        mCurrentPage = 1;

        mLoginCode = mApplication.getDoclogbody().getSessionId();

        mListDoctorService = new ArrayList<ServiceQueryVo.DoctorService>();
        // The adapter keeps this list reference rather than a copy, which is why later clear and
        // addAll calls show up in the list.
        mAdapter = new InnerAdapter(getActivity(), mListDoctorService);
    }

    // 初始化页面的填充
    private void initView() {
        // Read once per view creation; pickers opened later in this view start from this date.
        data_days = TimeStyle.nowDataTimeArray();

        personal = (ImageView) view.findViewById(R.id.pic_my_title);
        mListView = (PullToRefreshListView) view.findViewById(R.id.lv_service_state);

        date1 = (TextView) view.findViewById(R.id.et_date1);
        date2 = (TextView) view.findViewById(R.id.et_date2);
        tv1 = (TextView) view.findViewById(R.id.tv1);
        et_state = (TextView) view.findViewById(R.id.et_state);
        tv2 = (TextView) view.findViewById(R.id.tv2);
        tv3 = (TextView) view.findViewById(R.id.tv3);
        tv4 = (TextView) view.findViewById(R.id.tv4);
        tv5 = (TextView) view.findViewById(R.id.tv5);

        iv1 = (ImageView) view.findViewById(R.id.iv1);
        iv2 = (ImageView) view.findViewById(R.id.iv2);
        iv3 = (ImageView) view.findViewById(R.id.iv3);
        iv4 = (ImageView) view.findViewById(R.id.iv4);
        iv5 = (ImageView) view.findViewById(R.id.iv5);
        // All nine views share the one listener.
        ClickUtil.setClickListener(listener, tv1, tv2, tv3, tv4, tv5, personal,
                date1, date2, et_state);

    }

    /**
     * <p>
     * 功能描述：当点击条目时去选择服务类型时，时间和服务状态初始化为空
     */
    private void clear() {
        // Only the type tabs call this. It leaves the type alone and neither resets the list nor
        // sends a request; the caller does both.
        mStartTime = "";
        date1.setText("");
        mEndTime = "";
        date2.setText("");
        et_state.setText("请选择");
        // Null here, unlike the empty string set in initDatas.
        mServiceStatus = null;
    }

    /**
     * <p>
     * 功能描述：当点击选择状态的时候滑出的一个选择框
     *
     * @param view
     */
    private void showWindow(View view) {
        // Each call inflates a fresh popup and creates a new full-screen MasterPopupWindow,
        // replacing popupWindow.
        LayoutInflater layoutInflater = (LayoutInflater) getActivity()
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        popupinitview(layoutInflater);
        popupWindow = new MasterPopupWindow(popupviews, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        SetPopupWindow.setpupwindow(view, popupWindow);
        // The backdrop and the four state rows all send their taps to popuplistener.
        ClickUtil.setClickListener(popuplistener, framelayout, start, run, off_the_stocks, abolish);
    }

    private void popupinitview(LayoutInflater layoutInflater) {
        popupviews = layoutInflater.inflate(R.layout.select_service_state, null);
        framelayout = (FrameLayout) popupviews.findViewById(R.id.select_state_bg);
        start = (RelativeLayout) popupviews.findViewById(R.id.start);
        run = (RelativeLayout) popupviews.findViewById(R.id.run);
        off_the_stocks = (RelativeLayout) popupviews.findViewById(R.id.off_the_stocks);
        abolish = (RelativeLayout) popupviews.findViewById(R.id.abolish);
    }

    /**
     * Each choice dismisses the popup, sets et_state and mServiceStatus, and reloads from page 1;
     * the type and date filters stay.
     */
    View.OnClickListener popuplistener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            //服务状态popupWindow 的服务状态的显示

            switch (v.getId()) {
                case R.id.select_state_bg://点击空白地方的时候popupWindow消失,并默认查询所有数据
                    if (popupWindow != null) {
                        popupWindow.dismiss();
                        // A backdrop tap clears the state filter to null, as clear() does.
                        mServiceStatus = null;
                        et_state.setText("请选择");

                        mListDoctorService.clear();
                        mCurrentPage = 1;
                        mListView.setMode(PullToRefreshBase.Mode.BOTH);
                        serviceQueryRequest();
                    }
                    break;
                // State codes: start sends "1", run "2", abolish "3" and off_the_stocks "4".
                case R.id.start:
                    //服务未开始

                    if (popupWindow != null) {
                        popupWindow.dismiss();
                        et_state.setText("服务未开始");
                        mServiceStatus = "1";

                        mListDoctorService.clear();
                        mCurrentPage = 1;
                        mListView.setMode(PullToRefreshBase.Mode.BOTH);
                        serviceQueryRequest();
                    }

                    break;
                case R.id.run:
                    //服务进行中

                    if (popupWindow != null) {
                        popupWindow.dismiss();
                        et_state.setText("服务进行中");
                        mServiceStatus = "2";

                        mListDoctorService.clear();
                        mCurrentPage = 1;
                        mListView.setMode(PullToRefreshBase.Mode.BOTH);
                        serviceQueryRequest();
                    }

                    break;
                case R.id.abolish:
                    //服务已取消
                    if (popupWindow != null) {
                        popupWindow.dismiss();
                        et_state.setText("服务已取消");
                        mServiceStatus = ("3");

                        mListDoctorService.clear();
                        mCurrentPage = 1;
                        mListView.setMode(PullToRefreshBase.Mode.BOTH);

                        serviceQueryRequest();
                    }
                    break;
                case R.id.off_the_stocks:
                    //服务已完成
                    if (popupWindow != null) {
                        popupWindow.dismiss();
                        et_state.setText("服务已完成");
                        mServiceStatus = ("4");

                        mListDoctorService.clear();
                        mCurrentPage = 1;
                        mListView.setMode(PullToRefreshBase.Mode.BOTH);
                        serviceQueryRequest();


                    }
                    break;
                default:
                    break;
            }
        }
    };


    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
    }

    /**
     * Applies one query reply to the list, the page counter and the pull mode.
     */
    private class ServiceQueryHandler extends BaseHandler {

        /**
         * The field initializer runs during construction, so each handler takes the next number
         * and makes it the latest. Example: handlers 3 and 4 are both in flight; when reply 3
         * arrives mRequestSeq is 4, so it is dropped.
         */
        private final int mSeq = ++mRequestSeq;

        public ServiceQueryHandler(Fragment fragment) {
            super(fragment);

        }

        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // A stale reply returns before it touches the list, the page or the refresh indicator.
            if (mSeq != mRequestSeq) {
                return;
            }

            // Only replies tagged SERVICEQUERY are handled; command comes from BaseHandler.
            if (command.commandID == Constants.SERVICEQUERY){//判断为服务查询
                // Ends the pull indicator on success and on failure.
                mListView.onRefreshComplete();
                if (command.isSuccess) {
                    ServiceQueryVo lServiceQueryVo = (ServiceQueryVo) command.resData;

                    if (lServiceQueryVo != null) {
                        if (lServiceQueryVo.getData() != null) {
                            if (lServiceQueryVo.getData().getDoctorService() != null) {
                                // Pages are appended; only a list reset removes earlier ones.
                                mListDoctorService.addAll(lServiceQueryVo.getData()
                                        .getDoctorService());
                            }
                        }
                    }
                    // Advances even when the reply carried no rows.
                    mCurrentPage++;
                    // Example: with totalPage 3, loading page 3 makes mCurrentPage 4, and 4 > 3
                    // turns pull-up off. With totalPage 0, the first reply already turns it off.
                    if (lServiceQueryVo != null && lServiceQueryVo.getData() != null
                            && mCurrentPage > lServiceQueryVo.getData().getTotalPage()) {
                        mListView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
                    }
                    mAdapter.notifyDataSetChanged();
                } else {
                    // The error text is resData cast to String. mCurrentPage is not advanced, so
                    // the next pull-up asks for the same page again.
                    ShowErrorDialogUtil.showErrorDialog(WorkFragment.this.getActivity(),
                            (String) command.resData);
                }
            }
        }
    }

    /**
     * Builds the query from the current filter fields and page number and sends it.
     */
    private void serviceQueryRequest() {
        // Callers may have just cleared the list, so the adapter hears of it before the reply.
        mAdapter.notifyDataSetChanged();
        // Checked before any network call; the message says the start time may not be later than
        // the end time.
        if (TimeStyle.DateCompare(mStartTime, mEndTime)) {
            ShowErrorDialogUtil.showErrorDialog(
                    getActivity(),
                    "起始时间不能大于终止时间"
            );
            // No reply will come on this path, so the pull indicator is stopped here.
            mListView.onRefreshComplete();
            return;
        } else {
            HashMap<String, String> param = new HashMap<>();
            param.put("doctorId", mDoctorId);
            // A null status is stored in the map as null, which HashMap permits.
            param.put("serviceStatus", mServiceStatus);
            param.put("serviceType", mServiceType);
            param.put("startTime", mStartTime);
            param.put("endTime", mEndTime);
            param.put("loginCode", mLoginCode);
            param.put("accountId", mAccountId);
            param.put("pageSize", mPageSize);
            // The page that this request's reply will fill.
            param.put("pageNo", String.valueOf(mCurrentPage));

            RequestCommant mRequest = new RequestCommant();
            // A new handler is made for each request. Only the reply to the latest request is used.
            mRequest.request(new ServiceQueryHandler(this), getActivity(), param,
                    mMethod, Constants.SERVICEQUERY);
        }
    }

    /**
     * Row view cache stored as each row's tag, so recycled rows skip findViewById.
     */
    public static class ViewHolerd {
        private TextView user_name;
        private TextView item_iserver_state;
        private TextView mOrderState;
        private TextView server_date;
    }

    /**
     * Shows mData, the list the fragment fills; the adapter never changes that list itself.
     */
    public static class InnerAdapter extends BaseAdapter {

        private List<ServiceQueryVo.DoctorService> mData;
        private LayoutInflater mInflater;
        private Context context;

        public InnerAdapter(Context mcontext, List<ServiceQueryVo.DoctorService> leveldata) {
            super();
            context = mcontext;
            mData = leveldata;
            mInflater = LayoutInflater.from(context);
        }

        public int getCount() {
            // Null data counts as an empty list.
            return mData == null ? 0 : mData.size();
        }

        public Object getItem(int position) {
            // Returns null for positions past the end of the data.
            return (mData != null && position < mData.size()) ? mData
                    .get(position) : null;
        }

        public long getItemId(int position) {
            return position;
        }

        public View getView(int pos, View convertView, ViewGroup parent) {
            ViewHolerd holer = null;
            // A row's first use inflates doctor_mywork_itme and caches its four text views;
            // recycled rows read the cache from the tag.
            if (null == convertView) {
                holer = new ViewHolerd();
                convertView = mInflater.inflate(R.layout.doctor_mywork_itme,
                        null);
                holer.user_name = (TextView) convertView.findViewById(R.id.user_name);
                holer.item_iserver_state = (TextView) convertView.findViewById(R.id.item_iserver_state);
                holer.mOrderState = (TextView) convertView.findViewById(R.id.item_order_state);
                holer.server_date = (TextView) convertView.findViewById(R.id.server_date);
                convertView.setTag(holer);
            } else {
                holer = (ViewHolerd) convertView.getTag();
            }
            ServiceQueryVo.DoctorService item = mData.get(pos);
            // Shows the expert name when the nickname is null or empty.
            if (TextUtils.isEmpty(item.getNickname())) {
                holer.user_name.setText(item.getExpertName());
            } else {
                holer.user_name.setText(item.getNickname());
            }

            holer.item_iserver_state.setText(item.getServiceStatusName());
            holer.mOrderState.setText(item.getOrderStatusName());
            holer.server_date.setText(item.getCreateOrderTime());
            return convertView;
        }

    }
}
