/*
 * A screen with a question text field, an image that opens a bottom menu for adding a photo, and a
 * submit button. Tapping the image dims the window and shows a menu with three choices. Dismissing
 * the menu restores full window opacity through poponDismissListener.
 */
package com.org.fangzhoujk.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;

import com.galnelin.fangzhoujk.R;
import com.org.fangzhoujk.userdefined.view.PopWindowBottomMenu;
import com.org.fangzhoujk.util.ClickUtil;
import com.org.fangzhoujk.util.ToastUtil;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 图文咨询详情第一部分
 */
public class ImageTextConsult1 extends BaseFragmentActivity {
	private Intent intent = null;

	// 添加图片布局
	private ImageView uploadphoto;
	// 提交
	private Button askcommit;
	private View view;

	private EditText askcontent;
	
	private PopWindowBottomMenu popBottomMenu;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentViewWithActionBar(R.layout.image_text_consult1, "张明  图文咨询");
		init();
	}

	private static final int PHOTO_REQUEST_TAKEPHOTO = 1;// 拍照
	private static final int PHOTO_REQUEST_GALLERY = 2;// 从相册中选择
	private static final int PHOTO_REQUEST_CUT = 3;// 结果
	/**
	 * Set when the activity object is constructed, before onCreate, and so named by the time of
	 * construction.
	 */
	File tempFile = new File(Environment.getExternalStorageDirectory(),
			getPhotoFileName());

	private String getPhotoFileName() {
		Date date = new Date(System.currentTimeMillis());
		// The quoted 'IMG' is literal text, so names come out as IMG_ followed by yyyyMMdd_HHmmss
		// and then ".jpg".
		SimpleDateFormat dateFormat = new SimpleDateFormat(
				"'IMG'_yyyyMMdd_HHmmss");
		return dateFormat.format(date) + ".jpg";
	}

	private void init() {
		askcontent = (EditText) findViewById(R.id.et_ask_content);
		uploadphoto = (ImageView) findViewById(R.id.iv_upload_photo);
		
		askcommit = (Button) findViewById(R.id.bt_patientask_commit);
		// The root view is the anchor for the bottom menu, so the menu is placed against the whole
		// window rather than the image.
		View rootView = uploadphoto.getRootView();
		ClickUtil.setClickListener(listener, askcommit);
		uploadphoto.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				int id = v.getId();
				if (id == R.id.iv_upload_photo) {
					setBottomMenu(ImageTextConsult1.this, rootView);
				}
				// The toast shows on every tap of the image, after the menu is opened.
				ToastUtil.showShort(getApplicationContext(), "上传图片");
			}
		});
	}

	private View.OnClickListener listener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			switch (v.getId()) {

			case R.id.bt_patientask_commit:

				break;

			}
		}
	};
	
	/**
	 * The menu is fetched once and kept in popBottomMenu, but its labels and listeners are set
	 * again on every call.
	 */
	private void setBottomMenu(Context context, View view) {
		if (popBottomMenu == null) {
			popBottomMenu = PopWindowBottomMenu.getInstance(context);
		}
		popBottomMenu.setMenuTop(true, "拍照")
				.setMenuCenter(true, "从手机相册选择").setMenuBottom(true, "取消");

		// Dimming here relies on the dismiss listener below to bring the opacity back to 1.
		backgroundAlpha(0.7f);
		popBottomMenu.setOnDismissListener(new poponDismissListener());
		
		popBottomMenu.setOnTopClickListener(new PopWindowBottomMenu.OnTopClickListener() {

			@Override
			public void onTopClick() {
				popBottomMenu.dismiss();
			}
		});
		popBottomMenu.setOnCenterClickListener(new PopWindowBottomMenu.OnCeneterClickListener() {

			@Override
			public void onCenterClick() {
				// When external storage is not mounted, this choice leaves the menu open.
				if (Environment.getExternalStorageState().equals(
						Environment.MEDIA_MOUNTED)) {
					popBottomMenu.dismiss();
				}
			}
		});
		popBottomMenu.setOnBottomClickListener(new PopWindowBottomMenu.OnBottomClickListener() {

			@Override
			public void onBottomClick() {
				popBottomMenu.dismiss();
			}
		});
		popBottomMenu.showAtLocation(view, Gravity.BOTTOM, 0, 0);
	}
	
	/**
	 * 设置添加屏幕的背景透明度
	 * 
	 * @param bgAlpha
	 */
	private void backgroundAlpha(float bgAlpha) {
		// The alpha applies to this activity's whole window, from 0 fully clear to 1 fully opaque,
		// so 0.7 leaves it slightly faded.
		WindowManager.LayoutParams lp = getWindow().getAttributes();
		lp.alpha = bgAlpha; // 0.0-1.0
		getWindow().setAttributes(lp);
	}

	/**
	 * Undoes the 0.7 dimming from setBottomMenu however the menu is closed.
	 */
	class poponDismissListener implements PopupWindow.OnDismissListener {
		@Override
		public void onDismiss() {
			backgroundAlpha(1f);
		}
	}
	
}
