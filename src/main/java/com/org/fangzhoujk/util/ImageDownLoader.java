/*
 * BaseImageDownloader subclass that adds no behaviour of its own. It only passes the context to
 * the base class, which does all the fetching.
 */
package com.org.fangzhoujk.util;

import android.content.Context;

import com.nostra13.universalimageloader.core.download.BaseImageDownloader;

/**
 * ImageLoader 使用的图片下载器（DeKuShuApplication 中配置），按图片地址的协议
 * （http/https、file、content、assets、drawable）取得图片数据
 */
public class ImageDownLoader extends BaseImageDownloader {

	public ImageDownLoader(Context context) {
		super(context);
	}
}
