/*
 * Shows one doctor's profile, service tiles with prices, and article list, then routes taps to a
 * purchase screen or an article page. onCreate reads doctor id, name, photo url and type from the
 * intent, builds the title and views, and leaves all four service tiles unclickable. Every onStart
 * re-requests the doctor's service data. requestHandler dispatches on msg.what: a DOCTOR_INFO
 * reply goes to refreshViews, which stores the body, fills the profile, enables or disables each
 * tile by its status and lists the article headings. An ARTICALS reply opens
 * FitnessinfoFragmentNewBody with that article's fields, and tapping an enabled tile passes the
 * matching service, photo url and doctor to ImageTextConsult.
 */
package com.org.fangzhoujk.purchase_services_step;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.text.Html;
import android.text.Spanned;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galnelin.fangzhoujk.R;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.org.fangzhoujk.activity.BaseFragmentActivity;
import com.org.fangzhoujk.config.Constants;
import com.org.fangzhoujk.controlller.BaseHandler;
import com.org.fangzhoujk.controlller.RequestCommant;
import com.org.fangzhoujk.fragment.patient.health_message.FitnessinfoFragmentNewBody;
import com.org.fangzhoujk.util.ClickUtil;
import com.org.fangzhoujk.view.ScrollListView;
import com.org.fangzhoujk.vo.DoctorServiceArticleInfoVo;
import com.org.fangzhoujk.vo.DoctorServiceBodyVO;
import com.org.fangzhoujk.vo.DoctorServiceDoctorInfoVo;
import com.org.fangzhoujk.vo.DoctorServiceInfoVo;
import com.org.fangzhoujk.vo.DoctorServiceVo;
import com.org.fangzhoujk.vo.InforDetailBodyVo;
import com.org.fangzhoujk.vo.InforDetailVo;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

public class DoctorDetailsActivity extends BaseFragmentActivity {

	private TextView tv_normalAmount1;
	private TextView tv_normalAmount2;
	private TextView tv_normalAmount3;
	private TextView tv_normalAmount4;
	private ImageView iv_service1;
	private ImageView iv_service2;
	private ImageView iv_service3;
	private ImageView iv_service4;
	private ImageView iv;
	private LinearLayout service_tijian;
	private LinearLayout service_phone;
	private LinearLayout service_photo;
	private LinearLayout service_facetoface;
	private ScrollListView doctor_artical;
	/**
	 * Built in refreshViews in the same order as the reply's inforDetailList, so a list position
	 * maps to the same article's id.
	 */
	private List<Spanned> articals;
	private TextView doctor_name;
	private TextView mTvDepartment;
	private TextView doctor_hospital;
	private TextView doctor_back;
	private TextView doctor_huojiang;
	private TextView doctor_geren;
	private TextView doctor_keshi;
	private TextView doctor_count;
	private String doctorId;
	private String doctorType;
	private String doctorName;
	/**
	 * url is the doctor photo address from the intent; it is shown in the header and forwarded as
	 * DocHeadPath. title is the action bar text.
	 */
	private String url, title;
	private List<DoctorServiceInfoVo> serviceInfo;
	/**
	 * Holds the last successful DOCTOR_INFO body and is read by onClickService. It stays null
	 * until the first such reply, which is why the tiles start unclickable.
	 */
	private DoctorServiceBodyVO mDoctorServicebody;
	private String mDoctorLevel;
	private String mDocLevelName;
	private DisplayImageOptions options;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		doctorId = getIntent().getStringExtra("doctorId");
		doctorName = getIntent().getStringExtra("doctorName");
		url = getIntent().getStringExtra("url");
		doctorType = getIntent().getStringExtra("doctorType");
		mDoctorLevel = getIntent().getStringExtra("DoctorLevel");

		// Plain concatenation, e.g. name "A" and type "B" give "A B"; a missing extra appears as
		// the text "null".
		title = doctorName + " " + doctorType;
		setContentViewWithActionBar(R.layout.activity_doctor_details, title);

