/*
 * Doctor's personal-center screen: it shows the logged-in doctor's name, type, hospital, head
 * image and an unread-message dot, all taken from the application's login data, and sends taps on
 * each row to other screens. Tapping the head opens a dimmed bottom popup. A camera or album
 * choice returns through onActivityResult, goes to the system crop activity, and the cropped
 * bitmap is shrunk if large, turned into a string and uploaded. The upload reply stores the new
 * image path and reloads it, and onLoadingComplete rounds the image. Logging off clears the
 * session and restarts at the doctor login screen.
 */
package com.org.fangzhoujk.activity.doctor;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Message;
import android.provider.MediaStore;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.galnelin.fangzhoujk.R;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.org.fangzhoujk.activity.BaseFragmentActivity;
import com.org.fangzhoujk.activity.login.DoctorLoginActivity;
import com.org.fangzhoujk.activity.personal.AboutUsActivity;
import com.org.fangzhoujk.application.DeKuShuApplication;
import com.org.fangzhoujk.config.Constants;
import com.org.fangzhoujk.controlller.BaseHandler;
import com.org.fangzhoujk.controlller.RequestCommant;
import com.org.fangzhoujk.util.ClickUtil;
import com.org.fangzhoujk.util.CompressImage;
import com.org.fangzhoujk.util.ConvertIconToString;
import com.org.fangzhoujk.util.GetBitmapPath;
import com.org.fangzhoujk.util.GetPhotoFileName;
import com.org.fangzhoujk.util.RoundCorner;
import com.org.fangzhoujk.util.SharedPreferencesUtil;
import com.org.fangzhoujk.vo.DocLoginInfoVo;
import com.org.fangzhoujk.vo.ImageSaveBodyVo;
import com.org.fangzhoujk.vo.SftImageMdlVo;
import com.org.fangzhoujk.widget_master.MasterPopupWindow;

import java.io.File;
import java.util.HashMap;

/**
 * 医生中心
 */
public class DoctorMyCenterActivity extends BaseFragmentActivity implements ImageLoadingListener {
	private String doctorId;
	private RelativeLayout myinfo;
	private Intent intent;
	private CompressImage cpimage;
	private RelativeLayout docinfo;
	private ImageView head;
	private RelativeLayout feedback;
	private RelativeLayout aboutus;
	private TextView doc_name, hospitalname;
	private String dochospital;
	private String docname;
	private RoundCorner roundcorner;
	private ConvertIconToString iconToString;
	private Uri imageUri;
	private String photoNamee;
	private RelativeLayout sethelp;
	private GetPhotoFileName getPhotoFileName;
	private String photoPath = "/sdcard/fangzhoujk/";
	private String accountId;
	private  TextView usettype;
	private Button logoff;
	private View popView;
	private PopupWindow popupWindow;
	private DocLoginInfoVo doclogininfo;
	private RelativeLayout doctor_invite;
	private String doctlevel;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentViewWithActionBar(R.layout.doctor_my_center, "个人中心");

		logoff = (Button) findViewById(R.id.logoff);
		roundcorner = new RoundCorner(cpimage, head);
		getPhotoFileName = new GetPhotoFileName();
		iconToString = new ConvertIconToString();
		// Built once per activity instance, so repeated camera captures before the screen is
		// recreated overwrite the same file; the camera branch of the click listener writes here
		// and onActivityResult crops it through imageUri.
		photoNamee = photoPath + GetPhotoFileName.getPhotoFileName() + ".jpg";
		/* -------------------初始化调出别的应用的 PopupWindow---------------- */
		popView = View.inflate(this, R.layout.view_popmenu, null);
		// 创建一个PopuWidow对象
		popupWindow = new MasterPopupWindow(popView, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		// 使其聚集
		popupWindow.setFocusable(true);
		// 设置允许在外点击消失
		popupWindow.setBackgroundDrawable(new BitmapDrawable());
		// On older platform versions a PopupWindow only closes on outside touches when a
		// background drawable is set; the dismiss listener below then restores full window
		// brightness.
		popupWindow.setOutsideTouchable(true);
		popupWindow.setOnDismissListener(new poponDismissListener());
		popupWindow.update();

		doctor_invite = (RelativeLayout) findViewById(R.id.doctor_invite_men);
		
		myinfo = (RelativeLayout) findViewById(R.id.myinfo);
		docinfo = (RelativeLayout) findViewById(R.id.doctor_myinfo);
		sethelp = (RelativeLayout) findViewById(R.id.sethelp);
		feedback = (RelativeLayout) findViewById(R.id.feedback);
		aboutus = (RelativeLayout) findViewById(R.id.aboutus);
		head = (ImageView) findViewById(R.id.head);
		// Login info is read once here and kept in doclogininfo; onStart reads the type and
		// hospital from this same reference each time the screen becomes visible.
		doclogininfo = mApplication.getDoclogbody().getDoclogininfovo();
		// Loads asynchronously with this activity as listener and no target view, so the bitmap
		// only reaches head through onLoadingComplete.
		ImageLoader.getInstance().loadImage(doclogininfo.getDocotorHeadPath(), this);
		doc_name = (TextView) findViewById(R.id.doctor_name);
		doc_name.setText(doclogininfo.getDoctorName());
		usettype = (TextView) findViewById(R.id.usettype);
		hospitalname = (TextView) findViewById(R.id.nameset);
		// One shared listener handles the page rows, the head image, the log-off button and the
		// three popup entries, dispatching on view id.
		ClickUtil.setClickListener(listener, doctor_invite, myinfo, docinfo, head, sethelp, feedback, aboutus, logoff, popView.findViewById(R.id.tv_pic_1), popView.findViewById(R.id.tv_pic_2),
				popView.findViewById(R.id.tv_pic_3));
	}

