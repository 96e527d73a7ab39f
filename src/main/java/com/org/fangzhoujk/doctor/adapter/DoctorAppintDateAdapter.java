/*
 * Binds a list of QueryTimeBodyVo to rows, reusing each row's views through a Holder kept in the
 * view tag.
 */
package com.org.fangzhoujk.doctor.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.galnelin.fangzhoujk.R;
import com.org.fangzhoujk.vo.QueryTimeBodyVo;

import java.util.List;

/**
 * 医生可预约的日期列表：每行一天，显示日期和当天的时段数。点开后由 DocMyOrderTimeActivity 显示各时段。
 */
public class DoctorAppintDateAdapter extends BaseAdapter {
	private Context context;
	private List<QueryTimeBodyVo> infoList;

	public DoctorAppintDateAdapter(Context context, List<QueryTimeBodyVo> infoList) {
		this.context = context;
		this.infoList = infoList;
	}

	@Override
	public int getCount() {
		// A null list shows as empty; getItem and getView still assume a non-null list, which
		// holds whenever the count is above zero.
		return infoList != null ? infoList.size() : 0;
	}

	@Override
	public Object getItem(int position) {
		return infoList.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Positions double as ids, so ids change when the list changes.
		return position;
	}

	@Override
	public View getView(int position, View view, ViewGroup parent) {
		Holder holder;
		if (null == view) {
			holder = new Holder();
			// With a null parent the row root's layout_* attributes are not applied.
			view = LayoutInflater.from(context).inflate(R.layout.doctor_appoint_date_item, null);
			holder.date = (TextView) view.findViewById(R.id.doctorappointdate);
			holder.count = (TextView) view.findViewById(R.id.count);
			view.setTag(holder);
		} else {
			holder = (Holder) view.getTag();
		}
		QueryTimeBodyVo info = infoList.get(position);
		holder.date.setText(info.getDate());
		// time 没有时为 null
		int count = info.getTime() != null ? info.getTime().size() : 0;
		// Example: a day with three time entries shows 3个时段; a missing list shows 0个时段.
		holder.count.setText(count + "个时段");
		return view;
	}

	private class Holder {
		/** 日期 */
		private TextView date;
		/** 时段数 */
		private TextView count;
	}
}
