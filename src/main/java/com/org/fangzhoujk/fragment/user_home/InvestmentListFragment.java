/*
 * Shows the signed-in user's health home screen. It has a profile header filled from the login
 * info held by the application, icons that open other activities, and one line chart per chosen
 * health metric. When the activity is created, it requests account information, and a successful
 * reply replaces the application's login info. Each onStart rereads that info, redraws the header
 * and requests the health plan detail. HealthPlanDetailHandler receives both replies and tells
 * them apart by command id. A successful health reply stores the data list and rebuilds the
 * charts.
 */
package com.org.fangzhoujk.fragment.user_home;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup.LayoutParams;
import android.widget.TextView;

import com.galnelin.fangzhoujk.R;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.org.fangzhoujk.activity.HistoryMedReportActivity;
import com.org.fangzhoujk.activity.MyCenterActivity;
import com.org.fangzhoujk.activity.MyTextReportActivity;
import com.org.fangzhoujk.activity.PersonDataActivity;
import com.org.fangzhoujk.activity.UploadNotifyActivity;
import com.org.fangzhoujk.application.DeKuShuApplication;
import com.org.fangzhoujk.config.Constants;
import com.org.fangzhoujk.controlller.BaseHandler;
import com.org.fangzhoujk.controlller.RequestCommant;
import com.org.fangzhoujk.fragment.home.BaseBackFragment;
import com.org.fangzhoujk.fragment.patient.health_manager.AddJianKongData;
import com.org.fangzhoujk.userdefined.view.BrokeLineView;
import com.org.fangzhoujk.util.CheckUtil;
import com.org.fangzhoujk.util.ClickUtil;
import com.org.fangzhoujk.util.RoundCorner;
import com.org.fangzhoujk.util.ShowErrorDialogUtil;
import com.org.fangzhoujk.utils.CommonUtils;
import com.org.fangzhoujk.vo.HealthPlanDetailVo;
import com.org.fangzhoujk.vo.HealthPlanDetailVo.HealthDataList;
import com.org.fangzhoujk.vo.HealthPlanDetailVo.Value;
import com.org.fangzhoujk.vo.PatientDataVo;
import com.org.fangzhoujk.vo.SftUserMdlVo;
import com.org.fangzhoujk.vo.UserLogininfovo;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map.Entry;
import java.util.TreeMap;

public class InvestmentListFragment extends BaseBackFragment {

	/**
	 * Reused by every click branch, so it only ever holds the most recently launched intent.
	 */
	private Intent intent=null;
	private View view;

	private TextView age;
	private ImageView health;
	private ImageView uploading;
	private ImageView personal;
	private ImageView gender;
	private LinearLayout llfist;

	private LinearLayout lldata;
	private LinearLayout llperson;
	private LinearLayout persondata;
	private String mGender;
	private String mHeadPortrait;
	private String mAge;
	/**
	 * Null until the first successful health reply arrives; refreshView and the add-health click
	 * both check for that.
	 */
	private List<HealthDataList> mHealthDataList;
	private DeKuShuApplication mApplication;
	private ImageView history;
	private View mViewUserInfoSet;
	private ImageView mImageViewHead;
	private TextView mTextViewName;
	private String mNiceName;

	/**
	 * Maps each clickable view id to the activity it opens; any other id does nothing.
	 */
	private OnClickListener listener = new OnClickListener() {

		@Override
		public void onClick(View v) {
			switch (v.getId()) {

			case R.id.pic_my_title:
				intent = new Intent(getActivity(),
						MyCenterActivity.class);
				startActivity(intent);

				break;
			case R.id.userinfoset:
				intent = new Intent(getActivity(),
						PersonDataActivity.class);
				startActivity(intent);

				break;
			case R.id.uploading:
				intent = new Intent(getActivity(),
						UploadNotifyActivity.class);
				startActivity(intent);
				break;
			case R.id.history:
				intent = new Intent(getActivity(),
						HistoryMedReportActivity.class);
				startActivity(intent);
				break;
			case R.id.addhealth:
				intent = new Intent(getActivity(),
						AddJianKongData.class);
				// Sends each metric's value type under "List"; when nothing has loaded yet the
				// list is sent empty.
				ArrayList<String> list = new ArrayList<String>();
				// the health data may not have been loaded yet
				if (mHealthDataList != null) {
					for (HealthDataList h : mHealthDataList) {
						list.add(h.getHealthValueType());
					}
				}
				intent.putStringArrayListExtra("List", list);
				startActivity(intent);
				break;
			default:
				break;
			}
		}
	};

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// Kept in a field because initView and every later lookup search this inflated tree.
		view = inflater.inflate(R.layout.fragment_investment_jiankanggj, null);
		return view;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {

		super.onActivityCreated(savedInstanceState);

		initData();

		initView();
		// Runs once per activity creation; its reply replaces the login info that initData reads
		// on each later onStart.
		initRefresh();

	}

