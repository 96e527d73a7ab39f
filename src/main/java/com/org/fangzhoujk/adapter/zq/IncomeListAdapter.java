/*
 * Shows one row per doctor income record from an array, each with a service label, the order
 * amount and the order count. The label is chosen from the record's service code: "0" marks the
 * overall total, and codes "1" to "5" each name one kind of service.
 */
package com.org.fangzhoujk.adapter.zq;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.galnelin.fangzhoujk.R;
import com.org.fangzhoujk.vo.DoctorIncomeInfo;

public class IncomeListAdapter extends BaseAdapter {
	private Context context;
	/**
	 * The backing array may be null, in which case getCount reports zero rows.
	 */
	private DoctorIncomeInfo[] info;

	public IncomeListAdapter(Context context,DoctorIncomeInfo[] info) {
		super();
		this.context = context;
		this.info = info;
	}

	public DoctorIncomeInfo[] getInfoList() {
		return info;
	}

	/**
	 * Swaps the array without notifying the list view.
	 */
	public void setInfoList(DoctorIncomeInfo[] info) {
		this.info = info;
	}

	@Override
	public int getCount() {
		return info != null ? info.length : 0;
	}

	@Override
	public Object getItem(int position) {
		// No item object or stable id is exposed; getView looks rows up by index instead.
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View view, ViewGroup parent) {
		final ViewHolder holder;
		if (view == null) {
			holder = new ViewHolder();
			view = LayoutInflater.from(context).inflate(
					R.layout.listitem_income_query, null);

			holder.allincome = (TextView) view.findViewById(R.id.allincome);
			holder.incomecount = (TextView) view.findViewById(R.id.incomecount);
			holder.incometype = (TextView) view.findViewById(R.id.incometype);
			
			view.setTag(holder);

		} else {
			holder = (ViewHolder) view.getTag();
		}
		
		DoctorIncomeInfo infoVo =  info[position];
		for (int i = 0; i < info.length; i++) {
			// Code "0" labels the row as the total across all services.
			if (infoVo.getServiceCode().equals("0")) {
				holder.incometype.setText("全部");
				holder.allincome.setText(infoVo.getOrderAmount());
				holder.incomecount.setText(infoVo.getCountNum());
			} 
			
			 // Codes map to labels as follows: "3" text-and-image consultation, "4" phone
			 // appointment, "1" face-to-face consultation, "2" checkup advice, "5" private
			 // customization. A code matching none of these leaves the recycled row's previous
			 // texts.
			 if(infoVo.getServiceCode().equals("3")) {
				holder.incometype.setText("图文咨询");
				holder.allincome.setText(infoVo.getOrderAmount());
				holder.incomecount.setText(infoVo.getCountNum());
			}
			 
			 if(infoVo.getServiceCode().equals("4")) {
					holder.incometype.setText("电话预约");
					holder.allincome.setText(infoVo.getOrderAmount());
					holder.incomecount.setText(infoVo.getCountNum());
				}
			 
			 if(infoVo.getServiceCode().equals("1")) {
					holder.incometype.setText("面对面咨询");
					holder.allincome.setText(infoVo.getOrderAmount());
					holder.incomecount.setText(infoVo.getCountNum());
				}
			 
			 if(infoVo.getServiceCode().equals("2")) {
					holder.incometype.setText("体检建议");
					holder.allincome.setText(infoVo.getOrderAmount());
					holder.incomecount.setText(infoVo.getCountNum());
				}
			 
			 if(infoVo.getServiceCode().equals("5")) {
					holder.incometype.setText("私人订制");
					holder.allincome.setText(infoVo.getOrderAmount());
					holder.incomecount.setText(infoVo.getCountNum());
				}
		}
		
		return view;

	}

	private class ViewHolder {

		public TextView allincome;
		public TextView incomecount;
		public TextView incometype;
		

	}
}
