/*
 * Builds a photo file name from the current time to the second, so two calls within the same
 * second return the same name.
 */
package com.org.fangzhoujk.util;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 拍照图片的文件名（不含扩展名），用当前时间命名，例如 "IMG_20150608_093015"
 */
public class GetPhotoFileName {

	public static String getPhotoFileName() {
		SimpleDateFormat format = new SimpleDateFormat("'IMG'_yyyyMMdd_HHmmss", Locale.CHINA);
		return format.format(new Date());
	}
}
