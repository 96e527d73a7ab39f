/*
 * Shows the doctor's profile screen, which has three tabs: basic info, personal introduction and
 * receiving account. Each tab swaps its own fragment into content_layout. onCreate places the info
 * fragment at once and sends a user-information request. UserInformationHandler copies the
 * returned doctor record into a new DocLoginBody stored on the application, then clicks the first
 * tab so the info fragment is rebuilt from that record. selectTitle highlights the chosen tab and
 * decides whether the action bar offers "保存". The back key first closes the info fragment's image
 * popup and otherwise finishes the activity.
 */
package com.org.fangzhoujk.activity.doctor;

import android.app.Activity;
import android.os.Bundle;
import android.os.Message;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.galnelin.fangzhoujk.R;
import com.org.fangzhoujk.activity.BaseFragmentActivity;
import com.org.fangzhoujk.application.DeKuShuApplication;
import com.org.fangzhoujk.config.Constants;
import com.org.fangzhoujk.controlller.BaseHandler;
import com.org.fangzhoujk.controlller.RequestCommant;
import com.org.fangzhoujk.util.CheckUtil;
import com.org.fangzhoujk.util.ClickUtil;
import com.org.fangzhoujk.util.SharedPreferencesUtil;
import com.org.fangzhoujk.vo.DocLoginBody;
import com.org.fangzhoujk.vo.DocLoginInfoVo;
import com.org.fangzhoujk.vo.DoctorDataVo;

import java.util.HashMap;

/**
 * 
 * 类名 ：com.org.fangzhoujk.activity.doctor.DocMyDataActivity远程医生个人资料界面 <br/>
 * 功能描述：远程医生个人资料界面<br/>
 */
