/*
 * Stand-in for the JPush push SDK's JPushInterface (cn.jpush.android.api), which Maven does not serve
 * (it comes only as an AAR). Written for this project from its callers: init gives this install a
 * registration id (kept in the app's preferences, as the SDK keeps it after registering), stopPush /
 * resumePush keep whether push is stopped, and the extras keys are those the app's screens read.
 * There is no push server here: JPushDelivery hands a push to the app's receiver and screen instead.
 */
package cn.jpush.android.api;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import java.util.UUID;

public class JPushInterface {

	/** extras of an opened notification */
	public static final String EXTRA_EXTRA = "cn.jpush.android.EXTRA";
	public static final String EXTRA_NOTIFICATION_TITLE = "cn.jpush.android.NOTIFICATION_CONTENT_TITLE";
	public static final String EXTRA_ALERT = "cn.jpush.android.ALERT";

	private static final String TAG = "JPush";
	private static final String PREFS = "cn.jpush.android.standin";
	private static final String KEY_REGISTRATION_ID = "registration_id";
	private static final String KEY_STOPPED = "push_stopped";

	private static boolean sDebugMode = false;

	public static void setDebugMode(boolean debugMode) {
		sDebugMode = debugMode;
	}

	/** Registers this install once: from then on getRegistrationID answers its id. */
	public static void init(Context context) {
		SharedPreferences prefs = prefs(context);
		if (prefs.getString(KEY_REGISTRATION_ID, null) == null) {
			String id = UUID.randomUUID().toString().replace("-", "").substring(0, 19);
			prefs.edit().putString(KEY_REGISTRATION_ID, id).commit();
		}
		log("init, registration id " + getRegistrationID(context));
	}

	/** The id this install registered under, or "" before init. */
	public static String getRegistrationID(Context context) {
		return prefs(context).getString(KEY_REGISTRATION_ID, "");
	}

	/** No message reaches the app until resumePush. */
	public static void stopPush(Context context) {
		prefs(context).edit().putBoolean(KEY_STOPPED, true).commit();
		log("stopPush");
	}

	public static void resumePush(Context context) {
		prefs(context).edit().putBoolean(KEY_STOPPED, false).commit();
		log("resumePush");
	}

	public static boolean isPushStopped(Context context) {
		return prefs(context).getBoolean(KEY_STOPPED, false);
	}

	/** 统计：页面可见 */
	public static void onResume(Context context) {
		log("onResume " + context.getPackageName());
	}

	/** 统计：页面不可见 */
	public static void onPause(Context context) {
		log("onPause " + context.getPackageName());
	}

	private static SharedPreferences prefs(Context context) {
		return context.getApplicationContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
	}

	private static void log(String msg) {
		if (sDebugMode) {
			Log.d(TAG, msg);
		}
	}
}
