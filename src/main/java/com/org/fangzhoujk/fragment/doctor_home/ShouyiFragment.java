/*
 * Doctor income query screen: the user picks start and end dates from popup pickers, and the sure
 * button or the first view creation sends a search through RequestCommant. The request carries the
 * user id, both date texts and the session id from mApplication's doctor login body. An inner
 * handler receives the reply, checks the message type and fills the ListView with the earnings
 * array, or shows an error dialog. The shared click listener also opens the personal center and
 * pops the back stack.
 */
package com.org.fangzhoujk.fragment.doctor_home;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.galnelin.fangzhoujk.R;
import com.org.fangzhoujk.activity.doctor.DoctorMyCenterActivity;
import com.org.fangzhoujk.adapter.zq.IncomeListAdapter;
import com.org.fangzhoujk.config.Constants;
import com.org.fangzhoujk.controlller.BaseHandler;
import com.org.fangzhoujk.controlller.RequestCommant;
import com.org.fangzhoujk.fragment.home.BaseBackFragment;
import com.org.fangzhoujk.util.ClickUtil;
import com.org.fangzhoujk.util.ShowErrorDialogUtil;
import com.org.fangzhoujk.util.TimePickerYearPWToday;
import com.org.fangzhoujk.util.TimeStyle;
import com.org.fangzhoujk.vo.DoctorIncomeBodyVO;
import com.org.fangzhoujk.vo.DoctorIncomeInfo;
import com.org.fangzhoujk.vo.DoctorIncomeVO;
import com.org.fangzhoujk.vo.IncomeInfoVo;

import java.util.HashMap;

public class ShouyiFragment extends BaseBackFragment {
    private View view;
    private TimePickerYearPWToday selectdatetimepw;
    private String starttime;
    private String endtime;
    private TextView text_start_date;
    private TextView text_end_date;
    /**
     * Today split into parts by TimeStyle; index 0 is used as the year, 1 as the month and 2 as
     * the day when the picker is set up.
     */
    private String[] data_days;
    private Button mButtonSure;
    private ListView lv;
    private IncomeInfoVo[] incomeInfos;
    private IncomeListAdapter adapter;
    private String userId;
    private ImageView pic_my_title;
    private ImageView shouyi_back;
    private FragmentManager fragmentmanger;
    protected FragmentTransaction mFragmentTransaction;
    private Fragment fg;
    private String loginCode;
    private String accountId;
    private Intent intent;



    /**
     * One listener for the four clickable views; it is also handed to each picker popup it
     * creates.
     */
    View.OnClickListener listener =new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.text_start_date:
                    //弹出日期选择框
                    selectdatetimepw = new TimePickerYearPWToday(getActivity(), listener);
                    selectdatetimepw.showAtLocation((View) view.findViewById(R.id.text_start_date), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                    // Starts the picker on today: the year is passed minus 1900 and the month and
                    // day each minus one, and the year string goes in as the last argument.
                    selectdatetimepw.tpw.method(Integer.parseInt(data_days[0]) - 1900, Integer.parseInt(data_days[1]) - 1, Integer.parseInt(data_days[2]) - 1, data_days[0]);
                    selectdatetimepw.tpw.getConfirm().setOnClickListener(new android.view.View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The chosen date is taken from the picker's text, not from a date
                            // object, and kept as the string sent later.
                            starttime = selectdatetimepw.tpw.content.getText()
                                    .toString();
                            text_start_date.setText(starttime);

                            selectdatetimepw.dismiss();

                        }
                    });
                    break;
                case R.id.text_end_date:
                    //弹出日期选择框
                    selectdatetimepw = new TimePickerYearPWToday(getActivity(), listener);
                    selectdatetimepw.showAtLocation((View) view.findViewById(R.id.text_end_date), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                    selectdatetimepw.tpw.method(Integer.parseInt(data_days[0]) - 1900, Integer.parseInt(data_days[1]) - 1, Integer.parseInt(data_days[2]) - 1, data_days[0]);
                    selectdatetimepw.tpw.getConfirm().setOnClickListener(new android.view.View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            endtime = selectdatetimepw.tpw.content.getText()
                                    .toString();

                            // Both fields are set only by confirming a picker, so choosing an end
                            // date before any start date shows this dialog; the end text is still
                            // set and the popup still closed.
                            if (starttime == null || endtime == null) {
                                ShowErrorDialogUtil.showErrorDialog(getActivity(),"时间不能为空!");
                            }
                            text_end_date.setText(endtime);
                            selectdatetimepw.dismiss();

                        }
                    });
                    break;
                case R.id.pic_my_title:
                    Intent intent = new Intent(getActivity(), DoctorMyCenterActivity.class);

                    ShouyiFragment.this.startActivity(intent);


                    break;
                case R.id.shouyi_back:
                    // Fetched on each tap, then popped at once so the previous back-stack entry
                    // returns before this click ends.
                    fragmentmanger = getFragmentManager();
                    System.out.println("fragmentmanger"+getFragmentManager());
                    fragmentmanger.popBackStackImmediate();
                    break;
                default:
                    break;
            }
        }
    };


    public View onCreateView(LayoutInflater inflater, ViewGroup container,Bundle savedInstanceState) {
        // Inflated without a parent, so the root's layout parameters from XML are not applied
        // against the container.
        view =inflater.inflate(R.layout.fragment_income_query, null);
        mButtonSure = (Button) view.findViewById(R.id.btn_sure);
        data_days = TimeStyle.nowDataTimeArray();
        mButtonSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                requestSearchIncome();


            }
        });


      lv = (ListView)view.findViewById(R.id.content_lv);
        text_start_date = (TextView)view.findViewById(R.id.text_start_date);
        text_end_date = (TextView)view.findViewById(R.id.text_end_date);


        pic_my_title = (ImageView) view.findViewById(R.id.pic_my_title);
        shouyi_back = (ImageView) view.findViewById(R.id.shouyi_back);