		initView();

	}

	/**
	 * Runs on every return to the screen, so prices and service status are re-fetched each time
	 * the user comes back, for example from a purchase page.
	 */
	@Override
	protected void onStart() {
		super.onStart();
		requestDoctorService();
	}

	private void initView() {

		// The default picture is used while loading, on failure and for an empty url; images are
		// cached in memory and on disk.
		options = new DisplayImageOptions.Builder().cacheInMemory(true).cacheOnDisk(true).showImageForEmptyUri(R.drawable.default_picture)
				.showImageOnFail(R.drawable.default_picture).showImageOnLoading(R.drawable.default_picture).build();

		iv = (ImageView) findViewById(R.id.iv_headphoto);
		ImageLoader.getInstance().displayImage(url, iv, options);
		iv_service1 = (ImageView) findViewById(R.id.service_iv1);
		iv_service2 = (ImageView) findViewById(R.id.service_iv2);
		iv_service3 = (ImageView) findViewById(R.id.service_iv3);
		iv_service4 = (ImageView) findViewById(R.id.service_iv4);

		doctor_name = (TextView) findViewById(R.id.ds_info_name);
		doctor_keshi = (TextView) findViewById(R.id.ds_info_keshi);
		mTvDepartment = (TextView) findViewById(R.id.ds_info_jibie);
		doctor_hospital = (TextView) findViewById(R.id.ds_info_hospital);
		doctor_geren = (TextView) findViewById(R.id.ds_info_geren);
		doctor_back = (TextView) findViewById(R.id.ds_info_background);
		doctor_huojiang = (TextView) findViewById(R.id.ds_info_huoqiang);
		doctor_artical = (ScrollListView) findViewById(R.id.ds_info_artical);
		doctor_artical.setFocusable(false);
		doctor_count = (TextView) findViewById(R.id.ds_info_cound);
		service_phone = (LinearLayout) findViewById(R.id.phone);
		service_photo = (LinearLayout) findViewById(R.id.photo);
		service_tijian = (LinearLayout) findViewById(R.id.tijian);
		service_facetoface = (LinearLayout) findViewById(R.id.facetoface);
		tv_normalAmount1 = (TextView) findViewById(R.id.ds_normal_amount1);
		tv_normalAmount2 = (TextView) findViewById(R.id.ds_normal_amount2);
		tv_normalAmount3 = (TextView) findViewById(R.id.ds_normal_amount3);
		tv_normalAmount4 = (TextView) findViewById(R.id.ds_normal_amount4);
		doctor_keshi.setText(doctorType);
		android.view.View.OnClickListener listener = new android.view.View.OnClickListener() {

			@Override
			public void onClick(View v) {
				switch (v.getId()) {
				case R.id.photo:
					onClickService("图文咨询");
					break;
				case R.id.phone:
					onClickService("电话预约");
					break;
				case R.id.facetoface:
					onClickService("面对面咨询");
					break;
				case R.id.tijian:
					onClickService("体检建议");
					break;

				default:
					break;
				}
			}
		};
		ClickUtil.setClickListener(listener, service_phone, service_photo, service_tijian, service_facetoface);
		// Clickability is cleared after the listener is attached, so tiles stay inert until
		// refreshViews enables those whose status is not "0". This also keeps onClickService from
		// running before mDoctorServicebody is set.
		service_photo.setClickable(false);
		service_phone.setClickable(false);
		service_facetoface.setClickable(false);
		service_tijian.setClickable(false);

	}

	/**
	 * The Chinese service names used here must match those in the click switch and in
	 * refreshViews. Every service with an equal name is put under the same key, so with duplicates
	 * the last one wins. With no match the intent carries no DocServiceInfo. It needs
	 * mDoctorServicebody to be non-null.
	 */
	private void onClickService(String serviceName) {
		DoctorServiceVo lData = mDoctorServicebody.getBodyString();
		Intent intent = new Intent(getApplicationContext(), ImageTextConsult.class);
		for (DoctorServiceInfoVo d : lData.getServiceInfo()) {

			if (d.getServiceName().equals(serviceName))
				intent.putExtra("DocServiceInfo", d);
		}
		intent.putExtra("DocHeadPath", url);
		intent.putExtra("DocInfo", lData.getDoctor());
		startActivity(intent);
	}

	private void requestDoctorService() {
		HashMap<String, String> map = new HashMap<String, String>();
		map.put("doctorId", doctorId);
		map.put("accountId", mApplication.getUserlogininfo().getUserlogininfo().getUserId());
		map.put("loginCode", mApplication.getUserlogininfo().getSessionId());
		RequestCommant requestCommant = new RequestCommant();
		requestCommant.DoctorInfo(new requestHandler(this), this, map);
	}

	/**
	 * Fetches one article by id with the current local time and session code; the reply comes back
	 * to requestHandler as ARTICALS.
	 */
	private void requestArtical(String inforId) {
		// HH is the 24-hour field, so 14:05:09 is sent as "14:05:09", with four spaces after the
		// date.
		SimpleDateFormat sDateFormat = new SimpleDateFormat("yyyy-MM-dd    HH:mm:ss");
		String date = sDateFormat.format(new Date());
		HashMap<String, String> map = new HashMap<String, String>();
		map.put("inforId", inforId);
		map.put("accountId", mApplication.getUserlogininfo().getUserlogininfo().getUserId());
		map.put("date", date);
		map.put("loginCode", mApplication.getUserlogininfo().getSessionId());
		RequestCommant requestCommant = new RequestCommant();
		requestCommant.requestArtical(new requestHandler(this), this, map);

	}

	@SuppressLint("HandlerLeak")
	private class requestHandler extends BaseHandler {

		public requestHandler(Activity activity) {
			super(activity);
		}

		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			DoctorDetailsActivity activity = (DoctorDetailsActivity) mActivity.get();
			System.out.println("test1:--" + command.resData + "---" + doctorId);
			if (activity != null && !activity.isFinishing()) {
				// Replies are told apart by msg.what; each request creates its own requestHandler
				// instance of this shared class.
				if (msg.what == Constants.DOCTOR_INFO) {

					if (command.isSuccess) {
						if (command.resData != null) {
							DoctorServiceBodyVO doctorServicebody = (DoctorServiceBodyVO) command.resData;
							refreshViews(doctorServicebody);

						}
					} else {
						// On failure resData is cast to String and used as the error message.
						showError((String) command.resData);
					}
				}
				if (msg.what == Constants.ARTICALS) {
					if (command.isSuccess) {
						if (command.resData != null) {
							InforDetailBodyVo infordetailbodyvo = (InforDetailBodyVo) command.resData;
							// The article sits two wrappers deep. Its praise count and status,
							// date, author, detail url, heading and id go into the extras under a
							// fixed "专家文章" page title.
							InforDetailVo infordetail = infordetailbodyvo.getInfordetailvo().getInfordetail();
							Intent intent = new Intent(DoctorDetailsActivity.this, FitnessinfoFragmentNewBody.class);
							intent.putExtra("pointParise", infordetail.getPointParise());
							intent.putExtra("praiseStatus", infordetail.getPraiStatus());
							intent.putExtra("date", infordetail.getCreateDate());
							intent.putExtra("authorText", infordetail.getAuthorText());
							intent.putExtra("urldetail", infordetail.getUrlDetail());
							intent.putExtra("title", infordetail.getHeading());
							intent.putExtra("newsTitle", "专家文章");
							intent.putExtra("infoId", infordetail.getInforId());
							startActivity(intent);
						}
					} else {
						showError((String) command.resData);
					}
				}
			}
		}

	}

	/**
	 * Stores the body for later taps before filling views. With a null doctor the profile keeps
	 * its previous text. With a null service list the tiles keep their previous state, and any
	 * service absent from the list leaves its tile unchanged.
	 */
	public void refreshViews(DoctorServiceBodyVO doctorServicebody) {
		mDoctorServicebody = doctorServicebody;
		DoctorServiceVo doctorSerrvice = doctorServicebody.getBodyString();
		DoctorServiceDoctorInfoVo doctor = doctorSerrvice.getDoctor();

		if (doctor != null) {
			mDocLevelName = doctor.getDoctorLevelName();
			doctor_geren.setText(doctor.getDisease());
			mTvDepartment.setText(doctor.getDepartment());
			doctor_name.setText(doctor.getDoctorName());
			doctor_hospital.setText(doctor.getHospital());
			doctor_back.setText(doctor.getPersonnalProfile());
			doctor_huojiang.setText(doctor.getPesearchFind());
			doctor_count.setText(doctor.getRecomIndex());
		}
		this.serviceInfo = doctorSerrvice.getServiceInfo();

		if (serviceInfo != null) {
			for (int i = 0; i < serviceInfo.size(); i++) {
				DoctorServiceInfoVo doctorServiceInforVo = serviceInfo.get(i);
				doctorServiceInforVo.getNormalAmount();
				String serviceName = doctorServiceInforVo.getServiceName();
				doctorServiceInforVo.getServiceId();
				String serviceStatus = doctorServiceInforVo.getServiceStatus();

				if (serviceName.equals("图文咨询")) {
					// Only the exact string "0" counts as not opened: the grey icon, "未开启" and an
					// unclickable tile. Any other status, e.g. "1" for 图文咨询, shows the
					// image_text_consult icon, makes the tile clickable and shows
					// getOriginalServicePrice.
					if (serviceStatus.equals("0")) {
						iv_service1.setBackgroundResource(R.drawable.service_1);
						tv_normalAmount1.setText("未开启");
						service_photo.setClickable(false);
					} else {
						iv_service1.setBackgroundResource(R.drawable.image_text_consult);
						service_photo.setClickable(true);
						tv_normalAmount1.setText(doctorServiceInforVo.getOriginalServicePrice());
					}

				}
				if (serviceName.equals("电话预约")) {
					if (serviceStatus.equals("0")) {
						iv_service2.setBackgroundResource(R.drawable.service_2);
						tv_normalAmount2.setText("未开启");
						service_phone.setClickable(false);
					} else {
						iv_service2.setBackgroundResource(R.drawable.phone_order);
						service_phone.setClickable(true);
						tv_normalAmount2.setText(doctorServiceInforVo.getOriginalServicePrice());
					}
				}
				if (serviceName.equals("面对面咨询")) {
					if (serviceStatus.equals("0")) {
						iv_service3.setBackgroundResource(R.drawable.service_3);
						tv_normalAmount3.setText("未开启");
						service_facetoface.setClickable(false);
					} else {
						iv_service3.setBackgroundResource(R.drawable.facetoface_ask);
						service_facetoface.setClickable(true);
						tv_normalAmount3.setText(doctorServiceInforVo.getOriginalServicePrice());
					}
				}
				if (serviceName.equals("体检建议")) {
					if (serviceStatus.equals("0")) {
						iv_service4.setBackgroundResource(R.drawable.service_4);
						tv_normalAmount4.setText("未开启");
						service_tijian.setClickable(false);
					} else {
						iv_service4.setBackgroundResource(R.drawable.test_suggestion);
						service_tijian.setClickable(true);
						tv_normalAmount4.setText(doctorServiceInforVo.getOriginalServicePrice());
					}
				}
			}
		}

		// Declared final so the item listener can capture it. If it is null, the previous adapter
		// and listener stay in place.
		final List<DoctorServiceArticleInfoVo> inforDetailList = doctorSerrvice.getInforDetailList();
		if (inforDetailList != null) {
			articals = new ArrayList<Spanned>();
			for (int i = 0; i < inforDetailList.size(); i++) {
				// The heading is wrapped in u tags so Html.fromHtml renders it underlined; markup
				// inside the heading itself is parsed too.
				articals.add(Html.fromHtml("<u>" + inforDetailList.get(i).getHeading() + "</u>"));
			}
			doctor_artical
					.setAdapter(new ArrayAdapter<Spanned>(getApplicationContext(), R.layout.listitem_ds_artical, articals));
			doctor_artical
					.setOnItemClickListener(new android.widget.AdapterView.OnItemClickListener() {

						@Override
						public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
							// A tap fetches the full article first instead of opening it directly;
							// the page opens only when the ARTICALS reply arrives.
							requestArtical(inforDetailList.get(position).getInforId());

						}
					});
		}

	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

}
