/*
 * Binds a list of dated health readings to history rows, one row per entry, showing the day part
 * of the record date and the reading. When alerting is enabled, the reading is coloured red if it
 * lies outside the range set by ValueDown and ValueUp, and black otherwise. Rows reuse recycled
 * views through a holder kept in the view tag.
 */
package com.org.fangzhoujk.adapter.zq;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.galnelin.fangzhoujk.R;
import com.org.fangzhoujk.vo.HealthIndexDetailVo.DataList;

import java.util.List;

public class CDValueDateAdapter extends BaseAdapter {
	List<DataList> mList;
	private float ValueUp;
	private float ValueDown;
	private boolean isAlert;

	/**
	 * The inflater is taken from the given context once here, and every getView call reuses it.
	 */
	public CDValueDateAdapter(Context content, List<DataList> mList,boolean isAlert,float ValueUp,float ValueDown) {
		
		this.mList = mList;
		this.isAlert = isAlert;
		this.ValueUp = ValueUp;
		this.ValueDown = ValueDown;
		this.inflater = LayoutInflater.from(content);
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
		viewHolerd holerder;
		if (convertView == null) {
			holerder = new viewHolerd();
			convertView = inflater.inflate(R.layout.history_cd4_item, null);
			holerder.textcd = (TextView) convertView.findViewById(R.id.tv_cd4_date_item);// 体检日期
			holerder.textdate = (TextView) convertView.findViewById(R.id.tv_cd4_price);// cd4指标
			convertView.setTag(holerder);
		} else {
			holerder = (viewHolerd) convertView.getTag();
		}

		final DataList entry = (DataList) getItem(position);// 获取对象详细信息

		// The bounds are exclusive: with ValueUp 1000 and ValueDown 500, a reading of "1200" turns
		// red, while "800" or "1000" stays black. A reading that is not a parseable number makes
		// parseFloat throw.
		if (isAlert) {
			if ((Float.parseFloat(entry.getHealthValue()) > ValueUp) ||(Float.parseFloat(entry.getHealthValue()) < ValueDown)) {
				holerder.textdate.setTextColor(convertView.getResources().getColor(R.color.red));
			}else {
				holerder.textdate.setTextColor(convertView.getResources().getColor(R.color.black));
			}
		}
		
		// Keeps only the text before the first space, so a date followed by a time shows just the
		// date.
		holerder.textcd.setText(entry.getRecordDate().split(" ")[0]);
		holerder.textdate.setText(entry.getHealthValue());

		return convertView;
	}

	private LayoutInflater inflater;

	/**
	 * Caches the two text views: textcd receives the date and textdate the reading.
	 */
	public class viewHolerd {
		private TextView textcd;
		private TextView textdate;
	}
}
