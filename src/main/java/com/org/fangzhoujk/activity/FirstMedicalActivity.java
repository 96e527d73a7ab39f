/*
 * Records one round of antiviral medication: it loads any saved entry passed in the Intent, lets
 * the user pick a date and tick drugs in a grid, then uploads the selection. The static hashMap is
 * the shared selection state; initDatas pre-fills it from the saved entry, each grid checkbox adds
 * or removes its drug id, and the save handler joins its keys into a comma list for uploadData.
 * onCreate must run initViews before initDatas, because initDatas writes into the date and reason
 * views. The change-reason field is shown and required only when the round number jici is not "1".
 */
package com.org.fangzhoujk.activity;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import com.galnelin.fangzhoujk.R;
import com.org.fangzhoujk.application.DeKuShuApplication;
import com.org.fangzhoujk.config.Constants;
import com.org.fangzhoujk.controlller.BaseHandler;
import com.org.fangzhoujk.controlller.RequestCommant;
import com.org.fangzhoujk.util.CheckUtil;
import com.org.fangzhoujk.util.ClickUtil;
import com.org.fangzhoujk.util.MaxLengthWatcher;
import com.org.fangzhoujk.util.SelectPicPopupWindow;
import com.org.fangzhoujk.util.TimePickerYearPWToday;
import com.org.fangzhoujk.util.TimeStyle;
import com.org.fangzhoujk.util.ToastUtil;
import com.org.fangzhoujk.vo.SftUserMdlVo;
import com.org.fangzhoujk.vo.UserInfoVo;
import com.org.fangzhoujk.vo.UserLogininfovo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FirstMedicalActivity extends BaseFragmentActivity{
	private GridView mGridView;
	private List<HashMap<String, Object>> mList;
	private InnerAdapter mAdapter;
	private Button save;
	private TextView alert_date;
	private TimePickerYearPWToday dateselectpicpopupwindow;
	private SelectPicPopupWindow menuWindow; // 自定义的弹出框类
	private EditText message;
	private String[] data_days;
	private TextView change,shangyao;
	private DeKuShuApplication application;
	private String medicineTime;
	private String medicineDetail;
	private String changeReason;
	private String[] yaowus;
	private String medicinenum;
	/**
	 * Comma-joined drug ids built on save and read by uploadData; it has no value until the save
	 * button has passed both checks.
	 */
	private StringBuilder s;
	private String medDetails = "";
	private String time;
	private String jici;
	private UserInfoVo.Medicine mMedicine;
	private boolean isChecked = true;
	// 选中的药物编号
	static HashMap<Integer, Boolean> hashMap;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentViewWithActionBar(R.layout.activity_first_medical,"个人资料");
		application = (DeKuShuApplication) getApplication();
		mAdapter = new InnerAdapter(getData(), this);
		// The map is recreated on every onCreate so a selection left by an earlier instance does
		// not carry over. The adapter built just above only reads it once getView runs, after
		// setAdapter in bindViews.
		hashMap = new HashMap<>();
		initViews();
		initDatas();
		bindViews();
		ClickUtil.setClickListener(listener, alert_date,save);	
	}
	private void initDatas() {
		jici =   getIntent().getStringExtra("jici");
		mMedicine  = (UserInfoVo.Medicine) getIntent().getSerializableExtra("data");
		if(mMedicine!=null){
			medicineTime = mMedicine.getMedicineTime();
			changeReason = mMedicine.getChangeReason();
			medicineDetail = mMedicine.getMedicineDetail();
			medicinenum = mMedicine.getMedicineNum();
			// A detail of "1,3" becomes keys 1 and 3, which makes the grid show those two drugs as
			// ticked. Each part must parse as an integer.
			yaowus = medicineDetail.split(",");
			for(int j=0;j< yaowus.length;j++){
				hashMap.put(Integer.parseInt(yaowus[j]), true);
			}
			
			// Only the first ten characters of the stored time, the date part, are shown, and only
			// when the string is at least ten characters long.
			if(medicineTime!=null&&medicineTime.length()>9){
				String	sumedicineTime =	medicineTime.substring(0, 10);
				alert_date.setText(sumedicineTime);
			}
			message.setText(changeReason);
		}
	}
	private void bindViews() {
		mGridView.setAdapter(mAdapter);
		shangyao.setText("第" + jici + "次上药时间");
		change.setText("第" + jici + "次抗病毒药物组合");
		// For the first round there is nothing to change from, so the reason field is hidden;
		// uploadData checks this visibility to decide whether a reason is required.
		if (jici.equalsIgnoreCase("1")) {
			message.setVisibility(View.GONE);
		} else {
			message.setVisibility(View.VISIBLE);
		}
		
	}
	private void initViews() {
		mGridView = (GridView) findViewById(R.id.gv_main);
		alert_date = (TextView) findViewById(R.id.alert_date);
		change = (TextView) findViewById(R.id.change);
		shangyao = (TextView) findViewById(R.id.shangyaotime);
		message = (EditText) findViewById(R.id.yaowu_message_et);
		message.addTextChangedListener(new MaxLengthWatcher(200, message));
		save = (Button) findViewById(R.id.save_bt);
		data_days = TimeStyle.nowDataTimeArray();
	}
	private View.OnClickListener listener= new View.OnClickListener(){
		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.alert_date:
				dateselectpicpopupwindow = new TimePickerYearPWToday(FirstMedicalActivity.this,this);
				dateselectpicpopupwindow.showAtLocation((View) findViewById(R.id.alert_date), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);	
				// The current year, month and day from TimeStyle.nowDataTimeArray are passed
				// offset by 1900, 1 and 1, and the raw year string is passed as the last argument.
				dateselectpicpopupwindow.tpw.method(Integer.parseInt(data_days[0]) - 1900,
						Integer.parseInt(data_days[1]) - 1,
						Integer.parseInt(data_days[2]) - 1,
						data_days[0]);
				dateselectpicpopupwindow.tpw.getConfirm().setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						String content=dateselectpicpopupwindow.tpw.content.getText().toString();
						// A picked date later than today is rejected and the popup stays open;
						// only an accepted date is written to alert_date.
						boolean datecompare=TimeStyle.DateCompare(content, TimeStyle.date());
						if(datecompare){
							showError("确诊时间不能大于当前系统时间");
						}else{
							alert_date.setText(content);
							dateselectpicpopupwindow.dismiss();
						}
					}
				});
				break;
			case R.id.save_bt:
				if (!CheckUtil.isNotNull(alert_date.getText().toString())) {
					ToastUtil.showShort(FirstMedicalActivity.this, "请选择上药日期");
					break;
				} else {
					// Reset on each press so ids from an earlier attempt are not appended twice.
					// Ids come out in HashMap iteration order, not in the order they were ticked;
					// with 2 and 5 ticked medDetails becomes "2,5," and, once the trailing comma
					// is removed, s holds "2,5".
					medDetails="";
					for (Map.Entry<Integer, Boolean> entry : hashMap.entrySet()) {
						medDetails+= entry.getKey()+",";
					}
						s = new StringBuilder();
						s.append(medDetails);
					// An empty map leaves medDetails empty, so a zero length means no drug is
					// ticked.
					if (s.length() == 0) {
						ToastUtil.showShort(FirstMedicalActivity.this, "请选择药物组合");
						break;
					} else {
						// 去掉末尾的逗号
						s.deleteCharAt(s.length() - 1);
						uploadData();
					}
				}
				break;
			}	
		}
	
	};
	protected void uploadData() {
		SftUserMdlVo userlogininfo = application.getUserlogininfo();
		UserLogininfovo userlogininfo2 = userlogininfo
				.getUserlogininfo();
		String userId = userlogininfo2.getUserId();
		HashMap<String, String> map = new HashMap<String, String>();
		map.put("memberId", userId);// userId
		// The save handler has already rejected an empty date, so the else branch is the one
		// normally taken; it sends only the first ten characters.
		if(TextUtils.isEmpty(alert_date.getText().toString())){
			
			map.put("medicineTime", alert_date.getText().toString());// 上药日期
		}else{
			map.put("medicineTime", alert_date.getText().toString().substring(0, 10));// 上药日期
		}
		map.put("medicineDetail", ""+s);//上药药物
		// The reason is required and checked for special characters only when the field is
		// visible; either failure shows a toast and returns before any request is sent.
		if(message.getVisibility()==View.VISIBLE){
			if(CheckUtil.isNotNull(message.getText().toString())){
				if(!MaxLengthWatcher.containsString(message.getText().toString())){
					map.put("changeReason", message.getText().toString());
				}
				else{
					ToastUtil.showShort(this, "不允许输入特殊符号");
					return;
				}
			}
			else{
				ToastUtil.showShort(this, "请输入更换药物组合原因");
				return;
			}
			
		}
		map.put("num",jici);//次数
		RequestCommant requestCommant = new RequestCommant();
		// The handler receives the server reply; the activity closes only when the reply succeeds
		// with data.
		requestCommant.requestUploadYaowu(new requestHandler(this),this,map);	
	}
	/**
	 * Reads the activity through mActivity and acts only while it is not finishing and the message
	 * is the Constants.YAOWU reply. A success without resData does nothing, and a failure shows
	 * resData as the error text.
	 */
	private class requestHandler extends BaseHandler{
		public requestHandler(Activity activity) {
			super(activity);
		}
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			FirstMedicalActivity activity = (FirstMedicalActivity) mActivity.get();
			if (activity != null && !activity.isFinishing()&&msg.what==Constants.YAOWU) {
					if (command.isSuccess) {
						if (command.resData != null) {
							ToastUtil.showShort(
									FirstMedicalActivity.this,
									"上药信息上传成功");
							finish();
						}
					} else {
						showError((String) command.resData);
					}
				
			}
		}	
	}
	/**
	 * Builds the fixed drug list in display order, with radioid 1 to 18 matching each position
	 * plus one. InnerAdapter depends on this when it looks up position + 1 in hashMap.
	 */
	private List<HashMap<String, Object>> getData() {
		List<HashMap<String, Object>> list = new ArrayList<HashMap<String, Object>>();
		HashMap<String, Object> map = new HashMap<String, Object>();
		map.put("radioid", "1");
		map.put("text", "齐多夫定");
		list.add(map);
		map = new HashMap<String, Object>();
		map.put("radioid", "2");
		map.put("text", "拉米夫定");
		list.add(map);
		map = new HashMap<String, Object>();
		map.put("radioid", "3");
		map.put("text", "司坦夫定");
		list.add(map);
		map = new HashMap<String, Object>();
		map.put("radioid", "4");
		map.put("text", "替诺福韦");
		list.add(map);
		map = new HashMap<String, Object>();
		map.put("radioid", "5");
		map.put("text", "阿巴卡韦");
		list.add(map);
		map = new HashMap<String, Object>();
		map.put("radioid", "6");
		map.put("text", "齐多拉米双夫定片");
		list.add(map);
		map = new HashMap<String, Object>();
		map.put("radioid", "7");
		map.put("text", "依非韦伦");
		list.add(map);
		map = new HashMap<String, Object>();
		map.put("radioid", "8");
		map.put("text", "奈韦拉平");
		list.add(map);
		map = new HashMap<String, Object>();
		map.put("radioid", "9");
		map.put("text", "克立芝");
		list.add(map);
		map = new HashMap<String, Object>();
		map.put("radioid", "10");
		map.put("text", "恩曲他滨");
		list.add(map);
		map = new HashMap<String, Object>();
		map.put("radioid", "11");
		map.put("text", "依曲韦林");
		list.add(map);
		map = new HashMap<String, Object>();
		map.put("radioid", "12");
		map.put("text", "地瑞拉韦");
		list.add(map);
		map = new HashMap<String, Object>();
		map.put("radioid", "13");
		map.put("text", "恩福韦肽");
		list.add(map);
		map = new HashMap<String, Object>();
		map.put("radioid", "14");
		map.put("text", "马拉韦罗");
		list.add(map);
		map = new HashMap<String, Object>();
		map.put("radioid", "15");
		map.put("text", "拉替拉韦");
		list.add(map);
		map = new HashMap<String, Object>();
		map.put("radioid", "16");
		map.put("text", "舒发泰");
		list.add(map);
		map = new HashMap<String, Object>();
		map.put("radioid", "17");
		map.put("text", "三协唯");
		list.add(map);
		map = new HashMap<String, Object>();
		map.put("radioid", "18");
		map.put("text", "去羟基苷散");
		list.add(map);
		return list;
		
	}
	
	public static class InnerAdapter extends BaseAdapter {
		private List<HashMap<String, Object>> mList;
		private LayoutInflater mInflate;
		private Context mContext;

		public InnerAdapter(List<HashMap<String, Object>> list, Context context) {
			super();
			mList = list;
			mContext = context;
			mInflate = LayoutInflater.from(context);
		}
		@Override
		public int getCount() {
			return mList == null ? 0 : mList.size();
		}
		@Override
		public Object getItem(int position) {
			return (mList == null) ? null : mList.get(position);
		}
		@Override
		public long getItemId(int position) {
			return position;
		}
		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ViewHolder viewholder;
			if (convertView == null) {
				viewholder = new ViewHolder();
				convertView = mInflate.inflate(
						R.layout.item_gridview_medical_activity, null);
				viewholder.mCheckBox = (CheckBox) convertView
						.findViewById(R.id.cb_item);
				convertView.setTag(viewholder);
			} else {
				viewholder = (ViewHolder) convertView.getTag();
			}
			// The tag is set before setChecked on purpose: on a recycled view, setChecked can fire
			// the listener left from the earlier row. That listener then reads this new tag and
			// stores the state hashMap already holds, so the map stays consistent.
			viewholder.mCheckBox.setText(mList.get(position).get("text")
					.toString());
			viewholder.mCheckBox.setTag(mList.get(position).get("radioid")
					.toString());
			// Position 0 shows radioid 1, so the box is ticked when hashMap holds position + 1.
			if (hashMap != null
					&& hashMap.containsKey(position + 1)) {
				viewholder.mCheckBox.setChecked(true);
			} else {
				viewholder.mCheckBox.setChecked(false);
			}
			// A new listener replaces the old one on every bind. It takes the id from the tag
			// rather than from position, so it always updates the drug now shown in this box.
			viewholder.mCheckBox
					.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
						@Override
						public void onCheckedChanged(CompoundButton buttonView,
								boolean isChecked) {
							int radiaoId =Integer.parseInt( buttonView.getTag().toString());
							if (isChecked) {
								hashMap.put(radiaoId,isChecked);
							} else {
								hashMap.remove(Integer.valueOf(radiaoId));
							}
							Log.i("--------------", hashMap.toString());
						}
					});
			return convertView;
		}
	}
	public static class ViewHolder {
		public CheckBox mCheckBox;
	}

}
