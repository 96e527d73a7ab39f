/*
 * Shows an hour wheel and a minute wheel that offer times from just after a start time up to the
 * following midnight. The constructors only inflate the layout and find the views. setStartDate
 * builds a map from each hour label to its minute labels, fills both wheels and attaches every
 * click handler. When the hour wheel settles, the minute wheel is refilled from that map. The left
 * button and the dismiss area both report through onLeftClik, and the right button through
 * onRightClik; each passes both wheels so the caller reads the selection.
 */
package com.org.fangzhoujk.widget;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.galnelin.fangzhoujk.R;
import com.org.fangzhoujk.utils.DateUtil;
import com.org.fangzhoujk.widget_master.WheelView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;

public class DatePickerDayMinuteWidget extends FrameLayout{

    /**
     * Created during construction with no looper given, so posted work runs on the constructing
     * thread's looper.
     */
    private Handler mHandler;
    private LayoutInflater mInflater;
    private WheelView mWheelViewHour;
    private WheelView mWheelViewMinute;
    private TextView mTextViewLeft;
    private TextView mTextViewRight;
    private FrameLayout mFrameLayoutDismiss;
    public DatePickerDayMinuteWidget(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public DatePickerDayMinuteWidget(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public DatePickerDayMinuteWidget(Context context) {
        super(context);
        init();
    }

    private void init(){
        mHandler = new Handler();
        mInflater = LayoutInflater.from(getContext());
        mInflater.inflate(R.layout.widget_data_picker,this,true);
        mWheelViewHour = (WheelView)findViewById(R.id.wv_hour);
        mWheelViewMinute = (WheelView)findViewById(R.id.wv_minute);
        mTextViewLeft = (TextView)findViewById(R.id.tv_left);
        mTextViewRight = (TextView)findViewById(R.id.tv_right);
        mFrameLayoutDismiss =  (FrameLayout)findViewById(R.id.fl_dismiss);

    }

    /**
     * Must be called before the buttons do anything, because their click handlers are attached
     * only here. Slots start at startDate plus timeStep, so startDate itself is never offered.
     * timeStep must be positive, since the modulo below divides by it.
     */
    public void setStartDate(final Calendar startDate,int timeStep) {
        ArrayList<String> hoursList = new ArrayList<String>();
        int i = 0;
        // Skips the current hour when no slot remains in it: at 22:50 with a step of 15, 50 is not
        // below 45, so the hours are 23 and 24.
        if(startDate.get(Calendar.MINUTE) < 60 - timeStep){
            i = startDate.get(Calendar.HOUR_OF_DAY);
        }else{
            i = startDate.get(Calendar.HOUR_OF_DAY) + 1;
        }
        // Hour 24 stands for the coming midnight and is always listed, even when it gets no
        // minutes.
        for (; i <= 24; i++) {
            hoursList.add(getString(i));
        }

        final Map<String,ArrayList<String>> lHourMapMinute = new HashMap<String,ArrayList<String>>();
        ArrayList<String> OtherMinuteList = new ArrayList<String>();
        for(i = startDate.get(Calendar.MINUTE)%timeStep; i < 60; i=i+timeStep){
            OtherMinuteList.add(getString(i));
        }
        // One empty minute list per listed hour; the loop below only appends to keys created here.
        for(String Time:hoursList){
            ArrayList<String> lMinuteList = new ArrayList<String>();
            lHourMapMinute.put(Time,lMinuteList);

        }


        Calendar calendarTemp = DateUtil.copyCalendar(startDate);
        Calendar endCalendar = DateUtil.copyCalendar(startDate);
        // On a lenient Calendar, hour 24 rolls over to 00:00 of the next day, which is the last
        // slot allowed.
        endCalendar.set(Calendar.HOUR_OF_DAY,24);
        endCalendar.set(Calendar.MINUTE,0);
        endCalendar.set(Calendar.SECOND,startDate.get(Calendar.SECOND));
        calendarTemp.add(Calendar.MINUTE,timeStep);
        // Calendar.compareTo returns -1, 0 or 1, so this runs while the slot is not after
        // endCalendar, and a slot exactly at midnight is kept. For 22:50 with a step of 15 the
        // slots are 23:05, 23:20, 23:35 and 23:50.
        for (; calendarTemp.compareTo(endCalendar)!=1; ) {
            // Next-day midnight has hour 0, so it is filed under the 24 key, since the map has no
            // 00 key.
            if(calendarTemp.get(Calendar.HOUR_OF_DAY) == 0 && calendarTemp.get(Calendar.DAY_OF_MONTH) != startDate.get(Calendar.DAY_OF_MONTH)){
                lHourMapMinute.get(getString(24)).add(getString(calendarTemp.get(Calendar.MINUTE)));
            }else{
                lHourMapMinute.get(getString(calendarTemp.get(Calendar.HOUR_OF_DAY))).add(getString(calendarTemp.get(Calendar.MINUTE)));
            }
            calendarTemp.add(Calendar.MINUTE,timeStep);
        }

        mWheelViewHour.resetData(hoursList);
        mWheelViewHour.setDefault(0);
        mWheelViewHour.setOnSelectListener(new WheelView.OnSelectListener() {

            @Override
            public void selecting(int id, String text) {
            }
            @Override
            public void endSelect(int id, final String text){
                // Posted rather than run at once, so the minute wheel is reset after the hour
                // wheel's callback returns.
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        mWheelViewMinute.resetData(lHourMapMinute.get(text));
                        mWheelViewMinute.setDefault(0);
                    }
                });
            }
        });
        System.out.println(mWheelViewHour.getSelectedText()+"...."+lHourMapMinute.get(mWheelViewHour.getSelectedText()));
        // Fills the minute wheel for the hour now selected, so both wheels match before the user
        // touches either.
        mWheelViewMinute.resetData(lHourMapMinute.get(mWheelViewHour.getSelectedText()));
        mWheelViewMinute.setDefault(0);
        mWheelViewMinute.setOnSelectListener(new WheelView.OnSelectListener() {
            @Override
            public void selecting(int id, String text) {
            }
            @Override
            public void endSelect(int id, String text) {
            }
        });
        mTextViewRight.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if(mListener != null) mListener.onRightClik(mWheelViewHour,mWheelViewMinute);
            }
        });
        mTextViewLeft.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if(mListener != null) mListener.onLeftClik(mWheelViewHour,mWheelViewMinute);
            }
        });
        mFrameLayoutDismiss.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping outside the picker reports the same as the left button.
                if(mListener != null) mListener.onLeftClik(mWheelViewHour,mWheelViewMinute);
            }
        });
    }

    /**
     * Zero-pads to two digits, so 5 becomes 05 and 24 stays 24, matching the map keys.
     */
    private String getString(int i) {
        String str = "";
        if (i < 10) {
            str = "0" + String.valueOf(i);
        } else {
            str = String.valueOf(i);
        }
        return str;
    }

    /**
     * Null until set; each click handler checks it and does nothing while it is null.
     */
    OnDatePickerClickListener mListener;
    public void setOnDatePickerClickListener(OnDatePickerClickListener listener){
        mListener= listener;
    }
    public interface OnDatePickerClickListener{
        void onRightClik(WheelView wheelViewHour, WheelView wheelViewMinute);
        void  onLeftClik(WheelView wheelViewHour, WheelView wheelViewMinute);
    }
}
