package com.org.fangzhoujk.util;

import android.graphics.Bitmap;
import android.util.Base64;

import java.io.ByteArrayOutputStream;

/**
 * 把图片转成 Base64 字符串，上传时作为参数 "image" 的值
 */
public class ConvertIconToString {

	/**
	 * 图片按 JPEG 压缩后做 Base64 编码（不换行）。图片为空时返回 null，调用方据此提示 error_027。
	 */
	public static String convertIconToString(Bitmap bitmap) {
		if (bitmap == null) {
			return null;
		}
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		bitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos);
		return Base64.encodeToString(baos.toByteArray(), Base64.NO_WRAP);
	}
}
