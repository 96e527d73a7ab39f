/*
 * Part of the stand-in for the JPush push SDK (cn.jpush.android.api), which Maven does not serve:
 * it plays the push service's side, which this project has no server for. It hands a message or an
 * opened notification to the app's receivers as the broadcasts the SDK sends (actions and extras of
 * JPushInterface, limited to the app's package), unless push is stopped.
 */
package cn.jpush.android.api;

import android.content.Context;
import android.content.Intent;

public class JPushDelivery {

	/** A custom message: ACTION_MESSAGE_RECEIVED with EXTRA_TITLE, EXTRA_MESSAGE and EXTRA_EXTRA. */
	public static boolean deliverMessage(Context context, String title, String message, String extras) {
		Intent intent = new Intent(JPushInterface.ACTION_MESSAGE_RECEIVED);
		intent.putExtra(JPushInterface.EXTRA_TITLE, title);
		intent.putExtra(JPushInterface.EXTRA_MESSAGE, message);
		intent.putExtra(JPushInterface.EXTRA_EXTRA, extras);
		return send(context, intent);
	}

	/**
	 * The user opened a notification: ACTION_NOTIFICATION_OPENED with EXTRA_NOTIFICATION_TITLE,
	 * EXTRA_ALERT and EXTRA_EXTRA.
	 */
	public static boolean openNotification(Context context, String title, String alert, String extras) {
		Intent intent = new Intent(JPushInterface.ACTION_NOTIFICATION_OPENED);
		intent.putExtra(JPushInterface.EXTRA_NOTIFICATION_TITLE, title);
		intent.putExtra(JPushInterface.EXTRA_ALERT, alert);
		intent.putExtra(JPushInterface.EXTRA_EXTRA, extras);
		return send(context, intent);
	}

	/** @return false when push is stopped and nothing was sent */
	private static boolean send(Context context, Intent intent) {
		if (JPushInterface.isPushStopped(context)) {
			return false;
		}
		intent.addCategory(context.getPackageName());
		intent.setPackage(context.getPackageName());
		context.sendBroadcast(intent);
		return true;
	}
}
