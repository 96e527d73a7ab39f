/*
 * Shows linked province and city wheels with cancel and confirm buttons. initDatas builds the
 * province list, prefixed with an all-provinces label when the isShowAll constructor set the flag.
 * Picking a province refills the city wheel from Dictionaries.sProvinceCityMap, and the city wheel
 * is also filled once at setup. Cancel and the dismiss area both call cancel with this view.
 * Confirm passes both wheels so the caller can read the province and city.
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

public class RegionWheelView extends FrameLayout{

    private Context mContext;
    private LayoutInflater mInflater;
    private View mRootView;
    /**
     * Set only by the isShowAll constructor, before initDatas reads it; false otherwise.
     */
    boolean isShowAll;
    private WheelView mWheel1;
    private WheelView mWheel2;
    private TextView mTextViewCancel;
    private TextView mTextViewDetermine;

    private List<String> mListProvince;

    public RegionWheelView(Context context, AttributeSet attrs, int defStyle){
        super(context, attrs, defStyle);
        initDatas();
        initViews();
    }

    public RegionWheelView(Context context, AttributeSet attrs){
        super(context, attrs);
        initDatas();
        initViews();
    }

    public RegionWheelView(Context context){
        super(context);
        initDatas();
        initViews();
    }
    public RegionWheelView(Context context, boolean isShowAll){
        super(context);
        this.isShowAll = isShowAll;
        initDatas();
        initViews();
    }
    private void initDatas(){
        // Built fresh so the added label never goes into the shared Dictionaries.sListProvince.
        mListProvince = new ArrayList<String>();
        if(isShowAll){
            mListProvince.add("全部省份");
        }

        mListProvince.addAll(Dictionaries.sListProvince);

    }

    private void initViews(){
        mContext = getContext();
        mInflater = LayoutInflater.from(mContext);
        mRootView = mInflater.inflate(R.layout.layout_region_wheel_view,null);
        addView(mRootView);
        mWheel1 = (WheelView)findViewById(R.id.wv_1);
        mWheel2 = (WheelView)findViewById(R.id.wv_2);
        mTextViewCancel = (TextView)findViewById(R.id.tv_cancel);
        mTextViewDetermine = (TextView)findViewById(R.id.tv_determine);
        findViewById(R.id.fl_dismiss).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(mListener!=null){
                    mListener.cancel(RegionWheelView.this);
                }
            }
        });

        mWheel1.setOffset(1);
        mWheel2.setOffset(1);
        mWheel1.setItems(mListProvince);
        // Keeps the city wheel in step with the province wheel on each selection.
        mWheel1.setOnWheelViewListener(new WheelView.OnWheelViewListener() {

            @Override
            public void onSelected(int selectedIndex, String item) {
                // A province with no map entry, which can include the added all-provinces label,
                // gets an empty city wheel instead of a null list.
                if(Dictionaries.sProvinceCityMap.get(item) == null){
                    mWheel2.setItems(new ArrayList<String>());
                }else{
                    mWheel2.setItems(Dictionaries.sProvinceCityMap.get(item));
                }
            }
        });

        // Fills the city wheel for whatever province the first wheel reports as selected after
        // setItems, so it is not left empty until the user scrolls. Missing map entries are
        // handled the same way as in the listener.
        if(Dictionaries.sProvinceCityMap.get(mWheel1.getSeletedItem()) == null){
            mWheel2.setItems(new ArrayList<String>());
        }else{
            mWheel2.setItems(Dictionaries.sProvinceCityMap.get(mWheel1.getSeletedItem()));
        }

        mTextViewCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(mListener!=null){
                    mListener.cancel(RegionWheelView.this);
                }
            }
        });

        mTextViewDetermine.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(mListener!=null){
                    // Both wheels are passed so the caller can read the province and, when
                    // present, the city.
                    mListener.determine(mWheel1, mWheel2);
                }
            }
        });
    }

    private OnClickListener mListener;

    /**
     * Overloads View.setOnClickListener with the nested interface; clicks do nothing while no
     * listener is set.
     */
    public void setOnClickListener(OnClickListener listener){
        mListener = listener;
    }

    public interface OnClickListener{
        void cancel(RegionWheelView v);
        void determine(WheelView wheel1, WheelView wheel2);
    }
}
