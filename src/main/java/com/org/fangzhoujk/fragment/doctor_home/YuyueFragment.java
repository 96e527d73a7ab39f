/*
 * Lets a doctor manage appointment availability in two tabs: one lists appointment times returned
 * for a chosen date range, and the other turns individual services on or off. On the date side,
 * the doctor picks a date, a start time and an end time. addData then splits that range into
 * 30-minute slots and keeps them in two parallel lists: list for display and timeList for upload.
 * The save control sends timeList through requestTimeSet. Range queries go out through
 * requestQueryTime and their replies come back to requestHandle, while service reads and writes go
 * through requestServiceContentSet, requestsetServer and requestHandler. initview must run before
 * setRefresh and addClick, because both use the views and lists it creates.
 */
package com.org.fangzhoujk.fragment.doctor_home;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.galnelin.fangzhoujk.R;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.org.fangzhoujk.activity.doctor.DocMyOrderTimeActivity;
import com.org.fangzhoujk.activity.doctor.DoctorMyCenterActivity;
import com.org.fangzhoujk.application.DeKuShuApplication;
import com.org.fangzhoujk.config.Constants;
import com.org.fangzhoujk.controlller.BaseHandler;
import com.org.fangzhoujk.controlller.RequestCommant;
import com.org.fangzhoujk.dialog.DksDialog;
import com.org.fangzhoujk.doctor.adapter.DoctorAppintDateAdapter;
import com.org.fangzhoujk.doctor.service_settings.AppointmentTimeSetAdapter;
import com.org.fangzhoujk.fragment.home.BaseBackFragment;
import com.org.fangzhoujk.util.ClickUtil;
import com.org.fangzhoujk.util.ShowErrorDialogUtil;
import com.org.fangzhoujk.util.SlideCutListView;
import com.org.fangzhoujk.util.TimePickerHourMinPWs;
import com.org.fangzhoujk.util.TimePickerYearPWToday;
import com.org.fangzhoujk.util.TimeStyle;
import com.org.fangzhoujk.util.ToastUtil;
import com.org.fangzhoujk.vo.QueryAppointTimeBodyVo;
import com.org.fangzhoujk.vo.QueryTimeBodyVo;
import com.org.fangzhoujk.vo.QueryTimeListVo;
import com.org.fangzhoujk.vo.ServiceContentInfo;
import com.org.fangzhoujk.vo.SetTimeVo;
import com.org.fangzhoujk.widget.DatePickerDayMinuteWidget;
import com.org.fangzhoujk.widget_master.MasterPopupWindow;
import com.org.fangzhoujk.widget_master.WheelView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

/**
 * Acts as the click listener for query-list rows and as the remove listener for the slot list, and
 * addClick registers both. Every other click goes through the shared listener field.
 */
public class YuyueFragment extends BaseBackFragment implements android.widget.AdapterView.OnItemClickListener, SlideCutListView.RemoveListener {

