/*
 * Loads the member's stored readings for one health index from the server each time the screen
 * starts, and lists them sorted by record date with alert bounds taken from the launching intent.
 * The intent's "name" extra drives both the title and, through CommonUtils.mMap, the
 * healthValueType request parameter. GetHealthIndexHandler replaces detailVo with the sorted
 * result and hands that same list to the adapter. The row click listener can therefore read
 * detailVo by list position to open CDValueActivity for the tapped record. Until the first
 * response arrives, detailVo is an empty object and the list has no rows.
 */
package com.org.fangzhoujk.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.alibaba.fastjson.JSONObject;
import com.galnelin.fangzhoujk.R;
import com.org.fangzhoujk.adapter.zq.CDValueDateAdapter;
import com.org.fangzhoujk.application.DeKuShuApplication;
import com.org.fangzhoujk.config.Constants;
import com.org.fangzhoujk.controlller.BaseHandler;
import com.org.fangzhoujk.controlller.RequestCommant;
import com.org.fangzhoujk.utils.CommonUtils;
import com.org.fangzhoujk.vo.HealthIndexDetailVo;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

/**
 * cd4------历史值
 * 
 */

public class CDValueDateActivity extends BaseFragmentActivity {
	private ListView lv_cd4_record;
	private HealthIndexDetailVo detailVo;
	String jsonString ;
	private String mTitle;
	/**
	 * isAlert, ValueUp and ValueDown are passed unchanged to CDValueDateAdapter; the float extras
	 * default to 0.0f and the boolean to false when the caller omits them.
	 */
	private boolean isAlert;
	private float ValueUp;
	private float ValueDown;
	
	private TreeMap<String, Float> mTreeMap;
	private List<Map<String, String>> maps;

	private Set<Map.Entry<String, Float>> mEntrySet = null;
	
	@Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        
        mTitle="历史  "+getIntent().getStringExtra("name")+" 值";
        ValueUp = getIntent().getFloatExtra("ValueUp", 0.0f);
        ValueDown = getIntent().getFloatExtra("ValueDown", 0.0f);
    	isAlert = getIntent().getExtras().getBoolean("IsAlert");
        setContentViewWithActionBar(R.layout.history_cd4, mTitle);
        lv_cd4_record=(ListView) findViewById(R.id.lv_cd4_record);
        maps = new ArrayList<Map<String,String>>();
        // Placeholder until the first response replaces it; no adapter is set yet, so no row can
        // be clicked while it is empty.
        detailVo = new HealthIndexDetailVo();
        
        //点击跳转到当天的具体cd4数量
        lv_cd4_record.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				Intent intent=new Intent(CDValueDateActivity.this, CDValueActivity.class);
				// Keeps only the text before the first space of the record date, so "yyyy-MM-dd
				// HH:mm:ss" becomes "yyyy-MM-dd". The position indexes detailVo's list, which
				// matches the adapter rows because the adapter was built on that same sorted list.
				intent.putExtra("cdDate", detailVo.getData().getDataList().get(position).getRecordDate().split(" ")[0]);
				intent.putExtra("cdVaules", detailVo.getData().getDataList().get(position).getHealthValue());
				intent.putExtra("name", getIntent().getStringExtra("name"));
				intent.putExtra("HealthId", detailVo.getData().getDataList().get(position).getHealthId());
				startActivity(intent);
			}
		});
    }
	class GetHealthIndexHandler extends BaseHandler {

        public GetHealthIndexHandler(Activity activity) {
            super(activity);
        }

        @Override
        public void handleMessage(final Message msg) {
            super.handleMessage(msg);
            if (command.commandID == Constants.GETHEALTHINDEX){
                if(command.isSuccess){
                	HealthIndexDetailVo lHealthIndexDetailVo = (HealthIndexDetailVo) command.resData;
                	lHealthIndexDetailVo.getData().getDataList();
                    // Round-trips the response through fastjson, so detailVo holds a new object
                    // tree parsed from the response rather than the response object itself.
                    jsonString = JSONObject.toJSONString(lHealthIndexDetailVo);
                    detailVo = JSONObject.parseObject(jsonString, HealthIndexDetailVo.class);
                    Collections.sort(detailVo.getData().getDataList(), new Comparator<HealthIndexDetailVo.DataList>() {

						@Override
						public int compare(HealthIndexDetailVo.DataList lhs, HealthIndexDetailVo.DataList rhs) {
							// Plain string comparison puts the rows in chronological order only
							// when every record date uses the same zero-padded layout. Equal dates
							// keep their server order because Collections.sort is stable.
							return lhs.getRecordDate().compareTo(rhs.getRecordDate());
						}
					});
                    CDValueDateAdapter adapter = new CDValueDateAdapter(CDValueDateActivity.this, detailVo.getData().getDataList(),isAlert,ValueUp,ValueDown);
                    lv_cd4_record.setDivider(null);
                    lv_cd4_record.setAdapter(adapter);
                }else{
                	// On failure resData carries the error message text instead of a
                	// HealthIndexDetailVo.
                	showError( (String)command.resData );
                }
            }
        }
    }

	@Override
	protected void onStart() {
		super.onStart();
        // Requesting in onStart rather than onCreate reloads the list each time the screen becomes
        // visible again, for example after returning from CDValueActivity.
        networkRequest();
	}
	
	private void networkRequest() {
        HashMap<String, String> paramHashMap = new HashMap<String, String>();
        paramHashMap.put("memberId", DeKuShuApplication.sApplication.getUserlogininfo().getUserlogininfo().getUserId());
        // The display name from the intent is mapped to the server's value-type code; the same
        // name is also forwarded to CDValueActivity on click.
        paramHashMap.put("healthValueType",CommonUtils.mMap.get(getIntent().getStringExtra("name")));
        RequestCommant lRequestCommant=new RequestCommant();
        // The response is delivered to GetHealthIndexHandler, which acts only on messages whose
        // command ID is Constants.GETHEALTHINDEX.
        lRequestCommant.request(new GetHealthIndexHandler(this), this, paramHashMap, "medicine/healthDateWatch.action",Constants.GETHEALTHINDEX);
    }
	
	@SuppressWarnings("unused")
	private LinkedHashMap<String , Double > getData(List<HealthIndexDetailVo.DataList> dataList){
		TreeMap<String, Double> lTreeMap = CommonUtils.getSortMapByStringKey();
		for (HealthIndexDetailVo.DataList hd : dataList) {
			lTreeMap.put(hd.getRecordDate().split(" ")[0], Double.valueOf(hd.getHealthValue())) ;
		}
		LinkedHashMap<String, Double> lLinkedHashMap = new LinkedHashMap<String , Double >() ;
		lLinkedHashMap.putAll(lTreeMap);
		return lLinkedHashMap ;
	}

}
