/*
 * Logs a doctor in through the in-process backend before each test and drives his service
 * settings. These are the price list and price editor, the appointment-time setter and day list,
 * the appointment address, and the service switches on the main screen's second tab. After each
 * change the test checks the doctor record on the server. Through patientLogin and patientSees it
 * also checks what the server returns to a logged-in patient looking at that doctor. The patient
 * account is registered only so that those calls can log in.
 */
package com.org.fangzhoujk.doctor.service_settings;

import static com.org.fangzhoujk.support.Backend.click;
import static com.org.fangzhoujk.support.Backend.clickInDialog;
import static com.org.fangzhoujk.support.Backend.dialogText;
import static com.org.fangzhoujk.support.Backend.follow;
import static com.org.fangzhoujk.support.Backend.list;
import static com.org.fangzhoujk.support.Backend.nextStarted;
import static com.org.fangzhoujk.support.Backend.popup;
import static com.org.fangzhoujk.support.Backend.rows;
import static com.org.fangzhoujk.support.Backend.start;
import static com.org.fangzhoujk.support.Backend.text;
import static com.org.fangzhoujk.support.Backend.type;
import static com.org.fangzhoujk.support.Backend.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.galnelin.fangzhoujk.R;
import com.org.fangzhoujk.activity.MainActivityDoctor;
import com.org.fangzhoujk.activity.doctor.DocMyOrderTimeActivity;
import com.org.fangzhoujk.support.Backend;

import net.sourceforge.simcpux.MD5Util;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

/**
 * The doctor's service settings after a real login: the prices, appointment times and address he
 * sets are kept by the server and shown to patients, and a service opens once what it needs is set.
 */
@RunWith(RobolectricTestRunner.class)
public class ServiceSettingsTest {

	/**
	 * A new Backend for each test, so each starts with one patient and one doctor and no settings
	 * made by another test.
	 */
	@Rule
	public Backend backend = new Backend();

	/**
	 * The login result that MainActivityDoctor is started with. The other screens are started
	 * without it.
	 */
	private Intent main;

	@Before
	public void loggedIn() throws Exception {
		backend.registerPatient("lihua01", "abc12345");
		backend.registerDoctor("wangyi01", "abc12345");
		main = Backend.loginDoctor("wangyi01", "abc12345");
	}

	/**
	 * The single registered doctor, read from the server's own list on each call, so it reflects
	 * what has been stored so far.
	 */
	private JSONObject doctor() {
		return backend.server.accounts.doctors.get(0);
	}

	/** The patient's loginCode: he logs in to the server as his app would. */
	private String patientLogin() throws Exception {
		Map<String, String> p = new HashMap<String, String>();
		p.put("userName", "lihua01");
		// The password goes through MD5Util.MD5Encode, the same form the test expects the app's
		// login to send.
		p.put("passWord", MD5Util.MD5Encode("abc12345", null));
		// server.call returns the reply's data object, and a fresh loginCode is taken on each
		// call.
		return ((JSONObject) backend.server.call("loginMemberApp.action", p)).getString("loginCode");
	}

	/** The doctor's details as the server answers a logged-in patient who looks at him. */
	private JSONObject patientSees() throws Exception {
		Map<String, String> p = new HashMap<String, String>();
		p.put("loginCode", patientLogin());
		p.put("doctorId", doctor().getString("doctorId"));
		return (JSONObject) backend.server.call("doctor/doctorDetail.action", p);
	}

