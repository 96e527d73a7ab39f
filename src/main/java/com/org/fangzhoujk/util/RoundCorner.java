/*
 * Masks a Bitmap into a round shape on a new ARGB_8888 bitmap. toRoundCorner keeps the full size
 * and rounds the corners by half the short side, while masterToRoundBitmap crops the centred
 * square into a circle. Both draw the shape first and then draw the image with SRC_IN, so only
 * pixels inside the shape remain.
 */
package com.org.fangzhoujk.util;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.widget.ImageView;

/**
 * 头像圆角处理
 */
public class RoundCorner {

	/**
	 * 调用方传入压缩工具和头像控件；圆角只按图片本身计算，两者都用不到（调用方传的压缩工具为 null）。
	 */
	public RoundCorner(CompressImage compressImage, ImageView imageView) {
	}

	/**
	 * 转换成圆角头像：圆角半径为短边的一半，正方形的图片因此成为圆形。
	 * 只按图片本身计算，所以控件还没有量出大小时（onCreate、裁剪返回时）结果也一样。
	 */
	public Bitmap toRoundCorner(Bitmap bitmap, ImageView view) {
		int width = bitmap.getWidth();
		int height = bitmap.getHeight();
		// For example, 200x100 gives radius 50, so each short side becomes a half circle.
		float radius = Math.min(width, height) / 2f;
		Bitmap output = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(output);
		Paint paint = new Paint();
		paint.setAntiAlias(true);
		Rect rect = new Rect(0, 0, width, height);
		// Starts fully transparent, so everything outside the shape stays clear.
		canvas.drawARGB(0, 0, 0, 0);
		canvas.drawRoundRect(new RectF(rect), radius, radius, paint);
		// SRC_IN keeps image pixels only where the shape just drawn is opaque.
		paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
		canvas.drawBitmap(bitmap, rect, rect, paint);
		return output;
	}

	/**
	 * 裁成圆形：取图片中间的正方形，圆的直径为短边
	 */
	public static Bitmap masterToRoundBitmap(Bitmap bitmap) {
		int width = bitmap.getWidth();
		int height = bitmap.getHeight();
		int side = Math.min(width, height);
		// For example, 300x200 gives side 200, left 50 and top 0, so the middle 200x200 part of
		// the image is used.
		int left = (width - side) / 2;
		int top = (height - side) / 2;
		Bitmap output = Bitmap.createBitmap(side, side, Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(output);
		Paint paint = new Paint();
		paint.setAntiAlias(true);
		Rect src = new Rect(left, top, left + side, top + side);
		Rect dst = new Rect(0, 0, side, side);
		canvas.drawARGB(0, 0, 0, 0);
		canvas.drawCircle(side / 2f, side / 2f, side / 2f, paint);
		paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
		canvas.drawBitmap(bitmap, src, dst, paint);
		return output;
	}
}
