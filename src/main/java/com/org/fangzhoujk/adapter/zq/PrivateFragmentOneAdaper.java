/*
 * Shows one row per string map with a service type and whether it is paid, read from the
 * "servertype" and "serverispay" keys. Recycled rows are reused through a holder kept in the view
 * tag.
 */
package com.org.fangzhoujk.adapter.zq;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.galnelin.fangzhoujk.R;

import java.util.List;
import java.util.Map;

public class PrivateFragmentOneAdaper extends BaseAdapter {
	private List<Map<String, String>> maps;
	private Context context;
	private LayoutInflater inflater;

	/**
	 * getCount reads the list directly, so it must not be null; the context is used only to obtain
	 * the inflater.
	 */
	public PrivateFragmentOneAdaper(Context context,List<Map<String, String>> maps) {
		
		this.maps = maps;
		this.inflater = LayoutInflater.from(context);
		
	}
	
	@Override
	public int getCount() {
		
		return maps.size();
	}

	@Override
	public Object getItem(int position) {
		
		// The item and the id are both just the position.
		return position;
	}

	@Override
	public long getItemId(int position) {
		
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		viewHolerd holerder;
		if (convertView ==null) {
			holerder = new viewHolerd();
			convertView = inflater.inflate(R.layout.private_fragment_one_itme, null);
			holerder.item_server_type = (TextView) convertView.findViewById(R.id.item_server_type);
			holerder.server_ispay = (TextView) convertView.findViewById(R.id.server_ispay);
			convertView.setTag(holerder);
		}else {
			holerder = (viewHolerd) convertView.getTag();
		}
		
		// Rows are rebound on every call, so a recycled view always shows the current map's texts.
		Map<String, String> map = maps.get(position);
		
		holerder.item_server_type.setText(map.get("servertype"));
		holerder.server_ispay.setText(map.get("serverispay"));
		
		
		return convertView;
	}

	public class viewHolerd {
		private TextView item_server_type;
		private TextView server_ispay;
	}
}
