/*
 * Shows a single image under a title bar: the imgpath string extra is handed to the shared
 * ImageLoader, which loads it into the image view.
 */
package com.org.fangzhoujk.activity;

import android.os.Bundle;
import android.widget.ImageView;

import com.galnelin.fangzhoujk.R;
import com.nostra13.universalimageloader.core.ImageLoader;

/**
 * 查看大图：显示启动参数 imgpath 指向的图片
 */
public class ImageShowActivity extends BaseFragmentActivity {

	private ImageView image;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentViewWithActionBar(R.layout.activity_image_show, "查看图片");
		image = (ImageView) findViewById(R.id.image);
		String imgpath = getIntent().getStringExtra("imgpath");
		ImageLoader.getInstance().displayImage(imgpath, image);
	}
}
