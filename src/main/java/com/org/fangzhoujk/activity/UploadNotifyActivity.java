/*
 * Lets the user pick a physical-exam date, add up to 20 photos from the camera or the gallery, and
 * submit them as one report. Each photo is added to the grid and uploaded right away. The server
 * path from each successful upload is collected in mListUrl. The commit button checks the date and
 * that at least one path exists, then sends all the paths joined by commas together with the date.
 * Both network replies come back through one handler, which tells them apart by msg.what.
 */
package com.org.fangzhoujk.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Message;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.text.format.DateFormat;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.galnelin.fangzhoujk.R;
import com.org.fangzhoujk.application.DeKuShuApplication;
import com.org.fangzhoujk.config.Constants;
import com.org.fangzhoujk.controlller.BaseHandler;
import com.org.fangzhoujk.controlller.RequestCommant;
import com.org.fangzhoujk.dialog.DksDialog;
import com.org.fangzhoujk.text.UploadPhotoAdapter;
import com.org.fangzhoujk.util.ClickUtil;
import com.org.fangzhoujk.util.CompressImage;
import com.org.fangzhoujk.util.ConvertIconToString;
import com.org.fangzhoujk.util.ReduceImageMemory;
import com.org.fangzhoujk.util.ShowErrorDialogUtil;
import com.org.fangzhoujk.util.TimePickerYearPWToday;
import com.org.fangzhoujk.util.ToastUtil;
import com.org.fangzhoujk.utils.DateUtil;
import com.org.fangzhoujk.utils.DialogUtil;
import com.org.fangzhoujk.vo.BaseVo;
import com.org.fangzhoujk.vo.ImageSaveBodyVo;
import com.org.fangzhoujk.vo.SftImageMdlVo;
import com.org.fangzhoujk.widget_master.MasterPopupWindow;

import java.io.File;
import java.io.IOException;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

public class UploadNotifyActivity extends BaseFragmentActivity
{
	/**
	 * Grid thumbnails; the placeholder bmp is always kept as the last element, so tapping the last
	 * grid cell means "add a photo".
	 */
	ArrayList<Bitmap> aList;

	UploadPhotoAdapter adapter;

	GridView gridView;

	Context context;

	/**
	 * Placeholder image decoded from upload_pic; onActivityResult relies on this exact instance
	 * for remove/re-add.
	 */
	private Bitmap bmp;

	private CompressImage bitmap;

	private String memberId;

	private View popView;

	private PopupWindow popupWindow;

	private ImageView upload;

	private TextView mTvSelectDate;

	private Button commit;

	/**
	 * Path of the pending camera capture; it is set before the camera starts and read back when
	 * request 4 returns.
	 */
	private String mPicDir;

	private String mBaseDir;

