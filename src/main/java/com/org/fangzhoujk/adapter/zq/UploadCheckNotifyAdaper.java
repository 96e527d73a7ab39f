/*
 * Grid adapter that always holds exactly one cell. getView inflates upload_check_notify once and
 * keeps its ImageView in a viewHolerd stored as the view's tag. It sets the upload_report image on
 * every call, whether the view is new or reused.
 */
package com.org.fangzhoujk.adapter.zq;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.galnelin.fangzhoujk.R;

/**
 * 已完成的体检报告：调用方不给数据，网格里只有一格体检报告图标
 */
public class UploadCheckNotifyAdaper extends BaseAdapter {
	private LayoutInflater inflater;

	public UploadCheckNotifyAdaper(Context context) {
		
		this.inflater = LayoutInflater.from(context);
		
	}
	
	@Override
	public int getCount() {
		
		// The count is fixed at one, so the grid shows a single cell whatever data the caller has.
		return 1;
	}

	@Override
	public Object getItem(int position) {
		
		// Returns the position, there is no data item.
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
			// Inflating with a null parent drops the root's layout_ attributes from the XML.
			convertView = inflater.inflate(R.layout.upload_check_notify, null);
			holerder.upload_pic = (ImageView) convertView.findViewById(R.id.upload_pic);
			convertView.setTag(holerder);
		}else {
			holerder = (viewHolerd) convertView.getTag();
		}
		
		holerder.upload_pic.setImageResource(R.drawable.upload_report);
		
		return convertView;
	}

	public class viewHolerd {
		private ImageView upload_pic;
	}
}
