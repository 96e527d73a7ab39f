/*
 * Checks the doctor's main screen after a login through the in-process backend. order writes order
 * records straight into the server's order list, so their day, state and amount are fixed. The
 * tests then check the work-list row, the intent its click starts, and the totals of the income
 * tab for each service type. The last test sends appointment-time requests through RequestCommant,
 * with Reply capturing the Command each handler receives, and compares the times the doctor and a
 * patient get back.
 */
package com.org.fangzhoujk.fragment.doctor_home;

import static com.org.fangzhoujk.support.Backend.click;
import static com.org.fangzhoujk.support.Backend.list;
import static com.org.fangzhoujk.support.Backend.nextStarted;
import static com.org.fangzhoujk.support.Backend.rows;
import static com.org.fangzhoujk.support.Backend.start;
import static com.org.fangzhoujk.support.Backend.text;
import static com.org.fangzhoujk.support.Backend.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.os.Message;
import android.view.View;
import android.widget.ListView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.galnelin.fangzhoujk.R;
import com.org.fangzhoujk.activity.MainActivityDoctor;
import com.org.fangzhoujk.activity.doctor.service_details.DocGraphicConsultationActivity;
import com.org.fangzhoujk.config.Command;
import com.org.fangzhoujk.controlller.BaseHandler;
import com.org.fangzhoujk.controlller.RequestCommant;
import com.org.fangzhoujk.doctor.service_settings.AppointmentTimeSetActivity.AppointmentTime;
import com.org.fangzhoujk.vo.QueryAppointTimeBodyVo;
import com.org.fangzhoujk.vo.QueryTimeBodyVo;
import com.org.fangzhoujk.support.Backend;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

/** The doctor's main screen after a real login: the work list of patients' orders and the income. */
@RunWith(RobolectricTestRunner.class)
public class DoctorMainTest {

	/**
	 * A new Backend for each test, so the order list starts empty and the totals count only the
	 * orders that test adds.
	 */
	@Rule
	public Backend backend = new Backend();

	/**
	 * An order the patient placed with the doctor. Orders that order/buyService.action places are
	 * dated now and paid only by the provider (Orders.paidByProvider); these need a fixed day and
	 * state, so the test puts the order record in server.orders itself, with the keys Orders writes.
	 */
	private void order(String doctorId, String serviceType, String orderStatus, String amount) {
		// Passing true makes the fastjson object keep keys in insertion order.
		JSONObject order = new JSONObject(true);
		// The order number is derived from the new id, for example id 7 gives "NO7".
		order.put("orderId", backend.server.accounts.newId());
		order.put("orderNum", "NO" + order.getString("orderId"));
		// The first registered patient places every order, so a patient has to be registered
		// before order is called.
		order.put("memberId", backend.server.accounts.members.get(0).getString("memberId"));
		order.put("doctorId", doctorId);
		order.put("serviceType", serviceType);
		order.put("orderStatus", orderStatus);
		order.put("serviceStatus", "1");
		order.put("orderAmount", amount);
		order.put("createOrderTime", "2026-03-02 10:00:00");
		backend.server.orders.add(order);
	}

	@Test
	public void aPatientsOrderShowsInTheWorkListAndOpens() throws Exception {
		backend.registerPatient("lihua01", "abc12345");
		backend.registerDoctor("wangyi01", "abc12345");
		// Service type "3" and order status "2" are shown as not yet started and paid. A click on
		// that type opens the image-and-text consultation detail.
		order(backend.server.accounts.doctors.get(0).getString("doctorId"), "3", "2", "30.00");
		MainActivityDoctor main = start(MainActivityDoctor.class, Backend.loginDoctor("wangyi01", "abc12345"));

		ListView list = list(main, R.id.lv_service_state);
		waitFor(() -> rows(list) == 1);
		View row = list.getAdapter().getView(1, null, list); // row 0 is the pull-to-refresh header
		assertEquals("lihua01", text(row, R.id.user_name));
		assertEquals("服务未开始", text(row, R.id.item_iserver_state));
		assertEquals("已支付", text(row, R.id.item_order_state));
		assertEquals("2026-03-02 10:00:00", text(row, R.id.server_date));

		list.performItemClick(row, 1, 1);
		Intent detail = nextStarted(main);
		assertEquals(DocGraphicConsultationActivity.class.getName(), detail.getComponent().getClassName());
		// The detail screen gets the order's id under the "OrderId" extra.
		assertEquals(backend.server.orders.get(0).getString("orderId"), detail.getStringExtra("OrderId"));
	}

