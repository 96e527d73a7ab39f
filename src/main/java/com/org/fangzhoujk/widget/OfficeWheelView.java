/*
 * Shows a single wheel of doctor categories taken from Dictionaries.sDocCategoryList, with cancel
 * and confirm buttons. The constructor taking isShowAll stores the flag before initDatas runs, so
 * an all-categories entry goes first when the flag is true. The other constructors leave it false.
 * The cancel button and the dismiss area both call cancel with this view, and confirm passes the
 * wheel for the caller to read.
 */
package com.org.fangzhoujk.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.galnelin.fangzhoujk.R;
import com.org.fangzhoujk.utils.Dictionaries;

import java.util.ArrayList;
import java.util.List;

public class OfficeWheelView extends FrameLayout{

    private Context mContext;
    private LayoutInflater mInflater;
    private View mRootView;
    /**
     * Read only by initDatas during construction.
     */
    private boolean isShowAll;
    private WheelView mWheel;
    private TextView mTextViewCancel;
    private TextView mTextViewDetermine;

    private List<String> mListProvince;

    public OfficeWheelView(Context context, AttributeSet attrs, int defStyle){
        super(context, attrs, defStyle);
        initDatas();
        initViews();
    }

    public OfficeWheelView(Context context, AttributeSet attrs){
        super(context, attrs);
        initDatas();
        initViews();
    }

    public OfficeWheelView(Context context){
        super(context);
        initDatas();
        initViews();
    }
    public OfficeWheelView(Context context,boolean isShowAll){
        super(context);
        this.isShowAll =isShowAll;
        initDatas();
        initViews();
    }

    private void initDatas(){
        // Built fresh so the prepended label never lands in the shared static list.
        mListProvince = new ArrayList<String>();
        // Both branches copy the same categories and differ only in the leading label, so the
        // wheel has one more entry when isShowAll is true.
        if(isShowAll){
                mListProvince.add("全部类别");
                mListProvince.addAll(Dictionaries.sDocCategoryList);
        }else{
                mListProvince.addAll(Dictionaries.sDocCategoryList);
        }
    }

    private void initViews(){
        mContext = getContext();
        mInflater = LayoutInflater.from(mContext);
        // Inflated without a parent, so the root's own layout_ attributes are not applied when it
        // is added.
        mRootView = mInflater.inflate(R.layout.layout_office_wheel_view,null);
        addView(mRootView);
        mWheel = (WheelView)findViewById(R.id.wv_office);
        mTextViewCancel = (TextView)findViewById(R.id.tv_cancel);
        mTextViewDetermine = (TextView)findViewById(R.id.tv_determine);
        findViewById(R.id.fl_dismiss).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(mListener != null) mListener.cancel(OfficeWheelView.this);
            }
        });

        mWheel.setOffset(1);
        mWheel.setItems(mListProvince);

        mTextViewCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(mListener != null) mListener.cancel(OfficeWheelView.this);
            }
        });

        mTextViewDetermine.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(mListener != null) mListener.determine(mWheel);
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
        void cancel(OfficeWheelView v);
        void determine(WheelView wheel);
    }
}
