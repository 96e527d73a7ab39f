/*
 * Drives the patient's purchase screens against the server that the Backend rule starts for each
 * test, then checks the order and the appointment-slot statuses that server holds. Setup registers
 * a doctor, switches all his services on, gives him two adjacent half-hour slots tomorrow and logs
 * a patient in. service() opens the doctor's details and taps a tile, and phoneAppointment()
 * builds on it up to the pay screen. The unpaid tests end at a failure toast. The paid test sets
 * PayTask.paidForTests and reports the payment to the server before pressing buy, and unpaid()
 * clears the flag after every test.
 */
package com.org.fangzhoujk.purchase_services_step;

import static com.org.fangzhoujk.support.Backend.click;
import static com.org.fangzhoujk.support.Backend.clickInDialog;
import static com.org.fangzhoujk.support.Backend.dialogText;
import static com.org.fangzhoujk.support.Backend.follow;
import static com.org.fangzhoujk.support.Backend.nextStarted;
import static com.org.fangzhoujk.support.Backend.popup;
import static com.org.fangzhoujk.support.Backend.start;
import static com.org.fangzhoujk.support.Backend.text;
import static com.org.fangzhoujk.support.Backend.type;
import static com.org.fangzhoujk.support.Backend.waitFor;
import static com.org.fangzhoujk.support.Backend.waitForReplies;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alipay.sdk.app.PayTask;
import com.galnelin.fangzhoujk.R;
import com.galnelin.fangzhoujk.wxapi.WXPayEntryActivity;
import com.org.fangzhoujk.activity.PayService;
import com.org.fangzhoujk.support.Backend;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.Date;

import backend.Orders;

/**
 * A patient buys a doctor's services from the doctor's details: an image-text consultation, a
 * phone appointment and a face-to-face consultation. The pay stand-ins don't pay, so the orders
 * stay unpaid; paid once the test has set Alipay's stand-in to paid and told the server so.
 */
@RunWith(RobolectricTestRunner.class)
public class BuyServiceTest {

	@Rule
	public Backend backend = new Backend();

	/**
	 * Now plus 86400000 ms (24 hours), formatted as yyyy-MM-dd: the date that every slot time and
	 * every expected start text begins with.
	 */
	private final String tomorrow = new SimpleDateFormat("yyyy-MM-dd").format(new Date(System.currentTimeMillis() + 86400000L));
	/**
	 * The server's own doctor record: puts here change what the server answers, and slotStatus
	 * reads back what bookings write into it.
	 */
	private JSONObject doctor;

	/** A doctor with his services open, two following half hours free tomorrow, and a logged-in patient. */
	@Before
	public void openTheDoctorsServicesAndLogIn() throws Exception {
		backend.registerDoctor("zhangwei01", "abc12345");
		doctor = backend.server.accounts.doctors.get(0);
		doctor.put("doctorName", "张伟");
		doctor.put("appointAddress", "第一人民医院门诊楼3楼");
		// serviceStatus "1" switches a service on, as Backend.buyPaidService also does; here each
		// of the doctor's services is switched on.
		for (Object service : backend.server.accounts.services(doctor)) {
			((JSONObject) service).put("serviceStatus", "1");
		}
		// T1 ends where T2 starts, so the face-to-face test can extend its booking into a second
		// half hour.
		JSONArray times = new JSONArray();
		times.add(slot("T1", tomorrow + " 09:00:00", tomorrow + " 09:30:00"));
		times.add(slot("T2", tomorrow + " 09:30:00", tomorrow + " 10:00:00"));
		doctor.put("appointTimes", times);
		backend.registerPatient("lihua01", "abc12345");
		Backend.loginPatient("lihua01", "abc12345");
	}

	@After
	public void unpaid() {
		// Robolectric keeps static fields from test to test, so without this the paid test's flag
		// would reach the unpaid tests.
		PayTask.paidForTests = false;
	}

