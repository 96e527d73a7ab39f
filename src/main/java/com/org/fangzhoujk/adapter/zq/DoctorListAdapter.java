/*
 * Lays out doctors two per list row: row n shows the doctor at index 2n on the left and 2n+1 on
 * the right, and hides the right half when no second doctor exists. Each half loads the head image
 * through the shared image loader and fills in name, type, hospital, department and recommendation
 * text. The click listeners and the square-sizing pre-draw listeners are attached once, when a row
 * view is inflated. They read the row index the holder stores on each bind, so a recycled view
 * opens the right doctor.
 */
package com.org.fangzhoujk.adapter.zq;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galnelin.fangzhoujk.R;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.org.fangzhoujk.purchase_services_step.DoctorDetailsActivity;
import com.org.fangzhoujk.vo.DoctorInfoVo;

import java.util.List;

public class DoctorListAdapter extends BaseAdapter {
	private Context context;
	private List<DoctorInfoVo> info;
	/**
	 * Last measured width of the left image, written by both pre-draw listeners and used as the
	 * side of the square for both images.
	 */
	private int width = 0;

	/**
	 * Uses the memory and disk cache, and shows the default picture while loading, for an empty
	 * URL and when decoding fails.
	 */
	private DisplayImageOptions options = new DisplayImageOptions.Builder()
		.cacheInMemory(true).cacheOnDisk(true)
		.showImageForEmptyUri(R.drawable.default_picture)
		.showImageOnFail(R.drawable.default_picture) // 解码错误时显示的图片
		.showImageOnLoading(R.drawable.default_picture).build();

	public DoctorListAdapter(Context context,List<DoctorInfoVo> infoList) {
		super();
		this.context = context;
		this.info = infoList;
	}

	public List<DoctorInfoVo> getInfoList() {
		return info;
	}

	/**
	 * Swaps the backing list without calling notifyDataSetChanged.
	 */
	public void setInfoList(List<DoctorInfoVo> infoList) {
		this.info = infoList;
	}

	// 每行显示两位医生
	@Override
	public int getCount() {
		// Rounds up so an odd doctor gets its own row: 5 doctors give ceil(2.5) = 3 rows, the last
		// holding only index 4. A null list gives no rows.
		return info != null ? ((int)Math.ceil(info.size() / 2.0)) : 0;
	}