	@Override
	protected void onStart() {
		super.onStart();
		usettype.setText(doclogininfo.getDoctorTypeName());
		// An empty hospital string leaves whatever text the layout already shows.
		if (!doclogininfo.getHospital().isEmpty()) {
			hospitalname.setText(doclogininfo.getHospital());
		}
		// 对消息小红点的数量进行判断
		if (Integer.parseInt(DeKuShuApplication.sApplication.getDoclogbody().getDoclogininfovo().getMessageCount()) > 0) {
			findViewById(R.id.iv_red_dot).setVisibility(View.VISIBLE);
		} else {
			findViewById(R.id.iv_red_dot).setVisibility(View.GONE);
		}
	}

	// 背景变暗恢复方法
	private void backgroundAlpha(float f) {
		// Alpha 0.7 dims the whole window behind the popup; 1.0 restores it when the dismiss
		// listener runs.
		WindowManager.LayoutParams lp = getWindow().getAttributes();
		lp.alpha = f;
		getWindow().setAttributes(lp);
	}

	//注销方法
	 protected void requestOut() {   
		 HashMap<String, String> map = new HashMap<String, String>();  
		 // The session id is sent under loginCode and the user id as accountId; the reply arrives
		 // in LogoutRequestHandler.
		 map.put("loginCode", mApplication.getDoclogbody().getSessionId());   
		 map.put("accountId", mApplication.getDoclogbody().getUserId());   
		 new RequestCommant().requestOut(new LogoutRequestHandler( DoctorMyCenterActivity.this), this, map);
	     }


