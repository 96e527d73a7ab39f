/*
 * Binds a list of string maps to rows showing an info return text, an info type and a return date.
 * There is one row per map, and recycled rows are reused through a holder kept in the view tag.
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

public class MyInfoAdaper extends BaseAdapter {
	
	private List<Map<String, String>> maps;
	private Context context;
	private LayoutInflater inflater;

	/**
	 * The list must not be null, since getCount calls size on it directly.
	 */
	public MyInfoAdaper(Context context,List<Map<String, String>> maps) {
		
		this.maps = maps;
		this.inflater = LayoutInflater.from(context);
		
	}
	
	@Override
	public int getCount() {
		
		return maps.size();
	}

	@Override
	public Object getItem(int position) {
		
		// Returns the position, not the map.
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
			// Inflated with a null parent, so the root layout parameters of the item layout are
			// not applied from the list.
			convertView = inflater.inflate(R.layout.info_list_itme, null);
			holerder.item_info_return = (TextView) convertView.findViewById(R.id.item_info_return);
			holerder.item_info_type = (TextView) convertView.findViewById(R.id.item_info_type);
			holerder.item_info_return_date = (TextView) convertView.findViewById(R.id.item_info_return_date);
			convertView.setTag(holerder);
		}else {
			holerder = (viewHolerd) convertView.getTag();
		}
		
		Map<String, String> map = maps.get(position);
		
		// Each view reads a fixed key, so the maps must use "inforeturn", "infotype" and
		// "info_return_date" for the texts to appear.
		holerder.item_info_return.setText(map.get("inforeturn"));
		holerder.item_info_type.setText(map.get("infotype"));
		holerder.item_info_return_date.setText(map.get("info_return_date"));
		
		return convertView;
	}

	public class viewHolerd {
		private TextView item_info_type;
		private TextView item_info_return;
		private TextView item_info_return_date;
	}
	
}
