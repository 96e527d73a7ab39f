/*
 * Displays the doctor's stored profile and certificate photos. onCreateView inflates the layout,
 * and initView binds the views and the host activity. getData then copies fields out of the
 * application's DocLoginInfoVo, and setData writes them into the text views and loads three images
 * through Universal Image Loader. Tapping an image opens a full-screen popup with the same
 * picture. The popup is kept in a static field so DocMyDataActivity's back key can close it.
 * onStart restores the host's title each time the fragment becomes visible.
 */
package com.org.fangzhoujk.activity.doctor;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.galnelin.fangzhoujk.R;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.org.fangzhoujk.application.DeKuShuApplication;
import com.org.fangzhoujk.utils.DensityUtil;
import com.org.fangzhoujk.vo.DocLoginInfoVo;
import com.org.fangzhoujk.widget_master.MasterPopupWindow;

/**
 * 
 * 类名 ：com.org.fangzhoujk.activity.doctor.DocMyDataFragment远程医生个人资料展示Fragment
 * 功能描述：远程医生个人资料展示Fragment
 */
@SuppressLint("ValidFragment")
public class DocMyDataFragment extends Fragment implements View.OnClickListener
{
	private View view;//展示界面的view
	private TextView yaocode;//邀请码
	private TextView hosipital_tv;//所属医院
	private TextView province_tv;//省份
	private TextView keshi_tv;//所属科室
	private TextView mobile;//手机
	private TextView xuewei_tv;//学位
	private TextView zhicheng_tv;//职称
	private TextView mail;//邮箱
	private TextView name;//姓名
	private TextView doc_level;//医师级别
	private TextView gender;//性别
	private ImageView image1;//资格证书图片
	private ImageView image2;//工作证照片
	private ImageView image3;//执业证照片
	public static PopupWindow popupWindow;
	private DeKuShuApplication mApplication;
	private String doctorName;
	private String sex;
	private String province;
	private String yaoCode;
	private String hosipital;
	private String keshi;
	private String zhicheng;
	private String xuewei;
	private String phone;
	private String docQuaCerPath;//资格证书在线地址
	private String docPraCerPath;//执业证书在线地址
	private String e_mail;//邮箱
	private String workPhotoPath;//工作照在线地址
	private String levelName;//医师级别
	private DocMyDataActivity dmda;

	/**
	 * Shared by the three thumbnails: images are cached in memory and on disk, and doctor_image is
	 * shown while loading, on failure and for an empty URI.
	 */
	private DisplayImageOptions options = new DisplayImageOptions.Builder().cacheInMemory(true).cacheOnDisk(true)
			.showImageForEmptyUri(R.drawable.doctor_image).showImageOnFail(R.drawable.doctor_image)
			.showImageOnLoading(R.drawable.doctor_image).build();