	//点击事件监听
	View.OnClickListener listener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			switch (v.getId()) {

			case R.id.head:
				backgroundAlpha(0.7f);
				// The alpha is lowered first so the dim is already in place when the popup appears
				// at the bottom of the root doc_center view with no offset.
				popupWindow.showAtLocation((View) findViewById(R.id.doc_center), Gravity.BOTTOM, 0, 0);
				break;
				
				// 点击我的信息
			case R.id.doctor_myinfo:
				intent = new Intent(DoctorMyCenterActivity.this, DocMyDataActivity.class);
				startActivity(intent);
				// The person-info request runs alongside the started screen; its handler only
				// shows an error on failure.
				requestPersonInfoSearch();
				break;
				
				// 点击我的邀请人
			case R.id.doctor_invite_men:
				intent = new Intent(DoctorMyCenterActivity.this, DoctorInviteMenActivity.class);
				startActivity(intent);
				break;
				
			case R.id.myinfo:
				intent = new Intent(DoctorMyCenterActivity.this, DoctorMyMessageActivity.class);
				startActivity(intent);
				break;
				
			case R.id.sethelp:
				intent = new Intent(DoctorMyCenterActivity.this, DoctorSetHelpActivity.class);
				startActivity(intent);
				break;
				
			case R.id.feedback:
				intent = new Intent(DoctorMyCenterActivity.this, DoctorSuggestionFeedbackActivity.class);
				startActivity(intent);
				break;
				
			case R.id.aboutus:
				intent = new Intent(DoctorMyCenterActivity.this, AboutUsActivity.class);
				startActivity(intent);
				break;

			case R.id.logoff:
				requestOut();
				break;

			
			//点击拍照获得图片
			case R.id.tv_pic_1:
				Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
				// 创建File对象，用于存储拍照后的图片
				File file = new File(photoPath);
				if (!file.exists()) {
					file.mkdir();
				}
				File photo = new File(photoNamee);
				// The Uri is kept in a field because a camera given EXTRA_OUTPUT writes to that
				// file and the returned Intent cannot be relied on to carry it; request code 4
				// later crops from imageUri.
				imageUri = Uri.fromFile(photo);
				intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
				startActivityForResult(intent, 4);
				popupWindow.dismiss();
				break;
				// 点击从相册获取
			case R.id.tv_pic_2:
				Intent getAlbum = new Intent(Intent.ACTION_GET_CONTENT);
				getAlbum.setType("image/*");
				// Request code 2: the chosen image's Uri comes back in data.getData() and is
				// passed to crop.
				startActivityForResult(getAlbum, 2);
				popupWindow.dismiss();
				break;

			case R.id.tv_pic_3:
				popupWindow.dismiss();
				break;
			}

		}
	};

	//从个人资料界面获取数据
	private void requestPersonInfoSearch() {
		  doctorId = mApplication.getDoclogbody().getDoclogininfovo().getDoctorId();
		  accountId = mApplication.getDoclogbody().getUserId();
		HashMap<String, String> map = new HashMap<String, String>();
		map.put("accountId", accountId);
		map.put("doctorId", doctorId);
		map.put("loginCode", mApplication.getDoclogbody().getSessionId());
		new RequestCommant().requestDoctorPersonInfoSearch(new requestHandler(this), this, map);
	}


	// 弹出窗口关闭时恢复背景
	class poponDismissListener implements PopupWindow.OnDismissListener {
		@Override
		public void onDismiss() {
			backgroundAlpha(1.0f);
		}
	}

	//拍照或相册返回后裁剪，裁剪后上传图片
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		Intent intent = new Intent("com.android.camera.action.CROP");
		super.onActivityResult(requestCode, resultCode, data);
		// Cancelled results do nothing. Codes: 4 camera, 2 album, 3 crop; 4 and 2 each start a
		// crop, whose result comes back here as 3.
		if (resultCode == RESULT_OK) {
			if (requestCode == 4) {
				crop(imageUri);
			} else if (requestCode == 2) {
				Uri orginalUri = data.getData();
				crop(orginalUri);
			} else if (requestCode == 3) {
				// The crop intent asks for return-data, so the cropped bitmap arrives in the
				// "data" extra rather than in a file.
				Bitmap bitmap = data.getParcelableExtra("data");
				CompressImage compressImage = new CompressImage(bitmap);
				Log.i("test", compressImage.getBitmapSize(bitmap) + "k");
				// The size is logged with a "k" suffix and 400 is the threshold: a size of 520 is
				// compressed before conversion, while 300 is converted as is.
				if (compressImage.getBitmapSize(bitmap) > 400) {
					Bitmap compress = compressImage.compressImage(bitmap);
					UploadPicRequest(ConvertIconToString.convertIconToString(compress));

				} else {
					UploadPicRequest(ConvertIconToString.convertIconToString(bitmap));
				}

			}
		}

	}

	//上传图片

	private void UploadPicRequest(String imagepath) {
		HashMap<String, String> map = new HashMap<String, String>();
		// A null string means the conversion produced nothing; the error is shown and no request
		// is sent.
		if (imagepath == null) {
			showError(R.string.error_027);
		} else {
			map.put("accountId", mApplication.getDoclogbody().getUserId());
			map.put("memberName", mApplication.getDoclogbody().getDoclogininfovo().getDoctorName());
			// Fixed type "6" is sent with the image; the reply is handled under
			// Constants.UPLOAD_PIC in requestHandler.
			map.put("type", "6");
			map.put("image", imagepath);
			new RequestCommant().requestUpload(new requestHandler(this), this, map);
		}

	}

	// 裁剪方法
	public void crop(Uri uri) {
		// 裁剪图片意图
		Intent intent = new Intent("com.android.camera.action.CROP");
		// From API 19 the Uri is resolved to a filesystem path with GetBitmapPath and rewrapped as
		// a file Uri; earlier versions pass the Uri through unchanged.
		if(Build.VERSION.SDK_INT>=19){
			String url=GetBitmapPath.getPath(getApplicationContext(), uri);
			intent.setDataAndType(Uri.fromFile(new File(url)), "image/*");
			}else{
			intent.setDataAndType(uri,"image/*");
			}
		// 裁剪框是否可以截取
		intent.putExtra("crop", "true");
		// 设置宽高的比例
		intent.putExtra("aspectX", 1);
		intent.putExtra("aspectY", 1);
		// 设置输出的宽高
		intent.putExtra("outputX", head.getWidth());
		intent.putExtra("outputY", head.getWidth());
		intent.putExtra("outputFormat", "JPEG"); // 输出图片格式
		intent.putExtra("noFaceDetection", true);
		intent.putExtra("return-data", true);
		// Request code 3 brings the cropped bitmap back to onActivityResult for upload.
		startActivityForResult(intent, 3);
	}

	// ImageLoadingListener 回调
	@Override
	public void onLoadingStarted(String imageUri, View view) {

	}

	@Override
	public void onLoadingFailed(String imageUri, View view, FailReason failReason) {

	}

	@Override
	public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
		// A fresh RoundCorner is built for each loaded image, and the rounded copy, not the
		// original, goes into head.
		if (loadedImage != null) {
			roundcorner = new RoundCorner(cpimage, head);
			Bitmap bp = roundcorner.toRoundCorner(loadedImage, head);
			head.setImageBitmap(bp);

		}
	}

	@Override
	public void onLoadingCancelled(String imageUri, View view) {

	}

	private class requestHandler extends BaseHandler {

		public requestHandler(Activity activity) {
			super(activity);
		}

		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			DoctorMyCenterActivity mactivity = (DoctorMyCenterActivity) mActivity.get();
			// Replies are ignored when the activity is no longer available or is finishing, so no
			// view is touched after the screen closes.
			if (mactivity != null && !mactivity.isFinishing()) {
				if (msg.what == Constants.DOCTOR_PERSONINFO_SEARCH) {
					if (command.isSuccess) {
						Object resData = command.resData;
					} else {
						showError((String) command.resData);
					}
				}
				if (msg.what == Constants.UPLOAD_PIC) {
					if (command.isSuccess) {
						if (command.resData != null) {
							ImageSaveBodyVo imagesavebody = (ImageSaveBodyVo) command.resData;
							SftImageMdlVo imagesavevo = imagesavebody.getBody();
							if (imagesavevo != null) {
								// The returned path replaces the head path on the application's
								// login info and is reloaded, which ends in onLoadingComplete
								// redrawing head.
								mApplication.getDoclogbody().getDoclogininfovo().setDocotorHeadPath(imagesavevo.getImgpath());
								ImageLoader.getInstance().loadImage(doclogininfo.getDocotorHeadPath(), DoctorMyCenterActivity.this);
							}

						}
						// Shown on every successful reply, including one with no body.
						showError("上传图片成功");

					} else {
						showError((String) command.resData);
					}
				}
			}
		};
	}
	private class LogoutRequestHandler extends BaseHandler {

		public LogoutRequestHandler(Activity activity) {
			super(activity);
		}

		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			DoctorMyCenterActivity activity = (DoctorMyCenterActivity) mActivity.get();
			// Only Constants.OUT is handled; a failure shows the server's message and the user
			// stays logged in.
			if (activity != null && !activity.isFinishing() && msg.what == Constants.OUT) {
				if (command.isSuccess) {
					if (command.resData != null) {
						// Application-wide login and session fields are cleared before the login
						// screen starts.
						DeKuShuApplication.sApplication.setUserlogininfo(null);
						DeKuShuApplication.sApplication.setDoclogbody(null);
						DeKuShuApplication.sApplication.setSessionId(null);
						Intent intent = new Intent(DoctorMyCenterActivity.this, DoctorLoginActivity.class);
						// 清空当前任务栈
						intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
						// 设置标记为新任务的开始
						intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
						// With CLEAR_TASK and NEW_TASK together, the login screen starts a fresh
						// task and earlier screens are removed, so Back cannot return into the
						// logged-out session.
						startActivity(intent);
						finish();
						// The saved account, login code and login type are removed so the next
						// launch does not restore this session.
						SharedPreferencesUtil.removeStringData(DoctorMyCenterActivity.this, "accountId");
						SharedPreferencesUtil.removeStringData(DoctorMyCenterActivity.this, "loginCode");
						SharedPreferencesUtil.removeStringData(DoctorMyCenterActivity.this, "loginType");
						
					}
				} else {
					showError((String) command.resData);
				}
			}
		};
	}
}
