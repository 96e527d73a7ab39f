package com.org.fangzhoujk.support;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.HeaderViewListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.galnelin.fangzhoujk.R;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.org.fangzhoujk.activity.MainActivity;
import com.org.fangzhoujk.activity.login.PatientLoginActivity;
import com.org.fangzhoujk.application.DeKuShuApplication;
import com.org.fangzhoujk.config.Constants;

import org.junit.rules.ExternalResource;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import backend.BackendServer;

/**
 * Starts the backend replacement in-process on a free port for one test and points the app at it;
 * helps a test drive the screens the way a user does.
 */
public class Backend extends ExternalResource {

	public BackendServer server;

	@Override
	protected void before() throws IOException {
		server = new BackendServer();
		Constants.SERVER_URL = "http://127.0.0.1:" + server.start(0) + "/";
		DeKuShuApplication.isShowingDialog = false;
		forgetLastClick();
	}

	/**
	 * RpClick ignores a click within a second of the last one, in real time, and Robolectric keeps
	 * the app's static fields from test to test: forget the last click, as a user's second now would.
	 */
	private static void forgetLastClick() {
		try {
			java.lang.reflect.Field last = com.org.fangzhoujk.util.RpClick.class.getDeclaredField("lastClickTime");
			last.setAccessible(true);
			last.setLong(null, 0);
		} catch (ReflectiveOperationException e) {
			throw new AssertionError(e);
		}
	}

	@Override
	protected void after() {
		server.stop();
		Constants.SERVER_URL = null;
	}

	/** Runs the main looper until the condition holds: replies arrive from background threads. */
	public static void waitFor(BooleanSupplier condition) {
		long end = System.nanoTime() + TimeUnit.SECONDS.toNanos(10);
		while (System.nanoTime() < end) {
			ShadowLooper.idleMainLooper();
			if (condition.getAsBoolean()) {
				return;
			}
			try {
				Thread.sleep(10);
			} catch (InterruptedException e) {
				throw new AssertionError(e);
			}
		}
		fail("timed out waiting");
	}

	/** Waits for the activity to start another screen and returns that screen's intent. */
	public static Intent nextStarted(Activity activity) {
		final Intent[] next = new Intent[1];
		waitFor(() -> (next[0] = shadowOf(activity).getNextStartedActivity()) != null);
		return next[0];
	}

	public static <T extends Activity> T start(Class<T> type, Intent intent) {
		return Robolectric.buildActivity(type, intent).setup().get();
	}

	public static <T extends Activity> T start(Class<T> type) {
		return Robolectric.buildActivity(type).setup().get();
	}

	/** Waits for the next started screen, checks its class and starts it. */
	public static <T extends Activity> T follow(Activity from, Class<T> type) {
		Intent next = nextStarted(from);
		assertEquals(type.getName(), next.getComponent().getClassName());
		return start(type, next);
	}

	public static void type(Activity activity, int id, String text) {
		((EditText) activity.findViewById(id)).setText(text);
	}

	/** Keys digits into a local-password screen's boxes one at a time, as its keyboard does. */
	public static void key(Activity screen, String digits) {
		for (char digit : digits.toCharArray()) {
			((EditText) screen.findViewById(R.id.ed)).append(String.valueOf(digit));
		}
	}

	/** Deletes the digits of a local-password screen one at a time, as its delete key does. */
	public static void backspaceAll(Activity screen) {
		android.text.Editable text = ((EditText) screen.findViewById(R.id.ed)).getText();
		while (text.length() > 0) {
			text.delete(text.length() - 1, text.length());
		}
	}

	public static void click(Activity activity, int id) {
		View view = activity.findViewById(id);
		assertNotNull("no view " + activity.getResources().getResourceEntryName(id), view);
		view.performClick();
	}

	/** The text a TextView of the screen shows. */
	public static String text(Activity screen, int id) {
		return ((TextView) screen.findViewById(id)).getText().toString();
	}

	/** The text a TextView in the view (a list's row, say) shows. */
	public static String text(View view, int id) {
		return ((TextView) view.findViewById(id)).getText().toString();
	}

	/** The ListView of the screen's pull-to-refresh list. */
	public static ListView list(Activity screen, int id) {
		return ((PullToRefreshListView) screen.findViewById(id)).getRefreshableView();
	}

	/** How many data rows a pull-to-refresh list's ListView holds (its header not counted). */
	public static int rows(ListView list) {
		return ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter().getCount();
	}

	/** The dialog on top: the last one shown that is still showing, other than the waiting one. */
	private static Dialog topDialog() {
		java.util.List<Dialog> shown = ShadowDialog.getShownDialogs();
		for (int i = shown.size() - 1; i >= 0; i--) {
			Dialog dialog = shown.get(i);
			if (dialog.isShowing() && dialog.findViewById(R.id.waiting_text) == null) {
				return dialog;
			}
		}
		return null;
	}

	/** Waits for a dialog other than the waiting one to show and returns all the text it shows. */
	public static String dialogText() {
		waitFor(() -> topDialog() != null);
		StringBuilder text = new StringBuilder();
		collectText(topDialog().getWindow().getDecorView(), text);
		return text.toString();
	}