	@SuppressLint("InflateParams")
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
		// Inflated with a null root, so no layout params come from a parent container.
		view = inflater.inflate(R.layout.fragment_doc_base_data, null);
		initView();
		// This order is required: initView sets mApplication, which getData uses, and setData
		// needs both the bound views and the fields getData fills.
		getData();
		// 显示从服务器获取到的信息
		setData();
		return view;
	}

	@Override
	public void onStart()
	{
		super.onStart();
		// dmda is assigned in initView during onCreateView, which runs before onStart. The title
		// is reset here because the other tabs' fragments share the same bar.
		dmda.bar.setTitleBar("我的信息");
	}

	private void initView()
	{
	    mApplication = (DeKuShuApplication) getActivity().getApplication();
	    // The cast requires this fragment to be hosted by DocMyDataActivity.
	    dmda = (DocMyDataActivity) getActivity();
        image1 = (ImageView) view.findViewById(R.id.image1);
		image2 = (ImageView) view.findViewById(R.id.image2);
		image3 = (ImageView) view.findViewById(R.id.image3);
		image1.setOnClickListener(this);
		image2.setOnClickListener(this);
		image3.setOnClickListener(this);
		name = (TextView) view.findViewById(R.id.name);
		gender = (TextView) view.findViewById(R.id.gender);
		province_tv = (TextView) view.findViewById(R.id.province);
		yaocode = (TextView) view.findViewById(R.id.invitecode);
		hosipital_tv = (TextView) view.findViewById(R.id.hospital);
		keshi_tv = (TextView) view.findViewById(R.id.keshi);
		zhicheng_tv = (TextView) view.findViewById(R.id.zhicheng);
		doc_level = (TextView) view.findViewById(R.id.doclevel);
		mail = (TextView) view.findViewById(R.id.e_mail);
		mobile = (TextView) view.findViewById(R.id.phone);
	}
	
	private void getData()
	{
		DocLoginInfoVo docInfo=mApplication.getDoclogbody().getDoclogininfovo();
        // 资格证书在线地址
		docQuaCerPath = docInfo.getDocQuaCerPath();
		System.out.println("资格证"+docQuaCerPath);
		// 执业证书在线地址
		docPraCerPath = docInfo.getDocPraCerPath();
		System.out.println("执业证"+docPraCerPath);
		// 工作证在线地址
		workPhotoPath = docInfo.getWorkPhotoPath();
		System.out.println("工作证"+workPhotoPath);
		// 医生姓名
		doctorName = docInfo.getDoctorName();
		// 性别
		sex = docInfo.getGender();
		// 性别
		if (sex.equals("1"))
		{
			sex = "男";
		}
		if (sex.equals("2"))
		{
			sex = "女";
		}
		// 所属省
		province = DensityUtil.getProvinceName(docInfo.getProvince());
		// 邀请码
		yaoCode = docInfo.getInvitationCode();
		// 所属医院
		hosipital = docInfo.getHospital();
		// 所属科室
		keshi = docInfo.getDepartment();
		// 职称
		zhicheng = docInfo.getTitle();
		// 医师级别
		levelName = docInfo.getDoctorTypeName();
		// 邮箱
		e_mail = docInfo.getEmail();
		// 手机
		phone = docInfo.getMobile();
	}
  //显示从服务器获取到的信息
	private void setData(){
		// The mapping is image1 to the qualification certificate, image2 to the work photo and
		// image3 to the practising certificate. onClick uses the same mapping.
		ImageLoader.getInstance().displayImage(docQuaCerPath, image1, options);
		ImageLoader.getInstance().displayImage(workPhotoPath, image2, options);
		ImageLoader.getInstance().displayImage(docPraCerPath, image3, options);
		name.setText(doctorName);
		gender.setText(sex);
		province_tv.setText(province);
		yaocode.setText(yaoCode);
		hosipital_tv.setText(hosipital);
		keshi_tv.setText(keshi);
		zhicheng_tv.setText(zhicheng);
		doc_level.setText(levelName);
		mail.setText(e_mail);
		mobile.setText(phone);
	}

	// popwindow点击显示图片
	@SuppressWarnings("deprecation")
	@Override
	public void onClick(View v)
	{
		// A new full-screen popup is built on every tap and overwrites the static popupWindow, so
		// only the latest one is reachable from the activity's back handling.
		popupWindow = new MasterPopupWindow(ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.FILL_PARENT);
		View view = LayoutInflater.from(getActivity()).inflate(R.layout.popwindow_show_image, null);
		popupWindow.setContentView(view);
		final ImageView lImageView = (ImageView) view.findViewById(R.id.iv_main);

		switch (v.getId())
		{
		case R.id.image1:
			// Loaded without options, so the popup has no placeholder and no explicit cache
			// settings.
			ImageLoader.getInstance().displayImage(docQuaCerPath, lImageView);
			break;
		case R.id.image2:
			ImageLoader.getInstance().displayImage(workPhotoPath, lImageView);
			break;
		case R.id.image3:
			ImageLoader.getInstance().displayImage(docPraCerPath, lImageView);
			break;
		default:
			break;	
		}
		// Anchored to this fragment's root view at the bottom. With full-screen size it covers the
		// whole window.
		popupWindow.showAtLocation(this.getView(), Gravity.BOTTOM, 0, 0);	
	}

}
