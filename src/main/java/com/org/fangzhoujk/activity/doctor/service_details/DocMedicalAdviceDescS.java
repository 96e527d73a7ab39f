/*
 * Shows the medical advice for one order: the condition description, the advice text, a name and a
 * grid of attached images. onCreate binds the views, reads the order id and account details,
 * attaches the grid tap listener and then sends the request. requestHandler receives the reply and
 * fills the text views at once. It downloads the attached images on a background thread into the
 * shared bitmap list and then messages handle, which builds the grid adapter on the main thread.
 * Tapping a grid cell opens a full-screen popup with that image, and Back closes the popup before
 * leaving the screen.
 */
package com.org.fangzhoujk.activity.doctor.service_details;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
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
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.galnelin.fangzhoujk.R;
import com.org.fangzhoujk.activity.BaseFragmentActivity;
import com.org.fangzhoujk.activity.ServerDetailsLongActivity;
import com.org.fangzhoujk.application.DeKuShuApplication;
import com.org.fangzhoujk.config.Constants;
import com.org.fangzhoujk.controlller.BaseHandler;
import com.org.fangzhoujk.controlller.RequestCommant;
import com.org.fangzhoujk.vo.DocMedicalAdviceBodyVo;
import com.org.fangzhoujk.vo.DocMedicalAdvicebackVo;
import com.org.fangzhoujk.vo.ListFile;
import com.org.fangzhoujk.widget_master.MasterPopupWindow;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DocMedicalAdviceDescS extends BaseFragmentActivity {
	private GridView gv_image;
	private TextView mTextViewName;
	private TextView mTextViewConditionDesc;
	private TextView mTextViewMedicalAdvice;
	private String orderid;
	protected PopupWindow popupWindow;
	private String mId;
	private String loginCode;
	private String mType;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentViewWithActionBar(R.layout.activity_medic_advice, "");
		// The order matters: blindViews needs gv_image from initViews, and requestDocMedical sends
		// values that initdata sets.
		initViews();
		initdata();
		blindViews();
		requestDocMedical();
	}

	private void blindViews() {
		gv_image.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// Each tap builds a new popup; the grid position indexes bitmap, the same list the
				// adapter shows, so cell and image line up.
				popupWindow = new MasterPopupWindow(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
				View lContentView = LayoutInflater.from(DocMedicalAdviceDescS.this).inflate(R.layout.popwindow_show_image, null);
				popupWindow.setContentView(lContentView);
				ImageView lImageView = (ImageView) lContentView.findViewById(R.id.iv_main);
				lImageView.setImageBitmap(bitmap.get(position));
				popupWindow.showAtLocation(getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
			}
		});
	}

	private void initdata() {
		orderid = getIntent().getStringExtra("OrderId");

		// Doctor accounts hide the right-bar button; all other accounts show it with empty text.
		if (DeKuShuApplication.sApplication.isDoctor()) {
			mType = "1";
			bar.getRightBar().setVisibility(View.GONE);
		} else {
			mType = "2";
			bar.getRightBar().setVisibility(View.VISIBLE);
			bar.setRightBar("");
		}

		mId = DeKuShuApplication.sApplication.getAccountId();
		loginCode = DeKuShuApplication.sApplication.getLoginCode();
	}

	private void initViews() {
		mTextViewName = (TextView) findViewById(R.id.tv_name);
		mTextViewConditionDesc = (TextView) findViewById(R.id.tv_condition_desc);
		mTextViewMedicalAdvice = (TextView) findViewById(R.id.tv_medical_advice);
		gv_image = (GridView) findViewById(R.id.gv_image);

		// orderid is read when the button is clicked, so the value that initdata sets after this
		// listener is registered is the one passed on.
		bar.getRightBar().setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent = new Intent(getApplicationContext(), ServerDetailsLongActivity.class);
				intent.putExtra("orderid", orderid);
				startActivity(intent);
			}
		});

	}

	private void requestDocMedical() {
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("orderId", orderid);
		params.put("userId", mId);
		// userId and accountId both carry the signed-in account id.
		params.put("accountId", mId);
		params.put("loginCode", loginCode);

		// The reply comes back as a message to requestHandler.
		new RequestCommant().checkMedicalRecord(new requestHandler(DocMedicalAdviceDescS.this), DocMedicalAdviceDescS.this, params);
	}

	/**
	 * Created as a field initializer, so it runs on the activity's thread. Message 1 is sent only
	 * after the image download finishes, and the cast holds because getBitmap builds an ArrayList.
	 */
	Handler handle = new Handler() {
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			if (msg.what == 1) {
				UploadPhotoAdapter adapter = new UploadPhotoAdapter(DocMedicalAdviceDescS.this, (ArrayList<Bitmap>) bitmap);
				gv_image.setAdapter(adapter);
			}
		}
	};

	/**
	 * Written by the download thread and read on the main thread by handle and the tap listener.
	 */
	private List<Bitmap> bitmap;

	/**
	 * Blocking network calls, so it must run off the main thread. Images that fail to decode are
	 * skipped, and an exception ends the loop with what was gathered. For three URLs where the
	 * second fails to decode, two bitmaps come back; if the second throws IOException instead,
	 * only one does.
	 */
	public List<Bitmap> getBitmap(List<String> imageUrl) {
		List<Bitmap> mBitmap = new ArrayList<Bitmap>();
		try {
			for (int i = 0; i < imageUrl.size(); i++) {
				URL url = new URL(imageUrl.get(i));
				HttpURLConnection conn = (HttpURLConnection) url.openConnection();
				InputStream is = conn.getInputStream();
				Bitmap mBp = BitmapFactory.decodeStream(is);
				if (mBp != null) {
					mBitmap.add(mBp);
				}
			}
		} catch (MalformedURLException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
		return mBitmap;
	}

	@Override
	public void onBackPressed() {
		// An open image popup takes the Back press instead of the activity.
		if (popupWindow != null && popupWindow.isShowing()) {
			popupWindow.dismiss();
		} else {
			super.onBackPressed();
		}
	}

	private class requestHandler extends BaseHandler {

		public requestHandler(Activity paramActivity) {
			super(paramActivity);
		}

		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			// Only the medical-record reply is handled; on failure resData carries the error text
			// shown to the user.
			if (msg.what == Constants.HISTORY_MEDICAL) {
				if (command.isSuccess) {
					System.out.println("command.resData:::::::::" + command.resData);
					if (command.resData != null) {
						DocMedicalAdviceBodyVo docMedicalVo = (DocMedicalAdviceBodyVo) command.resData;
						if (docMedicalVo != null) {
							DocMedicalAdvicebackVo dmbackvo = docMedicalVo.getDocmedicaladvicevo().getDocmedicaladvicebackvo();
							List<ListFile> listFile = dmbackvo.getListFile();
							if (listFile != null && listFile.size() > 0) {
								// bitmap holds an empty list until the download thread replaces
								// it.
								bitmap = new ArrayList<>();
								// The list is final so the anonymous thread can read it.
								final List<String> list = new ArrayList<String>();
								for (int i = 0; i < listFile.size(); i++) {
									list.add(listFile.get(i).getFilePath());
								}

								// Images are downloaded off the UI thread, then shown via handle
								new Thread() {
									public void run() {
										bitmap = getBitmap(list);
										handle.sendEmptyMessage(1);
									};
								}.start();

							}

							// The text fields are filled straight away, while the images are still
							// loading.
							mTextViewConditionDesc.setText(dmbackvo.getDescrip());
							mTextViewMedicalAdvice.setText(dmbackvo.getMedicalAdvice());
							mTextViewName.setText(dmbackvo.getNickname());
							// The nickname set just above is overwritten by the expert name when
							// the nickname is null or empty.
							if (TextUtils.isEmpty(dmbackvo.getNickname())) {
								mTextViewName.setText(dmbackvo.getExpertName());
							} else {
								mTextViewName.setText(dmbackvo.getNickname());
							}
						}

					}

				} else {
					showError((String) command.resData);
				}
			}
			return;
		}
	}

	/**
	 * Shows one bitmap per grid cell. getItem and getItemId return fixed values, so only the count
	 * and the views come from the list.
	 */
	class UploadPhotoAdapter extends BaseAdapter {
		private Context context;
		private ArrayList<Bitmap> arrayList = new ArrayList<Bitmap>();

		public UploadPhotoAdapter(Context context, ArrayList<Bitmap> bmpList) {

			this.context = context;
			this.arrayList = bmpList;
		}

		@Override
		public int getCount() {
			return arrayList.size();
		}

		public void setDate(ArrayList<Bitmap> bmpList) {
			this.arrayList = bmpList;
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
			View view = null;
			ViewHolder viewHolder;
			// A recycled cell reuses the ViewHolder stored in its tag instead of inflating and
			// looking up the ImageView again.
			if (convertView == null) {
				view = View.inflate(context, R.layout.listitem_upload_photos, null);
				viewHolder = new ViewHolder();
				viewHolder.imageView = (ImageView) view.findViewById(R.id.ivs);
				view.setTag(viewHolder);
			} else {
				view = convertView;
				viewHolder = (ViewHolder) view.getTag();
			}
			viewHolder.imageView.setImageBitmap(arrayList.get(position));

			return view;
		}

		class ViewHolder {
			ImageView imageView;
		}
	}

}
