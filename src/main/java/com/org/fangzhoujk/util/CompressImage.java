/*
 * Shrinks a Bitmap by re-encoding it as JPEG at lower and lower quality until the encoded bytes
 * fit in MAX_SIZE_K kilobytes, then decodes those bytes back into a Bitmap. getBitmapSize
 * separately reports the encoded size at quality 100.
 */
package com.org.fangzhoujk.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;

/**
 * 图片压缩：按 JPEG 质量逐步降低，直到压缩后的大小不超过 400k
 */
public class CompressImage {

	/** 压缩后的上限，单位 k */
	private static final int MAX_SIZE_K = 400;

	private Bitmap bitmap;

	public CompressImage(Bitmap bitmap) {
		this.bitmap = bitmap;
	}

	/**
	 * 图片按 JPEG 最高质量压缩后的大小，单位 k
	 */
	public int getBitmapSize(Bitmap image) {
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		image.compress(Bitmap.CompressFormat.JPEG, 100, baos);
		// Integer division rounds down, so 1,023 bytes reports 0 k.
		return baos.toByteArray().length / 1024;
	}

	/**
	 * 质量压缩：从 100 起每次降低 10，直到不超过 400k（质量最低到 10），返回解码后的图片
	 */
	public Bitmap compressImage(Bitmap image) {
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		int options = 100;
		image.compress(Bitmap.CompressFormat.JPEG, options, baos);
		// The loop stops at quality 10 even if the image is still over the limit, so the result
		// can exceed 400 k. The size is rounded down, so 410,000 bytes (400 k) passes and 410,624
		// bytes (401 k) does not.
		while (baos.toByteArray().length / 1024 > MAX_SIZE_K && options > 10) {
			// reset clears the previous output so the next compress writes a fresh JPEG instead of
			// appending to the old one.
			baos.reset();
			options -= 10;
			image.compress(Bitmap.CompressFormat.JPEG, options, baos);
		}
		ByteArrayInputStream isBm = new ByteArrayInputStream(baos.toByteArray());
		return BitmapFactory.decodeStream(isBm, null, null);
	}
}