	@Test
	public void aPriceTheDoctorSetsIsListedAndSoldToPatients() throws Exception {
		ServicePriceDescActivity prices = start(ServicePriceDescActivity.class);
		ListView list = (ListView) prices.findViewById(R.id.lv_sevice_price);
		// The list fills after a server reply, so the test polls until the four service rows are
		// there.
		waitFor(() -> list.getAdapter().getCount() == 4);
		View row = list.getAdapter().getView(0, null, list);
		assertEquals("图文咨询单价", text(row, R.id.tv_service_name));
		assertEquals("30元/次", text(row, R.id.tv_service_price));

		list.performItemClick(row, 0, 0);
		ServicePriceSetActivity set = follow(prices, ServicePriceSetActivity.class);
		assertEquals("元/次", text(set, R.id.tv_service_unit));
		type(set, R.id.et_service_price, "20");
		click(set, R.id.btn_save);
		// 20 is below the 30 shown as the current price, so saving is refused with the minimum in
		// the message.
		assertTrue(dialogText().contains("价格不能低于\n30元/次"));
		clickInDialog(R.id.btn_sure);
		// A lone "." fails the number check, which gives a format error rather than the
		// minimum-price message.
		type(set, R.id.et_service_price, ".");
		click(set, R.id.btn_save);
		assertTrue(dialogText().contains("价格格式不正确"));
		clickInDialog(R.id.btn_sure);
		type(set, R.id.et_service_price, "45");
		click(set, R.id.btn_save);
		// 45 passes both checks. A confirmation shows the old and new price, and confirming it
		// saves and closes the editor.
		assertTrue(dialogText().contains("单价由\n30元/次调整为\n45元/次"));
		clickInDialog(R.id.btn_sure);
		assertTrue(dialogText().contains("操作成功"));
		clickInDialog(R.id.btn_sure);
		assertTrue(set.isFinishing());

		// A newly started list reloads from the server, so 45 here shows that the price was stored
		// and not only kept on screen.
		ServicePriceDescActivity again = start(ServicePriceDescActivity.class);
		ListView shown = (ListView) again.findViewById(R.id.lv_sevice_price);
		waitFor(() -> shown.getAdapter().getCount() == 4);
		assertEquals("45元/次", text(shown.getAdapter().getView(0, null, shown), R.id.tv_service_price));
		JSONObject service = patientSees().getJSONArray("serviceInfo").getJSONObject(0);
		assertEquals("45", service.getString("servicePrice"));
		// The patient side gets the bare number in servicePrice and the formatted text with its
		// unit in originalServicePrice.
		assertEquals("45元/次", service.getString("originalServicePrice"));
	}

	@Test
	public void appointmentTimesTheDoctorAddsAreListedAndOfferedToPatients() throws Exception {
		// Now plus 86 400 000 ms, which is 24 hours, so the day is always in the future whenever
		// the test runs.
		String tomorrow = new SimpleDateFormat("yyyy-MM-dd").format(new Date(System.currentTimeMillis() + 86400000L));
		AppointmentTimeDescActivity times = start(AppointmentTimeDescActivity.class);
		click(times, R.id.btn_appointment_time_set);
		AppointmentTimeSetActivity set = follow(times, AppointmentTimeSetActivity.class);
		click(set, R.id.right_bar);
		// Submitting with no slot added is refused with the "you have not added a time yet"
		// dialog.
		assertTrue(dialogText().contains("您还没有添加时间"));
		clickInDialog(R.id.previousBtn);

		// the day and the start are turned on the pickers' wheels, the end is the first one offered
		click(set, R.id.btn_appointment_day_set);
		((TextView) popup().findViewById(R.id.content)).setText(tomorrow);
		popup().findViewById(R.id.confrim).performClick();
		click(set, R.id.start_hour_point);
		((TextView) popup().findViewById(R.id.content)).setText("09时00分");
		popup().findViewById(R.id.confrim).performClick();
		click(set, R.id.end_hour_point);
		// The end picker is confirmed with its first offer, which is 30 minutes after the start:
		// 09:00 gives 09:30.
		popup().findViewById(R.id.tv_right).performClick();
		assertEquals("09时30分", text(set, R.id.end_hour_point));
		assertEquals(1, ((ListView) set.findViewById(R.id.scv_appointment_time)).getAdapter().getCount());
		click(set, R.id.right_bar);
		assertTrue(dialogText().contains("提交成功"));
		JSONArray kept = doctor().getJSONArray("appointTimes");
		assertEquals(1, kept.size());
		// The server keeps the start as the picked day plus "09:00:00", with seconds added.
		assertEquals(tomorrow + " 09:00:00", kept.getJSONObject(0).getString("startTime"));

		AppointmentTimeDescActivity again = start(AppointmentTimeDescActivity.class);
		ListView days = list(again, R.id.listview);
		waitFor(() -> rows(days) == 1);
		View day = days.getAdapter().getView(1, null, days); // row 0 is the pull-to-refresh header
		assertEquals(tomorrow, text(day, R.id.doctorappointdate));
		// One slot was added for that day, so the row reads "1 time slot".
		assertEquals("1个时段", text(day, R.id.count));
		days.performItemClick(day, 1, 1);
		DocMyOrderTimeActivity slots = follow(again, DocMyOrderTimeActivity.class);
		GridView grid = (GridView) slots.findViewById(R.id.mgrid);
		assertEquals("09:00", text(grid.getAdapter().getView(0, null, grid), R.id.itemtime));

		Map<String, String> p = new HashMap<String, String>();
		p.put("loginCode", patientLogin());
		p.put("userId", doctor().getString("doctorId"));
		// Role "2" asks as a patient, and the reply lists the day the doctor added.
		p.put("role", "2");
		JSONArray offered = ((JSONObject) backend.server.call("doctor/appointTime.action", p)).getJSONArray("appointTime");
		assertEquals(tomorrow, offered.getJSONObject(0).getString("date"));
	}

