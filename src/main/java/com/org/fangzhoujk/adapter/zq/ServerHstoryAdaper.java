/*
 * Lists service order history, one row per string map, showing order number, creation time,
 * service name, service status and order status. Each row is inflated once and reused through a
 * holder stored in the view tag. Each call only rebinds the texts from the map at that position.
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

public class ServerHstoryAdaper extends BaseAdapter {
	private List<Map<String, String>> maps;
	private String serviceType;
	private LayoutInflater inflater;

	public ServerHstoryAdaper(Context context,List<Map<String, String>> maps,String serviceType) {
		
		this.maps = maps;
		this.serviceType = serviceType;
		this.inflater = LayoutInflater.from(context);
		
	}
	
	@Override
	public int getCount() {
		// A null list shows no rows, so getView is never asked for a position.
		return maps != null ?  maps.size() : 0;
	}

	@Override
	public Object getItem(int position) {
		
		// Returns the position rather than the map.
		return position;
	}

	@Override
	public long getItemId(int position) {
		
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = inflater.inflate(R.layout.server_history_itme, null);
			holder.orderNum = (TextView) convertView
					.findViewById(R.id.orderNum);
			holder.createOrderTime = (TextView) convertView
					.findViewById(R.id.createOrderTime);
			holder.serviceName = (TextView) convertView
					.findViewById(R.id.serviceName);
			holder.serviceStatusName = (TextView) convertView
					.findViewById(R.id.serviceStatusName);
			holder.orderStatusName = (TextView) convertView
					.findViewById(R.id.orderStatusName);
			convertView.setTag(holder);
		}else {
			holder = (ViewHolder) convertView.getTag();
		}
		// The map keys are spelled the same as the holder fields; a key the map lacks yields null
		// from get.
		Map<String, String>  map = maps.get(position);
		
		holder.orderNum.setText(map.get("orderNum"));
		holder.createOrderTime.setText(map.get("createOrderTime"));
		holder.serviceName.setText(map.get("serviceName"));
		holder.serviceStatusName.setText(map.get("serviceStatusName"));
		holder.orderStatusName.setText(map.get("orderStatusName"));
		
		return convertView;
	}

	/**
	 * Holds the five text views found once at inflation, so later binds skip findViewById.
	 */
	public class ViewHolder {
		TextView orderNum;
		TextView createOrderTime;
		TextView serviceName;
		TextView serviceStatusName;
		TextView orderStatusName;

	}
	
}
