/*
 * Shows a single wheel of doctor levels, with cancel and confirm buttons. The constructor taking
 * isShowAll stores the flag before initDatas runs, so the list starts with an all-levels entry
 * when the flag is true. The other constructors leave it false. The cancel button and the dismiss
 * area both call cancel with this view, and confirm hands over the wheel for the caller to read.
 */
package com.org.fangzhoujk.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.galnelin.fangzhoujk.R;

import java.util.Arrays;
import java.util.List;

public class LevelWheelView extends FrameLayout{

    private Context mContext;
    private LayoutInflater mInflater;
    private View mRootView;
    /**
     * Read only by initDatas during construction; changing it later does not rebuild the wheel.
     */
    boolean isShowAll;
    private WheelView mWheel;
    private TextView mTextViewCancel;
    private TextView mTextViewDetermine;

    private List<String> mListProvince;

    public LevelWheelView(Context context, AttributeSet attrs, int defStyle){
        super(context, attrs, defStyle);
        initDatas();
        initViews();
    }

    public LevelWheelView(Context context, AttributeSet attrs){
        super(context, attrs);
        initDatas();
        initViews();
    }

    public LevelWheelView(Context context){
        super(context);
        initDatas();
        initViews();
    }
    public LevelWheelView(Context context, boolean isShowAll){
        super(context);
        // Must be set before initDatas, which reads it to choose the list.
        this.isShowAll = isShowAll;
        initDatas();
        initViews();
    }
    private void initDatas(){
        // With the flag the wheel shows eight entries, the first being the all-levels label;
        // without it, it shows the same seven levels.
        if(isShowAll){
            String []province = {"全部级别","主治医生","高级职称专家","国家级专家","心理支持人员","法律咨询人员","中医养生","同伴支持"};
            mListProvince = Arrays.asList(province);
        }else{          //selectLevel
            String []province = {"主治医生","高级职称专家","国家级专家","心理支持人员","法律咨询人员","中医养生","同伴支持"};
            mListProvince = Arrays.asList(province);
        }

    }

    private void initViews(){
        mContext = getContext();
        mInflater = LayoutInflater.from(mContext);
        // Shares the single-wheel layout used by the other pickers here. Inflated without a
        // parent, so the root's own layout_ attributes are not applied.
        mRootView = mInflater.inflate(R.layout.layout_office_wheel_view,null);
        addView(mRootView);
        mWheel = (WheelView)findViewById(R.id.wv_office);
        mTextViewCancel = (TextView)findViewById(R.id.tv_cancel);
        mTextViewDetermine = (TextView)findViewById(R.id.tv_determine);
        findViewById(R.id.fl_dismiss).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(mListener!=null){
                    mListener.cancel(LevelWheelView.this);
                }
            }
        });

        mWheel.setOffset(1);
        mWheel.setItems(mListProvince);

        mTextViewCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(mListener!=null){
                    mListener.cancel(LevelWheelView.this);
                }
            }
        });

        mTextViewDetermine.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(mListener!=null){
                    mListener.determine(mWheel);
                }
            }
        });
    }

    private OnClickListener mListener;

    /**
     * Overloads View.setOnClickListener with the nested interface; while the listener is null,
     * every button does nothing.
     */
    public void setOnClickListener(OnClickListener listener){
        mListener = listener;
    }

    public interface OnClickListener{
        void cancel(LevelWheelView v);
        void determine(WheelView wheel);
    }
}