	@Test
	public void theAppointmentAddressIsShownToTheDoctorAndToPatients() throws Exception {
		AppointmentAddressDescActivity address = start(AppointmentAddressDescActivity.class);
		// With no address stored the screen shows the "not set" view and a button to set one; the
		// test polls until it is visible.
		waitFor(() -> address.findViewById(R.id.tv_no_set).getVisibility() == View.VISIBLE);
		assertEquals("设置我的预约地址", text(address, R.id.btn_go_set_address));
		click(address, R.id.btn_go_set_address);
		AppointmentAddressSetActivity set = follow(address, AppointmentAddressSetActivity.class);
		click(set, R.id.btn_submit);
		// Submitting before choosing a city is refused with "please choose the city".
		assertTrue(dialogText().contains("请选择所在城市"));
		clickInDialog(R.id.btn_sure);

		click(set, R.id.tv_province_city);
		// The picker is confirmed with its preselected entry, which the screen shows as Beijing
		// Dongcheng and the server stores as codes 110000 and 110101.
		popup().findViewById(R.id.tv_determine).performClick();
		assertEquals("北京市东城区", text(set, R.id.tv_province_city));
		type(set, R.id.et_detailed_address, "东直门南大街5号");
		click(set, R.id.btn_submit);
		assertTrue(dialogText().contains("您确定保存设置的预约地址吗"));
		clickInDialog(R.id.btn_sure);
		assertTrue(dialogText().contains("操作成功"));
		clickInDialog(R.id.btn_sure);
		assertTrue(set.isFinishing());
		assertEquals("110000", doctor().getString("appointProvince"));
		assertEquals("110101", doctor().getString("appointCity"));

		AppointmentAddressDescActivity again = start(AppointmentAddressDescActivity.class);
		waitFor(() -> text(again, R.id.tv_address).equals("东直门南大街5号"));
		// Once an address exists, the "not set" view is hidden and the button changes from set to
		// edit.
		assertEquals(View.GONE, again.findViewById(R.id.tv_no_set).getVisibility());
		assertEquals("修改我的预约地址", text(again, R.id.btn_go_set_address));
		assertEquals("东直门南大街5号", patientSees().getJSONObject("doctor").getString("appointAddress"));
	}

	@Test
	public void aServiceOpensForPatientsAndOneThatIsBookedAsksForTimesFirst() throws Exception {
		MainActivityDoctor home = start(MainActivityDoctor.class, main);
		click(home, R.id.rl_mywork_bottom_type2);
		// The tab's fragment and its list appear only after the click and a server reply, so the
		// wait checks that the view exists before reading its adapter.
		waitFor(() -> home.findViewById(R.id.lv_sevice_switch) != null
				&& ((ListView) home.findViewById(R.id.lv_sevice_switch)).getAdapter().getCount() == 4);
		ListView list = (ListView) home.findViewById(R.id.lv_sevice_switch);

		// Row 2 is face-to-face consultation. No appointment times exist, so confirming it leads
		// to a prompt to set times first instead of opening the service.
		View faceToFace = list.getAdapter().getView(2, null, list);
		assertEquals("面对面咨询", text(faceToFace, R.id.tv_service_name));
		faceToFace.findViewById(R.id.ib_service_state).performClick();
		assertTrue(dialogText().contains("您确认要开启面对面咨询吗？"));
		clickInDialog(R.id.btn_sure);
		assertTrue(dialogText().contains("开启面对面咨询前请先设置可预约时间"));
		clickInDialog(R.id.btn_sure); // 去设置
		assertEquals(AppointmentTimeDescActivity.class.getName(), nextStarted(home).getComponent().getClassName());

		// Row 0, image-and-text consultation, needs nothing beforehand, so confirming turns it on.
		View imageText = list.getAdapter().getView(0, null, list);
		imageText.findViewById(R.id.ib_service_state).performClick();
		assertTrue(dialogText().contains("您确认要开启图文咨询吗？"));
		clickInDialog(R.id.btn_sure);
		// The row view is rebuilt from the adapter on each poll, so the selected state reflects
		// the refreshed data.
		waitFor(() -> list.getAdapter().getView(0, null, list).findViewById(R.id.ib_service_state).isSelected());
		assertEquals("1", patientSees().getJSONArray("serviceInfo").getJSONObject(0).getString("serviceStatus"));
		// The server reports status "1" for the opened service and "0" for face-to-face
		// consultation, which stayed closed.
		assertEquals("0", patientSees().getJSONArray("serviceInfo").getJSONObject(2).getString("serviceStatus"));
	}
}