public class DocMyDataActivity extends BaseFragmentActivity implements View.OnClickListener
{
	private TextView tv001;
	private TextView tv002;
	private TextView tv003;
	private ImageView iv001;
	private ImageView iv002;
	private ImageView iv003;
	private RelativeLayout ll001;
	private RelativeLayout ll002;
	private RelativeLayout ll003;
	private View view;
	private LayoutInflater inflate;
	private String loginCode;
	private String LoginType;
	private String accountId;
	private String doctorProfession;
	private String doctorBackground;
	private String doctorAwards;
	private String memberId;
	private String memberGender;
	private String memberAge;
	private String memberHeight;
	private String memberWeight;
	private String accountBank;
	private String accountAddress;
	private String accountNumber;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		// The layout must be set before initView, because every findViewById there looks inside
		// it.
		setContentViewWithActionBar(R.layout.activity_doc_my_data, "我的信息");
        initView();
		// The request runs asynchronously. The fragment added just below reads whatever
		// DocLoginBody the application already holds, and is replaced with fresh data only when
		// the handler answers.
		initDate();
		// 我的信息列表fragment
		DocMyDataFragment frag = new DocMyDataFragment();
		// onKeyDown finishes the activity on a back press, so these back-stack entries are never
		// popped one by one by the back key.
		mFragmentTransaction = mFragmentManager.beginTransaction();
		mFragmentTransaction.replace(R.id.content_layout, frag, "DocMyDataFragment");
		mFragmentTransaction.addToBackStack("DocMyDataFragment");
		mFragmentTransaction.commit();

	}

	// 上传服务器，请求数据
	@SuppressWarnings("unchecked")
	private void initDate()
	{
        String loginType = SharedPreferencesUtil.getStringData(this, "loginType", "");
        String accountId = SharedPreferencesUtil.getStringData(this,"accountId","");

		@SuppressWarnings("rawtypes")
		HashMap paramHashMap = new HashMap();
		paramHashMap.put("loginType", loginType);
		// The same accountId from preferences is sent as both memberId and doctorId.
		paramHashMap.put("memberId", accountId);
		paramHashMap.put("doctorId", accountId);
		RequestCommant commant = new RequestCommant();
		// Constants.USERINFORMATION is the command ID that UserInformationHandler compares against
		// to recognise this reply.
		commant.request(new UserInformationHandler(this), this, paramHashMap, "account/userInformation.action",
				Constants.USERINFORMATION);
	}

	/**
	 * Each branch first updates the tab highlight and action bar through selectTitle, then
	 * replaces content_layout with a new fragment instance. The tab 1 branch uses
	 * commitAllowingStateLoss, which does not throw after the state has been saved. This matters
	 * because that branch is also reached from the server callback through ll001.performClick.
	 */
	@SuppressWarnings("deprecation")
	private View.OnClickListener listener = new View.OnClickListener()
	{
		@Override
		public void onClick(View v)
		{
			switch (v.getId())
			{
			case R.id.ll_001:
				selectTitle(1);
				// 我的信息列表fragment
				DocMyDataFragment fragmd = new DocMyDataFragment();
				mFragmentTransaction = mFragmentManager.beginTransaction();
				mFragmentTransaction.replace(R.id.content_layout, fragmd, "DocMyDataFragment");
				mFragmentTransaction.addToBackStack("DocMyDataFragment");
				mFragmentTransaction.commitAllowingStateLoss();
				break;

			case R.id.ll_002:
				selectTitle(2);
				// 个人简介
				DocPersonIntroduceFragment fragpi = new DocPersonIntroduceFragment();
				mFragmentTransaction = mFragmentManager.beginTransaction();
				mFragmentTransaction.replace(R.id.content_layout, fragpi, "DocPersonIntroduceFragment");
				mFragmentTransaction.addToBackStack("DocPersonIntroduceFragment");
				mFragmentTransaction.commit();
				break;

			case R.id.ll_003:
				selectTitle(3);
				// 收款账户
				DocGatherAccountFragment fragda = new DocGatherAccountFragment();
				mFragmentTransaction = mFragmentManager.beginTransaction();
				mFragmentTransaction.replace(R.id.content_layout, fragda, "DocGatherAccountFragment");
				mFragmentTransaction.addToBackStack("DocGatherAccountFragment");
				mFragmentTransaction.commit();
				break;
			}
		}
	};

	private void initView()
	{
		tv001 = (TextView) findViewById(R.id.tv_001);
		tv002 = (TextView) findViewById(R.id.tv_002);
		tv003 = (TextView) findViewById(R.id.tv_003);
		iv001 = (ImageView) findViewById(R.id.iv_001);
		iv002 = (ImageView) findViewById(R.id.iv_002);
		iv003 = (ImageView) findViewById(R.id.iv_003);
		ll001 = (RelativeLayout) findViewById(R.id.ll_001);
		ll002 = (RelativeLayout) findViewById(R.id.ll_002);
		ll003 = (RelativeLayout) findViewById(R.id.ll_003);

		// The three tab rows are given to ClickUtil together with listener, whose switch handles
		// exactly these three ids.
		ClickUtil.setClickListener(listener, ll001, ll002, ll003);
	}

	// 选定当前的导航
	@SuppressWarnings("deprecation")
	private void selectTitle(int i)
	{
		switch (i)
		{
		case 1:
			tv001.setTextColor(-2344437);
			tv002.setTextColor(-11974327);
			tv003.setTextColor(-11974327);
			iv001.setVisibility(View.VISIBLE);
			iv002.setVisibility(View.GONE);
			iv003.setVisibility(View.GONE);
			
			// The info tab never shows the right bar, so a "保存" left over from tab 2 or 3 is
			// hidden.
			bar.setVisibility(View.GONE);
			break;
		case 2:
			tv001.setTextColor(-11974327);
			tv002.setTextColor(-2344437);
			tv003.setTextColor(-11974327);
			iv001.setVisibility(View.GONE);
			iv002.setVisibility(View.VISIBLE);
			iv003.setVisibility(View.GONE);
		
			// The save button appears unless all three introduction fields (disease, pesearchFind,
			// personnalProfile) pass CheckUtil.isNotNull. For example, a profile with disease and
			// personnalProfile set but no pesearchFind shows "保存".
			if (CheckUtil.isNotNull(mApplication.getDoclogbody().getDoclogininfovo().getDisease())
					&& CheckUtil.isNotNull(mApplication.getDoclogbody().getDoclogininfovo().getPesearchFind())
					&& CheckUtil.isNotNull(mApplication.getDoclogbody().getDoclogininfovo().getPersonnalProfile()))
			{
				bar.setVisibility(View.GONE);
			}
			else
			{
				bar.setVisibility(View.VISIBLE);
				bar.setRightBar("保存");
			}
			break;
		case 3:
			tv001.setTextColor(-11974327);
			tv002.setTextColor(-11974327);
			tv003.setTextColor(-2344437);
			iv001.setVisibility(View.GONE);
			iv002.setVisibility(View.GONE);
			iv003.setVisibility(View.VISIBLE);
			
			DocLoginInfoVo doclogininfovo = mApplication.getDoclogbody().getDoclogininfovo();
			// Same rule for the receiving account: "保存" shows unless the account name, opening
			// address and bank card number all pass CheckUtil.isNotNull.
			if (CheckUtil.isNotNull(doclogininfovo.getAccountName())
					&&CheckUtil.isNotNull(doclogininfovo.getOpenAddress())
					&&CheckUtil.isNotNull(doclogininfovo.getBankCardNum()))
			{
				bar.setVisibility(View.GONE);
			}else{
				bar.setVisibility(View.VISIBLE);
				bar.setRightBar("保存");
			}
			break;

		default:
			break;
		}
	}

	

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event)
	{
		// popupWindow is DocMyDataFragment's static field, set when one of its certificate images
		// is tapped. A back press while it is showing only closes it.
		if (keyCode == KeyEvent.KEYCODE_BACK && DocMyDataFragment.popupWindow != null
				&& DocMyDataFragment.popupWindow.isShowing())
		{
			DocMyDataFragment.popupWindow.dismiss();
			return true;
		}
		else if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0)
		{
			finish();
			return true;
		}

		return super.onKeyDown(keyCode, event);
	}

	// 用户信息请求的回调
	class UserInformationHandler extends BaseHandler
	{
		public UserInformationHandler(Activity activity)
		{
			super(activity);
		}

		@Override
		public void handleMessage(Message msg)
		{
			// command, a BaseHandler member, is read only after super.handleMessage has run.
			super.handleMessage(msg);
			// 个人信息
			if (command.commandID == Constants.USERINFORMATION)
			{
				if (command.isSuccess)
				{
					System.out.println("成功");
					DoctorDataVo lDoctorDataVo = (DoctorDataVo) command.resData;
					DoctorDataVo.Doctor doctor = lDoctorDataVo.getData().getDoctor();
					System.out.println("lDoctorDataVo::"+lDoctorDataVo);
					// A new DocLoginBody replaces the application-wide one rather than updating
					// it. The session id and user id are taken from the "loginCode" and
					// "accountId" preferences, not from the reply.
					DocLoginBody doclogbody = new DocLoginBody();
					// 登录code
					doclogbody.setSessionId(SharedPreferencesUtil.getStringData(DocMyDataActivity.this, "loginCode", ""));
					// 账户ID
					doclogbody.setUserId(SharedPreferencesUtil.getStringData(DocMyDataActivity.this, "accountId", ""));
					// 将个人信息set到医生对象中
					DocLoginInfoVo doclogininfovo = new DocLoginInfoVo();
					// 姓名
					doclogininfovo.setAccountName(doctor.getAccountName());
					// 银行卡号
					doclogininfovo.setBankCardNum(doctor.getBankCardNum());
					// 市
					doclogininfovo.setCity(doctor.getCity());
					// 科室
					doclogininfovo.setDepartment(doctor.getDepartment());
					// 疾病
					doclogininfovo.setDisease(doctor.getDisease());
					// 头像
					doclogininfovo.setDocotorHeadPath(doctor.getDocotorHeadPath());
					// 执业证
					doclogininfovo.setDocPraCerPath(doctor.getDocPraCerPath());
					// 资格证明
					doclogininfovo.setDocQuaCerPath(doctor.getDocQuaCerPath());
					// 医生ID
					doclogininfovo.setDoctorId(doctor.getDoctorId());
					// 消息数量
					doclogininfovo.setMessageCount(doctor.getMessageCount());
					// 医生类型
					doclogininfovo.setDoctorType(doctor.getDoctorType());
					//医生类型名
					doclogininfovo.setDoctorTypeName(doctor.getDoctorTypeName());
					// 医生姓名
					doclogininfovo.setDoctorName(doctor.getDoctorName());
					// 医生用户名
					doclogininfovo.setDoctorUserName(doctor.getDoctorUserName());
					// 邮箱
					doclogininfovo.setEmail(doctor.getEmail());
					// 设备数量
					doclogininfovo.setEquipmentNum(doctor.getEquipmentNum());
					// 性别
					doclogininfovo.setGender(doctor.getGender());
					// 医院
					doclogininfovo.setHospital(doctor.getHospital());
					// 邀请码
					doclogininfovo.setInvitationCode(doctor.getInvitationCode());
					// 电话
					doclogininfovo.setMobile(doctor.getMobile());
					// 开户地址
					doclogininfovo.setOpenAddress(doctor.getOpenAddress());
					// 个人简介
					doclogininfovo.setPersonnalProfile(doctor.getPersonnalProfile());
					// 专长
					doclogininfovo.setPesearchFind(doctor.getPesearchFind());
					// 省
					doclogininfovo.setProvince(doctor.getProvince());
					// 注册时间
					doclogininfovo.setRegDatetime(doctor.getRegDatetime());
					// 职称
					doclogininfovo.setTitle(doctor.getTitle());
					// 工作证
					doclogininfovo.setWorkPhotoPath(doctor.getWorkPhotoPath());
					// 医生个人信息Set到登录对象中
					doclogbody.setDoclogininfovo(doclogininfovo);
					// 将DocLoginBean对象set到全局变量中
					DeKuShuApplication.sApplication.setDoclogbody(doclogbody);

					// Clicking tab 1 reselects it and recreates DocMyDataFragment, whose getData
					// then reads the record just stored. This is skipped when the activity is
					// already finishing.
					if (!DocMyDataActivity.this.isFinishing())
					{
						ll001.performClick();
					}
				}
				else
				{
					// On failure, resData is treated as the error message string.
					showError((String) command.resData);
				}
			}
		}
	}
}
