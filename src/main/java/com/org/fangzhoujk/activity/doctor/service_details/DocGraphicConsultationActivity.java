/*
 * Runs the chat screen of one image-and-text consultation order. It loads the message history from
 * the server page by page into a pull-to-refresh list, showing each message in one of two row
 * layouts depending on who sent it, and lets the user send text or a photo taken with the camera
 * or picked from the gallery. onCreate must run initDatas, initViews and bindViews in that order,
 * because bindViews wires the adapter, listener and popup view built in initDatas to the views
 * found in initViews. History replies carry a request counter, and only the reply to the newest
 * request is applied. mPageNo and mListGmList are shared by refresh, the send-success path and the
 * reply handler. For a doctor whose status extra is "2", an end-service action posts a request
 * whose handler closes the screen after a success dialog.
 */
package com.org.fangzhoujk.activity.doctor.service_details;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Message;
import android.provider.MediaStore;
import android.text.format.DateFormat;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.galnelin.fangzhoujk.R;
import com.handmark.pulltorefresh.library.ILoadingLayout;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshBase.Mode;
import com.handmark.pulltorefresh.library.PullToRefreshBase.OnRefreshListener2;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageSize;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;
import com.nostra13.universalimageloader.core.display.SimpleBitmapDisplayer;
import com.org.fangzhoujk.activity.BaseFragmentActivity;
import com.org.fangzhoujk.activity.MainActivity;
import com.org.fangzhoujk.activity.ServerDetailsLongActivity;
import com.org.fangzhoujk.application.DeKuShuApplication;
import com.org.fangzhoujk.config.Constants;
import com.org.fangzhoujk.controlller.BaseHandler;
import com.org.fangzhoujk.controlller.RequestCommant;
import com.org.fangzhoujk.dialog.DksDialog;
import com.org.fangzhoujk.dialog.DksDialog.DeKuShuDialogListener;
import com.org.fangzhoujk.util.ConvertIconToString;
import com.org.fangzhoujk.util.MaxLengthWatcher;
import com.org.fangzhoujk.util.ReduceImageMemory;
import com.org.fangzhoujk.util.ShowErrorDialogUtil;
import com.org.fangzhoujk.utils.DialogUtil;
import com.org.fangzhoujk.utils.DialogUtil.OnDialogClickListener;
import com.org.fangzhoujk.vo.BaseVo;
import com.org.fangzhoujk.vo.SearchImageTextDetailVo;
import com.org.fangzhoujk.vo.SearchImageTextDetailVo.GmList;
import com.org.fangzhoujk.widget_master.MasterPopupWindow;

import java.io.File;
import java.io.IOException;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;

/**
 * 医生图文详情页面
 *
 */
public class DocGraphicConsultationActivity extends BaseFragmentActivity {

	/**
	 * Pulling down loads the next, older page; pulling up reloads from page 1 (see bindViews).
	 */
	private PullToRefreshListView mListViewMain;
	private EditText mEditTextNew;
	private Button mButtonSendImage;
	private Button mButtonSendText;

