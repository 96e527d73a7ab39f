/*
 * Shows a single wheel offering the two gender labels, with cancel and confirm buttons. initDatas
 * must run before initViews, because the list it builds is handed to the wheel there. The cancel
 * button and the dismiss area both call cancel with this view. Confirm passes the wheel, and the
 * caller reads the selection from it.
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

public class GenderWheelView extends FrameLayout{

    private Context mContext;
    private LayoutInflater mInflater;
    private View mRootView;

    private WheelView mWheel;
    private TextView mTextViewCancel;
    private TextView mTextViewDetermine;

    private List<String> ListGender;

    public GenderWheelView(Context context, AttributeSet attrs, int defStyle){
        super(context, attrs, defStyle);
        initDatas();
        initViews();
    }

    public GenderWheelView(Context context, AttributeSet attrs){
        super(context, attrs);
        initDatas();
        initViews();
    }

    public GenderWheelView(Context context){
        super(context);
        initDatas();
        initViews();
    }


    private void initDatas(){
        // Arrays.asList gives a fixed-size list backed by this two-entry array.
        String []gender ={"男","女"};
        ListGender = Arrays.asList(gender);
    }

    private void initViews(){
        mContext = getContext();
        mInflater = LayoutInflater.from(mContext);
        // Inflated without a parent and then added, so the XML root's own layout_ attributes are
        // not applied.
        mRootView = mInflater.inflate(R.layout.layout_office_wheel_view,null);
        addView(mRootView);
        mWheel = (WheelView)findViewById(R.id.wv_office);
        mTextViewCancel = (TextView)findViewById(R.id.tv_cancel);
        mTextViewDetermine = (TextView)findViewById(R.id.tv_determine);
        findViewById(R.id.fl_dismiss).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(mListener != null) mListener.cancel(GenderWheelView.this);
            }
        });

        mWheel.setOffset(1);
        mWheel.setItems(ListGender);

        mTextViewCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(mListener != null) mListener.cancel(GenderWheelView.this);
            }
        });

        mTextViewDetermine.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(mListener != null) mListener.determine(mWheel);
            }
        });

    }

    /**
     * Null until set; clicks are ignored while it is null.
     */
    private OnClickListener mListener;

    /**
     * Overloads View.setOnClickListener with the nested interface, which is why the handlers above
     * spell out View.OnClickListener.
     */
    public void setOnClickListener(OnClickListener listener){
        mListener = listener;
    }

    public interface OnClickListener{
        void cancel(GenderWheelView v);
        void determine(WheelView wheel);
    }
}