	/**
	 * Copies nickname, head path and gender out of the application's login info. onStart calls it
	 * again so that a replaced login info shows up when the screen returns.
	 */
	private void initData() {

		mApplication = DeKuShuApplication.sApplication;
		mNiceName = mApplication.getUserlogininfo().getUserlogininfo()
				.getNickname();
		mHeadPortrait = mApplication.getUserlogininfo().getUserlogininfo()
				.getHeadPath();
		mGender = mApplication.getUserlogininfo().getUserlogininfo().getGender();
	}

	private void initView() {

		mImageViewHead = ((ImageView) view.findViewById(R.id.head));
		gender = ((ImageView) view.findViewById(R.id.gender_iv));
		mTextViewName = ((TextView) view.findViewById(R.id.nameset));
		age = (TextView) view.findViewById(R.id.myuserid);

		history = ((ImageView) view.findViewById(R.id.history));
		uploading = (ImageView) view.findViewById(R.id.uploading);// 拟医上传

		llfist = ((LinearLayout) view.findViewById(R.id.ll_first));
		lldata = ((LinearLayout) view.findViewById(R.id.addlayout));
		llperson = ((LinearLayout) view.findViewById(R.id.ll_person));
		persondata = ((LinearLayout) view.findViewById(R.id.person_data));
		health = ((ImageView) view.findViewById(R.id.addhealth));
		personal = ((ImageView) view.findViewById(R.id.pic_my_title));
		mViewUserInfoSet = view.findViewById(R.id.userinfoset);

		// Registers the shared listener on the five clickable views; other views stay unclickable.
		ClickUtil.setClickListener(listener, health, personal, uploading,
				history, mViewUserInfoSet);

	}

	@Override
	public void onStart() {
		super.onStart();
		// Chooses between the intro layout and the person-data layout before the header is filled.
		showFirstView();
		initData();
		bindView();
		mAge = mApplication.getUserlogininfo().getUserlogininfo().getAge();

		age.setText(mAge + "岁");
		SftUserMdlVo userlogininfo = DeKuShuApplication.sApplication
				.getUserlogininfo();
		// memberId comes from the inner login info's user id, while accountId comes from the outer
		// one. The reply goes to HealthPlanDetailHandler, which rebuilds the charts on success.
		HashMap<String, String> map = new HashMap<String, String>();
		map.put("memberId", userlogininfo.getUserlogininfo().getUserId());
		map.put("accountId", userlogininfo.getUserId());
		map.put("loginCode", userlogininfo.getSessionId());
		new RequestCommant().requestHealthPlanDetail(
				new HealthPlanDetailHandler(this), getActivity(), map);

		// An empty head path or a failed load both fall back to the default head image. A loaded
		// bitmap is shown with rounded corners.
		if (CheckUtil.isNotNull(mHeadPortrait)) {
			ImageLoader.getInstance().displayImage(mHeadPortrait,
					mImageViewHead, new ImageLoadingListener() {

						@Override
						public void onLoadingStarted(String arg0, View arg1) {
						}

						@Override
						public void onLoadingFailed(String arg0, View arg1,
								FailReason arg2) {
							mImageViewHead.setImageResource(R.drawable.defaulthead);
						}

						@Override
						public void onLoadingComplete(String arg0, View arg1,
								Bitmap arg2) {
							// A null bitmap leaves whatever the view already shows.
							if (arg2 != null) {
								((ImageView) arg1).setImageBitmap(RoundCorner
										.masterToRoundBitmap(arg2));
							}
						}

						@Override
						public void onLoadingCancelled(String arg0, View arg1) {
						}
					});
		} else {
			mImageViewHead.setImageResource(R.drawable.defaulthead);
		}
	}

	private void bindView() {
		// Falls back to the account's user name when no nickname is set.
		if (CheckUtil.isNotNull(mNiceName)) {
			mTextViewName.setText(mNiceName);
		} else {
			mTextViewName.setText(mApplication.getUserlogininfo()
					.getUserlogininfo().getUserName());
		}
		// Gender "1" and "2" each pick a drawable; any other value leaves the previous background
		// in place.
		if ("1".equalsIgnoreCase(mGender)) {
			gender.setBackgroundResource(R.drawable.men);
		} else if ("2".equalsIgnoreCase(mGender)) {
			gender.setBackgroundResource(R.drawable._0003_gender);
		}
	}

