/*
 * Binds a list of string maps to rows built from the doctor_mywork_itme layout, one row per map.
 * Each row fills three text views from the keys user_name, item_iserver_state and server_date.
 * getView reuses recycled rows through the viewHolerd tag, so the three findViewById lookups run
 * only when a row is first inflated.
 */
package com.org.fangzhoujk.doctor.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.galnelin.fangzhoujk.R;

import java.util.List;
import java.util.Map;

public class DoctorMyWorkAdapter extends BaseAdapter {

	private LayoutInflater inflater;
	private  List<Map<String, String>> maps;
	private Context context;
	public DoctorMyWorkAdapter(Context context,List<Map<String, String>> maps){
		this.maps=maps;
		inflater = LayoutInflater.from(context);
	}
	@Override
	public int getCount() {
		return maps.size();
	}

	@Override
	public Object getItem(int position) {
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View view, ViewGroup parent) {
		viewHolerd holerd=null;
		// A null view means there is no recycled row, so a new one is inflated and its holder is
		// stored as the tag; otherwise the holder saved earlier is read back.
		if(view==null){
			holerd=new viewHolerd();
			view=inflater.inflate(R.layout.doctor_mywork_itme, null);
			holerd.user_name=(TextView) view.findViewById(R.id.user_name);
			holerd.item_iserver_state=(TextView) view.findViewById(R.id.item_iserver_state);
			holerd.server_date=(TextView) view.findViewById(R.id.server_date);
			view.setTag(holerd);
		}else{
			holerd=(viewHolerd) view.getTag();
		}	
		
		// If a map lacks one of the three keys, setText receives null for that field.
		Map<String, String> map = maps.get(position);
		holerd.user_name.setText(map.get("user_name"));
		holerd.item_iserver_state.setText(map.get("item_iserver_state"));
		holerd.server_date.setText(map.get("server_date"));
		
		return view;
	}
	public class viewHolerd{
		private TextView user_name;
		private TextView item_iserver_state;
		private TextView server_date;
	}

}
