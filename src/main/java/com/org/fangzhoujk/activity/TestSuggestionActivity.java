/*
 * Shows one physical exam record passed in the "data" intent extra, which must be present. With no
 * medical description it shows the record's upload date and hides the description and advice
 * sections; otherwise it shows those two texts and hides the date. A grid lists the record's
 * report images, each loaded by ImageLoader from its file path, and tapping an image opens
 * ImageShowActivity with that path.
 */
package com.org.fangzhoujk.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galnelin.fangzhoujk.R;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.org.fangzhoujk.vo.CheckReport;
import com.org.fangzhoujk.vo.PhysicalList;

import java.util.ArrayList;

/**
 * 我的体检报告
 */
public class TestSuggestionActivity extends BaseFragmentActivity {
    private GridView gv;
    private MyAdapter adapter;
    private PhysicalList data;
    private View mWidgetDate;
    private TextView mTvDate,medDescTv,testReportTv;
    private LinearLayout medDescLl, testReportLl;
    


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentViewWithActionBar(R.layout.activity_test_suggestion, "我的体检报告");
        initView();
    }

    private void initView() {
    	data = (PhysicalList)getIntent().getSerializableExtra("data");
    	gv = (GridView)findViewById(R.id.gridview);
    	mWidgetDate = findViewById(R.id.ll_date);
    	mTvDate = (TextView)findViewById(R.id.tv_date);
    	medDescLl = (LinearLayout)findViewById(R.id.med_desc_ll);
    	testReportLl = (LinearLayout)findViewById(R.id.test_report_ll);
    	medDescTv = (TextView)findViewById(R.id.med_desc_tv);
    	testReportTv = (TextView)findViewById(R.id.test_report_tv);
    	
    	if(TextUtils.isEmpty(data.getMedicalDesc())){
    		// An upload time longer than 10 characters is cut to its first 10, so a 19-character
    		// timestamp keeps its leading 10; shorter values are shown whole.
    		if(data.getUplodeTime().length()>10){
        		mTvDate.setText(data.getUplodeTime().substring(0, 10));
        	}else{
        		mTvDate.setText(data.getUplodeTime());
        	}
    		
    		medDescLl.setVisibility(View.GONE);
    		testReportLl.setVisibility(View.GONE);
    		mWidgetDate.setVisibility(View.VISIBLE);
    	}else{
    		mWidgetDate.setVisibility(View.GONE);
    		medDescLl.setVisibility(View.VISIBLE);
    		testReportLl.setVisibility(View.VISIBLE);
    		
    		medDescTv.setText(data.getMedicalDesc());
    		testReportTv.setText(data.getMedicalAdvice());
    	}
    	
    	
    	// The grid is bound to the report list whichever header section is shown.
    	adapter = new MyAdapter(this,data.getReportList());
    	gv.setAdapter(adapter);
    	gv.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				Intent iv = new Intent(TestSuggestionActivity.this,ImageShowActivity.class);
				// The path is looked up by position in data's report list, because the adapter's
				// getItem returns null.
				iv.putExtra("imgpath", TestSuggestionActivity.this.data.getReportList().get(position).getFilePath());
				startActivity(iv);
			}
		});
    }

    private class MyAdapter extends BaseAdapter {
    	private LayoutInflater inflater;
    	private ArrayList<CheckReport> reportList;
    	@SuppressWarnings("unused")
		private Context context;

    	public MyAdapter(TestSuggestionActivity context,ArrayList<CheckReport> _reportList) {
    		this.inflater = LayoutInflater.from(context);
    		this.reportList = _reportList;
    	}

		@Override
		public int getCount() {
			// The item count comes straight from the report list, so that list must not be null.
			return reportList.size();
		}

		@Override
		public Object getItem(int position) {
			return null;
		}

		@Override
		public long getItemId(int position) {
			return 0;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			// Each call inflates a new item layout and sets its image from that report's file
			// path.
			View item = inflater.inflate(R.layout.activity_test_suggestion_item,
					null);
			ImageView imgupd = (ImageView) item.findViewById(R.id.imgupd);
    		String filePath = reportList.get(position).getFilePath();
    		ImageLoader.getInstance().displayImage(filePath, imgupd);
			return item;
		}

    }
}
