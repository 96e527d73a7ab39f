/*
 * Shows a list of QueryTimeInfoVo entries as time rows built from the yuyuetimeitem layout,
 * coloring each row's text by the entry's status string. The adapter keeps the context to inflate
 * rows and read colors, and caches each row's TextView in a Holder tag so recycled rows can be
 * reused.
 */
package com.org.fangzhoujk.doctor.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.galnelin.fangzhoujk.R;
import com.org.fangzhoujk.vo.QueryTimeInfoVo;

import java.util.List;

@SuppressLint("ResourceAsColor")
public class TimeItemAdapter extends BaseAdapter {
	private Context context;
	private List<QueryTimeInfoVo> infoList;
	
	public TimeItemAdapter(Context context,List<QueryTimeInfoVo> infoList){
		this.context=context;
		this.infoList=infoList;
	}


	@Override
	public int getCount() {
		// A null list is treated as empty, so the list shows no rows instead of failing.
		return infoList != null ? infoList.size() : 0;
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
	public View getView(int position, View view, ViewGroup parent) {
		Holder holder = null;
		// A new row is inflated only when no recycled view is offered; a recycled row already
		// carries its Holder as the tag.
		if(null == view){
			
			holder = new Holder();
			
			view=LayoutInflater.from(context).inflate(R.layout.yuyuetimeitem, null);
			
			holder.time = (TextView) view.findViewById(R.id.itemtime);
			
			
			view.setTag(holder);
			
		}else{
			holder = (Holder) view.getTag();
			
		}
		QueryTimeInfoVo info = infoList.get(position);
		String status = info.getStatus();
		// Status "1" paints the time gray and "0" paints it black; any other value sets no color,
		// so a recycled row keeps the color from its last use.
		if("1".equals(status)){
			holder.time.setTextColor(context.getResources().getColor(R.color.gray_text1));
		}else if("0".equals(status)){
			holder.time.setTextColor(context.getResources().getColor(R.color.black));
		}
		
		holder.time.setText(info.getTime());
		
		return view;
	}





	private class Holder{
		
		private TextView time;
	}
}