	/** An appointment time as the doctor's settings keep it (DoctorWork). */
	private static JSONObject slot(String id, String start, String end) {
		// The true flag keeps the keys in insertion order.
		JSONObject slot = new JSONObject(true);
		slot.put("appointTimeId", id);
		slot.put("startTime", start);
		slot.put("endTime", end);
		// "0" marks a free slot; the tests expect "1" once it is booked.
		slot.put("status", "0");
		return slot;
	}

	private String slotStatus(int i) {
		return doctor.getJSONArray("appointTimes").getJSONObject(i).getString("status");
	}

	/** The doctor's details as the home page's doctor list opens them; a tap on a service's tile. */
	private ImageTextConsult service(int tile) {
		Intent intent = new Intent();
		intent.putExtra("doctorId", doctor.getString("doctorId"));
		intent.putExtra("doctorName", "张伟");
		intent.putExtra("doctorType", "主治医生");
		intent.putExtra("url", "");
		DoctorDetailsActivity details = start(DoctorDetailsActivity.class, intent);
		// Waiting for the price text lets the server's reply fill the page before the tile is
		// tapped.
		waitFor(() -> text(details, R.id.ds_normal_amount1).equals("30元/次"));
		click(details, tile);
		return follow(details, ImageTextConsult.class);
	}

	/** A phone appointment for tomorrow 09:00, 20 minutes, up to the pay screen. */
	private PayService phoneAppointment() {
		ImageTextConsult consult = service(R.id.phone);
		click(consult, R.id.bt_buy_now1);
		PhoneAppointDetails phone = follow(consult, PhoneAppointDetails.class);
		waitForReplies(); // the doctor's free times
		// The picker's popup offers the first free slot, tomorrow 09:00, and confirming takes it.
		click(phone, R.id.et_phone_appoint_time);
		assertEquals(tomorrow + " 09:00", ((TextView) popup().findViewById(R.id.content)).getText().toString());
		popup().findViewById(R.id.confrim).performClick();
		type(phone, R.id.et_phone_num, "13912345678");
		// One tap on increase gives 20 minutes, priced at 100.0 yuan.
		click(phone, R.id.iv_increase_appoint_time);
		assertEquals("20分钟 共需100.0元", text(phone, R.id.et_phone_appoint_time_duration));
		click(phone, R.id.bt_confirm_appoint);
		return follow(phone, PayService.class);
	}

	@Test
	public void anImageTextConsultationIsOrderedAndStaysUnpaid() {
		ImageTextConsult consult = service(R.id.photo);
		assertEquals("30元/次", text(consult, R.id.tv_price));
		click(consult, R.id.bt_buy_now1);
		PayService pay = follow(consult, PayService.class);
		assertEquals("30元", text(pay, R.id.pay_tv_price));
		click(pay, R.id.bt_buy_now); // Alipay, chosen at first
		// With nothing paid, the flow ends in this toast; waiting for it also lets the order
		// request reach the server.
		waitFor(() -> "支付失败".equals(ShadowToast.getTextOfLatestToast()));
		JSONObject order = backend.server.orders.get(0);
		// serviceType "3" is image-text, "30.00" matches the 30元 price, and orderStatus "1" is
		// unpaid.
		assertEquals("3", order.getString("serviceType"));
		assertEquals("30.00", order.getString("orderAmount"));
		assertEquals("1", order.getString("orderStatus"));
	}

	@Test
	public void aPhoneAppointmentBooksTheDoctorsTimeAndStaysUnpaidWhenWeChatIsNotPaid() {
		PayService pay = phoneAppointment();
		assertEquals("100.0元", text(pay, R.id.pay_tv_price));
		click(pay, R.id.rl_weixin_pay);
		click(pay, R.id.bt_buy_now);
		// WeChat answers by starting the app's WXPayEntryActivity
		Intent answer = nextStarted(pay);
		assertEquals(WXPayEntryActivity.class.getName(), answer.getComponent().getClassName());
		// Starting that intent hands WeChat's result to the app, which answers with the failure
		// toast.
		start(WXPayEntryActivity.class, answer);
		waitFor(() -> "微信支付失败".equals(ShadowToast.getTextOfLatestToast()));
		JSONObject order = backend.server.orders.get(0);
		// "4" is the phone appointment; the amount and appointLong follow the 20-minute choice.
		assertEquals("4", order.getString("serviceType"));
		assertEquals("100.00", order.getString("orderAmount"));
		assertEquals("13912345678", order.getString("answerPhone"));
		assertEquals("20", order.getString("appointLong"));
		assertEquals("1", order.getString("orderStatus"));
		// A 20-minute call books only the 09:00 slot.
		assertEquals("1", slotStatus(0));
		assertEquals("0", slotStatus(1));
	}