	private static void collectText(View view, StringBuilder text) {
		if (view instanceof TextView && view.getVisibility() == View.VISIBLE) {
			text.append(((TextView) view).getText()).append('\n');
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				collectText(((ViewGroup) view).getChildAt(i), text);
			}
		}
	}

	/** Clicks a view of the dialog on top (e.g. DksDialog's previousBtn). */
	public static void clickInDialog(int id) {
		topDialog().findViewById(id).performClick();
	}

	/** The content of the popup window shown last (the pickers show in popups). */
	public static View popup() {
		android.widget.PopupWindow popup = shadowOf(org.robolectric.RuntimeEnvironment.getApplication())
				.getLatestPopupWindow();
		assertNotNull("no popup shown", popup);
		return popup.getContentView();
	}

	/** Registers a patient on the server directly (the registration screen has a test of its own). */
	public void registerPatient(String name, String password) throws BackendServer.Fail {
		String md5 = net.sourceforge.simcpux.MD5Util.MD5Encode(password, null);
		Map<String, String> p = new HashMap<String, String>();
		p.put("userName", name);
		p.put("passWord", md5);
		p.put("secondPassword", md5);
		p.put("gender", "1");
		p.put("province", "110000");
		p.put("city", "110101");
		p.put("nation", "01");
		server.call("account/userRegister.action", p);
	}

	/** Logs in through PatientLoginActivity and returns the intent of the MainActivity it opens. */
	public static Intent loginPatient(String name, String password) {
		PatientLoginActivity login = start(PatientLoginActivity.class);
		forgetLastClick();
		type(login, R.id.et_login_name, name);
		type(login, R.id.et_login_passw, password);
		click(login, R.id.login_patient);
		Intent main = nextStarted(login);
		assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
		return main;
	}

	/**
	 * Registers a doctor on the server directly (the registration screens have a test of their own),
	 * with the codes the server sent to a mobile number and an e-mail address of the doctor's own.
	 */
	public void registerDoctor(String name, String password) throws BackendServer.Fail {
		String md5 = net.sourceforge.simcpux.MD5Util.MD5Encode(password, null);
		String mobile = String.format("139%08d", server.accounts.doctors.size() + 1);
		String email = name + "@example.com";
		Map<String, String> p = new HashMap<String, String>();
		p.put("telephone", mobile);
		server.call("sendShortMessage.action", p);
		p.clear();
		p.put("email", email);
		server.call("sendEmail.action", p);
		p.put("userName", name);
		p.put("userPwd", md5);
		p.put("confirmPwd", md5);
		p.put("expertName", name);
		p.put("gender", "1");
		p.put("province", "110000");
		p.put("city", "110101");
		p.put("title", "主任医师");
		p.put("hospital", "第一人民医院");
		p.put("department", "内科");
		p.put("mobile", mobile);
		p.put("phoneVerifyCode", server.accounts.codes.get(mobile));
		p.put("emailVerifyCode", server.accounts.codes.get(email));
		p.put("docQuaCer", "upload/1/" + name + ".jpg");
		p.put("docPraCer", "upload/2/" + name + ".jpg");
		p.put("workPhoto", "upload/3/" + name + ".jpg");
		server.call("doctor/doctorRegister.action", p);
	}

	/** Logs in through DoctorLoginActivity and returns the intent of the MainActivityDoctor it opens. */
	public static Intent loginDoctor(String name, String password) {
		com.org.fangzhoujk.activity.login.DoctorLoginActivity login =
				start(com.org.fangzhoujk.activity.login.DoctorLoginActivity.class);
		type(login, R.id.et_docuser, name);
		type(login, R.id.et_docpassword, password);
		click(login, R.id.bt_doclogin);
		Intent main = nextStarted(login);
		assertEquals(com.org.fangzhoujk.activity.MainActivityDoctor.class.getName(), main.getComponent().getClassName());
		return main;
	}

	/** Waits until no request's waiting dialog shows: every reply the screen asked for has arrived. */
	public static void waitForReplies() {
		waitFor(() -> {
			for (Dialog dialog : ShadowDialog.getShownDialogs()) {
				if (dialog.isShowing() && dialog.findViewById(R.id.waiting_text) != null) {
					return false;
				}
			}
			return true;
		});
	}

	/**
	 * The first patient buys the first doctor's service of that type (image-text "3" or medical
	 * advice "2", which need no appointment time) through order/buyService.action, and the payment
	 * provider tells the server it is paid (Orders.paidByProvider); returns the server's order. The
	 * doctor's switching the service on has a test of its own: here it is opened directly.
	 */
	public com.alibaba.fastjson.JSONObject buyPaidService(String serviceType) throws BackendServer.Fail {
		com.alibaba.fastjson.JSONObject member = server.accounts.members.get(0);
		com.alibaba.fastjson.JSONObject doctor = server.accounts.doctors.get(0);
		Map<String, String> p = new HashMap<String, String>();
		p.put("userName", member.getString("expertName"));
		p.put("passWord", member.getString("passWord"));
		p.put("loginCode", ((com.alibaba.fastjson.JSONObject) server.call("loginMemberApp.action", p)).getString("loginCode"));
		for (Object o : server.accounts.services(doctor)) {
			com.alibaba.fastjson.JSONObject service = (com.alibaba.fastjson.JSONObject) o;
			if (serviceType.equals(service.getString("serviceType"))) {
				service.put("serviceStatus", "1");
				p.put("servicePriceId", service.getString("serviceId"));
				p.put("orderAmount", service.getString("servicePrice"));
			}
		}
		p.put("doctorId", doctor.getString("doctorId"));
		String orderId = ((com.alibaba.fastjson.JSONObject) server.call("order/buyService.action", p))
				.getJSONObject("order").getString("orderId");
		for (com.alibaba.fastjson.JSONObject order : server.orders) {
			if (order.getString("orderId").equals(orderId)) {
				backend.Orders.paidByProvider(server, order.getString("orderNum"));
				return order;
			}
		}
		throw new AssertionError("no order " + orderId);
	}
}
