/*
 * Health-management home screen that sends each header button to its own activity and keeps the
 * head image current through a broadcast. The receiver for the "send_head_pic" action is
 * registered in onCreate and unregistered in onDestroy, so updates arrive only while the screen
 * exists. getIntentdate fills the addlayout container with one chart row for each entry in mapss,
 * and tapping a row opens MyTextReportActivity with that row's data series.
 */
package com.org.fangzhoujk.activity;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.galnelin.fangzhoujk.R;
import com.org.fangzhoujk.fragment.patient.health_manager.AddJianKongData;
import com.org.fangzhoujk.userdefined.view.BrokeLineView;
import com.org.fangzhoujk.util.ClickUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class FragmentHealthManagerActivity extends BaseFragmentActivity {
	private LinearLayout linearlayout ;
	private ImageView uploading,person,history,head_pic;
	private Intent intent;
	private Bitmap headpic;
	private RelativeLayout userinfoset,addcontrol,mRlLinearContainer;
	private RelativeLayout[] relative;
	private List<Map<String, String>> maps;
	/**
	 * Entry i holds its series under the key "dataList" + i; getIntentdate and the row click
	 * handler both look it up with that key.
	 */
	private List<Map<String, LinkedHashMap<String, Double>>> mapss = new ArrayList<Map<String, LinkedHashMap<String, Double>>>();
	private BroadcastReceiver mBroadcastReceiver = new BroadcastReceiver(){
		@Override
		public void onReceive(Context context, Intent intent) {
			// The broadcast carries the new head image as a Bitmap extra named "head_pic", which
			// replaces the current picture at once.
			if(intent.getAction().equals("send_head_pic")){
				headpic = intent.getParcelableExtra("head_pic");
				head_pic.setImageBitmap(headpic);
			}
		}
	};
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.fragment_health_manager);
		initview();
		registerBroadcastReiver();
		getIntentdate();
		ClickUtil.setClickListener(listener,uploading,history,userinfoset,person,addcontrol);
	}
	protected void onDestroy() {
		super.onDestroy();
		unregisterReceiver(mBroadcastReceiver);
	}
	private void registerBroadcastReiver() {
		IntentFilter myIntentFilter = new IntentFilter();  
	    myIntentFilter.addAction("send_head_pic");  
	    registerReceiver(mBroadcastReceiver, myIntentFilter);
	}
	@SuppressLint("ResourceAsColor")
	private void getIntentdate() {
			 LinearLayout rl =(LinearLayout)super.findViewById(R.id.addlayout);
			 // The container is cleared first so rebuilding it does not stack a second copy of the
			 // rows.
			 rl.removeAllViews();
			 for(int i=0;i<mapss.size();i++){
				 relative = new RelativeLayout[mapss.size()];
				 relative[i]= new RelativeLayout(this);
				 // Each chart row is given a fixed height of 530 pixels, and its width wraps the
				 // BrokeLineView placed inside it.
				 RelativeLayout.LayoutParams lp1 =new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,530);
				 TextView textview = new TextView(this);
				 textview.setText("CD"+i);
				 textview.setTextSize(20);
				 textview.setTextColor(getResources().getColor(R.color.black));
				 ImageView imageView=new ImageView(this);
				 RelativeLayout.LayoutParams ldp = new RelativeLayout.LayoutParams(
							RelativeLayout.LayoutParams.MATCH_PARENT,20);
				 imageView.setLayoutParams(ldp);
				 imageView.setImageResource(R.color.gray_background);
				 final	Map<String, LinkedHashMap<String, Double>>	map =	mapss.get(i);
				 	final String dd = ""+i;
					// Each row adds three views in order to the container: a title "CD" + i, the
					// chart holder and a 20-pixel gray divider. Row 2, for example, is titled
					// "CD2" and charts the series stored under "dataList2".
					BrokeLineView autoview = new BrokeLineView(this, map.get("dataList"+dd));
					rl.addView(textview);
					relative[i].setLayoutParams(lp1);
					relative[i].addView(autoview);	
					rl.addView(relative[i]);
					rl.addView(imageView);
					// i is copied into the final d, and dd is copied too, so the click handler can
					// use the row index after the loop has moved on.
					final	int d =i;
					relative[i].setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							Intent intent = new Intent(
									FragmentHealthManagerActivity.this,
									MyTextReportActivity.class);
							intent.putExtra("name", "CD"+d);
							Bundle bundle=new Bundle();
							// The series is a LinkedHashMap, which is Serializable, so it is
							// passed in the Bundle and keeps its insertion order for the report
							// screen.
							bundle.putSerializable("dataList", (Serializable)map.get("dataList"+dd));
							intent.putExtras(bundle);
							startActivity(intent);
						}
					});
				 
			 }
		
	}
	View.OnClickListener listener = new View.OnClickListener() {
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.pic_my_title:
				// The header image with id pic_my_title, stored as person, opens MyCenterActivity.
				// It is the only branch that builds its Intent from the application context rather
				// than this activity.
				intent = new Intent(getApplicationContext(), MyCenterActivity.class);
				startActivity(intent);
				break;
			case R.id.userinfoset:			
				intent = new Intent(FragmentHealthManagerActivity.this, PersonDataActivity.class);	
				startActivity(intent);
				break;
			case R.id.uploading:
				intent = new Intent(FragmentHealthManagerActivity.this, UploadNotifyActivity.class);	
				startActivity(intent);
				break;
			case R.id.history:
				intent = new Intent(FragmentHealthManagerActivity.this, HistoryMedReportActivity.class);	
				startActivity(intent);
				break;
			case R.id.addcontrol:
				intent = new Intent(FragmentHealthManagerActivity.this, AddJianKongData.class);	
				startActivity(intent);
				break;
			}
		};
	};																																
	private void initview() {
		mRlLinearContainer =(RelativeLayout)this.findViewById(R.id.cdlayout);
		linearlayout =(LinearLayout)findViewById(R.id.linearlayout);
		userinfoset = (RelativeLayout)findViewById(R.id.userinfoset);
		addcontrol = (RelativeLayout)findViewById(R.id.addcontrol);
		uploading = (ImageView)findViewById(R.id.uploading);
		person = (ImageView) findViewById(R.id.pic_my_title);
		history = (ImageView)findViewById(R.id.history);
		head_pic = (ImageView)findViewById(R.id.head);
	} 
	
}
