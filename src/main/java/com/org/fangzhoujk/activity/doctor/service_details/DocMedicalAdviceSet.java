/*
 * Shows a health-check advice record for one order and lets the user edit the advice and end the
 * service. onCreate reads the order id, builds the views and calls requestDocMedical, whose
 * requestHandler fills the name, description and advice text, greys out the save button unless the
 * service status is "2", and starts a thread that downloads the attached images into the bitmap
 * field. The thread then posts message 1 to handle, which puts those images in the grid. Saving
 * checks the text, asks for confirmation, sets category "4" and sends the finish request;
 * CancelOrFinshServerHandler reports the result and closes the screen on success. Tapping a grid
 * image opens it in a popup, which the back key closes first.
 */
package com.org.fangzhoujk.activity.doctor.service_details;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.galnelin.fangzhoujk.R;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.org.fangzhoujk.activity.BaseFragmentActivity;
import com.org.fangzhoujk.application.DeKuShuApplication;
import com.org.fangzhoujk.config.Constants;
import com.org.fangzhoujk.controlller.BaseHandler;
import com.org.fangzhoujk.controlller.RequestCommant;
import com.org.fangzhoujk.dialog.DksDialog;
import com.org.fangzhoujk.util.CheckUtil;
import com.org.fangzhoujk.util.MaxLengthWatcher;
import com.org.fangzhoujk.util.ShowErrorDialogUtil;
import com.org.fangzhoujk.utils.DialogUtil;
import com.org.fangzhoujk.vo.BaseVo;
import com.org.fangzhoujk.vo.DocMedicalAdviceBodyVo;
import com.org.fangzhoujk.vo.DocMedicalAdvicebackVo;
import com.org.fangzhoujk.vo.ListFile;
import com.org.fangzhoujk.vo.ServiceQueryVo;
import com.org.fangzhoujk.widget_master.MasterPopupWindow;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DocMedicalAdviceSet extends BaseFragmentActivity {

	private TextView mTextViewConditionDesc;
	protected EditText mEditTextMedicAdvices;
	/**
	 * Read from the "OrderId" intent extra in onCreate and sent as "orderId" with both the record
	 * request and the finish request.
	 */
	protected String mOrderId;
	private List<ServiceQueryVo.DoctorService> mListDoctorService;
	private PullToRefreshListView mListView;
	private String mPageSize;
	private int mCurrentPage;
	private TextView mRightBar;
	private Button mButtonSave;
	private String mCategory;
	private TextView mTextViewName;
	private GridView mGridViewImage;
	/**
	 * Null until a record with files arrives. It is then replaced by the download thread and read
	 * by handle and by the grid click listener, so a grid position indexes straight into it.
	 */
	private List<Bitmap> bitmap;
	/**
	 * Holds the most recently opened image popup so onBackPressed can dismiss it instead of
	 * leaving the screen.
	 */
	protected PopupWindow popupWindow;
	private String mLoginCode;
	/**
	 * Account id from the application. It is sent as "userId" in the record request and as
	 * "accountId" in the finish request.
	 */
	private String mId;
	private String mType;

	/**
	 * The order of steps matters: initViews must run before bindViews, which uses mGridViewImage.
	 * The save button and advice field are looked up before requestDocMedical, because its handler
	 * writes to both.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mOrderId = getIntent().getStringExtra("OrderId");
		setContentView();
		initDatas();
		initViews();
		bindViews();
		mButtonSave = (Button) findViewById(R.id.btn_save);
		mButtonSave.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Empty advice is rejected with an error dialog, and no request is sent.
				if (!CheckUtil.isNotNull(mEditTextMedicAdvices.getText().toString())) {
					ShowErrorDialogUtil.showErrorDialog(DocMedicalAdviceSet.this, "体检建议不能为空");
				} else {
					// The first listener only closes the dialog. The second sets mCategory to "4"
					// before sending, because getCategory reads the field while the parameters are
					// built.
					Dialog dialog = DialogUtil.showDoubleSelect(DocMedicalAdviceSet.this, "确定结束服务吗?", new DialogUtil.OnDialogClickListener() {

						@Override
						public void onDialogClick(Dialog dialog, View v) {
							dialog.dismiss();
						}
					}, new DialogUtil.OnDialogClickListener() {

						@Override
						public void onDialogClick(Dialog dialog, View v) {
							dialog.dismiss();
							mCategory = "4";
							requestCancelOrFinshServer();
						}
					});
					((TextView) dialog.findViewById(R.id.btn_cancel)).setText("取消");
					((TextView) dialog.findViewById(R.id.btn_sure)).setText("确定");
					((TextView) dialog.findViewById(R.id.btn_sure)).setTextColor(0xff222222);
				}

			}
		});
		mEditTextMedicAdvices = (EditText) findViewById(R.id.et_medic_advices);
		// Caps the advice text at 1000 characters through MaxLengthWatcher.
		mEditTextMedicAdvices.addTextChangedListener(new MaxLengthWatcher(1000, mEditTextMedicAdvices));
		requestDocMedical();
	}

	protected void setContentView() {
		setContentViewWithActionBar(R.layout.activity_medic_advices, "体检建议详情");

	}



	protected void bindViews() {
		// Each tap builds a new popup showing the bitmap at the tapped position. The adapter was
		// built from the same list, so positions line up.
		mGridViewImage.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				popupWindow = new MasterPopupWindow(-1, -1);
				View lContentView = LayoutInflater.from(DocMedicalAdviceSet.this).inflate(R.layout.popwindow_show_image,
						null);
				popupWindow.setContentView(lContentView);
				ImageView lImageView = (ImageView) lContentView.findViewById(R.id.iv_main);
				lImageView.setImageBitmap(bitmap.get(position));
				popupWindow.showAtLocation(getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
			}
		});
	}

	protected void initViews() {
		mGridViewImage = (GridView) findViewById(R.id.gv_image);
		mTextViewName = (TextView) findViewById(R.id.tv_name);
		mTextViewConditionDesc = (TextView) findViewById(R.id.tv_condition_desc);
		mListView = (PullToRefreshListView) findViewById(R.id.lv_service_state);
	}

	/**
	 * mType is "1" for a doctor account and "2" otherwise. Account id and login code are cached
	 * here for the request parameters.
	 */
	protected void initDatas() {
		mListDoctorService = new ArrayList<ServiceQueryVo.DoctorService>();
		if (DeKuShuApplication.sApplication.isDoctor()) {
			mType = "1";
		} else {
			mType = "2";
		}
		mId = DeKuShuApplication.sApplication.getAccountId();
		mLoginCode = DeKuShuApplication.sApplication.getLoginCode();

	}



	/**
	 * 请求服务
	 */
	protected void requestCancelOrFinshServer() {
		// Sends the order id, category, advice text and credentials to
		// order/cancelOrFinshServer.action. The reply is tagged Constants.CANCELORFINSHSERVER so
		// the handler can recognise it.
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("orderId", mOrderId);
		params.put("category", getCategory());
		params.put("serverInfor", getServerInfor());
		params.put("loginCode", mLoginCode);
		params.put("accountId", mId);
		new RequestCommant().request(new CancelOrFinshServerHandler(this), this, params,
				"order/cancelOrFinshServer.action", Constants.CANCELORFINSHSERVER);
	}

	/**
	 * Returns whatever was last stored in mCategory; the save path sets it to "4" just before the
	 * request.
	 */
	protected String getCategory() {
		return mCategory;
	}

	/**
	 * Supplies the advice text as the "serverInfor" parameter, read at the moment the request is
	 * built.
	 */
	protected String getServerInfor() {
		return mEditTextMedicAdvices.getText().toString();
	}

	/**
	 * On success it shows the server's info text in a dialog whose previous button closes the
	 * dialog and finishes the activity. On failure it shows resData as an error string.
	 */
	public class CancelOrFinshServerHandler extends BaseHandler {

		public CancelOrFinshServerHandler(Activity context) {
			super(context);
		}

		public void handleMessage(android.os.Message msg) {
			super.handleMessage(msg);
			if (command.commandID == Constants.CANCELORFINSHSERVER) {
				if (command.isSuccess) {
					BaseVo vo = (BaseVo) command.resData;
					ShowErrorDialogUtil.showSuccesDialog(DocMedicalAdviceSet.this, vo.getInfo(),
							new DksDialog.DeKuShuDialogListener() {

								@Override
								public void OnPreviousButtonClicked(DksDialog dialog) {
									dialog.dismiss();
									finish();
								}

								@Override
								public void OnNextButtonClicked(DksDialog dialog) {

								}

								@Override
								public void OnMiddleButtonClicked(DksDialog dialog) {

								}
							});
				} else {
					showError((String) command.resData);
				}
			}
		}
	};

	/**
	 * Grid adapter over a bitmap list, recycling item views through ViewHolder. getItem and
	 * getItemId return placeholders, so only position-based access to the list is meaningful.
	 */
	class UploadPhotoAdapter extends BaseAdapter {

		private Context context;
		private ArrayList<Bitmap> arrayList;

		public UploadPhotoAdapter(Context context, ArrayList<Bitmap> bmpList) {
			this.context = context;
			arrayList = bmpList;
		}

		@Override
		public int getCount() {
			return arrayList.size();
		}

		/**
		 * Only swaps the backing list. The grid is not told to redraw.
		 */
		public void setDate(ArrayList<Bitmap> bmpList) {
			arrayList = bmpList;
		}

		@Override
		public Object getItem(int position) {
			return null;
		}

		@Override
		public long getItemId(int position) {
			return 0;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {

			ViewHolder viewHolder = null;
			if (convertView == null) {
				convertView = View.inflate(context, R.layout.listitem_upload_photos, null);
				viewHolder = new ViewHolder();
				viewHolder.imageView = (ImageView) convertView.findViewById(R.id.ivs);
				convertView.setTag(viewHolder);
			} else {
				viewHolder = (ViewHolder) convertView.getTag();
			}
			viewHolder.imageView.setImageBitmap(arrayList.get(position));
			return convertView;
		}

		class ViewHolder {
			ImageView imageView;
		}

	}

	/**
	 * Downloads the URLs one after another on the calling thread, so it must not run on the main
	 * thread. Streams and connections are closed in finally blocks. Images that fail to decode are
	 * skipped, and the first bad URL or I/O error ends the loop. For example, with three URLs
	 * where the second throws, the list returned holds only the first bitmap.
	 */
	public List<Bitmap> getBitmap(List<String> imageUrl) {
		List<Bitmap> mBitmap = new ArrayList<Bitmap>();
		URL url = null;
		try {
			for (int i = 0; i < imageUrl.size(); i++) {
				url = new URL(imageUrl.get(i));
				HttpURLConnection conn = (HttpURLConnection) url.openConnection();
				try {
					InputStream is = conn.getInputStream();
					try {
						Bitmap mBp = BitmapFactory.decodeStream(is);
						if (mBp != null) {
							mBitmap.add(mBp);
						}
					} finally {
						is.close();
					}
				} finally {
					conn.disconnect();
				}
			}
		} catch (MalformedURLException e1) {
			e1.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
		return mBitmap;
	}

	/**
	 * Created while the activity is constructed on the main thread, so it runs there. Message 1
	 * lets the download thread hand its bitmaps to the grid without touching views itself.
	 */
	Handler handle = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			if (msg.what == 1) {
				UploadPhotoAdapter adapter = new UploadPhotoAdapter(DocMedicalAdviceSet.this, (ArrayList<Bitmap>) bitmap);
				mGridViewImage.setAdapter(adapter);
			}
		}
	};

	/**
	 * The user id comes from mId, while the account id and session come from the doctor login
	 * body. The reply is handled by requestHandler.
	 */
	private void requestDocMedical() {
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("orderId", mOrderId);
		params.put("userId", mId);
		params.put("accountId", mApplication.getDoclogbody().getUserId());
		params.put("loginCode", mApplication.getDoclogbody().getSessionId());
		RequestCommant requestCommand = new RequestCommant();
		requestCommand.checkMedicalRecord(new requestHandler(this), this, params);
	}

	private class requestHandler extends BaseHandler {

		public requestHandler(Activity context) {
			super(context);
		}

		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);

			// Replies arrive with what set to Constants.HISTORY_MEDICAL; any other message is
			// ignored.
			if (msg.what == Constants.HISTORY_MEDICAL) {
				if (command.isSuccess) {
					if (command.resData != null) {
						DocMedicalAdviceBodyVo docMedicalVo = (DocMedicalAdviceBodyVo) command.resData;
						if (docMedicalVo != null) {
							DocMedicalAdvicebackVo dmbackvo = docMedicalVo.getDocmedicaladvicevo()
									.getDocmedicaladvicebackvo();
							List<ListFile> listFile = dmbackvo.getListFile();
							if (listFile != null && listFile.size() > 0) {
								bitmap = new ArrayList<Bitmap>();
								// File paths are copied into a final list so the thread can read
								// them after this method returns.
								final List<String> list = new ArrayList<String>();
								for (int i = 0; i < listFile.size(); i++) {
									list.add(listFile.get(i).getFilePath());
								}
								// images are downloaded off the main thread, then shown via handle
								new Thread() {
									@Override
									public void run() {
										bitmap = getBitmap(list);
										handle.sendEmptyMessage(1);
									}
								}.start();
							}
							mEditTextMedicAdvices.setText(dmbackvo.getMedicalAdvice());
							if (dmbackvo.getDescrip() != null) {
								mTextViewConditionDesc.setText(dmbackvo.getDescrip());
							}
							// Falls back to the expert name when the nickname is null or empty.
							if (TextUtils.isEmpty(dmbackvo.getNickname())) {
								mTextViewName.setText(dmbackvo.getExpertName());
							} else {
								mTextViewName.setText(dmbackvo.getNickname());
							}
							// Any status other than "2" greys out and disables the save button. A
							// null status leaves the button enabled.
							if (dmbackvo.getServiceStatus() != null && !dmbackvo.getServiceStatus().equals("2")) {
								mButtonSave.setBackgroundResource(R.drawable.shape_rectangle_corners_solidtransparent_strokegrey);
								mButtonSave.setTextColor(0xffaaaaaa);
								mButtonSave.setClickable(false);
							}
						}
					}
				} else {
					showError((String) command.resData);
				}
			}
		}
	}

	@Override
	public void onBackPressed() {
		// Closes an open image popup first; only a second back press leaves the screen.
		if (popupWindow != null && popupWindow.isShowing()) {
			popupWindow.dismiss();
		} else {
			super.onBackPressed();
		}
	}
}
