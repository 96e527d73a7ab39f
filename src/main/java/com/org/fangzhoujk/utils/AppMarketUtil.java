package com.org.fangzhoujk.utils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.widget.Toast;

/**
 * 跳转到应用市场给本应用评分
 */
public class AppMarketUtil {

	/** 360手机助手 */
	public static final String QIHOO = "com.qihoo.appstore";

	/**
	 * 打开指定应用市场里本应用的详情页
	 * 
	 * @param marketPackage
	 *            应用市场的包名
	 */
	public static void forward(Context context, String marketPackage) {
		Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id="
				+ context.getPackageName()));
		intent.setPackage(marketPackage);
		// null means the market is not installed or cannot open the link; calling startActivity in
		// that case would throw ActivityNotFoundException.
		if (intent.resolveActivity(context.getPackageManager()) == null) {
			Toast.makeText(context, "未安装该应用市场", Toast.LENGTH_SHORT).show();
			return;
		}
		context.startActivity(intent);
	}
}
