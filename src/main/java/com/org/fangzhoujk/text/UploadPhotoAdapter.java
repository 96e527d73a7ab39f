/*
 * Binds the bitmaps in list order, reusing cell views through a ViewHolder, and recomputes each
 * image's screen-fitted size on every bind from the current display metrics.
 */
package com.org.fangzhoujk.text;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.galnelin.fangzhoujk.R;

import java.util.ArrayList;

/**
 * 上传体检报告时选中的照片，最后一格是"添加"图片。每格图片的 tag 是 int[]{宽, 高}：
 * 照片按原比例放进屏幕后的大小，点开预览时按它缩放。
 */
public class UploadPhotoAdapter extends BaseAdapter {

	private Context context;
	private ArrayList<Bitmap> arrayList;

	public UploadPhotoAdapter(Context context, ArrayList<Bitmap> bmpList) {
		this.context = context;
		arrayList = bmpList;
	}

	@Override
	public int getCount() {
		// The list must not be null; it is read without a check.
		return arrayList.size();
	}

	/**
	 * Only swaps the list; the grid shows the change after notifyDataSetChanged.
	 */
	public void setDate(ArrayList<Bitmap> bmpList) {
		arrayList = bmpList;
	}

	@Override
	public Object getItem(int position) {
		return arrayList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder viewHolder = null;
		if (convertView == null) {
			convertView = View.inflate(context, R.layout.listitem_upload_photo, null);
			viewHolder = new ViewHolder();
			viewHolder.imageView = (ImageView) convertView.findViewById(R.id.iv);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}
		Bitmap bitmap = arrayList.get(position);
		viewHolder.imageView.setImageBitmap(bitmap);
		// Set on every bind because a reused view would otherwise keep the previous bitmap's size.
		viewHolder.imageView.setTag(fitScreen(bitmap));
		return convertView;
	}

	/**
	 * 按原比例放进屏幕的宽高，例如 1080x1920 的屏幕上 400x300 的照片得到 {1080, 810}
	 */
	private int[] fitScreen(Bitmap bitmap) {
		DisplayMetrics dm = context.getResources().getDisplayMetrics();
		// The smaller ratio keeps the whole photo on screen. Example: a 300x1200 photo on
		// 1080x1920 gives min(3.6, 1.6) = 1.6 and {480, 1920}.
		float scale = Math.min((float) dm.widthPixels / bitmap.getWidth(),
				(float) dm.heightPixels / bitmap.getHeight());
		return new int[] { Math.round(bitmap.getWidth() * scale), Math.round(bitmap.getHeight() * scale) };
	}

	class ViewHolder {
		ImageView imageView;
	}
}