	/**
	 * Holds messages oldest first, because each older page is inserted at index 0. The adapter
	 * holds this same list, so clearing or adding to it plus notifyDataSetChanged is what changes
	 * the screen.
	 */
	private List<GmList> mListGmList;
	private InnerAdapter mAdapter;
	public String mOrderId;
	/**
	 * Next page to request: starts at 1 and is advanced only after a successful reply that
	 * contains data.
	 */
	private int mPageNo;
	private String mPageSize;
	/**
	 * "1" on the doctor side, "2" on the patient side; sent as sendType and used by the adapter to
	 * choose row layouts.
	 */
	private String mType;
	/**
	 * Output path of the camera photo, set just before the camera starts and read back in
	 * onActivityResult case 4.
	 */
	private String mPicDir;
	private String mBaseDir;
	private File mPicFile;
	private PopupWindow mPopupWindow;
	private MainOnClickListener mMainOnClickListener;
	private View mPopView;
	public String mReceiveId;
	/**
	 * True when the status extra is missing, "1" or "2"; decides between the input bar and the
	 * finished label.
	 */
	private boolean isShow;
	private LinearLayout mLinearLayout;
	private String lStatus;
	private TextView mTextViewFinish;
	private String mCategory;
	/**
	 * When true, leaving the screen starts MainActivity in a cleared task instead of simply going
	 * back.
	 */
	private boolean isPay;
	/**
	 * Options for message pictures; RGB_565 uses two bytes per pixel instead of four.
	 */
	private DisplayImageOptions options;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		isPay=getIntent().getBooleanExtra("isPay", false);
		setContentViewWithActionBar(R.layout.activity_graphic_consultation,
				"图文咨询详情");
		initDatas();
		initViews();
		bindViews();
		// First history request, sent with mPageNo 1 as set in initDatas.
		requestSearchImageTextDetail();
	}

	private void bindViews() {
		// Proxy for the header (start) loading layout only; its labels describe loading older
		// messages.
		ILoadingLayout startLabels = mListViewMain.getLoadingLayoutProxy(true,
				false);
		startLabels.setPullLabel("下拉加载更多...");// 刚下拉时，显示的提示
		startLabels.setRefreshingLabel("正在载入...");// 刷新时
		startLabels.setReleaseLabel("放开加载更多...");// 下拉达到一定距离时，显示的提示

		// Proxy for the footer (end) loading layout only; its labels describe reloading.
		ILoadingLayout endLabels = mListViewMain.getLoadingLayoutProxy(false,
				true);
		endLabels.setPullLabel("上拉刷新...");// 刚上拉时，显示的提示
		endLabels.setRefreshingLabel("正在刷新...");// 刷新时
		endLabels.setReleaseLabel("放开刷新...");// 上拉达到一定距离时，显示的提示

		mListViewMain.setAdapter(mAdapter);

		mButtonSendImage.setOnClickListener(mMainOnClickListener);
		// The popup entries: tv_pic_1 opens the camera, tv_pic_2 the gallery, tv_pic_3 only closes
		// the popup.
		mPopView.findViewById(R.id.tv_pic_1).setOnClickListener(
				mMainOnClickListener);
		mPopView.findViewById(R.id.tv_pic_2).setOnClickListener(
				mMainOnClickListener);
		mPopView.findViewById(R.id.tv_pic_3).setOnClickListener(
				mMainOnClickListener);
		mButtonSendText.setOnClickListener(mMainOnClickListener);

		mListViewMain
				.setOnRefreshListener(new OnRefreshListener2<ListView>() {

					@Override
					public void onPullDownToRefresh(
							PullToRefreshBase<ListView> refreshView) {
						// 加载更早的消息
						requestSearchImageTextDetail();
					}

					@Override
					public void onPullUpToRefresh(
							PullToRefreshBase<ListView> refreshView) {
						// 从第一页重新加载
						refresh();
					}
				});

		if (isShow) {
			mTextViewFinish.setVisibility(View.GONE);
			mLinearLayout.setVisibility(View.VISIBLE);
		} else {
			mTextViewFinish.setVisibility(View.VISIBLE);
			mLinearLayout.setVisibility(View.GONE);
		}

		// For a doctor with status "1", this overrides the choice above: neither the input bar nor
		// the finished label is shown.
		if(DeKuShuApplication.sApplication.isDoctor()){
			if(getIntent().getStringExtra("ServiceStatus").equals("1")){
				mTextViewFinish.setVisibility(View.GONE);
				mLinearLayout.setVisibility(View.GONE);
			}
		}
	}

	/**
	 * Clears the list, resets the page to 1 and re-enables both pull directions, which are
	 * narrowed to pull-up only once the last page has loaded, then reloads.
	 */
	public void refresh() {
		mListGmList.clear();
		mAdapter.notifyDataSetChanged();
		mPageNo = 1;
		mListViewMain.setMode(Mode.BOTH);
		requestSearchImageTextDetail();
	}

	private void initViews() {
		mTextViewFinish = (TextView) findViewById(R.id.tv_finish);
		// Action-bar back button; it does the same as onBackPressed except for the image-preview
		// check.
		bar.getLeftBar().setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				if(isPay){
					Intent intent=new Intent(DocGraphicConsultationActivity.this,MainActivity.class);
					intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK|Intent.FLAG_ACTIVITY_NEW_TASK);
					startActivity(intent);
					finish();
				}else{
					finish();
				}
				
			}
		});
		mLinearLayout = (LinearLayout) findViewById(R.id.ll_send);
		mListViewMain = (PullToRefreshListView) findViewById(R.id.lv_main);
		mListViewMain.setMode(Mode.BOTH);
		mEditTextNew = (EditText) findViewById(R.id.et_new);
		// Input is capped through MaxLengthWatcher with a limit of 200.
		mEditTextNew.addTextChangedListener(new MaxLengthWatcher(200, mEditTextNew));
		mButtonSendImage = (Button) findViewById(R.id.btn_add_image);
		mButtonSendText = (Button) findViewById(R.id.btn_send_text);
	}

	private void initDatas() {
		options = new DisplayImageOptions.Builder().cacheInMemory(true)
				.cacheOnDisk(true).bitmapConfig(Bitmap.Config.RGB_565)
				.displayer(new SimpleBitmapDisplayer()).build();

		lStatus = getIntent().getStringExtra("ServiceStatus");

		// Examples: null gives true, "1" true, "2" true, "3" false.
		if (lStatus==null) {
			isShow = true;
		}else if(lStatus.equals("1")||lStatus.equals("2")){
			isShow = true;
		} else {
			isShow = false;
		}
		mReceiveId = getIntent().getStringExtra("ReceiveId");


		if (DeKuShuApplication.sApplication.isDoctor()) {
			mType = "1";
			System.out.println("mType::" + mType + "医生端");
			// Status "2" turns the right bar into an end-service action. Whether it is visible is
			// set later by RequestHandler from doctorSendStatus.
			if(lStatus.equals("2")){
				//状态为2时显示"结束服务"按钮
				bar.getRightBar(false).setText("结束服务");
				bar.getRightBar(false).setOnClickListener(new OnClickListener(){

					@Override
					public void onClick(View v) {
						// The first listener is the cancel choice and only closes the dialog; the
						// second confirms, sets category "4" and posts the end request.
						Dialog dialog=DialogUtil.showDoubleSelect(DocGraphicConsultationActivity.this, "确定结束服务吗?", new OnDialogClickListener() {
							@Override
							public void onDialogClick(Dialog dialog, View v) {
								dialog.dismiss();
							}
						}, new OnDialogClickListener() {
							@Override
							public void onDialogClick(Dialog dialog, View v) {
								dialog.dismiss();
								mCategory="4";
								//请求结束服务
								requestCancelOrFinshServer();
							}
						});
						((TextView) dialog.findViewById(R.id.btn_cancel)).setText("取消");
						((TextView) dialog.findViewById(R.id.btn_sure)).setText("确定");
						((TextView) dialog.findViewById(R.id.btn_sure)).setTextColor(0xFF222222);
					}
				});
			}
		} else {
			mType = "2";
			System.out.println("mType::" + mType + "患者端");
			// Patients get the service-details button only when isShow is false, that is, for any
			// status other than null, "1" or "2".
			if (!isShow) {
				bar.getRightBar().setVisibility(View.VISIBLE);
				bar.setRightBar("查看服务详情");
			} else {
				bar.getRightBar().setVisibility(View.GONE);
			}

			// mOrderId is read at click time, after it has been assigned at the end of initDatas.
			bar.getRightBar(false).setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					Intent intent = new Intent(getApplicationContext(),
							ServerDetailsLongActivity.class);
					intent.putExtra("orderid", mOrderId);
					startActivity(intent);
				}
			});
		}

		// Camera photos are written into this external-storage directory, which is created if it
		// is absent.
		mBaseDir = Environment.getExternalStorageDirectory() + "/pic";
		mPicFile = new File(mBaseDir);
		if (!mPicFile.exists()) {
			mPicFile.mkdirs();
		}
		mMainOnClickListener = new MainOnClickListener();

		// popview
		mPopView = View.inflate(this, R.layout.view_popmenu, null);
		// Bottom popup for choosing the photo source; clicks outside it are passed through.
		mPopupWindow = new MasterPopupWindow(mPopView,
				ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.WRAP_CONTENT);
		// 设置悬浮框外可触
		mPopupWindow.setOutsideTouchable(true);

		mListGmList = new LinkedList<GmList>();
		mAdapter = new InnerAdapter(mListGmList, this);

		// The page size is kept as a string because every request parameter is a string.
		mPageNo = 1;
		mPageSize = "20";
		mOrderId = getIntent().getStringExtra("OrderId");
	}

	/**
	 * Handles the end-service reply. On success it shows a success dialog whose first button
	 * closes both the dialog and this screen; on failure it shows the error text from resData.
	 */
	public class CancelOrFinshServerHandler extends BaseHandler {

		public CancelOrFinshServerHandler(Activity activity) {
			super(activity);
		}

		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			if (command.commandID == Constants.CANCELORFINSHSERVER) {
				if (command.isSuccess) {
					BaseVo lVo = (BaseVo) command.resData;
					ShowErrorDialogUtil.showSuccesDialog(DocGraphicConsultationActivity.this, lVo.getInfo(), new DeKuShuDialogListener() {
						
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

	}

	/**
	 * Request codes match MainOnClickListener: 4 is the camera, whose photo is read from mPicDir
	 * because EXTRA_OUTPUT pointed there, and 2 is the gallery, read from the returned URI. Both
	 * pass the limit 400000L to ReduceImageMemory. A failed read, a cancelled pick or any other
	 * code leaves addbmp null, so nothing is sent.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		Bitmap addbmp = null;
		switch (requestCode) {
		case 4:
			if (resultCode != RESULT_OK) {
				return;
			}
			try {
				addbmp = ReduceImageMemory.readBitmapFromPath(mPicDir,
						400000L, this);
			} catch (IOException e) {
				e.printStackTrace();
			}
			break;
		case 2:
			if (resultCode != RESULT_OK) {
				return;
			}
			Uri imageUri = data.getData();
			try {
				addbmp = ReduceImageMemory.readBitmapFromUri(imageUri, 400000L, this);
				System.out.println("addbmp::::----------------------------"+addbmp.getByteCount());
			} catch (IOException e) {
				e.printStackTrace();
			}
			break;
		default:

			break;
		}

		String mImageBase64;
		if (addbmp != null) {
			// The bitmap is turned into a string and sent as messageType "2"; the adapter shows
			// any type other than "1" as a picture.
			mImageBase64 = ConvertIconToString.convertIconToString(addbmp);
			requestSendMessage("2", mImageBase64);
		}

	}

	/**
	 * Posts one message with the sender time in milliseconds. The SENDMESSAGE branch of
	 * RequestHandler handles the reply, reloading history from page 1 and clearing the input.
	 */
	private void requestSendMessage(String messageType, String content) {
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("orderId", mOrderId);
		params.put("sendType", mType);
		params.put("sendId", DeKuShuApplication.sApplication.getAccountId());
		params.put("receiveId", mReceiveId);
		params.put("messageType", messageType);
		params.put("messageContent", content);
		params.put("senderTime", String.valueOf(System.currentTimeMillis()));
		params.put("loginCode", DeKuShuApplication.sApplication.getLoginCode());
		params.put("accountId", DeKuShuApplication.sApplication.getAccountId());
		RequestCommant lRequestCommant = new RequestCommant();
		lRequestCommant.request(new RequestHandler(this), this, params,
				"imageTextMessage/sendMessage.action", Constants.SENDMESSAGE);
	}

	class MainOnClickListener implements android.view.View.OnClickListener {

		@Override
		public void onClick(View v) {
			// Dispatches by view id across the image button, the three popup entries and the
			// send-text button.
			switch (v.getId()) {
			case R.id.btn_add_image:
				mPopupWindow.showAtLocation(DocGraphicConsultationActivity.this
						.getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
				break;
			case R.id.tv_pic_1:
				Intent camera = new Intent();
				camera.setAction(MediaStore.ACTION_IMAGE_CAPTURE);
				camera.addCategory(Intent.CATEGORY_DEFAULT);
				camera.putExtra("orientation", 0);
				// The name uses the hour (1-24), minutes and seconds: at 14:05:09 the file is
				// mBaseDir + "/140509.jpg".
				mPicDir = mBaseDir + "/"
						+ DateFormat.format("kkmmss", new Date()).toString()
						+ ".jpg";
				File file = new File(mPicDir);
				Uri uri = Uri.fromFile(file);
				camera.putExtra(MediaStore.EXTRA_OUTPUT, uri);
				// Request code 4 is matched by case 4 in onActivityResult.
				startActivityForResult(camera, 4);
				mPopupWindow.dismiss();
				break;
			case R.id.tv_pic_2:
				Intent getAlbum = new Intent(Intent.ACTION_GET_CONTENT);
				getAlbum.setType("image/*");
				// Request code 2 is matched by case 2 in onActivityResult.
				startActivityForResult(getAlbum, 2);
				mPopupWindow.dismiss();
				break;
			case R.id.tv_pic_3:
				mPopupWindow.dismiss();
				break;
			case R.id.btn_send_text:
				String news = mEditTextNew.getText().toString();
				// Only the empty string is skipped; any other text is sent as messageType "1".
				if (!news.equals("")) {
					requestSendMessage("1", news);
				}
				break;
			default:
				break;
			}
		}
	}

	/**
	 * Bumps requestId and sends it with the query; the reply handler drops any reply whose echoed
	 * id no longer matches. Example: ids 3 and 4 are sent in quick succession, and the reply to 3
	 * arrives after 4 was sent, so it is ignored. loginCode comes from the doctor or the patient
	 * login session, chosen by mType.
	 */
	private void requestSearchImageTextDetail() {
		requestId++;
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("orderId", mOrderId);
		params.put("pageNo", String.valueOf(mPageNo));
		params.put("pageSize", mPageSize);
		params.put("sendType", mType);
		params.put("requestId", new StringBuilder(String.valueOf(requestId)).toString());
		params.put("accountId", DeKuShuApplication.sApplication.getAccountId());
		if(mType.equals("1")){
			params.put("loginCode",
					mApplication.getDoclogbody().getSessionId());
		}else{
			params.put("loginCode",
					mApplication.getUserlogininfo().getSessionId());
		}
		RequestCommant lRequestCommant = new RequestCommant();
		lRequestCommant.request(new RequestHandler(this), this, params,
				"imageTextMessage/searchImageTextDetail.action",
				Constants.SEARCHIMAGETEXTDETAIL);
	}

	/**
	 * Handles replies to both the history query and the send call, told apart by commandID.
	 */
	class RequestHandler extends BaseHandler {

		public RequestHandler(Activity activity) {
			super(activity);
		}

		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);

			if (Constants.SEARCHIMAGETEXTDETAIL == command.commandID) {
				// 只处理最近一次请求的结果
				if(((String) ((HashMap<String, String>) command.param).get("requestId")).equals(new StringBuilder(String.valueOf(requestId)).toString())){
					// Ends the pull animation for the newest reply whether or not it succeeded.
					mListViewMain.onRefreshComplete();
					if (command.isSuccess) {
						SearchImageTextDetailVo searchImageTextDetailVo = (SearchImageTextDetailVo) command.resData;
						if (searchImageTextDetailVo != null
								&& searchImageTextDetailVo.getData() != null) {
							// Example with totalPage 3: after the third page mPageNo becomes 4,
							// which is more than 3, so pull-down is disabled and only the pull-up
							// reload remains.
							mPageNo++;
							if (mPageNo > Integer
									.valueOf(searchImageTextDetailVo.getData()
											.getTotalPage())) {
								mListViewMain
										.setMode(Mode.PULL_UP_TO_REFRESH);
							}
							if (DeKuShuApplication.sApplication.isDoctor()) {
								// The end-service button is shown only when the status is "2" and
								// the server reports doctorSendStatus "1"; otherwise it is hidden.
								if ((lStatus.equals("2")&&(searchImageTextDetailVo.getData().getDoctorSendStatus()).equals("1"))) {
									bar.getRightBar(false).setVisibility(View.VISIBLE);
								} else {
									bar.getRightBar(false).setVisibility(View.GONE);
								}
							}
							if (searchImageTextDetailVo.getData().getGmList() != null) {
								// The page holds older messages, so it goes in front of those
								// already shown.
								mListGmList.addAll(0, searchImageTextDetailVo.getData()
										.getGmList());
								mAdapter.notifyDataSetChanged();
								System.out.println("mPageNo::" + mPageNo);
								System.out.println("Integer.valueOf(searchImageTextDetailVo.getData().getTotalPage())::" + Integer.valueOf(searchImageTextDetailVo.getData().getTotalPage()));
								refreshViews();
							}
						}
					} else {
						showError((String) command.resData);
					}
				}
			} else if (Constants.SENDMESSAGE == command.commandID) {
				// On success this repeats refresh() inline and also empties the input field.
				if (command.isSuccess) {
					// 如果发送成功
					mListGmList.clear();
					mAdapter.notifyDataSetChanged();
					mPageNo = 1;
					mListViewMain.setMode(Mode.BOTH);
					requestSearchImageTextDetail();
					mEditTextNew.setText("");

				} else {
					showError((String) command.resData);
				}
			}
		}
	}

	/**
	 * mPageNo equal to 2 means the first page has just loaded, so the list jumps to the newest,
	 * last row. The jump is posted so it runs after the list has picked up the new count.
	 * Otherwise it selects count minus bottomNum, which works out to the current first visible
	 * position: count 45 and first visible 2 give bottomNum 43 and selection 2.
	 */
	private void refreshViews() {
		final ListView refreshableView = mListViewMain.getRefreshableView();
		if (mPageNo==2) {
			refreshableView.post(new Runnable() {
				@Override
				public void run() {
					refreshableView.setSelection(mAdapter.getCount() - 1);
				}
			});
		} else {
			int bottomNum = refreshableView.getCount() - refreshableView.getFirstVisiblePosition();
			refreshableView.setSelection(refreshableView.getCount() - bottomNum);
		}
	}
	
	@Override
	public void onBackPressed() {
		// A showing image preview is closed first; only a later back press leaves the screen.
		if (popupWindow != null && popupWindow.isShowing()) {
			popupWindow.dismiss();
		}else{
			if(isPay){
				Intent intent=new Intent(this,MainActivity.class);
				intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK|Intent.FLAG_ACTIVITY_NEW_TASK);
				startActivity(intent);
				finish();
			}else{
				super.onBackPressed();
			}
		}
	}

	/**
	 * Row adapter over the shared message list, with two row types for the two sides of the
	 * conversation.
	 */
	class InnerAdapter extends BaseAdapter {

		private LayoutInflater mInflater;
		private List<GmList> mData;

		InnerAdapter(List<GmList> objects, Context context) {
			this.mData = objects;
			mInflater = LayoutInflater.from(context);
		}

		@Override
		public int getCount() {
			return mData == null ? 0 : mData.size();
		}

		@Override
		public Object getItem(int position) {
			return mData == null ? null : mData.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public int getViewTypeCount() {
			// The base class returns 1, so this gives the 2 types that getItemViewType returns as
			// 0 and 1.
			return super.getViewTypeCount() + 1;
		}

		@Override
		public int getItemViewType(int position) {
			GmList gmList = (GmList) getItem(position);
			// Type 1 (the item_listview_new_me layout) when senderType is "1" and mType is "2", or
			// senderType is "0" and mType is "1"; every other row is type 0 with the _other
			// layout.
			if ((gmList.getSenderType().equals("1") && mType.equals("2"))
					|| (gmList.getSenderType().equals("0") && mType
							.equals("1"))) {
				return 1;
			}
			return 0;
		}

		@Override
		public View getView(final int position, View convertView,
				ViewGroup parent) {
			final Viewholder holder;
			// A recycled convertView has the same view type, so the layout is chosen only when a
			// row is inflated.
			if (convertView == null) {
				if (getItemViewType(position) == 0) {
					convertView = mInflater.inflate(
							R.layout.item_listview_new_other, null);
				} else {
					convertView = mInflater.inflate(
							R.layout.item_listview_new_me, null);
				}
				holder = new Viewholder();
				holder.mImageViewContent = (ImageView) convertView
						.findViewById(R.id.iv_content);
				holder.mImageViewIcon = (ImageView) convertView
						.findViewById(R.id.iv_icon);
				holder.mTextViewContent = (TextView) convertView
						.findViewById(R.id.tv_content);
				holder.mTextViewTime = (TextView) convertView
						.findViewById(R.id.tv_time);
				convertView.setTag(holder);
			} else {
				holder = (Viewholder) convertView.getTag();
			}

			final GmList gmList = (GmList) getItem(position);
			
			// messageType "1" is shown as text; anything else is treated as an image address and
			// loaded with ImageLoader.
			if(gmList.getMessageType().equals("1")){
				holder.mImageViewContent.setVisibility(View.GONE);
				holder.mTextViewContent.setVisibility(View.VISIBLE);
				holder.mTextViewContent.setText(gmList.getMessageContent());
			}else{
				holder.mImageViewContent.setVisibility(View.VISIBLE);
				holder.mTextViewContent.setVisibility(View.GONE);
				holder.mTextViewTime.setText(gmList.getSenderTime());
				ImageSize targetSize = new ImageSize(100, 100);
				ImageLoader.getInstance().displayImage(gmList.getMessageContent(), holder.mImageViewContent, options);
				// A tap opens a full-screen preview of the same image; it is stored in popupWindow
				// so onBackPressed can close it.
				holder.mImageViewContent.setOnClickListener(new OnClickListener() {
					
					@Override
					public void onClick(View v) {
						popupWindow=new MasterPopupWindow(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
						View view=LayoutInflater.from(DocGraphicConsultationActivity.this).inflate(R.layout.popwindow_show_image, null);
						
						popupWindow.setContentView(view);
						
						ImageView lImageView=(ImageView) view.findViewById(R.id.iv_main);
						ImageLoader.getInstance().displayImage(gmList.getMessageContent(),lImageView);
						
						popupWindow.showAtLocation(getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
					}
				});
			}
			
			
			holder.mTextViewTime.setText(gmList.getSenderTime());

			// Avatar options, built for each row and hiding the field of the same name. A radius
			// of Integer.MAX_VALUE makes the avatar round, and default_picture is shown while
			// loading, for an empty address or on failure.
			DisplayImageOptions options = new DisplayImageOptions.Builder()
					.cacheInMemory(true)
					.cacheOnDisk(true)
					.showImageOnFail(R.drawable.default_picture)
					.showImageForEmptyUri(R.drawable.default_picture)
					.showImageOnLoading(R.drawable.default_picture)
					.displayer(new RoundedBitmapDisplayer(Integer.MAX_VALUE))
					.build();

			ImageLoader.getInstance().displayImage(gmList.getSenderPhoto(),
					holder.mImageViewIcon, options);
			return convertView;
		}

	}

	/**
	 * Caches the subviews of a row through setTag so recycled rows skip findViewById.
	 */
	static class Viewholder {
		ImageView mImageViewIcon;
		TextView mTextViewTime;
		TextView mTextViewContent;
		ImageView mImageViewContent;
	}
	
	/**
	 * Image-preview popup, separate from the photo-source popup mPopupWindow.
	 */
	PopupWindow popupWindow;

	/**
	 * 请求取消或结束服务
	 */
	protected void requestCancelOrFinshServer() {
		// Sends mCategory, which the confirm listener sets to "4" just before calling, with an
		// empty serverInfor.
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("orderId", mOrderId);
		params.put("category", mCategory);
		params.put("serverInfor","");
		params.put("loginCode", DeKuShuApplication.sApplication.getLoginCode());
		params.put("accountId", DeKuShuApplication.sApplication.getAccountId());
		RequestCommant lRequestCommant = new RequestCommant();
		lRequestCommant.request(new CancelOrFinshServerHandler(this), this, params,
				"order/cancelOrFinshServer.action", Constants.CANCELORFINSHSERVER);
	}
	/**
	 * Counter of history requests, compared in RequestHandler so that only the newest reply is
	 * applied.
	 */
	int requestId=0;
}