	@Test
	public void theTabsOpenServiceSettingsAndTheIncomeOfTheDoctorsPaidOrders() throws Exception {
		backend.registerPatient("lihua01", "abc12345");
		backend.registerDoctor("wangyi01", "abc12345");
		backend.registerDoctor("zhaoer02", "abc12345");
		String doctorId = backend.server.accounts.doctors.get(0).getString("doctorId");
		order(doctorId, "3", "2", "30.00");
		order(doctorId, "4", "2", "50.50");
		order(doctorId, "3", "1", "30.00"); // not paid
		order(backend.server.accounts.doctors.get(1).getString("doctorId"), "3", "2", "99.00"); // another doctor's
		MainActivityDoctor main = start(MainActivityDoctor.class, Backend.loginDoctor("wangyi01", "abc12345"));

		click(main, R.id.rl_mywork_bottom_type2);
		// The second tab loads the service settings fragment; the wait ends once its
		// appointment-time button exists.
		waitFor(() -> main.getSupportFragmentManager().findFragmentByTag("ServiceSettingsFragment") != null
				&& main.findViewById(R.id.btn_appointment_time) != null);
		click(main, R.id.rl_mywork_bottom_type3);
		waitFor(() -> main.findViewById(R.id.content_lv) != null
				&& ((ListView) main.findViewById(R.id.content_lv)).getAdapter() != null);
		ListView list = (ListView) main.findViewById(R.id.content_lv);
		// Worked totals: the two paid orders of this doctor, 30.00 of type "3" and 50.50 of type
		// "4", give 80.50 over 2 orders for all. The unpaid 30.00 and the other doctor's 99.00 are
		// left out, and face-to-face has none, so it shows 0.00 and 0.
		String[][] shown = { { "全部", "80.50", "2" }, { "图文咨询", "30.00", "1" }, { "电话预约", "50.50", "1" },
				{ "面对面咨询", "0.00", "0" } };
		for (int i = 0; i < shown.length; i++) {
			View row = list.getAdapter().getView(i, null, list);
			assertEquals(shown[i][0], text(row, R.id.incometype));
			assertEquals(shown[i][1], text(row, R.id.allincome));
			assertEquals(shown[i][2], text(row, R.id.incomecount));
		}
	}

	/** Keeps the reply a request's handler gets. */
	private static class Reply extends BaseHandler {
		/**
		 * Null until the handler has received a message, so the callers poll it with waitFor.
		 */
		Command reply;

		Reply(Activity activity) {
			super(activity);
		}

		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			// Taken from BaseHandler's command field after the base handling of the message has
			// run.
			reply = command;
		}
	}

	/** Asks for the doctor's appointment times as the doctor ("1") or a patient ("2") does. */
	private static List<QueryTimeBodyVo> appointTimes(Activity activity, String doctorId, String role) {
		HashMap<String, String> map = new HashMap<String, String>();
		map.put("userId", doctorId);
		map.put("startTime", "");
		map.put("endTime", "");
		map.put("role", role);
		Reply handler = new Reply(activity);
		new RequestCommant().requestQueryTime(handler, activity, map);
		// The request answers asynchronously, so the helper blocks by polling until the handler
		// has a reply.
		waitFor(() -> handler.reply != null);
		assertTrue(handler.reply.isSuccess);
		// The reply is cast to QueryAppointTimeBodyVo, and its list holds one entry per day with
		// that day's slots.
		return ((QueryAppointTimeBodyVo) handler.reply.resData).getBody().getAppointTime();
	}

	/**
	 * The screens that send these requests (the service settings tab's AppointmentTimeSetActivity
	 * and AppointmentTimeDescActivity, the patients' booking screens) belong to other issues; the
	 * requests go through the app's request layer with the form those screens send.
	 */
	@Test
	public void appointmentTimesTheDoctorSetsAreKeptAndOfferedToPatients() throws Exception {
		backend.registerDoctor("wangyi01", "abc12345");
		MainActivityDoctor main = start(MainActivityDoctor.class, Backend.loginDoctor("wangyi01", "abc12345"));
		String doctorId = backend.server.accounts.doctors.get(0).getString("doctorId");
		SimpleDateFormat day = new SimpleDateFormat("yyyy-MM-dd");
		String yesterday = day.format(new Date(System.currentTimeMillis() - 86400000L));
		String tomorrow = day.format(new Date(System.currentTimeMillis() + 86400000L));
		// Three 30-minute slots: two back to back tomorrow and one yesterday afternoon.
		List<AppointmentTime> times = new ArrayList<AppointmentTime>();
		times.add(new AppointmentTime(tomorrow + " 09:00:00", tomorrow + " 09:30:00"));
		times.add(new AppointmentTime(tomorrow + " 09:30:00", tomorrow + " 10:00:00"));
		times.add(new AppointmentTime(yesterday + " 15:00:00", yesterday + " 15:30:00"));
		HashMap<String, String> map = new HashMap<String, String>();
		map.put("userId", doctorId);
		// The slots travel as one JSON array string in the appointTime parameter.
		map.put("appointTime", JSONArray.toJSONString(times));
		Reply set = new Reply(main);
		new RequestCommant().requestSetTime(set, main, map);
		waitFor(() -> set.reply != null);
		assertTrue(set.reply.isSuccess);
		// All three slots are stored, including the one already in the past.
		assertEquals(3, backend.server.accounts.doctors.get(0).getJSONArray("appointTimes").size());

		List<QueryTimeBodyVo> own = appointTimes(main, doctorId, "1");
		// The doctor gets every day in date order, yesterday first. Tomorrow's second slot starts
		// at 09:30.
		assertEquals(yesterday, own.get(0).getDate());
		assertEquals(tomorrow, own.get(1).getDate());
		assertEquals("09:30", own.get(1).getTime().get(1).getTime());
		List<QueryTimeBodyVo> offered = appointTimes(main, doctorId, "2");
		// The patient is offered only future days, so yesterday is dropped and tomorrow keeps both
		// its slots.
		assertEquals(1, offered.size());
		assertEquals(tomorrow, offered.get(0).getDate());
		assertEquals(2, offered.get(0).getTime().size());
	}
}
