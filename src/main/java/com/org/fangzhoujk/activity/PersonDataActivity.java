/*
 * Shows and edits the logged-in member's profile (age, height, weight, gender) and a list of four
 * medication-entry rows. onStart asks the server for the profile through userInforRequest.
 * UserInforHander stores the reply, counts it, and calls refreshViews, which fills the fields on
 * the first reply only and rebuilds the list. The right bar switches between a locked "修改" state
 * and an editable "保存" state. Saving checks the fields, asks for confirmation in AddDataDialog,
 * and on success updates the cached login info and closes the screen. Tapping a list row opens
 * FirstMedicalActivity for that entry number.
 */
package com.org.fangzhoujk.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.galnelin.fangzhoujk.R;
import com.org.fangzhoujk.application.DeKuShuApplication;
import com.org.fangzhoujk.config.Constants;
import com.org.fangzhoujk.controlller.BaseHandler;
import com.org.fangzhoujk.controlller.RequestCommant;
import com.org.fangzhoujk.dialog.AddDataDialog;
import com.org.fangzhoujk.util.CheckUtil;
import com.org.fangzhoujk.util.ClickUtil;
import com.org.fangzhoujk.util.DecimalLimit;
import com.org.fangzhoujk.util.MaxLengthWatcher;
import com.org.fangzhoujk.util.ToastUtil;
import com.org.fangzhoujk.vo.SftUserMdlVo;
import com.org.fangzhoujk.vo.UserInfoVo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 个人信息界面
 */
public class PersonDataActivity extends BaseFragmentActivity {

	private View view;
	/**
	 * isMan holds the selected gender; uploadData sends it as "1" for male and "2" for female, and
	 * it starts as male.
	 */
	private boolean isChecked = true, isMan = true;
	private LayoutInflater inflater;
	private LinearLayout time;
	private ImageView man, woman, setgender;
	private EditText mEditTextAge, mEditTextWeight, mEditTextHeight;
	private TextView mTextViewRightBar;
	private ListView mListView;
	private MedicineAdapter mAdapter;
	/**
	 * Placeholder rows that set the adapter's row count; getView labels rows by position, not by
	 * their content.
	 */
	private List<UserInfoVo.Medicine> mMedicine;
	/**
	 * The server's medicine records, set in refreshViews; onItemClick compares a row's position
	 * with its size to decide which rows are already filled.
	 */
	private List<UserInfoVo.Medicine> mMedicineChuandi;
	private UserInfoVo mUserInfoVo;
	/**
	 * Created anew on each save attempt; the handler dismisses it after the upload reply.
	 */
	private AddDataDialog dialog;
	/**
	 * Counts successful info responses so refreshViews fills the edit fields only from the first one.
	 * Later reloads in onStart then keep the user's unsaved edits.
	 */
	private int mRequestCount = 0;
	
