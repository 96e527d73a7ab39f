/*
 * Second step of doctor registration: it takes the first step's form values from Intent extras,
 * collects three images (qualification certificate, practice certificate, work photo), uploads
 * each one as soon as it is picked, and finally submits the registration. The image flow goes: tap
 * an image view, which records picSlot and opens the picker popup; take a camera shot or pick from
 * the gallery; onActivityResult decodes the bitmap, shows it and calls UploadPicRequest;
 * requestHandler then stores the returned save path for that slot. The register button only sends
 * requestregister once the agreement toggle is on and all three save paths are set.
 */
package com.org.fangzhoujk.activity.resister;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Message;
import android.provider.MediaStore;
import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup.LayoutParams;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.PopupWindow.OnDismissListener;
import android.widget.TextView;

import com.galnelin.fangzhoujk.R;
import com.org.fangzhoujk.activity.BaseFragmentActivity;
import com.org.fangzhoujk.activity.login.DoctorLoginActivity;
import com.org.fangzhoujk.activity.personal.help.UserAgreementActivity;
import com.org.fangzhoujk.config.Constants;
import com.org.fangzhoujk.controlller.BaseHandler;
import com.org.fangzhoujk.controlller.RequestCommant;
import com.org.fangzhoujk.dialog.DksDialog;
import com.org.fangzhoujk.util.ClickUtil;
import com.org.fangzhoujk.util.CompressImage;
import com.org.fangzhoujk.util.ConvertIconToString;
import com.org.fangzhoujk.util.GetPhotoFileName;
import com.org.fangzhoujk.util.ReduceImageMemory;
import com.org.fangzhoujk.util.ShowErrorDialogUtil;
import com.org.fangzhoujk.util.ToastUtil;
import com.org.fangzhoujk.vo.ImageSaveBodyVo;
import com.org.fangzhoujk.vo.SftImageMdlVo;
import com.org.fangzhoujk.widget_master.MasterPopupWindow;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;

public class DocRegisterSecond extends BaseFragmentActivity implements DksDialog.DeKuShuDialogListener {
	private ImageView rdocimg1;
	private ImageView rdocimg2;
	private ImageView rdocimg3;
	private Button regist;
	/**
	 * First-step values copied from the launching Intent in onCreate; requestregister forwards
	 * them unchanged, except gender, which is recoded.
	 */
	private String userval, pwdval, confirmPwdval, expertnameval, genderval, provincecode, cityval, titleval, hospitalval, departmentval, emailval, emailVerifyCodeval, mobileval, phoneVerifyCodeval, province;
	private String docQuaCerval, docPraCerval, workPhotoval;
	/**
	 * Server-side save paths from successful uploads. Each stays null until its upload response
	 * carries a body, and registration is refused while any is null.
	 */
	private String docQuaCervalpath, docPraCervalpath, workPhotovalpath;
	private int docQuaCervalLength, docPraCervalLength, workPhotovalLength;
	private TextView agreement;
	private String doctorLevel;
	/**
	 * Agreement flag; it is true only after regist_cancle has been tapped, which also shows the
	 * confirm image. It starts false, so the user must toggle it before registering.
	 */
	private boolean isCheck = false;
	private ImageView confirm, cancle;

