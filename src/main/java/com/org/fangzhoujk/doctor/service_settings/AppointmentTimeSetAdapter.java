/*
 * Binds the activity's slot list to rows that show each slot's day and its start and end as HH:mm.
 * It keeps the very list the activity edits, so rows change only when that list changes and the
 * adapter is notified. Rows are recycled through a Holder cached in each view's tag.
 */
package com.org.fangzhoujk.doctor.service_settings;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.galnelin.fangzhoujk.R;
import com.org.fangzhoujk.doctor.service_settings.AppointmentTimeSetActivity.AppointmentTime;
import com.org.fangzhoujk.utils.DateUtil;

import java.text.ParseException;
import java.util.List;

/**
 * 预约时间设置
 * 
 */
public class AppointmentTimeSetAdapter extends BaseAdapter {
	private List<? extends AppointmentTime> list;
	private Context context;
	
	
	public AppointmentTimeSetAdapter(Context context,
			List<? extends AppointmentTime> list) {
		super();
		this.context = context;
		this.list = list;
	}

	@Override
	public int getCount() {
		// A null list is shown as empty.
		return null != list ? list.size() : 0;
	}
	@Override
	public Object getItem(int position) {
		return list.get(position);
	}
	@Override
	public long getItemId(int position) {
		// Positions serve as ids, so a slot's id shifts when an earlier slot is removed.
		return position;
	}
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		Holder holder ;
		if(null == convertView) {
			holder = new Holder();
			convertView = LayoutInflater.from(context).inflate(R.layout.doctor_appoint_date_set_item, null);
			holder.date=(TextView)convertView.findViewById(R.id.doctorappointdate);
			holder.startTime=(TextView)convertView.findViewById(R.id.starttime);
			holder.endTime=(TextView)convertView.findViewById(R.id.endtime);
			holder.coating=(TextView)convertView.findViewById(R.id.tv_coating);
			holder.delete=(TextView)convertView.findViewById(R.id.tv_functions);
			// Caching the Holder in the tag saves the view lookups when a row view is reused.
			convertView.setTag(holder);
		}else {
			holder = (Holder)convertView.getTag();
		}
		// The list is the same object its screen edits, so its changes appear here only after
		// notifyDataSetChanged.
		final AppointmentTime bean = (AppointmentTime)list.get(position);
		try {
			// Reformats the stored "yyyy-MM-dd HH:mm:ss" strings; a parse failure is only logged,
			// and fields not yet set keep their previous text.
			holder.date.setText(DateUtil.formart(bean.startTime, "yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd"));
			holder.startTime.setText(DateUtil.formart(bean.startTime, "yyyy-MM-dd HH:mm:ss", "HH:mm"));
			holder.endTime.setText(DateUtil.formart(bean.endTime, "yyyy-MM-dd HH:mm:ss", "HH:mm"));
		} catch (ParseException e) {
			e.printStackTrace();
		}
		
		// Restores the cover layer and the non-clickable delete on every bind, since a recycled
		// view may have been slid open for another row.
		holder.coating.setVisibility(View.VISIBLE);
		holder.delete.setClickable(false);
		return convertView;
	}
	private class Holder {
		/**
		 * 日期
		 */
		private TextView date;
		/**
		 * 开始时间
		 */
		private TextView startTime;
		/**删除控件*/
		private TextView delete;
		/**
		 * 结束时间
		 */
		private TextView endTime;
		/**保护层*/
		private TextView coating;
	}
}
