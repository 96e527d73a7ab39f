/*
 * Activity that lists the monitoring-data entries passed in its intent, each with an icon that
 * shows whether the entry is added. The added state is one boolean per entry key, stored in a
 * SharedPreferences file named after the logged-in user's user name, so each user has separate
 * flags. Both selectImage and clickIntent therefore need getUserlogininfo() to be non-null.
 * InnerAdapter draws each row from that state. Tapping a row's icon goes to clickIntent, which
 * asks for confirmation in an AddDataDialog before it flips the stored flag and the icon. The
 * action bar's left button finishes the activity.
 */
package com.org.fangzhoujk.fragment.patient.health_manager;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.galnelin.fangzhoujk.R;
import com.org.fangzhoujk.activity.BaseFragmentActivity;
import com.org.fangzhoujk.application.DeKuShuApplication;
import com.org.fangzhoujk.dialog.AddDataDialog;
import com.org.fangzhoujk.util.ClickUtil;
import com.org.fangzhoujk.utils.CommonUtils;

import java.util.ArrayList;

/**
 * @desciption: 添加监控数据
 */
public class AddJianKongData extends BaseFragmentActivity implements
		View.OnClickListener {

	/**
	 * Raw entries from the "List" intent extra. CommonUtils turns each entry into a display name
	 * and a preference key.
	 */
	private ArrayList<String> mIntList;

	private InnerAdapter mInnerAdapter;

	private ListView mListView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentViewWithActionBar(R.layout.activity_add_monitor_data, "添加监控数据");
		initDatas();
		initViews();
		ClickUtil.setClickListener(listener, bar.getLeftBar());
	}

	private void initDatas() {
		mIntList = getIntent().getStringArrayListExtra("List");
		// The adapter holds this same list object, so it shows whatever the intent supplied.
		mInnerAdapter = new InnerAdapter(this, mIntList);
	}

	private void initViews() {
		mListView = (ListView) findViewById(R.id.lv_main);
		mListView.setAdapter(mInnerAdapter);
	}

	/**
	 * Reads the flag without writing it. A key that was never stored reads as false and shows
	 * goto_add.
	 */
	private void selectImage(ImageView iv, String key) {// 选择加号的切换
		SharedPreferences sp = getSharedPreferences(DeKuShuApplication.sApplication
				.getUserlogininfo().getUserlogininfo().getUserName(), 0);
		if (sp.getBoolean(key, false))
			iv.setImageResource(R.drawable.already_add);
		else {
			iv.setImageResource(R.drawable.goto_add);
		}

	}

	/**
	 * 
	 * @desciption:监控数据列表，每项可切换添加状态
	 * 
	 */
	class InnerAdapter extends BaseAdapter {
		ArrayList<String> mList;
		LayoutInflater mInflater;

		InnerAdapter(Context context, ArrayList<String> list) {
			this.mList = list;
			mInflater = LayoutInflater.from(context);
		}

		@Override
		public int getCount() {
			return mList.size();
		}

		@Override
		public Object getItem(int position) {
			return mList.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			// Rows are recycled, so the text, the icon and the click listener are all set again on
			// every call to match the new position.
			if (convertView == null)
				convertView = mInflater.inflate(
						R.layout.item_listview_addjiankongdata, null);
			((TextView) convertView.findViewById(R.id.tv_name))
					.setText(CommonUtils.getNameByInt(mList.get(position)));
			// id is final so that the click listener below captures this row's own key, not the
			// key of a later position.
			final String id = CommonUtils.getIdByInt(mList.get(position));
			ImageView lImageView = (ImageView) convertView
					.findViewById(R.id.iv_status);
			selectImage(lImageView, id);
			lImageView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					clickIntent((ImageView) v, id);
				}
			});
			return convertView;
		}
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
	}

	/**
	 * Reads the current flag and asks to flip it. When the flag is true, removal is offered with
	 * the dialog's default text. When it is false, the dialog asks "确定添加吗". Only the sure button
	 * changes the icon and stores the new value; cancel only dismisses. commit() writes
	 * synchronously, so the flag is saved before the dialog closes.
	 */
	private void clickIntent(final ImageView iv, final String key) {

		final SharedPreferences sp = getSharedPreferences(
				DeKuShuApplication.sApplication
						.getUserlogininfo().getUserlogininfo().getUserName(), 0);

		boolean value = sp.getBoolean(key, false);
		if (value) {
			final AddDataDialog dialog = new AddDataDialog(AddJianKongData.this);
			dialog.show();
			dialog.sure.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					iv.setImageResource(R.drawable.goto_add);
					sp.edit().putBoolean(key, false).commit();
					dialog.dismiss();
				}
			});

			dialog.cancel.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View arg0) {
					dialog.dismiss();
				}
			});
		} else {
			final AddDataDialog dialog = new AddDataDialog(AddJianKongData.this);
			dialog.show();
			dialog.setContent("确定添加吗");
			dialog.sure.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					iv.setImageResource(R.drawable.already_add);
					sp.edit().putBoolean(key, true).commit();
					dialog.dismiss();

				}
			});

			dialog.cancel.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View arg0) {
					dialog.dismiss();
				}
			});
		}

	}

	
	/**
	 * Attached to the action bar's left button in onCreate; clicks with any other view id are
	 * ignored.
	 */
	private View.OnClickListener listener = new View.OnClickListener() {
		
		@Override
		public void onClick(View v) {
			if (v.getId()==R.id.left_bar) {
				finish();
			}
		}
	};
	@Override
	public void onClick(View v) {
		
	}
	
	

	
}