	private View popView;
	private PopupWindow popupWindow;
	private CompressImage cpimage;
	private ConvertIconToString iconToString;
	private Uri imageUri;
	private Bitmap finabit;
	private GetPhotoFileName getPhotoFileName;
	private Intent intent;
	private String imagepath;
	private String imagetype;
	private String photoPath = "/sdcard/fangzhoujk/";
	/**
	 * Camera output path, built once in init. Every camera capture in this activity instance
	 * overwrites the same file, and request code 4 reads it back from here.
	 */
	private String photoNamee;
	// Image being picked: 1 qualification certificate, 2 practice certificate, 3 work photo
	int picSlot = 0;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentViewWithActionBar(R.layout.doctor_register_first, "注册");
		userval = getIntent().getStringExtra("userName");
		pwdval = getIntent().getStringExtra("userPwd");
		confirmPwdval = getIntent().getStringExtra("confirmPwd");
		expertnameval = getIntent().getStringExtra("expertName");
		genderval = getIntent().getStringExtra("gender");
		cityval = getIntent().getStringExtra("city");
		titleval = getIntent().getStringExtra("title");
		hospitalval = getIntent().getStringExtra("hospital");
		departmentval = getIntent().getStringExtra("department");
		emailval = getIntent().getStringExtra("email");
		emailVerifyCodeval = getIntent().getStringExtra("emailVerifyCode");
		mobileval = getIntent().getStringExtra("mobile");
		phoneVerifyCodeval = getIntent().getStringExtra("phoneVerifyCode");
		provincecode = getIntent().getStringExtra("province");
		init();

	}

	private void init() {
		rdocimg1 = (ImageView) findViewById(R.id.ivr_doccertify);
		rdocimg2 = (ImageView) findViewById(R.id.ivr_doclicense);
		rdocimg3 = (ImageView) findViewById(R.id.ivr_docphoto);
		regist = (Button) findViewById(R.id.btr_docregister);
		agreement = (TextView) findViewById(R.id.agreement_tv2);
		confirm = (ImageView) findViewById(R.id.regist_confirm);
		cancle = (ImageView) findViewById(R.id.regist_cancle);

		// For example, photoPath followed by whatever GetPhotoFileName.getPhotoFileName() returns,
		// then ".jpg".
		photoNamee = photoPath + GetPhotoFileName.getPhotoFileName() + ".jpg";
		popView = View.inflate(this, R.layout.view_popmenu, null);
		popupWindow = new MasterPopupWindow(popView, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		// With a background drawable set, outside-touchable and focusable let a tap outside the
		// popup dismiss it, which in turn triggers the dismiss listener that undims the window.
		popupWindow.setBackgroundDrawable(new BitmapDrawable());
		popupWindow.setOutsideTouchable(true);
		popupWindow.setFocusable(true);
		popupWindow.setOnDismissListener(new poponDismissListener());
		popupWindow.update();
		getPhotoFileName = new GetPhotoFileName();
		// One listener serves the page's views and the three popup entries, and it dispatches on
		// view id.
		ClickUtil.setClickListener(listener, rdocimg1, rdocimg2, rdocimg3, regist, confirm, cancle, agreement, popView.findViewById(R.id.tv_pic_1), popView.findViewById(R.id.tv_pic_2),
				popView.findViewById(R.id.tv_pic_3));

	}

	private OnClickListener listener = new OnClickListener() {

		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.ivr_doccertify:
				// picSlot must be set before the picker opens, because onActivityResult and
				// UploadPicRequest read it afterwards to decide which view and upload type the
				// image belongs to.
				picSlot = 1;
				backgroundAlpha(0.7f);
				popupWindow.showAtLocation((View) findViewById(R.id.ivr_doccertify), Gravity.BOTTOM, 0, 0);
				break;
			case R.id.ivr_doclicense:
				backgroundAlpha(0.7f);
				picSlot = 2;
				popupWindow.showAtLocation((View) findViewById(R.id.ivr_doclicense), Gravity.BOTTOM, 0, 0);
				break;
			case R.id.ivr_docphoto:
				backgroundAlpha(0.7f);
				picSlot = 3;
				popupWindow.showAtLocation((View) findViewById(R.id.ivr_docphoto), Gravity.BOTTOM, 0, 0);
				break;
			case R.id.regist_confirm:
				// Tapping the visible image swaps it for the other one and flips isCheck, so the
				// two image views act as a single checkbox.
				confirm.setVisibility(View.GONE);
				cancle.setVisibility(View.VISIBLE);
				isCheck = false;
				break;
			case R.id.regist_cancle:
				cancle.setVisibility(View.GONE);
				confirm.setVisibility(View.VISIBLE);
				isCheck = true;
				break;
			case R.id.agreement_tv2:
				intent = new Intent(getApplicationContext(), UserAgreementActivity.class);
				startActivity(intent);
				break;
			case R.id.btr_docregister:

				// Checks run in this order: agreement first, then the presence of all three
				// uploaded paths. A picked image whose upload failed still counts as missing.
				if (isCheck == false) {
					ToastUtil.showShort(getApplicationContext(), "请同意用户协议");
					break;
				} else if (docQuaCervalpath != null && docPraCervalpath != null && workPhotovalpath != null) {
					requestregister();
				} else {

					showError(R.string.error_027);
				}

				break;
			case R.id.tv_pic_1:
				// The capture intent is given EXTRA_OUTPUT, so the photo is written to photoNamee
				// and the result Intent's data is not used; request code 4 marks camera results.
				Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
				File file = new File(photoPath);
				if (!file.exists()) {
					file.mkdir();
				}
				File photo = new File(photoNamee);
				imageUri = Uri.fromFile(photo);
				intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
				startActivityForResult(intent, 4);
				popupWindow.dismiss();
				break;
			case R.id.tv_pic_2:
				// Gallery pick under request code 2; the chosen image's Uri comes back in the
				// result Intent.
				Intent getAlbum = new Intent(Intent.ACTION_GET_CONTENT);
				getAlbum.setType("image/*");
				startActivityForResult(getAlbum, 2);
				popupWindow.dismiss();
				break;
			// The third popup entry only closes the popup, leaving picSlot set but with no picker
			// launched.
			case R.id.tv_pic_3:
				popupWindow.dismiss();
				break;
			}

		}
	};

	class poponDismissListener implements OnDismissListener {

		@Override
		public void onDismiss() {
			// Undoes the 0.7 dimming applied when the popup was shown, whether the popup closed by
			// a choice or by an outside tap.
			backgroundAlpha(1.0f);
		}

	}

	private void UploadPicRequest(Bitmap lBitmap, ImageView image) {

		// The bitmap is encoded to a string and sent in the request body as "image"; a null result
		// aborts before any request is made.
		imagepath = ConvertIconToString.convertIconToString(lBitmap);
		HashMap<String, String> map = new HashMap<String, String>();
		String memberId = null;
		if (imagepath == null) {
			this.showError(R.string.error_027);
			return;
		}
		map.put("memberId", memberId);
		// picSlot is 1 to 3 here, since onActivityResult only calls this for those slots; the
		// upload type is the slot number as a string.
		switch (picSlot) {
		case 1:
			imagetype = "1";
			break;
		case 2:
			imagetype = "2";
			break;
		case 3:
			imagetype = "3";
			break;
		}
		map.put("type", imagetype);
		map.put("image", imagepath);
		map.put("memberName", userval);
		RequestCommant requestCommant = new RequestCommant();
		requestHandler uploadHandler = new requestHandler(this);
		// The slot is copied onto this upload's own handler. The register request's handler keeps
		// slot 0, which matches no case in the response switch.
		uploadHandler.slot = picSlot;
		requestCommant.requestUpload(uploadHandler, this, map);

	}

	private class requestHandler extends BaseHandler {
		// Slot the upload was sent for.
		int slot;

		public requestHandler(Activity activity) {
			super(activity);
		}

		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			// Messages that arrive after the activity is gone or finishing are dropped, so no
			// dialog is shown on a dead window.
			DocRegisterSecond activity = (DocRegisterSecond) mActivity.get();
			if (activity == null || activity.isFinishing()) {
				return;
			}
			if (msg.what == Constants.REIGSTER) {
				// On success a dialog is shown whose previous button opens the doctor login
				// screen; on failure, resData is shown as the error text.
				if (command.isSuccess) {
					ShowErrorDialogUtil.showSuccesDialog(DocRegisterSecond.this, "请等待审核!", new DksDialog.DeKuShuDialogListener() {

						@Override
						public void OnPreviousButtonClicked(DksDialog dialog) {
							intent = new Intent(getApplicationContext(), DoctorLoginActivity.class);
							startActivity(intent);
							dialog.dismiss();
						}

						@Override
						public void OnNextButtonClicked(DksDialog dialog) {

						}

						@Override
						public void OnMiddleButtonClicked(DksDialog dialog) {

						}
					});
				} else {
					DocRegisterSecond.this.showError((String) command.resData);
				}
			}
			// A successful response without a body leaves the slot's path null but still shows the
			// success message, so the register check will still report a missing image.
			if (msg.what == Constants.UPLOAD_PIC) {
				if (command.isSuccess) {

					if (command.resData != null) {
						ImageSaveBodyVo imagesavebody = (ImageSaveBodyVo) command.resData;
						SftImageMdlVo imagesavevo = imagesavebody.getBody();
						if (imagesavevo != null) {

							// The path is stored under the slot picSlot named when the upload
							// was sent, not when this response arrives.
							switch (slot) {
							case 1:
								docQuaCervalpath = imagesavevo.getImgsavePath();
								break;
							case 2:
								docPraCervalpath = imagesavevo.getImgsavePath();
								break;
							case 3:
								workPhotovalpath = imagesavevo.getImgsavePath();
								break;
							}
						}
					}
					DocRegisterSecond.this.showError("上传图片成功");

				} else {
					DocRegisterSecond.this.showError((String) command.resData);
				}

			}

		}
	}

	private void requestregister() {
		HashMap<String, String> map = new HashMap<String, String>();
		map.put("userName", userval);
		map.put("userPwd", pwdval);
		map.put("confirmPwd", confirmPwdval);
		map.put("expertName", expertnameval);
		// "男" becomes gender "1", and any other value becomes "2".
		if (genderval.equals("男")) {
			map.put("gender", "1");
		} else {
			map.put("gender", "2");
		}

		map.put("city", cityval);
		map.put("province", provincecode);
		map.put("title", titleval);
		map.put("hospital", hospitalval);
		map.put("department", departmentval);
		map.put("email", emailval);
		map.put("emailVerifyCode", emailVerifyCodeval);
		map.put("mobile", mobileval);
		map.put("phoneVerifyCode", phoneVerifyCodeval);
		map.put("equipmentType", "1");
		// The device registration id from the application object is sent as equipmentNum, with
		// equipmentType fixed at "1".
		map.put("equipmentNum", mApplication.getRegId());
		map.put("docQuaCer", docQuaCervalpath);
		map.put("docPraCer", docPraCervalpath);
		map.put("workPhoto", workPhotovalpath);

		RequestCommant requestCommant = new RequestCommant();
		// A fresh handler is used, and its REIGSTER branch shows the outcome.
		requestCommant.requestRegister(new requestHandler(this), this, map);

	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		// Cancelled or failed picks return here without touching the views, so earlier images and
		// paths for the slot are kept.
		if (resultCode != RESULT_OK) {
			return;
		}
		Bitmap addbmp = null;
		if (requestCode == 4) {
			if (resultCode == RESULT_OK) {
				try {
					// The camera image is read back from the fixed output file. If reading fails,
					// an error is shown and nothing is displayed or uploaded.
					addbmp = ReduceImageMemory.readBitmapFromPath(photoNamee, 400000L, this);
				} catch (IOException e) {
					e.printStackTrace();
					showError(R.string.error_027);
					return;
				}
				switch (picSlot) {
				case 1:
					finabit = addbmp;
					rdocimg1.setImageBitmap(finabit);
					this.UploadPicRequest(finabit, rdocimg1);

					break;
				case 2:
					finabit = addbmp;
					rdocimg2.setImageBitmap(finabit);
					this.UploadPicRequest(finabit, rdocimg2);
					break;
				case 3:
					finabit = addbmp;
					rdocimg3.setImageBitmap(finabit);
					this.UploadPicRequest(finabit, rdocimg3);

					break;
				default:
					break;
				}
			}

		} else if (requestCode == 2) {

			if (resultCode == RESULT_OK) {

				// For gallery picks the image is read through the returned Uri instead of a file
				// path.
				Uri uri = data.getData();
				try {
					addbmp = ReduceImageMemory.readBitmapFromUri(uri, 400000L, this);
				} catch (IOException e) {
					e.printStackTrace();
					showError(R.string.error_027);
					return;
				}
				// As with the camera branch, the bitmap is shown in the slot's view and then
				// uploaded; finabit keeps only the most recent bitmap.
				switch (picSlot) {
				case 1:
					finabit = addbmp;
					rdocimg1.setImageBitmap(finabit);
					UploadPicRequest(finabit, rdocimg1);
					break;
				case 2:
					finabit = addbmp;
					rdocimg2.setImageBitmap(finabit);
					UploadPicRequest(finabit, rdocimg2);
					break;
				case 3:
					finabit = addbmp;
					rdocimg3.setImageBitmap(finabit);
					UploadPicRequest(finabit, rdocimg3);
					break;
				default:
					break;
				}
			}
		}

	}

	private void backgroundAlpha(float bgAlpha) {
		WindowManager.LayoutParams lp = getWindow().getAttributes();
		// Alpha applies to the whole activity window: 0.7 while the picker popup is open, 1.0 once
		// it is dismissed.
		lp.alpha = bgAlpha;
		getWindow().setAttributes(lp);
	}

	/**
	 * The activity's own dialog callbacks do nothing; the registration success dialog passes its
	 * own listener instead.
	 */
	@Override
	public void OnPreviousButtonClicked(DksDialog dialog) {
	}

	@Override
	public void OnMiddleButtonClicked(DksDialog dialog) {
	}

	@Override
	public void OnNextButtonClicked(DksDialog dialog) {

	}
}