//        图片加点击事件


        ClickUtil.setClickListener(listener, text_start_date,text_end_date,pic_my_title,shouyi_back);
        //请求网络
        requestSearchIncome();

        return view;
    }

    private void requestSearchIncome() {
    // When DateCompare returns true for the start and end texts, only the dialog is shown and no
    // request goes out.
    if(TimeStyle.DateCompare(text_start_date.getText().toString(),text_end_date.getText().toString())){
        //错误提示框
        ShowErrorDialogUtil.showErrorDialog(getActivity(),"起始时间不能大于终止时间");
    }else{

        userId = mApplication.getDoclogbody().getUserId();



        //传入参数
        HashMap<String,String> map=new HashMap<String,String>();
        map.put("userId", userId);
        map.put("startTime", text_start_date.getText().toString());
        map.put("endTime", text_end_date.getText().toString());

        // loginCode is the session id and accountId repeats the user id, both read from the same
        // login body as userId.
        map.put("loginCode", mApplication.getDoclogbody().getSessionId());
        map.put("accountId", mApplication.getDoclogbody().getUserId());
        //发送请求
        RequestCommant requestCommant =new RequestCommant();
        // A new handler bound to this fragment is made for each request and receives the reply as
        // a Message.
        requestCommant.requestDoctorIncomeSearch(new requestHandler(ShouyiFragment.this), getActivity(), map);

    }


    }

    /**
     * Inner class, so it uses the outer fragment's lv, adapter and getActivity directly.
     */
    private class requestHandler extends BaseHandler {

        public requestHandler(Fragment fragment) {
            super(fragment);
        }

        @Override
        public void handleMessage(Message msg) {
            // The base handler runs first, before command is read below.
            super.handleMessage(msg);
            // Ends handling when the fragment reference is null, so no view is touched.
            ShouyiFragment mfragment = (ShouyiFragment) mFragment.get();
            if (null != mfragment) {
                // Only the income search reply is handled; any other message type is ignored.
                if (msg.what == Constants.DOCTORINCOMELIST_SEARCH) {
                    if (command.isSuccess) {
                        if (command.resData != null) {
                            DoctorIncomeBodyVO incomebody = (DoctorIncomeBodyVO) command.resData;
                            DoctorIncomeVO body = incomebody.getBody();
                            // When earnings is null the list keeps its earlier adapter, so old
                            // rows stay on screen.
                            DoctorIncomeInfo[] incomeInfo = body.getEarnings();
                            System.out.println("incomeInfo:"+incomeInfo);
                            if (incomeInfo != null) {

                                //listview    加载数据
                                adapter = new IncomeListAdapter(getActivity(), incomeInfo);
                                lv.setAdapter(adapter);

                            }
                        }
                    } else {
                        // On failure resData is cast to String and shown as the error text.
                        ShowErrorDialogUtil.showErrorDialog(getActivity(), (String) command.resData);
                    }
                }
            }
        }
    }
}