    private ImageView back;
    private String loginCode;
    private String accountId;
    private SimpleDateFormat formatter;
    private String str;
    private Date curDate;
    private LinearLayout ll_date_set;
    private View view;
    private RelativeLayout onetype, twotype;
    private RelativeLayout title1, title2;
    private LinearLayout setdate;
    private LinearLayout serveset;
    private ImageView pic_my_title;
    private TextView appoint_date, appoint_body;
    private ImageView appoint_date_img, appoint_body_img;
    private Button set_myinvitedate, set_date;
    private TextView save;
    private TextView start_time_tv, end_time_tv, make_date;
    private TimePickerYearPWToday selectdatetimepw;
    /**
     * Today's date as "yyyy-MM-dd", cut from the formatted current time in initview. The set_date
     * picker compares each pick against it.
     */
    private String day_str;
    /**
     * Today's year, month and day strings, split from day_str. Every date picker is preset from
     * these three values.
     */
    private String[] data_days;
    /**
     * One flag shared by all five switch cases in listener, so tapping one switch flips the state
     * the next switch starts from.
     */
    private Boolean closed = false;
    private PullToRefreshListView mListView;
    private DoctorAppintDateAdapter mAdapter;
    /**
     * Sent as pageNo. Every path that starts a fresh query sets it back to 1 and clears infoList
     * first.
     */
    private int currentPage = 1;
    private ImageView alertinfo1, alertinfo2, alertinfo3, alertinfo4, alertinfo5;  //进行服务设置的开关
    /**
     * Backs mAdapter on the query list. It is only cleared and appended to, never replaced, so the
     * adapter keeps seeing the same list.
     */
    private List<QueryTimeBodyVo> infoList;
    private DksDialog dialog; //删除时间更改提示框
    private TimePickerHourMinPWs timepickerhourminpws; //时间选择器
    private SlideCutListView timeSetList;
    /**
     * Display rows for the slot list, kept index-for-index with timeList. addData appends to both,
     * and removeItem removes the same position from both.
     */
    private List<SetTimeVo> list;
    /**
     * Slots to upload, each holding full "yyyy-MM-dd HH:mm:ss" start and end strings. It can hold
     * slots for several dates, so the overlap checks use isOtherDate to filter them.
     */
    private List<Time> timeList;
    private AppointmentTimeSetAdapter itemAdapter;
    String endh, endm;
    private String doctorId;
    private ImageView yu_sback;
    private TextView start_hour_point, mTextViewSetAppointmentTimeEnd;
    private FrameLayout end_date, start_date;
    private FragmentManager fragmentmanger;
    private FragmentTransaction mFragmentTransaction;
    private ImageView iv;
    private RelativeLayout rl;
    private ImageView swi_iv;
    /**
     * The four arrays are parallel: index m pairs the m-th service name the server may return with
     * its row, icon and switch view ids.
     */
    private String[] serviceName = new String[]{"图文咨询", "电话预约", "面对面咨询", "体检建议", "私人订制"};
    private int[] rl_serviceName = new int[]{R.id.rl_image_off, R.id.rl_phone_info, R.id.rl_face_to_face_service, R.id.rl_medical_suggest, R.id.rl_customed_made};
    private int[] iv_serviceName = new int[]{R.id.iv_image_off, R.id.iv_phone_info, R.id.iv_face_to_face, R.id.medical_suggest, R.id.iv_customed_made};
    private int[] swi_satus = new int[]{R.id.image_off, R.id.phone_info, R.id.face_to_face_service, R.id.medical_suggest, R.id.customed_made};
    private List<ServiceContentInfo.Data.ServiceInfo> serviceInfo = new ArrayList<ServiceContentInfo.Data.ServiceInfo>();
    /**
     * Status ("0" or "1") and id of the service last toggled. requestsetServer sends these fields,
     * so they must be set before it runs.
     */
    private String servicestate;
    private String serviceId;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.doctor_appoint_set, null);
        // Must come first: setRefresh and addClick both use views and lists that initview creates.
        initview(view);
        setRefresh();
        addClick();
        // Placeholders only; requestHandler replaces them with layout views for each service that
        // matches by name.
        rl = new RelativeLayout(getActivity());
        iv = new ImageView(getActivity());
        swi_iv = new ImageView(getActivity());
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Runs on every start, including a return from another activity, so the list is rebuilt
        // from page 1 with the current date filters instead of being appended to.
        currentPage = 1;
        infoList.clear();
        requestQueryTime();
    }

    private void addClick() {
        // The service switches are not passed here; requestHandler gives each matched switch its
        // own listener once the service list has loaded.
        ClickUtil.setClickListener(listener, onetype, twotype, pic_my_title, set_myinvitedate, save, start_hour_point, set_date, end_date, start_date, back, yu_sback, mTextViewSetAppointmentTimeEnd);
        mListView.setOnItemClickListener(this);
        timeSetList.setRemoveListener(this);

    }

    private View.OnClickListener listener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {

            switch (v.getId()) {

                case R.id.start_hour_point:
                    onClickSetAppointmentTimeStart();
                    break;

                case R.id.end_hour_point:
                    onClickSetAppointmentTimeEnd();
                    break;

                case R.id.yuyue_back:
                    fragmentmanger = getFragmentManager();
                    fragmentmanger.popBackStackImmediate();
                    break;

                case R.id.onetype:
                    // Switches to the date tab: highlights it, shows the query panel and hides the
                    // time-setting and service panels. It then drops pending slots and listed rows
                    // and queries page 1 with both date filters empty.
                    appoint_date.setTextColor(getResources().getColor(R.color.all_title));
                    appoint_body.setTextColor(getResources().getColor(R.color.text_black1));
                    appoint_body_img.setVisibility(View.INVISIBLE);
                    appoint_date_img.setVisibility(View.VISIBLE);
                    ll_date_set.setVisibility(View.VISIBLE);
                    setdate.setVisibility(View.GONE);
                    serveset.setVisibility(View.GONE);
                    title1.setVisibility(View.VISIBLE);
                    title2.setVisibility(View.GONE);
                    timeList.clear();
                    infoList.clear();
                    currentPage = 1;
                    start_time_tv.setText("");
                    end_time_tv.setText("");
                    requestQueryTime();
                    end_time_tv.setText("");
                    start_time_tv.setText("");
                    break;

                case R.id.twotype:
                    // Switches to the service tab. The service rows only become visible once the
                    // server's list reaches requestHandler.
                    appoint_date.setTextColor(getResources().getColor(R.color.text_black1));
                    appoint_body.setTextColor(getResources().getColor(R.color.all_title));
                    appoint_date_img.setVisibility(View.INVISIBLE);
                    appoint_body_img.setVisibility(View.VISIBLE);
                    ll_date_set.setVisibility(View.GONE);
                    setdate.setVisibility(View.GONE);
                    serveset.setVisibility(View.VISIBLE);
                    title1.setVisibility(View.VISIBLE);
                    title2.setVisibility(View.GONE);
                    requestServiceContentSet();
                    break;

                case R.id.yu_back:
                    // Performs the same reset as the date tab: back to the query panel with
                    // timeList and infoList cleared, page 1, and empty date filters.
                    ll_date_set.setVisibility(View.VISIBLE);
                    ll_date_set.getVisibility();
                    setdate.setVisibility(View.GONE);
                    serveset.setVisibility(View.GONE);
                    title1.setVisibility(View.VISIBLE);
                    title2.setVisibility(View.GONE);
                    timeList.clear();
                    infoList.clear();
                    currentPage = 1;
                    start_time_tv.setText("");
                    end_time_tv.setText("");
                    requestQueryTime();
                    end_time_tv.setText("");
                    start_time_tv.setText("");
                    if (mFragmentTransaction != null)
                        mFragmentTransaction.commit();
                    break;

                case R.id.pic_my_title:
                    Intent intent = new Intent(getActivity(), DoctorMyCenterActivity.class);
                    startActivity(intent);
                    break;
                case R.id.pic_my_title_text:
                    // Submits only when at least one slot has been built; requestTimeSet repeats
                    // the same check.
                    if (timeList.size() > 0)
                        requestTimeSet();
                    else
                        ShowErrorDialogUtil.showErrorDialog(getActivity(), "您还没有添加时间");
                    break;

                case R.id.start_date:
                    // A new picker is built on each tap. Today's parts from data_days are passed
                    // to method as year minus 1900, month minus one and day minus one, followed by
                    // the year string.
                    selectdatetimepw = new TimePickerYearPWToday(getActivity(), listener);
                    selectdatetimepw.showAtLocation((View) getView().findViewById(R.id.start_date), Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM, 0, 0);
                    selectdatetimepw.tpw.method(Integer.parseInt(data_days[0]) - 1900, Integer.parseInt(data_days[1]) - 1,
                            Integer.parseInt(data_days[2]) - 1, data_days[0]);
                    selectdatetimepw.tpw.getConfirm().setOnClickListener(new View.OnClickListener() {

                        @Override
                        public void onClick(View v) {
                            String content = selectdatetimepw.tpw.content.getText()
                                    .toString();
                            start_time_tv.setText(content);
                            // A new range query starts only once both ends are filled. With one
                            // end still empty, the pick is only stored, and no message is shown.
                            if (!TextUtils.isEmpty(start_time_tv.getText()) && !TextUtils.isEmpty(end_time_tv.getText())) {
                                infoList.clear();
                                currentPage = 1;
                                requestQueryTime();
                            }
                            selectdatetimepw.dismiss();
                        }
                    });
                    break;

                case R.id.end_date:
                    selectdatetimepw = new TimePickerYearPWToday(getActivity(), listener);
                    selectdatetimepw.showAtLocation((View) getView().findViewById(R.id.end_date), Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM, 0, 0);
                    selectdatetimepw.tpw.method(Integer.parseInt(data_days[0]) - 1900, Integer.parseInt(data_days[1]) - 1,
                            Integer.parseInt(data_days[2]) - 1, data_days[0]);
                    selectdatetimepw.tpw.getConfirm().setOnClickListener(new View.OnClickListener() {

                        @Override
                        public void onClick(View v) {
                            String content = selectdatetimepw.tpw.content.getText()
                                    .toString();
                            end_time_tv.setText(content);
                            // Unlike the start picker, this one shows a toast when the other end
                            // is still empty.
                            if (!TextUtils.isEmpty(start_time_tv.getText()) && !TextUtils.isEmpty(end_time_tv.getText())) {
                                infoList.clear();
                                currentPage = 1;
                                requestQueryTime();
                            } else {
                                ToastUtil.showShort(getActivity(), "请先填写完整的日期");
                            }
                            selectdatetimepw.dismiss();
                        }
                    });
                    break;

                case R.id.set_date:
                    selectdatetimepw = new TimePickerYearPWToday(getActivity(), listener);
                    selectdatetimepw.showAtLocation((View) getView().findViewById(R.id.end_date), Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM, 0, 0);
                    selectdatetimepw.tpw.method(Integer.parseInt(data_days[0]) - 1900, Integer.parseInt(data_days[1]) - 1,
                            Integer.parseInt(data_days[2]) - 1, data_days[0]);
                    selectdatetimepw.tpw.getConfirm().setOnClickListener(new View.OnClickListener() {

                        @Override
                        public void onClick(View v) {
                            String s = selectdatetimepw.tpw.content.getText()
                                    .toString();
                            // compare returns true when today is later than the pick. For example,
                            // with the same year and month, day 3 picked while today is day 5 sets
                            // b3. The toast then shows and the picker stays open. Picking today
                            // itself passes.
                            if (compare(s, day_str)) {
                                ToastUtil.showShort(getActivity(), "预约时间要今天或今天以后");
                            } else {
                                make_date.setText(s);
                                selectdatetimepw.dismiss();
                            }
                        }
                    });
                    break;

                case R.id.image_off:
                    // closed is shared by all five switch cases, so the icon chosen here depends
                    // on the last switch tapped, not this one. This case leaves servicestate
                    // unchanged.
                    if (closed) {
                        alertinfo1.setImageResource(R.drawable.infoset_close);
                        closed = false;
                    } else {
                        alertinfo1.setImageResource(R.drawable.infoset_off);
                        closed = true;
                    }
                    break;

                case R.id.phone_info:
                    // Maps the shared flag onto servicestate: flag on gives "1" and flag off gives
                    // "0". This case only records the value and sends no request.
                    if (closed) {
                        alertinfo2.setImageResource(R.drawable.infoset_close);
                        closed = false;
                        servicestate = "0";
                    } else {
                        alertinfo2.setImageResource(R.drawable.infoset_off);
                        closed = true;
                        servicestate = "1";
                    }
                    break;

                case R.id.face_to_face_service:
                    if (closed) {
                        alertinfo3.setImageResource(R.drawable.infoset_close);
                        closed = false;
                        servicestate = "0";
                    } else {
                        alertinfo3.setImageResource(R.drawable.infoset_off);
                        closed = true;
                        servicestate = "1";
                    }
                    break;

                case R.id.medical_suggest:
                    if (closed) {
                        alertinfo4.setImageResource(R.drawable.infoset_close);
                        closed = false;
                        servicestate = "0";
                    } else {
                        alertinfo4.setImageResource(R.drawable.infoset_off);
                        closed = true;
                        servicestate = "1";
                    }
                    break;

                case R.id.customed_made:
                    if (closed) {
                        alertinfo5.setImageResource(R.drawable.infoset_close);
                        closed = false;
                        servicestate = "0";
                    } else {
                        alertinfo5.setImageResource(R.drawable.infoset_off);
                        closed = true;
                        servicestate = "1";
                    }
                    break;
                default:
                    break;
            }
        }
    };

    private void requestServiceContentSet() {
        // The doctor id and session values are read from the logged-in doctor body on each call,
        // so they follow the current login. requestHandler handles the reply.
        doctorId = mApplication.getDoclogbody().getDoclogininfovo().getDoctorId();
        HashMap<String, String> map = new HashMap<String, String>();
        map.put("doctorId", doctorId);
        map.put("accountId", mApplication.getDoclogbody().getUserId());
        map.put("loginCode", mApplication.getDoclogbody().getSessionId());
        RequestCommant cmd = new RequestCommant();
        cmd.requestServiceContentSearch(new requestHandler(YuyueFragment.this), getActivity(), map);
    }

    private void setRefresh() {
        // Pull-down only: each pull clears infoList and reloads page 1. The pull-up callback is
        // empty, so no further pages are ever requested from here.
        mListView.setMode(PullToRefreshBase.Mode.PULL_DOWN_TO_REFRESH);
        mListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {

            @Override
            public void onPullDownToRefresh(
                    PullToRefreshBase<ListView> refreshView) {
                infoList.clear();
                currentPage = 1;
                requestQueryTime();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {

            }
        });
    }

    /**
     * Handles the replies to requestTimeSet (SETTIME) and requestQueryTime (QUERYTIME).
     * BaseHandler.handleMessage runs first, and the parsed result is then read from command.
     */
    private class requestHandle extends BaseHandler {
        public requestHandle(Fragment fragment) {
            super(fragment);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == Constants.SETTIME) {
                // A successful save that carries data clears the picked date, both times and both
                // slot lists, so the next entry starts empty. A failure shows resData as the
                // message.
                if (command.isSuccess) {
                    if (command.resData != null) {
                        ShowErrorDialogUtil.showErrorDialog(YuyueFragment.this.getActivity(), "提交成功！您可以继续添加可预约日期!", "我知道了");
                        YuyueFragment.this.make_date.setText(null);
                        YuyueFragment.this.mTextViewSetAppointmentTimeEnd.setText(null);
                        YuyueFragment.this.start_hour_point.setText(null);
                        YuyueFragment.this.timeList.clear();
                        YuyueFragment.this.list.clear();
                        YuyueFragment.this.itemAdapter.notifyDataSetChanged();
                    }
                } else
                    ShowErrorDialogUtil.showErrorDialog(YuyueFragment.this.getActivity(), (String) command.resData);
            } else if (msg.what == Constants.QUERYTIME) {
                // Each successful page is appended to infoList, the same list the adapter shows,
                // so callers clear it first. onRefreshComplete is reached on every response.
                if (command.isSuccess) {
                    if (command.resData != null) {
                        // Unwraps the reply as body, then the list of appointment times. A null
                        // list leaves infoList as it was.
                        QueryAppointTimeBodyVo body = (QueryAppointTimeBodyVo) command.resData;
                        QueryTimeListVo timeListVo = body.getBody();
                        List<QueryTimeBodyVo> appointTime = timeListVo.getAppointTime();
                        if (appointTime != null) {
                            System.out.println("appointTime长度          " + appointTime.size());
                            YuyueFragment.this.infoList.addAll(appointTime);
                            System.out.println("list长度=====" + YuyueFragment.this.infoList.size());
                            YuyueFragment.this.mAdapter.notifyDataSetChanged();
                        }
                    }
                } else
                    ShowErrorDialogUtil.showErrorDialog(YuyueFragment.this.getActivity(), (String) command.resData);
                YuyueFragment.this.mListView.onRefreshComplete();
            }

        }
    }

    private void requestTimeSet() {
        HashMap<String, String> map = new HashMap<String, String>();
        // Each Time in timeList is serialized by fastjson into the appointTime JSON array. userId
        // here is the application's account id, whereas requestQueryTime sends the doctor id.
        if (timeList.size() > 0) {
            map.put("userId", DeKuShuApplication.sApplication.getAccountId());
            map.put("appointTime", JSONArray.toJSONString(timeList));
            map.put("loginCode", mApplication.getDoclogbody().getSessionId());
            map.put("accountId", mApplication.getDoclogbody().getUserId());

            RequestCommant cmd = new RequestCommant();
            cmd.requestSetTime(new requestHandle(YuyueFragment.this), getActivity(), map);
        } else
            ToastUtil.showShort(getActivity(), "请选择日期");
    }

    private void requestQueryTime() {
        // When DateCompare reports the start text as later than the end text, no request goes out
        // and the list keeps whatever it already holds.
        if (TimeStyle.DateCompare(start_time_tv.getText().toString(), end_time_tv.getText().toString())) {
            ShowErrorDialogUtil.showErrorDialog(getActivity(), "起始时间不能大于终止时间");
        } else {
            HashMap<String, String> map = new HashMap<String, String>();
            map.put("userId", mApplication.getDoclogbody().getDoclogininfovo().getDoctorId());
            map.put("startTime", start_time_tv.getText().toString());
            map.put("endTime", end_time_tv.getText().toString());
            // The page size is fixed at 20, and only currentPage varies between calls.
            map.put("pageNo", currentPage + "");
            map.put("pageSize", "20");
            // role is "1" when the application reports a doctor and "2" otherwise.
            if (DeKuShuApplication.sApplication.isDoctor()) {
                map.put("role", "1");
            } else {
                map.put("role", "2");
            }
            map.put("loginCode", mApplication.getDoclogbody().getSessionId());
            map.put("accountId", mApplication.getDoclogbody().getUserId());

            RequestCommant cmd = new RequestCommant();
            cmd.requestQueryTime(new requestHandle(YuyueFragment.this), getActivity(), map);
        }
    }

    private void onClickSetAppointmentTimeStart() {
        // A date must be chosen first, because the start time is checked against that date and
        // against the slots already stored on it.
        if (!TextUtils.isEmpty(make_date.getText())) {
            timepickerhourminpws = new TimePickerHourMinPWs(getActivity(), listener);
            timepickerhourminpws.showAtLocation((View) getView().findViewById(R.id.start_hour_point), Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM, 0, 0);
            timepickerhourminpws.minPWs.getConfirm().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    timepickerhourminpws.dismiss();
                    String s = timepickerhourminpws.minPWs.content.getText().toString();
                    // The picker text has the form "HH时MM分". Splitting on 时 and then 分 gives hour
                    // and minute, so "09时30分" becomes "09:30:00".
                    String[] splitByHour = s.split("时");
                    String[] splitByMinute = splitByHour[1].split("分");
                    String sDates = splitByHour[0] + ":" + splitByMinute[0] + ":" + "00";

                    // The full date and time is checked against TimeStyle.datetime() before any
                    // overlap test. A false result shows the toast and keeps the previous start.
                    if (!TimeStyle.DateComparetime(make_date.getText() + " " + sDates, TimeStyle.datetime()))
                    {
                        ToastUtil.showShort(getActivity(), "设置时间不能大于当前时间");
                    } else {
                        Calendar calendar = Calendar.getInstance();
                        // Every Calendar these checks build gets the same fixed year, month and
                        // day, so the comparisons are driven by hour and minute.
                        calendar.set(0, 0, 0, Integer.valueOf(splitByHour[0]), Integer.valueOf(splitByMinute[0]));
                        // A start that equals a stored slot's start, or falls inside a slot, is
                        // refused. A start equal to a slot's end is accepted, so ranges can chain.
                        if (isHasIncludedStart(calendar)) {
                            ShowErrorDialogUtil.showErrorDialog(getActivity(), "预约时间已经包括 " + "\n" + make_date.getText() + " " + sDates.substring(0, 5) + " " + "\n请不要重复添加");
                        } else {
                            // The raw picker text is stored; getAppointmentTimeStart and
                            // getAppointmentTimeStartCalendar parse it back with the same 时/分
                            // split.
                            start_hour_point.setText(s);
                        }
                    }
                }
            });
        } else {
            ToastUtil.showShort(getActivity(), "请先选择日期");
        }
    }

    //半个小时选择器
    private void onClickSetAppointmentTimeEnd() {
        if (!TextUtils.isEmpty(make_date.getText())) {
            // Both the date and the start time are required, because the end picker is seeded from
            // the start.
            if (!TextUtils.isEmpty(start_hour_point.getText())) {
                // Closes any start picker still open so the two popups do not stack.
                if (timepickerhourminpws != null)
                    timepickerhourminpws.dismiss();

                final DatePickerDayMinuteWidget dayMinuteWidget = new DatePickerDayMinuteWidget(getActivity());
                Calendar calendar = Calendar.getInstance();
                // Seeds the widget with the hour and minute parsed from start_hour_point and
                // passes 30 alongside.
                calendar.set(0, 0, 0, Integer.valueOf(start_hour_point.getText().toString().split("时")[0]), Integer.valueOf(start_hour_point.getText().toString().split("时")[1].split("分")[0]));
                dayMinuteWidget.setStartDate(calendar, 30);
                final PopupWindow popupWindow = new MasterPopupWindow(dayMinuteWidget, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                dayMinuteWidget.setOnDatePickerClickListener(new DatePickerDayMinuteWidget.OnDatePickerClickListener() {
                    @Override
                    public void onRightClik(WheelView hourWiewl, WheelView minuteWheevl) {
                        popupWindow.dismiss();
                        Calendar calendar = Calendar.getInstance();
                        // Wheel texts are parsed as integers, so "10" and "30" give 10:30.
                        calendar.set(0, 0, 0, Integer.valueOf(hourWiewl.getSelectedText()), Integer.valueOf(minuteWheevl.getSelectedText()));
                        // First rejects an end that falls strictly inside a stored slot or equals
                        // a slot's end. An end equal to a slot's start is allowed.
                        if (isHasIncludedEnd(calendar)) {
                            ShowErrorDialogUtil.showErrorDialog(getActivity(), "预约时间已经包括 " + "\n" + make_date.getText() + " " + hourWiewl.getSelectedText() + ":" + minuteWheevl.getSelectedText() + " " + "\n请不要重复添加");
                        } else {
                            Calendar startCalendar = Calendar.getInstance();
                            startCalendar.set(0, 0, 0, Integer.valueOf(hourWiewl.getSelectedText()), Integer.valueOf(minuteWheevl.getSelectedText()));
                            // Then rejects any range that overlaps a stored slot on this date. For
                            // example, with 09:00–09:30 stored, 08:30–09:00 and 09:30–10:00 both
                            // pass, while 09:00–10:00 fails the first overlap test.
                            boolean includedFlag = isHasIncluded(getAppointmentTimeStartCalendar(), calendar);
                            if (includedFlag) {
                                // The message drops the last three characters (":00") of the full
                                // start string.
                                ShowErrorDialogUtil.showErrorDialog(getActivity(), "预约时间已经包括 " + "\n" + getAppointmentTimeStart().substring(0, getAppointmentTimeStart().length() - 3) + " - " + hourWiewl.getSelectedText() + ":" + minuteWheevl.getSelectedText() + " " + "\n请不要重复添加");
                            } else {
                                // The end text has to be set before addData, which reads it back
                                // through getAppointmentTimeEnd. Slots are built right away, with
                                // no separate add step.
                                mTextViewSetAppointmentTimeEnd.setText(hourWiewl.getSelectedText() + "时" + minuteWheevl.getSelectedText() + "分");
                                addData();
                            }
                        }
                    }

                    @Override
                    public void onLeftClik(WheelView hourWiewl, WheelView minuteWheevl) {
                        popupWindow.dismiss();
                    }
                });
                popupWindow.showAtLocation(getActivity().getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
            } else {
                ToastUtil.showShort(getActivity(), "请先选择开始时间");
            }
        } else {
            ToastUtil.showShort(getActivity(), "请先选择日期");
        }
    }

    /**
     * Returns false without changing anything when the date, start or end text is empty, or when
     * either full date-time fails to parse.
     */
    private boolean addData() {
        if (!TextUtils.isEmpty(start_hour_point.getText()) && !TextUtils.isEmpty(mTextViewSetAppointmentTimeEnd.getText()) && !TextUtils.isEmpty(make_date.getText())) {
            Calendar startCalendar = Calendar.getInstance();
            Calendar endCalendar = Calendar.getInstance();
            Calendar temCalendar;
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            try {
                startCalendar.setTime(simpleDateFormat.parse(getAppointmentTimeStart()));
                endCalendar.setTime(simpleDateFormat.parse(getAppointmentTimeEnd()));
            } catch (ParseException e) {
                e.printStackTrace();
                return false;
            }
            // Steps 30 minutes at a time while the start is before the end, so 09:00 to 10:30
            // gives 09:00–09:30, 09:30–10:00 and 10:00–10:30. When the range is not a multiple of
            // 30 minutes, the last slot runs past the end: 09:00 to 09:45 gives 09:00–09:30 and
            // 09:30–10:00. Equal start and end give no slot.
            while (startCalendar.compareTo(endCalendar) == -1) {
                temCalendar = Calendar.getInstance();
                temCalendar.setTime(startCalendar.getTime());
                temCalendar.add(Calendar.MINUTE, 30);

                // The display row keeps the date and zero-padded HH:mm bounds. timeList gets the
                // same slot as full date-time strings at the same index.
                SetTimeVo setTimeVo = new SetTimeVo(make_date.getText().toString(), getSString(startCalendar.get(Calendar.HOUR_OF_DAY)) + ":" + getSString(startCalendar.get(Calendar.MINUTE)), getSString(temCalendar.get(Calendar.HOUR_OF_DAY)) + ":" + getSString(temCalendar.get(Calendar.MINUTE)));
                list.add(setTimeVo);
                timeList.add(new Time(simpleDateFormat.format(startCalendar.getTime()), simpleDateFormat.format(temCalendar.getTime())));
                startCalendar.add(Calendar.MINUTE, 30);
            }
            // This call is what attaches itemAdapter to the slot list; initview only creates the
            // adapter.
            timeSetList.setAdapter(itemAdapter);
            itemAdapter.notifyDataSetChanged();
            return true;
        }
        return false;
    }

    private String getSString(int iTime) {
        // Pads to two digits: 5 gives "05" and 12 stays "12".
        return iTime < 10 ? "0" + String.valueOf(iTime) : String.valueOf(iTime);
    }

    private String getAppointmentTimeStart() {
        String s = start_hour_point.getText().toString();
        // Turns "HH时MM分" into "<make_date> HH:MM:00", the form that addData parses with yyyy-MM-dd
        // HH:mm:ss.
        String time = make_date.getText().toString() + " " + s.split("时")[0] + ":" + s.split("时")[1].split("分")[0] + ":00";
        return time;
    }

    private Calendar getAppointmentTimeStartCalendar() {
        Calendar calendar = Calendar.getInstance();
        String s = start_hour_point.getText().toString();
        // Uses the same parse as getAppointmentTimeStart but writes into a Calendar with fixed
        // date fields, for the overlap checks.
        calendar.set(0, 0, 0, Integer.valueOf(s.split("时")[0]), Integer.valueOf(s.split("时")[1].split("分")[0]));
        return calendar;
    }

    private boolean isOtherDate(Time item) {
        // Matches a slot to the picked date by prefix, so a start of "<make_date> 09:00:00" counts
        // as the same date.
        return !item.getStartTime().startsWith(make_date.getText().toString() + " ");
    }

    private String getAppointmentTimeEnd() {
        String s = mTextViewSetAppointmentTimeEnd.getText().toString();
        // Same conversion as getAppointmentTimeStart, applied to the end text, e.g. "10时30分" gives
        // "<make_date> 10:30:00".
        String time = make_date.getText().toString() + " " + s.split("时")[0] + ":" + s.split("时")[1].split("分")[0] + ":00";
        return time;
    }

    /**
     * True when the time lies strictly inside a stored slot or equals a slot's start. Equal to a
     * slot's end is allowed, so a new range may begin where an earlier one stops. Only slots on
     * the picked date are compared.
     */
    private boolean isHasIncludedStart(Calendar calendar) {
        boolean hasIncludedFlag = false;
        Calendar compareCalendarStart;
        Calendar compareCalendarEnd;
        for (Time item : timeList) {
            // Slots on other dates are skipped, because the Calendars below carry only the time of
            // day.
            if (isOtherDate(item))
                continue;
            compareCalendarStart = Calendar.getInstance();
            compareCalendarStart.set(0, 0, 0, Integer.valueOf(item.getStartTimeHour()), Integer.valueOf((item.getStartTimeMinute())));

            compareCalendarEnd = Calendar.getInstance();
            compareCalendarEnd.set(0, 0, 0, Integer.valueOf(item.getEndTimeHour()), Integer.valueOf((item.getEndTimeMinute())));

            // Being after the slot's start and before its end means the time lies strictly inside
            // the slot.
            if (calendar.compareTo(compareCalendarStart) == 1 && calendar.compareTo(compareCalendarEnd) == -1) {
                hasIncludedFlag = true;
                break;
            } else if (calendar.compareTo(compareCalendarStart) == 0) {
                hasIncludedFlag = true;
                break;
            }
        }
        return hasIncludedFlag;
    }

    /**
     * Mirror of isHasIncludedStart for an end time. It returns true when the time lies strictly
     * inside a stored slot on the picked date or equals a slot's end, so a new range may end
     * exactly where an earlier one starts.
     */
    private boolean isHasIncludedEnd(Calendar calendar) {
        boolean hasIncludedFlag = false;
        Calendar compareCalendarStart;
        Calendar compareCalendarEnd;
        for (Time item : timeList) {
            if (isOtherDate(item))
                continue;
            compareCalendarStart = Calendar.getInstance();
            compareCalendarStart.set(0, 0, 0, Integer.valueOf(item.getStartTimeHour()), Integer.valueOf((item.getStartTimeMinute())));

            compareCalendarEnd = Calendar.getInstance();
            compareCalendarEnd.set(0, 0, 0, Integer.valueOf(item.getEndTimeHour()), Integer.valueOf((item.getEndTimeMinute())));

            if (calendar.compareTo(compareCalendarStart) == 1 && calendar.compareTo(compareCalendarEnd) == -1) {
                hasIncludedFlag = true;
                break;
            } else if (calendar.compareTo(compareCalendarEnd) == 0) {
                hasIncludedFlag = true;
                break;
            }
        }
        return hasIncludedFlag;
    }

    /**
     * Checks a proposed start–end range against every stored slot on the picked date. It reports
     * a clash when the range overlaps a slot, when it shares a slot's start but ends later, or
     * when it shares a slot's end. An empty timeList gives false. Slots stored for other dates
     * do not clash.
     */
    private boolean isHasIncluded(Calendar calendarS, Calendar calendarE) {
        boolean hasIncludedFlag = false;
        Calendar compareCalendarStart;
        Calendar compareCalendarEnd;
        for (Time item : timeList) {
            if (isOtherDate(item))
                continue;
            compareCalendarStart = Calendar.getInstance();
            compareCalendarStart.set(0, 0, 0, Integer.valueOf(item.getStartTimeHour()), Integer.valueOf((item.getStartTimeMinute())));

            compareCalendarEnd = Calendar.getInstance();
            compareCalendarEnd.set(0, 0, 0, Integer.valueOf(item.getEndTimeHour()), Integer.valueOf((item.getEndTimeMinute())));

            // Standard overlap test: the range starts before the slot ends and ends after the slot
            // starts. Ranges that only touch at a boundary therefore pass this test.
            if (calendarS.compareTo(compareCalendarEnd) == -1 && calendarE.compareTo(compareCalendarStart) == 1) {
                hasIncludedFlag = true;
                break;
            } else if (calendarS.compareTo(compareCalendarStart) == 0 && calendarE.compareTo(compareCalendarEnd) == 1) {
                hasIncludedFlag = true;
                break;
            } else if (calendarE.compareTo(compareCalendarEnd) == 0) {
                hasIncludedFlag = true;
                break;
            }
        }
        return hasIncludedFlag;
    }

    /**
     * One slot in upload form. Both strings are "yyyy-MM-dd HH:mm:ss", and the hour and minute
     * getters rely on that layout.
     */
    private class Time {
        String startTime;
        String endTime;

        public Time(String startTime, String endTime) {
            this.startTime = startTime;
            this.endTime = endTime;
        }

        public String getStartTime() {
            return startTime;
        }

        public void setStartTime(String startTime) {
            this.startTime = startTime;
        }

        public String getEndTime() {
            return endTime;
        }

        public void setEndTime(String endTime) {
            this.endTime = endTime;
        }

        public String getStartTimeHour() {

            // Takes the part after the space and before the first colon, so "... 09:30:00" gives
            // "09".
            return startTime.split(" ")[1].split(":")[0];
        }

        public String getStartTimeMinute() {
            // The second colon-separated field is the minute, so "... 09:30:00" gives "30". The
            // final split on ":" leaves it unchanged.
            return startTime.split(" ")[1].split(":")[1].split(":")[0];
        }

        public String getEndTimeHour() {
            return endTime.split(" ")[1].split(":")[0];
        }

        public String getEndTimeMinute() {
            return endTime.split(" ")[1].split(":")[1].split(":")[0];
        }
    }

    private void requestsetServer() {
        // Session values are read again from the application on every call. serverStatus and
        // serverId come from the fields that the switch listener sets just before calling this
        // method.
        doctorId = mApplication.getDoclogbody().getDoclogininfovo().getDoctorId();
        loginCode = mApplication.getDoclogbody().getSessionId();
        accountId = mApplication.getDoclogbody().getUserId();
        HashMap<String, String> map = new HashMap<String, String>();
        map.put("userId", doctorId);
        map.put("serverStatus", servicestate);
        map.put("serverId", serviceId);
        map.put("loginCode", loginCode);
        map.put("accountId", accountId);
        RequestCommant cmd = new RequestCommant();
        cmd.requestSetServiceContent(new requestHandler(YuyueFragment.this), getActivity(), map);

    }

    /**
     * Handles the service-list and service-toggle replies. It acts only when the fragment from
     * BaseHandler's mFragment is still present, and does nothing otherwise.
     */
    private class requestHandler extends BaseHandler {
        public requestHandler(Fragment fragment) {
            super(fragment);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            YuyueFragment mfragment = (YuyueFragment) mFragment.get();
            if (mfragment != null) {
                if (msg.what == Constants.DOCTOR_SERVICE_CONTENT_SET_SEARCH) {
                    if (command.isSuccess) {
                        if (command.resData != null) {
                            ServiceContentInfo servicebody = (ServiceContentInfo) command.resData;
                            // Replaces the serviceInfo field with the server's list; a null list
                            // leaves every row as it is.
                            serviceInfo = servicebody.getData().getServiceInfo();
                            if (serviceInfo != null) {
                                for (int i = 0; i < serviceInfo.size(); i++) {
                                    System.out.println("sssssssssssssss" + serviceInfo.get(i).getServiceStatus());
                                    String rservicename = serviceInfo.get(i).getServiceName();
                                    final String servicestate = serviceInfo.get(i).getServiceStatus();
                                    final String serviceId = serviceInfo.get(i).getServiceId();
                                    System.out.println("serviceId" + serviceId);
                                    // Each returned service is matched by name against
                                    // serviceName. A name with no match shows no row, and rows for
                                    // services not returned keep their layout visibility.
                                    for (int m = 0; m < serviceName.length; m++) {
                                        if (rservicename.equals(serviceName[m])) {
                                            rl = (RelativeLayout) view.findViewById(rl_serviceName[m]);
                                            rl.setVisibility(View.VISIBLE);
                                            iv = (ImageView) view.findViewById(iv_serviceName[m]);
                                            iv.setVisibility(View.VISIBLE);
                                            swi_iv = (ImageView) rl.findViewById(swi_satus[m]);
                                            // The service object goes in the switch's tag, so the
                                            // listener below acts on that service even though the
                                            // loop variables move on.
                                            swi_iv.setTag(serviceInfo.get(i));
                                            // "1" shows the infoset_off image and any other status
                                            // shows infoset_close; the click listener uses the
                                            // same mapping.
                                            if (servicestate.equals("1")) {
                                                swi_iv.setImageResource(R.drawable.infoset_off);
                                            } else {
                                                swi_iv.setImageResource(R.drawable.infoset_close);
                                            }
                                            // Setting a new listener replaces the earlier one, so
                                            // reloading the list rebinds each switch to its fresh
                                            // service object.
                                            view.findViewById(swi_satus[m]).setOnClickListener(new View.OnClickListener() {
                                                @Override
                                                public void onClick(View v) {
                                                    ServiceContentInfo.Data.ServiceInfo serviceInfo = (ServiceContentInfo.Data.ServiceInfo) v.getTag();
                                                    // Flips the tagged service's status locally and
                                                    // copies its id and new status into the fields
                                                    // before requestsetServer reads them, so a status of
                                                    // "1" is sent as "0".
                                                    YuyueFragment.this.serviceId = serviceInfo.getServiceId();
                                                    if (serviceInfo.getServiceStatus().equals("1")) {
                                                        YuyueFragment.this.servicestate = "0";
                                                        serviceInfo.setServiceStatus("0");
                                                        ((ImageView) v).setImageResource(R.drawable.infoset_close);
                                                    } else {
                                                        serviceInfo.setServiceStatus("1");
                                                        YuyueFragment.this.servicestate = "1";
                                                        ((ImageView) v).setImageResource(R.drawable.infoset_off);
                                                    }

                                                    requestsetServer();
                                                }
                                            });
                                        }
                                    }
                                }
                            }
                        }
                    } else
                        ShowErrorDialogUtil.showErrorDialog(mfragment.getActivity(), (String) command.resData);
                } else if (msg.what == Constants.DOCTOR_SERVICE_CONTENT_SET) {
                    // Success here is judged by command.isSuccess.
                    if (command.isSuccess) {
                        ToastUtil.showShort(mfragment.getActivity(), "修改成功!");
                    } else
                        ShowErrorDialogUtil.showErrorDialog(mfragment.getActivity(), (String) command.resData);
                }
            }
        }
    }

    private void initview(View v) {
        // Today is computed once per view creation. substring(0, 10) of "yyyy-MM-dd HH:mm:ss"
        // keeps "yyyy-MM-dd", and splitting on "-" gives data_days.
        formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        curDate = new Date(System.currentTimeMillis());
        str = formatter.format(curDate);
        day_str = str.substring(0, 10);
        data_days = day_str.split("-");
        // The lists are created before the adapters that receive them. Later code only clears
        // them, so the adapters stay bound to the same objects.
        timeList = new ArrayList<Time>();
        list = new ArrayList<SetTimeVo>();
        itemAdapter = new AppointmentTimeSetAdapter(getActivity(), list);
        infoList = new ArrayList<QueryTimeBodyVo>();
        back = (ImageView) v.findViewById(R.id.yuyue_back);
        mListView = (PullToRefreshListView) v.findViewById(R.id.listview);
        save = (TextView) v.findViewById(R.id.pic_my_title_text);
        ll_date_set = (LinearLayout) v.findViewById(R.id.ll_date_set);
        setdate = (LinearLayout) v.findViewById(R.id.ll_setdate);
        serveset = (LinearLayout) v.findViewById(R.id.ll_server_set);
        title1 = (RelativeLayout) v.findViewById(R.id.rl_title);
        title2 = (RelativeLayout) v.findViewById(R.id.rl_title1);
        pic_my_title = (ImageView) v.findViewById(R.id.pic_my_title);
        appoint_date = (TextView) v.findViewById(R.id.appoint_date);
        appoint_body = (TextView) v.findViewById(R.id.appoint_body);
        start_hour_point = (TextView) v.findViewById(R.id.start_hour_point);
        end_date = (FrameLayout) v.findViewById(R.id.end_date);
        start_date = (FrameLayout) v.findViewById(R.id.start_date);
        set_date = (Button) v.findViewById(R.id.set_date);
        appoint_date_img = (ImageView) v.findViewById(R.id.appoint_date_img);
        appoint_body_img = (ImageView) v.findViewById(R.id.appoint_body_img);
        onetype = (RelativeLayout) v.findViewById(R.id.onetype);
        twotype = (RelativeLayout) v.findViewById(R.id.twotype);
        start_time_tv = (TextView) v.findViewById(R.id.start_date_tv);
        end_time_tv = (TextView) v.findViewById(R.id.end_date_tv);
        make_date = (TextView) v.findViewById(R.id.make_date);
        alertinfo1 = (ImageView) v.findViewById(R.id.image_off);
        alertinfo2 = (ImageView) v.findViewById(R.id.phone_info);
        alertinfo3 = (ImageView) v.findViewById(R.id.face_to_face_service);
        alertinfo4 = (ImageView) v.findViewById(R.id.medical_suggest);
        alertinfo5 = (ImageView) v.findViewById(R.id.customed_made);
        yu_sback = (ImageView) v.findViewById(R.id.yu_back);
        timeSetList = (SlideCutListView) v.findViewById(R.id.timeset);
        mTextViewSetAppointmentTimeEnd = (TextView) v.findViewById(R.id.end_hour_point);
        // The query list gets its adapter here; the slot list gets its adapter in addData.
        mAdapter = new DoctorAppintDateAdapter(getActivity(), infoList);
        mListView.setAdapter(mAdapter);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent = new Intent(getActivity(), DocMyOrderTimeActivity.class);
        // Row positions in PullToRefreshListView count its header row, so position - 1 indexes
        // infoList.
        intent.putExtra("info", infoList.get(position - 1));
        startActivity(intent);
    }

    @Override
    public void removeItem(final int position) {
        // Asks before deleting. The previous button confirms and the next button cancels; the
        // middle button does nothing.
        dialog = new DksDialog(getActivity(), new DksDialog.DeKuShuDialogListener() {

            @Override
            public void OnPreviousButtonClicked(DksDialog dialog) {
                // Resets SlideCutListView's static swipe state and shows tv_coating again on the
                // swiped row it holds.
                SlideCutListView.isSlide = false;
                SlideCutListView.itemView.findViewById(R.id.tv_coating).setVisibility(View.VISIBLE);
                // Removes the same position from list and timeList so the display rows and upload
                // slots stay aligned.
                list.remove(position);
                timeList.remove(position);
                System.out.println("删除成功");
                itemAdapter.notifyDataSetChanged();
                YuyueFragment.this.dialog.dismiss();
            }

            @Override
            public void OnNextButtonClicked(DksDialog dialog) {
                YuyueFragment.this.dialog.dismiss();
            }

            @Override
            public void OnMiddleButtonClicked(DksDialog dialog) {

            }
        });
        dialog.show();
        dialog.getDialogContentTxt().setText("是否确认删除？");
        dialog.getPreviousBtn().setText("确认");
        dialog.getNextBtn().setText("取消");
        dialog.getDialogImage().setBackgroundResource(R.drawable.dialog_error_icon);
    }


    /**
     * Compares "yyyy-MM-dd" strings by year, then month, then day, and returns true when endtime
     * is a later day than starttime. Equal dates give false. For example, with the same year,
     * month 4 against month 6 in endtime sets b2.
     */
    private boolean compare(String starttime, String endtime) {// 不通过为true
        String[] starttimes = starttime.split("-");
        String[] endtimes = endtime.split("-");
        boolean b1, b2, b3;
        b1 = Integer.parseInt(endtimes[0]) > Integer.parseInt(starttimes[0]) ? true : false;
        b2 = ((Integer.parseInt(endtimes[0]) == Integer.parseInt(starttimes[0])) && (Integer.parseInt(endtimes[1]) > Integer.parseInt(starttimes[1]))) ? true : false;
        b3 = ((Integer.parseInt(endtimes[0]) == Integer.parseInt(starttimes[0])) && (Integer.parseInt(endtimes[1]) == Integer.parseInt(starttimes[1]))) && (Integer.parseInt(endtimes[2]) > Integer.parseInt(starttimes[2])) ? true : false;
        return b1 || b2 || b3;
    }
}
