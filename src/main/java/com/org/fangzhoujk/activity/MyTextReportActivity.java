/*
 * Charts the recorded history of one health index, named by the "name" extra, with step, unit and
 * value bounds also taken from the intent. Each onStart re-requests the history.
 * GetHealthIndexHandler turns the reply into a date-sorted map plus a JSON copy and redraws the
 * unit label and BrokeLineView. The add button opens CDValueActivity, and the selectall row opens
 * CDValueDateActivity, both with the latest map, bounds and alert flag.
 */
package com.org.fangzhoujk.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.galnelin.fangzhoujk.R;
import com.org.fangzhoujk.application.DeKuShuApplication;
import com.org.fangzhoujk.config.Constants;
import com.org.fangzhoujk.controlller.BaseHandler;
import com.org.fangzhoujk.controlller.RequestCommant;
import com.org.fangzhoujk.userdefined.view.BrokeLineView;
import com.org.fangzhoujk.util.ClickUtil;
import com.org.fangzhoujk.utils.CommonUtils;
import com.org.fangzhoujk.vo.HealthIndexDetailVo;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.TreeMap;

/**
 * 我的体检报告页面
 */
public class MyTextReportActivity extends BaseFragmentActivity {
	
	private final int REQUESTCODE = 1;
	private float step;
	private String unit;
	private float mValueUp;
	private float mValueDown;
	private TextView textname;
	private String mName;
	private boolean isAlert;
	private LinkedHashMap<String, Double> mLinkedHashMap;
	private RelativeLayout selectall;

	String jsonString;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The "name" extra is required: it titles the screen, is trimmed here, and selects the
		// healthValueType sent to the server.
		mName = getIntent().getStringExtra("name");
		setContentViewWithActionBar(R.layout.my_test_report,mName.trim());
		bar.setRightBar("添加");
		initView();
		initDatas();
		ClickUtil.setClickListener(Listener,
				bar.getRightBar(),selectall);
	}

	// 控件添加点击监听
	View.OnClickListener Listener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.selectall:
				Intent intent1 = new Intent(MyTextReportActivity.this,
						CDValueDateActivity.class);
				Bundle bundle = new Bundle();
				// Before the first successful reply, mLinkedHashMap and jsonString are still null
				// and are passed on as such.
				bundle.putSerializable("data", mLinkedHashMap);
				bundle.putString("name", mName);
				intent1.putExtra("ValueUp",mValueUp);
				intent1.putExtra("ValueDown",mValueDown);
				intent1.putExtra("IsAlert",isAlert);
				intent1.putExtra("jsonString", jsonString);
				intent1.putExtras(bundle);
				startActivity(intent1);
				break;
			case R.id.right_bar:
				Intent intent = new Intent(MyTextReportActivity.this,
						CDValueActivity.class);
				intent.putExtra("data", mLinkedHashMap);
				intent.putExtra("name", mName);
				intent.putExtra("ValueUp", mValueUp);
				intent.putExtra("ValueDown", mValueDown);
				intent.putExtra("IsAlert", isAlert);
				startActivity(intent);
				break;
			}
		}

	};
	

	// 请求网络
	@Override
	protected void onStart() {
		super.onStart();
		// Requesting in onStart reloads the history every time the screen becomes visible again,
		// for example after returning from CDValueActivity.
		networkRequest();
	}

	private void networkRequest() {
		HashMap<String, String> paramHashMap = new HashMap<String, String>();
		paramHashMap.put("memberId",
				DeKuShuApplication.sApplication.getUserlogininfo()
						.getUserlogininfo().getUserId());
		paramHashMap.put("healthValueType",
				CommonUtils.mMap.get(mName));
		new RequestCommant().request(new GetHealthIndexHandler(this), this,
				paramHashMap, "medicine/healthDateWatch.action", Constants.GETHEALTHINDEX);
	}

	private void refreshView() {

		// Clearing first makes each reply replace the unit label and chart instead of stacking
		// another pair under the old one.
		mRlLinearContainer.removeAllViews();
		TextView lTextViewUnit = new TextView(this);
		lTextViewUnit.setText("单位:" + unit);
		lTextViewUnit.setLayoutParams(new RadioGroup.LayoutParams(
				ViewGroup.LayoutParams.WRAP_CONTENT,
				ViewGroup.LayoutParams.WRAP_CONTENT));
		lTextViewUnit.setTextColor(0xff000000);
		mRlLinearContainer.addView(lTextViewUnit);
		
		// isAlert is only set here, so it stays false until the first successful reply, and the
		// buttons pass that default on.
		isAlert = CommonUtils.isAlert(mName);
		
		BrokeLineView view = new BrokeLineView(MyTextReportActivity.this,
				mLinkedHashMap, step, unit, mValueUp, mValueDown, isAlert);
		textname.setText(mName);
		mRlLinearContainer.addView(view);
		
	}

    //处理返回数据
	private LinkedHashMap<String, Double> getData(
			List<HealthIndexDetailVo.DataList> dataList) {
		// Keys are ordered by the TreeMap from CommonUtils. Each record date is cut at its first
		// space so only the day part is kept, which means two records on the same day share a key
		// and the later one in the list wins. Copying into a LinkedHashMap preserves that order
		// for the chart.
		TreeMap<String, Double> lTreeMap = CommonUtils
				.getSortMapByStringKey();
		LinkedHashMap<String, Double> lLinkedHashMap;
		for (HealthIndexDetailVo.DataList hd : dataList) {
			lTreeMap.put(hd.getRecordDate().split(" ")[0],
					Double.valueOf(hd.getHealthValue()));
		}
		lLinkedHashMap = new LinkedHashMap<String, Double>();
		lLinkedHashMap.putAll(lTreeMap);

		return lLinkedHashMap;
	}

	private void initView() {
		mRlLinearContainer = (LinearLayout) findViewById(R.id.linear);
		textname = (TextView) findViewById(R.id.name);
		selectall = (RelativeLayout) findViewById(R.id.selectall);
	}

	private void initDatas() {
		step = getIntent().getFloatExtra("Step", 0);
		unit = getIntent().getStringExtra("Unit");
		// Missing extras fall back to an upper bound of 1000, a lower bound of 0 and a step of 0.
		mValueUp = getIntent().getFloatExtra("ValueUp", 1000);
		mValueDown = getIntent().getFloatExtra("ValueDown", 0);

	}
	
	LinearLayout mRlLinearContainer;

	class GetHealthIndexHandler extends BaseHandler {

		public GetHealthIndexHandler(Activity activity) {
			super(activity);
		}

		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			// Only replies for GETHEALTHINDEX are handled; on failure resData is shown as the
			// error text.
			if (command.commandID == Constants.GETHEALTHINDEX) {
				if (command.isSuccess) {
					
					HealthIndexDetailVo lHealthIndexDetailVo = (HealthIndexDetailVo) command.resData;
					List<HealthIndexDetailVo.DataList> dataList = lHealthIndexDetailVo
							.getData().getDataList();
					// The whole response is kept as a fastjson string so the selectall screen
					// receives it alongside the map.
					jsonString = JSONObject.toJSONString(lHealthIndexDetailVo);

					mLinkedHashMap = getData(dataList);

					refreshView();
				} else {
					showError((String) command.resData);
				}
			}
		}
	}
}