	@Override
	public Object getItem(int position) {
		// Rows have no single backing item, so neither an item nor an id is exposed.
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		final ViewHolder holder1;
		if (convertView == null) {
			holder1 = new com.org.fangzhoujk.adapter.zq.DoctorListAdapter.ViewHolder();
			convertView = LayoutInflater.from(context).inflate(
					R.layout.listitem_doctor_info_shouye, null);

			holder1.ll = (LinearLayout) convertView.findViewById(R.id.ll);
			holder1.doc_iv = (ImageView) convertView
					.findViewById(R.id.doctor_iv);
			holder1.doc_name = (TextView) convertView.findViewById(R.id.doc_name);
			holder1.doc_type = (TextView) convertView.findViewById(R.id.doc_type);
			holder1.doc_hospital = (TextView) convertView
					.findViewById(R.id.doc_hospital);
			// The left half opens the detail screen for index position*2, using the position the
			// holder holds at click time; for row 1 that is doctor 2.
			holder1.ll.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					Intent intent = new Intent(context,DoctorDetailsActivity.class);
					DoctorInfoVo doctorInfoVo = info.get(holder1.position*2);
					// Passes id, name, type name, level and head image path as extras under these
					// keys.
					intent.putExtra("doctorId", doctorInfoVo.getDoctorId());
					intent.putExtra("doctorName", doctorInfoVo.getDoctorName());
					intent.putExtra("doctorType", doctorInfoVo.getDoctorTypeName());
					intent.putExtra("DoctorLevel", doctorInfoVo.getDoctorLevel());
					intent.putExtra("url", doctorInfoVo.getDocotorHeadPath());
					context.startActivity(intent);
				}
			});
			holder1.doc_status = (TextView) convertView
					.findViewById(R.id.doc_status);
			holder1.like_num = (TextView) convertView.findViewById(R.id.count);
			holder1.ll2 = (LinearLayout) convertView.findViewById(R.id.ll2);
			// The right half uses index position*2+1, so row 1 opens doctor 3. It only receives
			// clicks while ll2 is visible, which getView limits to rows with a second doctor.
			holder1.ll2.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					Intent intent = new Intent(context,DoctorDetailsActivity.class);
					DoctorInfoVo doctorInfoVo = info.get(holder1.position*2+1);
					intent.putExtra("doctorId", doctorInfoVo.getDoctorId());
					intent.putExtra("doctorName", doctorInfoVo.getDoctorName());
					intent.putExtra("doctorType", doctorInfoVo.getDoctorTypeName());
					intent.putExtra("DoctorLevel", doctorInfoVo.getDoctorLevel());
					intent.putExtra("url", doctorInfoVo.getDocotorHeadPath());
					context.startActivity(intent);
				}
			});
			holder1.doc_iv2 = (ImageView) convertView
					.findViewById(R.id.doctor_iv2);
			holder1.doc_name2 = (TextView) convertView.findViewById(R.id.doc_name2);
			holder1.doc_type2 = (TextView) convertView.findViewById(R.id.doc_type2);
			holder1.doc_hospital2 = (TextView) convertView
					.findViewById(R.id.doc_hospital2);
			holder1.doc_status2 = (TextView) convertView
					.findViewById(R.id.doc_status2);
			holder1.like_num2 = (TextView) convertView.findViewById(R.id.count2);
			ViewTreeObserver vto = holder1.doc_iv.getViewTreeObserver(); 
			ViewTreeObserver vto2 = holder1.doc_iv2.getViewTreeObserver(); 
			
			// Sizes doc_iv2 to a square whose side is the measured width of doc_iv, so both images
			// in the row match; returning true lets the current frame draw.
			vto2.addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {  
			    @Override  
			    public boolean onPreDraw() {  
			    	width = holder1.doc_iv.getMeasuredWidth();
			        LinearLayout.LayoutParams linearParams = (LinearLayout.LayoutParams) holder1.doc_iv.getLayoutParams(); //取控件doc_iv当前的布局参数
			        linearParams.height = width;
			        linearParams.width = width;
			        if (holder1.doc_iv2.getHeight() != width) // 已是正方形时不再重新布局，否则每一帧都重新布局
				        holder1.doc_iv2.setLayoutParams(linearParams); //使设置好的布局参数应用到控件doc_iv2
			        return true;  
			    }  
			});  
			
			// Squares doc_iv itself in the same way, using its own measured width.
			vto.addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {  
			    @Override  
			    public boolean onPreDraw() {  
			    	width = holder1.doc_iv.getMeasuredWidth();
			        LinearLayout.LayoutParams linearParams = (LinearLayout.LayoutParams) holder1.doc_iv.getLayoutParams(); //取控件doc_iv当前的布局参数
			        linearParams.height = width;
			        linearParams.width = width;
			        if (holder1.doc_iv.getHeight() != width) // 已是正方形时不再重新布局，否则每一帧都重新布局
				        holder1.doc_iv.setLayoutParams(linearParams); //使设置好的布局参数应用到控件doc_iv
			        return true;  
			    }  
			});  
			
			convertView.setTag(holder1);

		} else {
			holder1 = (com.org.fangzhoujk.adapter.zq.DoctorListAdapter.ViewHolder) convertView.getTag();
		}
		// Stored on every bind, recycled or new, because the click listeners were created once and
		// read this field to pick the doctor.
		holder1.position = position;
		
		// The left doctor always exists for a valid row because getCount rounds up, so index
		// position*2 is at most size-1.
		DoctorInfoVo infoVo =  info.get(position*2);
		String url = infoVo.getDocotorHeadPath();
		
		ImageLoader.getInstance().displayImage(url, holder1.doc_iv, options);
		holder1.doc_name.setText(infoVo.getDoctorName());
		holder1.doc_type.setText(infoVo.getDoctorTypeName());
		holder1.doc_hospital.setText(infoVo.getHospital());
		holder1.doc_status.setText(infoVo.getDepartment());
		holder1.like_num.setText(infoVo.getRecomIndex());
		
		// INVISIBLE rather than GONE keeps the empty right half taking up its space, so the lone
		// left doctor keeps its width.
		if (position*2+1 < info.size()) {
			holder1.ll2.setVisibility(View.VISIBLE);
			DoctorInfoVo infoVo2 =  info.get(position*2+1);
			ImageLoader.getInstance().displayImage(infoVo2.getDocotorHeadPath(), holder1.doc_iv2, options);
			holder1.doc_name2.setText(infoVo2.getDoctorName());
			holder1.doc_type2.setText(infoVo2.getDoctorTypeName());
			holder1.doc_hospital2.setText(infoVo2.getHospital());
			holder1.doc_status2.setText(infoVo2.getDepartment());
			holder1.like_num2.setText(infoVo2.getRecomIndex());
		} else {
			holder1.ll2.setVisibility(View.INVISIBLE);
		}

		return convertView;

	}

	private class ViewHolder {
		
		int position;
		private LinearLayout ll;
		private ImageView doc_iv;
		private TextView doc_name;
		private TextView doc_type;
		private TextView doc_hospital;
		private TextView doc_status;
		private TextView like_num;
		private LinearLayout ll2;
		private ImageView doc_iv2;
		private TextView doc_name2;
		private TextView doc_type2;
		private TextView doc_hospital2;
		private TextView doc_status2;
		private TextView like_num2;
	}
}
