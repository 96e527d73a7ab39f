/*
 * Downloads a file from a URL through the application's shared async HTTP client and shows its
 * progress in one notification with id 0. The bytes are written under AppPath on external storage.
 * It then opens the file as an Android package and makes the notification broadcast the file's
 * path when tapped. Every callback changes the same builder and posts id 0 again, so each state
 * replaces the last one instead of adding a new notification.
 */
package com.org.fangzhoujk.utils;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.app.Notification;

import com.galnelin.fangzhoujk.R;
import com.galnelin.fangzhoujk.receiver.NotificationOnClickReceiver;
import com.loopj.android.http.BinaryHttpResponseHandler;
import com.org.fangzhoujk.application.DeKuShuApplication;
import com.org.fangzhoujk.util.WriteToSdcard;

import java.io.File;

import org.apache.http.Header;

public class UpdatedAppVersion {
	/**
	 * Folder for downloaded files, worked out once when the class loads from the external storage
	 * root.
	 */
	static String AppPath = Environment
			.getExternalStorageDirectory().getAbsolutePath() + "/fangzhoujk/apk";

	public static void getNewVersion(final Context context,final String url) {
		// The name is the last path segment, so ".../app-v2.apk" gives "app-v2.apk", while a URL
		// ending in "/" gives an empty name. The name also serves as the notification title.
		final String fileName = url.substring(url.lastIndexOf("/") + 1);
		// The ".*" pattern accepts any response content type, so the handler does not refuse the
		// download because of its type.
		String[] allowedTypes = new String[] { ".*" };
		final NotificationManager notificationManager = (NotificationManager) DeKuShuApplication.sApplication
				.getSystemService(Context.NOTIFICATION_SERVICE);
		final Notification.Builder builder = new Notification.Builder(DeKuShuApplication.sApplication)
				.setSmallIcon(R.drawable.ic_launcher).setContentTitle(fileName)
				.setContentText("正在下载" + "0%");
		builder.setAutoCancel(true);
		builder.setPriority(Notification.PRIORITY_HIGH);
		// Posts the 0% notification before the request starts, so the user sees it at once.
		notificationManager.notify(0, builder.build());
		DeKuShuApplication.asyncHttpClient.get(url, new BinaryHttpResponseHandler(
				allowedTypes) {
			// Fraction last shown in the notification, kept between callbacks to throttle updates.
			double progress = 0.0;

			@Override
			public void onSuccess(byte[] binaryData) {
				// Set before the write but posted only at the end; on a write error it is
				// overwritten with the failure text first.
				builder.setContentText("下载完成");
				try {
					WriteToSdcard.writeToSdcard(DeKuShuApplication.sApplication, AppPath, fileName,
							binaryData);
				} catch (Exception e) {
					e.printStackTrace();
					builder.setContentText("下载失败");
					notificationManager.notify(0, builder.build());
					// Returning here skips the install step and the tap intent when the file could
					// not be written.
					return;
				}
				Intent intent = new Intent(Intent.ACTION_VIEW);
				// Rebuilds the path from the same folder and name passed to the write call above.
				File file = new File(AppPath + "/" + fileName);
				Uri uri = Uri.fromFile(file);
				// NEW_TASK is required because startActivity is called on the application context,
				// not on an activity.
				intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				intent.setDataAndType(uri,
						"application/vnd.android.package-archive");
				DeKuShuApplication.sApplication.startActivity(intent);
				Intent notificationIntent = new Intent(DeKuShuApplication.sApplication,
						NotificationOnClickReceiver.class);
				// The receiver gets the full file path in the "path" extra.
				notificationIntent.putExtra("path",AppPath + "/" + fileName);
				// With request code 0 and FLAG_UPDATE_CURRENT, a later download reuses this
				// PendingIntent and replaces its "path" extra.
				PendingIntent pending = PendingIntent.getBroadcast(DeKuShuApplication.sApplication, 0,
						notificationIntent,
						PendingIntent.FLAG_UPDATE_CURRENT);
				builder.setContentIntent(pending);
				builder.setProgress(100, 100, false);
				notificationManager.notify(0, builder.build());
			}

			@Override
			public void onFailure(int statusCode, Header[] headers,
					byte[] binaryData, Throwable error) {
				builder.setContentText("下载失败");
				notificationManager.notify(0, builder.build());
			}

			@Override
			public void onProgress(int bytesWritten, int totalSize) {
				double temp = (double) bytesWritten / (double) totalSize;
				// Reposts only when progress has grown by more than five points. For example,
				// after 0.30 it waits until the fraction passes 0.35, which keeps notification
				// updates few.
				if (temp - progress > 0.05) {
					progress = temp;
					builder.setProgress(100, (int) (progress * 100), false);
					// Multiplies as long to avoid int overflow on large files. For example,
					// 30,000,000 bytes times 100 is above the int maximum, while 300 of 1000 bytes
					// gives 30.
					builder.setContentText("正在下载" + ((long) bytesWritten * 100)
							/ totalSize + "%");
					notificationManager.notify(0, builder.build());
				}
			}
		});

	}
}
