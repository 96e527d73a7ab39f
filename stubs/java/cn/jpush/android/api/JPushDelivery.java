/*
 * Part of the stand-in for the JPush push SDK (cn.jpush.android.api), which Maven does not serve:
 * it plays the push service's side, which this project has no server for, and hands a push to the
 * app as the app's code takes it, unless push is stopped (JPushInterface.stopPush):
 * - a custom message reaches DeKuShuApplication's MessageReceiver as the broadcast it listens for
 *   (MESSAGE_RECEIVED_ACTION with KEY_MESSAGE and KEY_EXTRAS);
 * - a notification the user opens starts the screen the push names (a push may name the page its
 *   notification opens), with the SDK's extras EXTRA_NOTIFICATION_TITLE, EXTRA_ALERT and EXTRA_EXTRA,
 *   which jpush.TestActivity shows.
 */
package cn.jpush.android.api;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.org.fangzhoujk.application.DeKuShuApplication;

public class JPushDelivery {

	/** A custom message. @return false when push is stopped and nothing was sent */
	public static boolean deliverMessage(Context context, String message, String extras) {
		if (JPushInterface.isPushStopped(context)) {
			return false;
		}
		Intent intent = new Intent(DeKuShuApplication.MESSAGE_RECEIVED_ACTION);
		intent.putExtra(DeKuShuApplication.KEY_MESSAGE, message);
		intent.putExtra(DeKuShuApplication.KEY_EXTRAS, extras);
		intent.setPackage(context.getPackageName());
		context.sendBroadcast(intent);
		return true;
	}

	/**
	 * The user opened the notification of a push that names the screen it opens.
	 * @return false when push is stopped and nothing was shown
	 */
	public static boolean openNotification(Context context, Class<? extends Activity> screen,
			String title, String alert, String extras) {
		if (JPushInterface.isPushStopped(context)) {
			return false;
		}
		Intent intent = new Intent(context, screen);
		intent.putExtra(JPushInterface.EXTRA_NOTIFICATION_TITLE, title);
		intent.putExtra(JPushInterface.EXTRA_ALERT, alert);
		intent.putExtra(JPushInterface.EXTRA_EXTRA, extras);
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
		context.startActivity(intent);
		return true;
	}
}
