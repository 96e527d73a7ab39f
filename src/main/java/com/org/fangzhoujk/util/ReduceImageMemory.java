/*
 * Decodes an image from a file path or a content Uri in two passes. The first pass reads only the
 * dimensions, computeSampleSize picks a power-of-two shrink factor from them, and the second pass
 * decodes at that factor. Each entry point wraps its source in a Source lambda, because each pass
 * opens and uses up its own stream.
 */
package com.org.fangzhoujk.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * 读取图片时按比例缩小，减少内存占用：解码后的像素数不超过 maxSize
 */
public class ReduceImageMemory {

	/**
	 * 从文件路径读取图片（拍照后的图片）
	 */
	public static Bitmap readBitmapFromPath(String path, long maxSize, Context context) throws IOException {
		return read(() -> new FileInputStream(path), maxSize);
	}

	/**
	 * 从 Uri 读取图片（相册中选择的图片）
	 */
	public static Bitmap readBitmapFromUri(Uri uri, long maxSize, Context context) throws IOException {
		return read(() -> context.getContentResolver().openInputStream(uri), maxSize);
	}

	/** 打开图片数据；读图片要打开两次：先量尺寸，再按缩小倍数解码 */
	private interface Source {
		InputStream open() throws IOException;
	}

	private static Bitmap read(Source source, long maxSize) throws IOException {
		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inJustDecodeBounds = true;
		try (InputStream in = source.open()) {
			// With inJustDecodeBounds set, only outWidth and outHeight are filled in, and no pixel
			// memory is allocated.
			BitmapFactory.decodeStream(in, null, options);
		}
		// If the first pass could not read the image, both sizes are -1; their product, 1, exceeds
		// no positive maxSize, so the factor stays 1.
		options.inSampleSize = computeSampleSize(options.outWidth, options.outHeight, maxSize);
		options.inJustDecodeBounds = false;
		try (InputStream in = source.open()) {
			return BitmapFactory.decodeStream(in, null, options);
		}
	}

	/**
	 * 取最小的 2 的幂作为缩小倍数，使宽高各除以它之后的像素数不超过 maxSize。
	 * 例如 4000x3000 的图片、maxSize 400000：1、2、4 都超出，8 得到 500x375，取 8。
	 */
	static int computeSampleSize(int width, int height, long maxSize) {
		int sampleSize = 1;
		// The cast to long keeps the product from overflowing int for very large images.
		while ((long) (width / sampleSize) * (height / sampleSize) > maxSize) {
			sampleSize *= 2;
		}
		return sampleSize;
	}
}