	/**
	 * The order matters: initDatas creates the inflater that initView uses, and initView finds
	 * mTextViewRightBar and mListView before bindViews uses them.
	 */
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentViewWithActionBar(R.layout.activity_person_data, "个人资料");
		initDatas();
		initView();
		bindViews();
	}

	private void initDatas() {
		mMedicine = new ArrayList<UserInfoVo.Medicine>();
		inflater = LayoutInflater.from(this);
	}

	private void bindViews() {
		mTextViewRightBar.setText("保存");
		mAdapter = new MedicineAdapter(mMedicine,this);
		mListView.setAdapter(mAdapter);
		mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			// Positions start at zero and entry numbers at one. With two saved records, positions
			// 0 and 1 open those records, position 2 opens a new third entry, and position 3 shows
			// an error naming entry 3.
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position,long id) {
				// 判断条目
				if (position > mMedicineChuandi.size()) {
					showError("第" + (mMedicineChuandi.size() + 1) + "次上药信息未填写");
				}
				// 添加
				else if (position == mMedicineChuandi.size()) {
					Intent intent = new Intent(getApplicationContext(),FirstMedicalActivity.class);
					Log.i("test", position + "--");
					// The entry number is passed as a string, for example "3" for position 2.
					intent.putExtra("jici", (position + 1) + "");
					startActivity(intent);
				}

				else {
					Intent intent = new Intent(getApplicationContext(),FirstMedicalActivity.class);
					Log.i("test", position + "--");
					// Finds the stored record whose medicineNum string equals the one-based entry
					// number; if several match, the last one is the extra sent.
					for (UserInfoVo.Medicine data : mMedicineChuandi) {
						if (data.getMedicineNum().equals(String.valueOf(position + 1))) {
							System.out.println("++++++++++++++++++++");
							intent.putExtra("data", data);
						}
					}
					intent.putExtra("jici", (position + 1) + "");
					startActivity(intent);
				}
			}
		});
	}

	private void initView() {
		view = inflater.inflate(R.layout.fragment_health_manager, null);
		setgender = (ImageView) view.findViewById(R.id.iv_gender);
		// The label starts as "保存", so the fields can be edited until refreshViews finds saved
		// values and locks them.
		bar.setRightBar("保存");
		mEditTextAge = (EditText) findViewById(R.id.et_age);
		mEditTextWeight = (EditText) findViewById(R.id.et_weight);
		mEditTextHeight = (EditText) findViewById(R.id.et_height);
		DecimalLimit.setValuePoint(mEditTextWeight, 2);
		DecimalLimit.setValuePoint(mEditTextHeight, 2);
		
		mEditTextAge.addTextChangedListener(new MaxLengthWatcher(3, mEditTextAge));
		mEditTextWeight.addTextChangedListener(new MaxLengthWatcher(3, mEditTextWeight));
		mEditTextHeight.addTextChangedListener(new MaxLengthWatcher(3, mEditTextHeight));
		
		mTextViewRightBar = bar.getRightBar();
		mEditTextAge.setSelectAllOnFocus(true);
		mEditTextWeight.setSelectAllOnFocus(true);
		mEditTextHeight.setSelectAllOnFocus(true);
		time = (LinearLayout) findViewById(R.id.time);
		mListView = (ListView) findViewById(R.id.lv_main);
		man = (ImageView) findViewById(R.id.man);
		woman = (ImageView) findViewById(R.id.woman);
		ClickUtil.setClickListener(listener, time, man, woman,mTextViewRightBar, bar.getRightBar());
	}

	/**
	 * One listener serves the gender icons, the time row, the right bar and the dialog's confirm
	 * button, and chooses the action by view id.
	 */
	private View.OnClickListener listener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			Intent intent = null;
			switch (v.getId()) {
			case R.id.man:
				// Gender can change only while the bar is not in the locked "修改" state.
				if(!bar.getRightBar().getText().toString().equals("修改"))
				changeGender(true);
				break;
			case R.id.woman:
				if(!bar.getRightBar().getText().toString().equals("修改"))
				changeGender(false);
				break;
			case R.id.time:
				intent = new Intent(PersonDataActivity.this,ConfirmTimeActivity.class);
				// Passes the diagnosis time already saved, if there is one, so ConfirmTimeActivity
				// can show it.
				if (mUserInfoVo != null && CheckUtil.isNotNull(mUserInfoVo.getData().getMember().getDiagnosisTime())) {
					intent.putExtra("time",mUserInfoVo.getData().getMember().getDiagnosisTime());
				}
				startActivity(intent);
				break;
			case R.id.dialog_sure:
				uploadData();
				break;
			case R.id.right_bar:
				// "修改" means locked: tapping unlocks the three fields and shows "保存". Otherwise
				// age, height and weight are checked in that order. Each must be non-empty and at
				// most three characters after trimming, and the first failure shows a toast and
				// stops the save.
				if(bar.getRightBar().getText().equals("修改")){
					bar.setRightBar("保存");
					mEditTextHeight.setEnabled(true);
					mEditTextAge.setEnabled(true);
					mEditTextWeight.setEnabled(true);
				}else{
					if(TextUtils.isEmpty(mEditTextAge.getText().toString())){
						ToastUtil.showShort(PersonDataActivity.this, "年龄不能为空");
					}else if(mEditTextAge.getText().toString().trim().length()>3){
						ToastUtil.showShort(PersonDataActivity.this, "年龄字段最多只能输入3位数字");
					}else if(TextUtils.isEmpty(mEditTextHeight.getText().toString())){
						ToastUtil.showShort(PersonDataActivity.this, "身高不能为空");
					}
					else if(mEditTextHeight.getText().toString().trim().length()>3){
						ToastUtil.showShort(PersonDataActivity.this, "身高字段最多只能输入3位数字");
					}
					else if(TextUtils.isEmpty(mEditTextWeight.getText().toString())){
						ToastUtil.showShort(PersonDataActivity.this, "体重不能为空");
					}
					else if(mEditTextWeight.getText().toString().trim().length()>3){
						ToastUtil.showShort(PersonDataActivity.this, "体重字段最多只能输入3位数字");
					}
					
					else {
						// The dialog's confirm button is routed back into this listener as
						// dialog_sure, which calls uploadData.
						dialog = new AddDataDialog(PersonDataActivity.this);
						dialog.show();
						dialog.setContent("是否确认保存?");
						dialog.sure.setOnClickListener(this);
					}
				}
				break;
				
			default:
				break;
			}
		}
	};
	
	private void changeGender(boolean sex) {
		isMan = sex;
		if (sex) {
			man.setImageResource(R.drawable.right_circle_true);
			woman.setImageResource(R.drawable.right_circle_false);
		} else {
			woman.setImageResource(R.drawable.right_circle_true);
			man.setImageResource(R.drawable.right_circle_false);
		}
	}

	@Override
	protected void onStart() {
		super.onStart();
		userInforRequest();
	}
	

	// 用户信息接口
	private void userInforRequest() {
		// memberId comes from the nested login info, accountId from the outer one, and loginCode
		// is the session id. The reply reaches UserInforHander under USERINFOR.
		HashMap<String, String> paramHashMap = new HashMap<String, String>();
		SftUserMdlVo lUserlogininfo = DeKuShuApplication.sApplication.getUserlogininfo();
		paramHashMap.put("memberId",lUserlogininfo.getUserlogininfo().getUserId());
		paramHashMap.put("accountId", lUserlogininfo.getUserId());
		paramHashMap.put("loginCode", lUserlogininfo.getSessionId());
		paramHashMap.put("loginType", "1");
		RequestCommant request = new RequestCommant();
		request.request(new UserInforHander(this), this, paramHashMap, "account/userInformation.action", Constants.USERINFOR);
	}

	// 提交用户信息
	private void uploadData() {
		HashMap<String, String> paramHashMap = new HashMap<String, String>();
		SftUserMdlVo lUserlogininfo = DeKuShuApplication.sApplication.getUserlogininfo();
		paramHashMap.put("memberId", lUserlogininfo.getUserlogininfo().getUserId());
		paramHashMap.put("accountId", lUserlogininfo.getUserId());
		paramHashMap.put("loginCode", lUserlogininfo.getSessionId());
		// Gender is coded "1" for male and "2" for female.
		if (isMan)
			paramHashMap.put("memberGender", "1");
		else
			paramHashMap.put("memberGender", "2");
		// The field text is sent as typed, without parsing.
		paramHashMap.put("memberAge", mEditTextAge.getText().toString());
		paramHashMap.put("memberHeight", mEditTextHeight.getText().toString());
		paramHashMap.put("memberWeight", mEditTextWeight.getText().toString());
		paramHashMap.put("loginType", "1");
		RequestCommant request = new RequestCommant();
		// Shares the handler type with the info request; the reply is told apart by UPLOADDATA.
		request.request(new UserInforHander(this), this, paramHashMap, "account/userEdit.action", Constants.UPLOADDATA);
	}

	public void refreshViews() {
		if(null != mUserInfoVo){
			// Fills the fields only from the first reply; later reloads leave the user's edits
			// alone but still refresh the list.
			if(mRequestCount == 1){
				mEditTextAge.setText(mUserInfoVo.getData().getMember().getAge());
				// "0.0" counts as unset: the field is cleared and left editable. Any other value
				// locks all three fields and shows "修改".
				if (mUserInfoVo.getData().getMember().getHeight().equals("0.0")) {
					mEditTextHeight.setText("");
				}else {
					mTextViewRightBar.setText("修改");
					mEditTextHeight.setEnabled(false);
					mEditTextAge.setEnabled(false);
					mEditTextWeight.setEnabled(false);
					// Shows only the digits before the dot, for example "172.5" becomes "172".
					if(mUserInfoVo.getData().getMember().getHeight().contains(".")){
						int dotIndex = mUserInfoVo.getData().getMember().getHeight().indexOf(".");
						String integerPart = (String) mUserInfoVo.getData().getMember().getHeight().subSequence(0, dotIndex);
						mEditTextHeight.setText(integerPart);
					}else{
						mEditTextHeight.setText(mUserInfoVo.getData().getMember().getHeight());
					}
				}
				if (mUserInfoVo.getData().getMember().getWeight().equals("0.0")) {
					mEditTextWeight.setText("");
				}else {
					mTextViewRightBar.setText("修改");
					mEditTextHeight.setEnabled(false);
					mEditTextAge.setEnabled(false);
					mEditTextWeight.setEnabled(false);
					if(mUserInfoVo.getData().getMember().getWeight().contains(".")){
						int dotIndex = mUserInfoVo.getData().getMember().getWeight().indexOf(".");
						String integerPart = (String) mUserInfoVo.getData().getMember().getWeight().subSequence(0, dotIndex);
						mEditTextWeight.setText(integerPart);
					}else{
						mEditTextWeight.setText(mUserInfoVo.getData().getMember().getWeight());
					}
				}
				// The text "男" selects male; any other text selects female.
				changeGender(mUserInfoVo.getData().getMember().getGenderText().equals("男") ? true : false);
			}
			// The four placeholder rows are rebuilt on each reply, so after the first reply the
			// list has exactly four rows.
			mMedicine.clear();
			for (int i = 1; i < 5; i++) {
				UserInfoVo.Medicine madMedicine = new UserInfoVo.Medicine();
				madMedicine.setMedicineDetailText(i + "上药信息");
				mMedicine.add(madMedicine);
			}
			mMedicineChuandi = mUserInfoVo.getData().getMedicine();
			mAdapter.notifyDataSetChanged();
		}
	}
	
	/**
	 * Lists the medication entries. Each row reads "第N次上药时间", with N the position plus one.
	 */
	public static class MedicineAdapter extends BaseAdapter {
		
		private List<UserInfoVo.Medicine> mList;
		private LayoutInflater mInflate;
		private Context mContext;

		/**
		 * The list reference is kept rather than copied, so refreshViews can clear and refill it
		 * and then call notifyDataSetChanged.
		 */
		public MedicineAdapter(List<UserInfoVo.Medicine> list, Context mContext) {
			this.mList = list;
			this.mContext = mContext;
			mInflate = LayoutInflater.from(mContext);
		}
		
		@Override
		public int getCount() {
			return mList == null ? 0 : mList.size();
		}
		
		@Override
		public Object getItem(int position) {
			return mList == null ? null : mList.get(position);
		}
		
		@Override
		public long getItemId(int position) {
			return position;
		}
		
		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ViewHolder viewholder;
			// A new row view is inflated only when there is none to recycle; the holder stored in
			// the tag avoids looking up tv_desc again.
			if (convertView == null) {
				viewholder = new ViewHolder();
				convertView = mInflate.inflate(R.layout.item_listview_person_data_activity, null);
				convertView.setTag(viewholder);
				viewholder.mTextView = (TextView) convertView.findViewById(R.id.tv_desc);
			} else {
				viewholder = (ViewHolder) convertView.getTag();
			}
			viewholder.mTextView.setText("第"+(position+1)+"次上药时间");
			return convertView;
		}
	}

	public static class ViewHolder {
		public TextView mTextView;
	}

	/**
	 * Handles replies to both requests, using the command inherited from BaseHandler to tell them
	 * apart.
	 */
	class UserInforHander extends BaseHandler{

		public UserInforHander(Activity activity) {
			super(activity);
		}

		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			if(command.commandID == Constants.USERINFOR){
				if(command.isSuccess){
					mUserInfoVo = (UserInfoVo)command.resData;
					// This count controls refreshViews' first-reply-only filling of the fields.
					mRequestCount++;
					refreshViews();
				}else{
					showError((String)command.resData);
				}
			}else if(command.commandID == Constants.UPLOADDATA){
				if(command.isSuccess){
					// After a successful save, age and gender are written into the application's
					// cached login info; height and weight are not. The screen then closes.
					mApplication.getUserlogininfo().getUserlogininfo().setAge(mEditTextAge.getText().toString());
					if(isMan){
						mApplication.getUserlogininfo().getUserlogininfo().setGender("1");
					}else{
						mApplication.getUserlogininfo().getUserlogininfo().setGender("2");
					}
					ToastUtil.showShort(PersonDataActivity.this, "保存成功");
					dialog.dismiss();
					finish();
				}else{
					// On failure the dialog closes and the screen stays open with the user's
					// edits, showing the server's message.
					dialog.dismiss();
					ToastUtil.showShort(PersonDataActivity.this, "保存失败");
					showError((String)command.resData);
				}
			}
		}
	}
}