	private void refreshView() {
		// Rebuilds only when data exists and the chart container is visible. It clears the
		// container first so repeated replies don't stack duplicate charts. Metrics are drawn in
		// the iteration order of CommonUtils.sMapIdName's keys.
		if ((mHealthDataList != null)
				&& (lldata.getVisibility() == View.VISIBLE)) {
			lldata.removeAllViews();
			for (Entry<String, String> entry : CommonUtils.sMapIdName.entrySet()) {
				addBrokeLineView(entry.getKey());
			}
		}
	}

	private void addBrokeLineView(String name) {
		// The preference file is named after the stored user name. A metric is drawn only if its
		// key is true, so a missing key keeps it hidden.
		SharedPreferences sp = getActivity().getSharedPreferences(DeKuShuApplication.sApplication.getUserlogininfo().getUserlogininfo().getUserName(), Context.MODE_PRIVATE);
		boolean select=sp.getBoolean(name, false);
		if(!select){
			return;
		}
		// Dates are sorted as strings, and lTreeMap applies the same natural ordering. lMap then
		// keeps that order for the chart. All three maps live outside the loop, so several entries
		// with the same name merge into one map, and later values replace earlier ones on the same
		// date.
		LinkedHashMap<String, Double> lMap = new LinkedHashMap<String, Double>();
		TreeMap<String, Double> lTimeTreeMap = new TreeMap<String, Double>();
		TreeMap<String, Double> lTreeMap = new TreeMap<String, Double>(
				new Comparator<String>() {
					@Override
					public int compare(String lhs, String rhs) {
						return lhs.compareTo(rhs);
					}
				});
		
		for (HealthDataList hd : mHealthDataList) {
			// Skips entries for other metrics; the name must match exactly.
			if (!hd.getName().equals(name)) {
				continue;
			}

			List<Value> value = hd.getValue();
			String unit = hd.getValueUnite();// 单位

			// A bound that is not a number makes Float.valueOf throw NumberFormatException, which
			// ends the whole rebuild.
			float ValueUp = Float.valueOf(hd.getValueUp());// 最大值
			float ValueDown = Float.valueOf(hd.getValueDown());// 最小值
			// Example: with up 140 and down 60, Middle is 40 and step is (140 + 40) / 5 = 36.
			float Middle = (ValueUp - ValueDown) / 2;
			float step = (ValueUp + Middle) / 5;
			for (Value v : value) {
				// The key is the record date text before " 00:00:"; text without that marker is
				// kept whole. Two values on the same key keep the last one.
				lTimeTreeMap.put(v.getRecordDate().split(" 00:00:")[0],
						Double.valueOf(v.getHealthValue()));
			}
			lTreeMap.putAll(lTimeTreeMap);
			lMap.putAll(lTreeMap);
			// Each metric adds four views in order: a title, a one-pixel black divider, a unit
			// label and the chart.
			TextView lTextView = new TextView(getActivity());
			lTextView.setText(CommonUtils.getNameById(name));
			lTextView.setLayoutParams(new LayoutParams(
					LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
			lldata.addView(lTextView);

			// 分割线
			View dividingLine = new View(getActivity());
			dividingLine.setLayoutParams(new LayoutParams(
					LayoutParams.MATCH_PARENT, 1));
			dividingLine.setBackgroundColor(Color.BLACK);
			lldata.addView(dividingLine);

			// 单位
			TextView lTextViewUnit = new TextView(getActivity());
			lTextViewUnit.setText("单位:" + unit);
			lTextViewUnit.setLayoutParams(new LayoutParams(
					LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
			lTextViewUnit.setTextColor(Color.BLACK);
			lldata.addView(lTextViewUnit);
			// The alert flag is looked up by metric name and handed to the chart.
			boolean isAlert=CommonUtils.isAlert(hd.getName());
			System.out.println("hd.getName()::"+hd.getName()+",ValueUp::"+ValueUp+",ValueDown::"+ValueDown);
			BrokeLineView lBrokeLineView = new BrokeLineView(getActivity(),
					lMap, step, unit, ValueUp, ValueDown,isAlert);
			
			// Tapping a chart opens the report with the chart's own average as "Step", plus its
			// maximum and minimum.
			lBrokeLineView.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					Intent lIntent = new Intent(getActivity(),
							MyTextReportActivity.class);
					lIntent.putExtra("name", CommonUtils.getNameById(name));
					lIntent.putExtra("Step",((BrokeLineView) v).getAverageValue());
					lIntent.putExtra("Unit", unit);
					lIntent.putExtra("ValueUp", ((BrokeLineView) v).getMaximum());
					lIntent.putExtra("ValueDown", ((BrokeLineView) v).getMinimum());
					startActivity(lIntent);
				}
			});
			lldata.addView(lBrokeLineView);
		}
	}

	/**
	 * The preference file is named after this class. The first call shows the intro layout and
	 * commits the flag as false, so every later call shows the person-data layout instead.
	 */
	private void showFirstView() {
		SharedPreferences sp = getActivity().getSharedPreferences(getClass()
				.getSimpleName(), Context.MODE_PRIVATE);
		boolean isShow = sp.getBoolean("InvestmentListFragmentIsFirst", true);
		if (isShow) {
			llfist.setVisibility(View.VISIBLE);
			persondata.setVisibility(View.GONE);
			sp.edit().putBoolean("InvestmentListFragmentIsFirst", false)
					.commit();
		} else {
			llfist.setVisibility(View.GONE);
			persondata.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * Serves both the health request and the account request; the command id decides which branch
	 * runs.
	 */
	class HealthPlanDetailHandler extends BaseHandler {

		public HealthPlanDetailHandler(Fragment fragment) {
			super(fragment);
		}

		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			// When the base handler marks the message intercepted, neither branch runs.
			if (isIntercepted) {
				return;
			}
			if (command.commandID == Constants.HEALTHSTEWARDFRONT) {
				if (command.isSuccess) {
					HealthPlanDetailVo vo = (HealthPlanDetailVo) command.resData;
					// Stores the list before rebuilding, because refreshView reads the field.
					mHealthDataList = vo.getData().getHealthDataList();
					refreshView();
				} else {
					// On failure, resData carries the message text shown in the dialog.
					ShowErrorDialogUtil.showErrorDialog(InvestmentListFragment.this.getActivity(),
							(String) command.resData);
				}
			}
			if (command.commandID == Constants.USERINFORMATION) {
				if (command.isSuccess) {
					PatientDataVo lPatientDataVo = (PatientDataVo)command.resData;
					PatientDataVo.Member member =lPatientDataVo.getData().getMember();
					// Rebuilds the application's login info from the returned member. The user
					// name comes from the member's expert name, and the session id is kept from
					// the application's login code. The next onStart reads these values, and
					// addBrokeLineView uses the user name as its preference file name.
					SftUserMdlVo lSftUserMdlVo =new SftUserMdlVo();
					UserLogininfovo userLogininfovo =new UserLogininfovo();
					userLogininfovo.setAge(member.getAge());
					userLogininfovo.setEmail(member.getEmail());
					userLogininfovo.setMessageCount(member.getMessageCount());
					userLogininfovo.setAccountStatus(member.getAccountStatus());
					userLogininfovo.setEquipmentNum(member.getEquipmentNum());
					userLogininfovo.setEquipmentType(member.getEquipmentType());
					userLogininfovo.setGender(member.getGender());
					userLogininfovo.setHeadPath(member.getHeadPath());
					userLogininfovo.setMemberLevel(member.getMemberLevel());
					userLogininfovo.setNickname(member.getNickName());
					userLogininfovo.setUserId(member.getMemberId());
					userLogininfovo.setUserName(member.getExpertName());
					lSftUserMdlVo.setSessionId(DeKuShuApplication.sApplication.getLoginCode());
					lSftUserMdlVo.setUserlogininfo(userLogininfovo);
					lSftUserMdlVo.setUserId(member.getMemberId());
					DeKuShuApplication.sApplication.setUserlogininfo(lSftUserMdlVo);
				} else {
					ShowErrorDialogUtil.showErrorDialog(InvestmentListFragment.this.getActivity(),
							(String) command.resData);
				}
			}
		}
	}

	PullToRefreshListView p;
	public static InvestmentListFragment imlFrag;

	private void initRefresh() {
		// The account id fills both accountId and memberId, with login type "1". The reply arrives
		// under Constants.USERINFORMATION.
		HashMap<String, String> paramHashMap = new HashMap<String, String>();
		paramHashMap.put("loginType", "1");
		paramHashMap.put("accountId",
				DeKuShuApplication.sApplication.getAccountId());
		paramHashMap.put("loginCode",
				DeKuShuApplication.sApplication.getLoginCode());
		paramHashMap.put("memberId",
				DeKuShuApplication.sApplication.getAccountId());
		new RequestCommant().request(new HealthPlanDetailHandler(this),
				getActivity(), paramHashMap, "account/userInformation.action",
				Constants.USERINFORMATION);
	}

}