	@Test
	public void aFaceToFaceConsultationBooksTwoHalfHoursAndStaysUnpaid() {
		ImageTextConsult consult = service(R.id.facetoface);
		click(consult, R.id.bt_buy_now1);
		FaceToFaceActivity face = follow(consult, FaceToFaceActivity.class);
		assertEquals("第一人民医院门诊楼3楼", text(face, R.id.tv_address));
		waitForReplies(); // the doctor's free times
		click(face, R.id.btn_select_time);
		popup().findViewById(R.id.confrim).performClick();
		assertEquals(tomorrow + " 09:00", text(face, R.id.tv_start_time));
		click(face, R.id.ib_increase); // the next half hour is free too
		// Two half hours make 60 minutes, priced at 400.0 yuan.
		assertEquals("60分钟 共需400.0元", text(face, R.id.tv_duration_desc));
		type(face, R.id.et_phone_number, "13912345678");
		click(face, R.id.btn_sure);
		PayService pay = follow(face, PayService.class);
		click(pay, R.id.bt_buy_now);
		waitFor(() -> "支付失败".equals(ShadowToast.getTextOfLatestToast()));
		JSONObject order = backend.server.orders.get(0);
		// serviceType "1" is face-to-face, and the doctor's address is carried into the order.
		assertEquals("1", order.getString("serviceType"));
		assertEquals("400.00", order.getString("orderAmount"));
		assertEquals("第一人民医院门诊楼3楼", order.getString("appointAddress"));
		assertEquals("1", order.getString("orderStatus"));
		// The 60 minutes from 09:00 book both slots.
		assertEquals("1", slotStatus(0));
		assertEquals("1", slotStatus(1));
	}

	@Test
	public void aPaidPhoneAppointmentIsConfirmedByTheServerAndTakesTheDescription() {
		PayService pay = phoneAppointment();
		// The pay task's result and the server's paid record must both be in place before the buy
		// click.
		PayTask.paidForTests = true;
		// what Alipay's server tells ours about the order's trade
		Orders.paidByProvider(backend.server, backend.server.orders.get(0).getString("orderNum"));
		click(pay, R.id.bt_buy_now);
		// dialogText joins every visible TextView of the dialog, hence contains rather than
		// equals.
		assertTrue(dialogText().contains("支付成功!"));
		clickInDialog(R.id.btn_sure); // 添加病情描述
		CallAddPatientConditionActivity condition = follow(pay, CallAddPatientConditionActivity.class);
		// The phone number showing means the condition screen's order request has been answered.
		waitFor(() -> text(condition, R.id.tv_phone).equals("13912345678"));
		assertEquals("张伟", text(condition, R.id.tv_doc_name));
		assertEquals(tomorrow + " 09:00", text(condition, R.id.tv_start_time));
		assertEquals("20分钟", text(condition, R.id.tv_duration));
		type(condition, R.id.et_condition, "头晕三天，血压偏高");
		click(condition, R.id.btn_submit);
		waitFor(() -> dialogText().contains("操作成功")); // over the payment's dialogs
		JSONObject order = backend.server.orders.get(0);
		// Status "2" after payment and the description, against "1" in the unpaid tests.
		assertEquals("2", order.getString("orderStatus"));
		assertEquals("头晕三天，血压偏高", order.getString("descrip"));
	}
}
