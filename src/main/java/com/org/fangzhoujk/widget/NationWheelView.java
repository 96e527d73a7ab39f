/*
 * Shows a single wheel filled from Dictionaries.getNationalNames, with cancel and confirm buttons.
 * initDatas runs before initViews so the wheel receives the list when it is set up. The cancel
 * button and the dismiss area both call cancel with this view. Confirm passes the wheel and leaves
 * the caller to read the chosen item.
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

import java.util.List;

public class NationWheelView extends FrameLayout{

    private Context mContext;
    private LayoutInflater mInflater;
    private View mRootView;

    private WheelView mWheel;
    private TextView mTextViewCancel;
    private TextView mTextViewDetermine;

    private List<String> ListGender;

    public NationWheelView(Context context, AttributeSet attrs, int defStyle){
        super(context, attrs, defStyle);
        initDatas();
        initViews();
    }

    public NationWheelView(Context context, AttributeSet attrs){
        super(context, attrs);
        initDatas();
        initViews();
    }

    public NationWheelView(Context context){
        super(context);
        initDatas();
        initViews();
    }


    private void initDatas(){
        // Kept as returned and passed straight to the wheel, with no entry added.
        ListGender = Dictionaries.getNationalNames();
    }

    private void initViews(){
        mContext = getContext();
        mInflater = LayoutInflater.from(mContext);
        // Inflated without a parent and then added, so the XML root's layout_ attributes are
        // ignored.
        mRootView = mInflater.inflate(R.layout.layout_office_wheel_view,null);
        addView(mRootView);
        mWheel = (WheelView)findViewById(R.id.wv_office);
        mTextViewCancel = (TextView)findViewById(R.id.tv_cancel);
        mTextViewDetermine = (TextView)findViewById(R.id.tv_determine);
        findViewById(R.id.fl_dismiss).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(mListener != null) mListener.cancel(NationWheelView.this);
            }
        });

        mWheel.setOffset(1);
        mWheel.setItems(ListGender);

        mTextViewCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(mListener != null) mListener.cancel(NationWheelView.this);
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
     * Null until set; each handler checks it, so clicks before setOnClickListener do nothing.
     */
    private OnClickListener mListener;

    /**
     * Overloads View.setOnClickListener with the nested interface; the handlers above name
     * View.OnClickListener explicitly for that reason.
     */
    public void setOnClickListener(OnClickListener listener){
        mListener = listener;
    }

    public interface OnClickListener{
        void cancel(NationWheelView v);
        void determine(WheelView wheel);
    }
}