	private File mPicFile;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentViewWithActionBar(R.layout.upload_notify,
				"上传体检报告");
		initDatas();
		initView();
	}

	private void initDatas()
	{
		mListUrl = new ArrayList<String>();
		// Camera output files go under this folder, so it is created up front if absent.
		mBaseDir = Environment.getExternalStorageDirectory() + "/pic";
		mPicFile = new File(mBaseDir);
		if (!mPicFile.exists())
		{
			mPicFile.mkdirs();
		}
		// Read once here for each single-photo upload; RequestSavePhysicReport reads the user id
		// again from the static application instance.
		memberId = mApplication.getUserlogininfo().getUserlogininfo()
				.getUserId();
	}

	private void initView()
	{
		mTvSelectDate = (TextView) findViewById(R.id.tv_select_date);
		upload = (ImageView) findViewById(R.id.upload);
		commit = (Button) findViewById(R.id.commit);
		gridView = (GridView) findViewById(R.id.grid);
		bmp = BitmapFactory.decodeResource(getResources(), R.drawable.upload_pic);
		aList = new ArrayList<Bitmap>();
		// The grid starts with only the placeholder, so its one cell opens the picker.
		aList.add(bmp);
		adapter = new UploadPhotoAdapter(this, aList);
		gridView.setAdapter(adapter);
		context = this;
		popView = View.inflate(this, R.layout.view_popmenu, null);
		popupWindow = new MasterPopupWindow(popView,
				ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		popupWindow.setBackgroundDrawable(new BitmapDrawable());
		popupWindow.setOutsideTouchable(true);
		popupWindow.setFocusable(true);
		// backgroundAlpha(0.7f) dims the window before the popup is shown; this listener restores
		// full opacity on any dismissal.
		popupWindow.setOnDismissListener(new poponDismissListener());
		popupWindow.update();
		// One shared listener serves the action bar, the upload icon, commit, the three popup
		// entries and the date field, and switches on the view id.
		ClickUtil.setClickListener(listener,bar.getRightBar(), upload, commit,
				popView.findViewById(R.id.tv_pic_1),
				popView.findViewById(R.id.tv_pic_2),
				popView.findViewById(R.id.tv_pic_3), mTvSelectDate);
		gridView.setOnItemClickListener(new AdapterView.OnItemClickListener()
		{

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id)
			{
				// The size includes the placeholder, so 20 photos plus the placeholder gives 21 >
				// 20, and a tap on the placeholder is refused.
				if (aList.size() > 20 && position == (aList.size() - 1))
				{
					showError("单次上传图片不能多于20张!");
				}
				else
				{
					if (position == (aList.size() - 1))
					{
						backgroundAlpha(0.7f);
						try
						{
							popupWindow
									.showAtLocation(
											(View) findViewById(R.id.upload_notify),
											Gravity.BOTTOM, 0, 0);
						}
						catch (Exception e)
						{
							System.out.println("拍照抛出异常");
						}
					}
					else
					{
						ImageView iView = (ImageView) view.findViewById(R.id.iv);
						// The tag on the cell's ImageView is read as an int array whose first two
						// entries are the width and height used to scale the preview.
						int parm[] = (int[]) iView.getTag();
						Bitmap bmp = aList.get(position);
						final Dialog dialog = new Dialog(context);
						View contentview = View.inflate(context,
								R.layout.diaglog, null);
						ImageView iv = (ImageView) contentview
								.findViewById(R.id.iv_dialog);
						Button bt = (Button) contentview.findViewById(R.id.btn);
						Bitmap bmBitmap = Bitmap.createScaledBitmap(bmp,
								parm[0],
								parm[1], true);
						bitmap = new CompressImage(bmBitmap);
						bmBitmap = bitmap.compressImage(bmBitmap);
						iv.setImageBitmap(bmBitmap);
						dialog.setContentView(contentview);
						bt.setOnClickListener(new View.OnClickListener()
						{

							@Override
							public void onClick(View v)
							{
								dialog.dismiss();
							}
						});
						Window diaWindow = dialog.getWindow();
						android.view.WindowManager.LayoutParams lp = diaWindow
								.getAttributes();
						// The preview dialog spans the full screen width and the screen height
						// minus 100 pixels.
						lp.width = getResources().getDisplayMetrics().widthPixels;
						lp.height = getResources().getDisplayMetrics().heightPixels - 100;
						diaWindow.setAttributes(lp);
						dialog.show();
					}
				}
			}
		});
	}

	@Override
	protected void onDestroy()
	{
		if (popupWindow != null)
		{
			// Dismissing here keeps the popup from outliving the activity's window.
			popupWindow.dismiss();
		}
		super.onDestroy();
	}

	class poponDismissListener implements PopupWindow.OnDismissListener
	{

		@Override
		public void onDismiss()
		{
			backgroundAlpha(1f);
		}
	}

	private void backgroundAlpha(float alpha)
	{
		// Alpha applies to the whole activity window, dimming it behind the popup.
		WindowManager.LayoutParams lp = getWindow().getAttributes();
		lp.alpha = alpha;
		getWindow().setAttributes(lp);
	}

	// 照相使用并且获取照片
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		super.onActivityResult(requestCode, resultCode, data);
		Bitmap addbmp = null;
		// Codes 4 (camera) and 2 (gallery) match the startActivityForResult calls in the listener.
		// A non-OK result returns without changes, and any other code leaves addbmp null so
		// nothing is added.
		switch (requestCode)
		{
			case 4:// 拍照
			{
				if (resultCode == Activity.RESULT_OK)
				{
					try
					{
						// The camera wrote the full image to mPicDir via EXTRA_OUTPUT, so the file
						// is read from there rather than from the intent; 400 * 1000 = 400000 is
						// passed to ReduceImageMemory.
						addbmp = ReduceImageMemory.readBitmapFromPath(mPicDir,
								400 * 1000, this);
					}
					catch (IOException e)
					{
						e.printStackTrace();
					}
				}
				else
				{
					return;
				}
			}
				break;
			case 2: // 相册中选择照片
			{
				if (resultCode == Activity.RESULT_OK)
				{
					// The gallery picker returns the chosen image as a content Uri in the result
					// intent.
					Uri uri = data.getData();
					try
					{
						addbmp = ReduceImageMemory.readBitmapFromUri(uri,
								400 * 1000, this);
						System.out.println("addbmp::::" + addbmp);
					}
					catch (IOException e)
					{
						System.err
								.println("异常异常异常异常异常异常异常异常异常异常");
						e.printStackTrace();
					}
				}
				else
				{
					return;
				}
			}
				break;
		}
		if (addbmp != null)
		{
			// Re-adding the placeholder keeps it last: [A, P] plus B becomes [A, P, B], then [A,
			// B], then [A, B, P].
			aList.add(addbmp);
			aList.remove(bmp);
			aList.add(bmp);
			adapter.setDate(aList);
			// The upload starts at once. Its path reaches mListUrl only on a successful reply with
			// a body, so the grid can hold more photos than mListUrl holds paths.
			UploadPicRequest(addbmp);
			adapter.notifyDataSetChanged();
		}
	}

	// 上传照片
	private void UploadPicRequest(Bitmap bitmap)
	{
		// The bitmap is sent as a string under "image", with the member id and type "4".
		String imagepath = ConvertIconToString.convertIconToString(bitmap);
		HashMap<String,String> map = new HashMap<String,String>();
		map.put("memberId", memberId);
		map.put("type", "4");
		map.put("image", imagepath);
		new RequestCommant().requestUpload(new requestHandler(this), this, map);
	}

	private List<String> mListUrl;

	private View.OnClickListener listener = new View.OnClickListener()
	{

		@Override
		public void onClick(View v)
		{
			switch (v.getId())
			{
				case R.id.upload:
					// The same limit as the grid check: with the placeholder counted, more than 20
					// entries means 20 photos are already present.
					if (aList.size() > 20)
					{
						showError("单次上传图片不能多于20张!");
						break;
					}
					backgroundAlpha(0.7f);
					popupWindow.showAtLocation(
							(View) findViewById(R.id.upload_notify),
							Gravity.BOTTOM, 0, 0);
					break;
				case R.id.commit: // 提交按钮
					// An empty date is rejected before any parsing is tried.
					if (TextUtils.isEmpty(mTvSelectDate.getText()))
					{
						DialogUtil.showSingleSelect(UploadNotifyActivity.this,
								"请选择体检时间");
						return;
					}
					else
					// 判断是否超过了今天
					{
						Calendar lCurrentCalendar = DateUtil.getCurrentCalendar();
						Calendar calendar = null;
						try
						{
							calendar = DateUtil.formartStringToCalendar(
									mTvSelectDate.getText().toString(),
									"yyyy-MM-dd");
						}
						catch (ParseException e)
						{
							e.printStackTrace();
						}
						// A parsed date later than the current calendar is refused.
						if (calendar.after(lCurrentCalendar))
						{
							DialogUtil.showSingleSelect(
									UploadNotifyActivity.this, "体检时间不能大于当前时间");
						}
						else
						{
							if (TextUtils.isEmpty(mTvSelectDate.getText()))
							{
								DialogUtil.showSingleSelect(
										UploadNotifyActivity.this, "请选择体检时间");
							}
							else
							{
								// Submission needs at least one uploaded server path, not just a
								// thumbnail in the grid.
								if (mListUrl.size() < 1)
								{
									ToastUtil.showLong(getApplicationContext(),
											"请上传照片再提交");
									return;
								}
								else
								{
									RequestSavePhysicReport();
								}
							}
						}
					}
					break;
				case R.id.tv_pic_1:
				{
					popupWindow.dismiss();
					Intent camera = new Intent();
					camera.setAction(MediaStore.ACTION_IMAGE_CAPTURE);
					camera.addCategory(Intent.CATEGORY_DEFAULT);
					camera.putExtra("orientation", 0);
					// The file name comes from the hour, minute and second, for example 143005.jpg
					// at 14:30:05.
					mPicDir = mBaseDir + "/"
							+ DateFormat.format("kkmmss", new Date()).toString()
							+ ".jpg";
					File file = new File(mPicDir);
					Uri uri = Uri.fromFile(file);
					camera.putExtra(MediaStore.EXTRA_OUTPUT, uri);
					startActivityForResult(camera, 4);
					break;
				}
				case R.id.tv_pic_2:
				{
					popupWindow.dismiss();
					Intent getAlbum = new Intent(Intent.ACTION_GET_CONTENT);
					getAlbum.setType("image/*");
					startActivityForResult(getAlbum, 2);
					break;
				}
				// The third popup entry only closes the popup.
				case R.id.tv_pic_3:
					popupWindow.dismiss();
					break;
				case R.id.tv_select_date: // 选择时间
					final TimePickerYearPWToday selectpicpopupwindow = new TimePickerYearPWToday(
							UploadNotifyActivity.this, listener);
					selectpicpopupwindow.showAtLocation(getWindow()
							.getDecorView(), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0,
							0);
					Calendar currentCalendar = DateUtil.getCurrentCalendar();
					// Today is preselected: the year is passed minus 1900 and the day of month
					// minus one, along with the full year as text.
					selectpicpopupwindow.tpw.method(
							currentCalendar.get(Calendar.YEAR) - 1900,
							currentCalendar.get(Calendar.MONTH),
							currentCalendar.get(Calendar.DAY_OF_MONTH) - 1,
							String.valueOf(currentCalendar.get(Calendar.YEAR)));
					// Confirm copies the picker's text into mTvSelectDate, which commit later
					// parses as yyyy-MM-dd.
					selectpicpopupwindow.tpw.getConfirm().setOnClickListener(
							new View.OnClickListener()
							{

								@Override
								public void onClick(View v)
								{
									String content = selectpicpopupwindow.tpw.content
											.getText().toString();
									mTvSelectDate.setText(content);
									selectpicpopupwindow.dismiss();
								}
							});
					break;
			}
		}
	};

	/**
	 * Builds the save request; it assumes mListUrl is non-empty, which the commit branch checks
	 * first.
	 */
	public void RequestSavePhysicReport()
	{
		HashMap<String,String> param = new HashMap<String,String>();
		param.put("memberId", DeKuShuApplication.sApplication
				.getUserlogininfo().getUserlogininfo().getUserId());
		StringBuilder sb = new StringBuilder();
		for (String uri : mListUrl)
		{
			sb.append(uri);
			sb.append(",");
		}
		// Drops the trailing comma: ["a.jpg", "b.jpg"] becomes "a.jpg,b.jpg," and then
		// "a.jpg,b.jpg". On an empty list this call would get index -1 and throw.
		sb.deleteCharAt(sb.length() - 1);
		param.put("image", sb.toString());
		param.put("uplodeTime", mTvSelectDate.getText().toString());
		// The reply arrives in requestHandler under Constants.SAVEPHYSICREPORT.
		new RequestCommant().request(new requestHandler(this), context, param,
				"savePhysicReport.action", Constants.SAVEPHYSICREPORT);
	}

	/**
	 * A single handler class serves both the per-photo upload and the final save request.
	 */
	private class requestHandler extends BaseHandler
	{
		public requestHandler(Activity activity)
		{
			super(activity);
		}

		@Override
		public void handleMessage(Message msg)
		{
			super.handleMessage(msg);

			final UploadNotifyActivity activity = (UploadNotifyActivity) mActivity.get();

			// Replies that arrive after the activity has gone or begun finishing are ignored.
			if (activity != null && !activity.isFinishing())
			{
				if (msg.what == Constants.UPLOAD_PIC)// 上传照片返回的结果
				{
					if (command.isSuccess)
					{
						if (command.resData != null)
						{
							ImageSaveBodyVo imagesavebody = (ImageSaveBodyVo)command.resData;
							SftImageMdlVo imagesavevo = imagesavebody.getBody();
							if (imagesavevo != null)
							{
								// This is the only place mListUrl grows, so its order follows the
								// order in which uploads succeed.
								mListUrl.add(imagesavevo.getImgsavePath());
								Toast.makeText(activity, "上传成功", Toast.LENGTH_SHORT).show();
							}
						}
					}
					else
					{
						// On failure, resData is treated as the error text and shown.
						showError((String)command.resData);
					}
				}
				else if (msg.what == Constants.SAVEPHYSICREPORT)
				{
					if (command.isSuccess)
					{
						BaseVo vo = (BaseVo) command.resData;
						// On success, the server's info text is shown; the previous button closes
						// the dialog and finishes the activity.
						ShowErrorDialogUtil.showErrorDialog(activity,
								vo.getInfo(),
								new DksDialog.DeKuShuDialogListener()
								{
									@Override
									public void OnPreviousButtonClicked(
											DksDialog dialog)
									{
										dialog.dismiss();
										finish();
									}

									@Override
									public void OnNextButtonClicked(
											DksDialog dialog)
									{

									}

									@Override
									public void OnMiddleButtonClicked(
											DksDialog dialog)
									{

									}
								});
					}
					else
					{
						showError((String) command.resData);
					}
				}
			}
		}
	}
}
