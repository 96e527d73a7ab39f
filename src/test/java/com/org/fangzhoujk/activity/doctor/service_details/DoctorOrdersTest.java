package com.org.fangzhoujk.activity.doctor.service_details;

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
import static com.org.fangzhoujk.support.Backend.waitForReplies;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.galnelin.fangzhoujk.R;
import com.org.fangzhoujk.activity.MainActivityDoctor;
import com.org.fangzhoujk.activity.ServerHistoryActivity;
import com.org.fangzhoujk.application.DeKuShuApplication;
import com.org.fangzhoujk.support.Backend;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.text.SimpleDateFormat;
import java.util.Base64;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import javax.imageio.ImageIO;

import backend.Orders;

/**
 * The doctor handles the orders patients placed with him, from his work list after a real login:
 * answers a consultation, calls a phone appointment back and ends it, cancels a face-to-face
 * appointment, gives a medical advice, reads a private custom order.
 */
@RunWith(RobolectricTestRunner.class)
public class DoctorOrdersTest {

	@Rule
	public Backend backend = new Backend();

	private static final long MINUTE = 60000L;

	@Before
	public void registerThePatientAndTheDoctor() throws Exception {
		backend.registerPatient("lihua01", "abc12345");
		backend.registerDoctor("wangyi01", "abc12345");
	}

	/** The text of a view in the data row i of a pull-to-refresh list (its row 0 is the header). */
	private static String rowText(ListView list, int i, int id) {
		return ((TextView) list.getAdapter().getView(i + 1, null, list).findViewById(id)).getText().toString();
	}

	/** The doctor's main screen after his login, its work list on the tab given, once it shows a row in that state. */
	private MainActivityDoctor workList(int tab, String state) {
		MainActivityDoctor main = start(MainActivityDoctor.class, Backend.loginDoctor("wangyi01", "abc12345"));
		waitForReplies(); // the first tab's list: its rows would be added to those of the tab chosen
		click(main, tab);
		ListView orders = list(main, R.id.lv_service_state);
		waitFor(() -> rows(orders) == 1 && state.equals(rowText(orders, 0, R.id.item_iserver_state)));
		return main;
	}

	/** Opens the work list's first row. */
	private static <T extends Activity> T open(MainActivityDoctor main, Class<T> screen) {
		ListView orders = list(main, R.id.lv_service_state);
		orders.performItemClick(orders.getAdapter().getView(1, null, orders), 1, 1);
		return follow(main, screen);
	}

	/** The doctor confirms the end or the cancelling of the service; the screen closes on the server's word. */
	private static void confirm(Activity screen, String question, String answer) {
		assertTrue(dialogText().contains(question));
		clickInDialog(R.id.btn_sure);
		assertTrue(dialogText().contains(answer));
		clickInDialog(R.id.previousBtn);
		assertTrue(screen.isFinishing());
	}

	/** Calls a path as the patient, with the patient's own session. */
	private Object asPatient(String path, Map<String, String> p) throws Exception {
		Map<String, String> login = new HashMap<String, String>();
		login.put("userName", "lihua01");
		login.put("passWord", net.sourceforge.simcpux.MD5Util.MD5Encode("abc12345", null));
		p.put("loginCode", ((JSONObject) backend.server.call("loginMemberApp.action", login)).getString("loginCode"));
		return backend.server.call(path, p);
	}

	/**
	 * The patient books the doctor's phone ("4") or face-to-face ("1") appointment of half an hour
	 * from start, as the buying screens post it, describes the condition, and the payment provider
	 * tells the server it is paid.
	 */
	private JSONObject appointment(String serviceType, long start) throws Exception {
		JSONObject doctor = backend.server.accounts.doctors.get(0);
		SimpleDateFormat time = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		JSONObject slot = new JSONObject(true); // the doctor's free half hour, as his settings keep it
		slot.put("appointTimeId", "T1");
		slot.put("startTime", time.format(new Date(start)));
		slot.put("endTime", time.format(new Date(start + 30 * MINUTE)));
		slot.put("status", "0");
		JSONArray times = new JSONArray();
		times.add(slot);
		doctor.put("appointTimes", times);
		Map<String, String> p = new HashMap<String, String>();
		for (Object o : backend.server.accounts.services(doctor)) {
			JSONObject service = (JSONObject) o;
			if (serviceType.equals(service.getString("serviceType"))) {
				service.put("serviceStatus", "1");
				p.put("servicePriceId", service.getString("serviceId"));
				p.put("orderAmount", service.getString("servicePrice"));
			}
		}
		p.put("doctorId", doctor.getString("doctorId"));
		p.put("appointTimeId", "T1");
		p.put("appointStartTime", slot.getString("startTime"));
		p.put("appointEndTime", slot.getString("endTime"));
		p.put("appointLong", "30");
		p.put("answerPhone", "13912345678");
		p.put("appointAddress", "第一人民医院门诊楼3楼");
		asPatient("order/buyService.action", p);
		JSONObject order = backend.server.orders.get(0);
		Orders.paidByProvider(backend.server, order.getString("orderNum"));
		p.clear();
		p.put("orderId", order.getString("orderId"));
		p.put("descrip", "胸闷气短两周");
		asPatient("order/updateDescrip.action", p);
		return order;
	}

	private static byte[] jpeg() throws Exception {
		ByteArrayOutputStream jpeg = new ByteArrayOutputStream();
		ImageIO.write(new BufferedImage(40, 30, BufferedImage.TYPE_INT_RGB), "jpg", jpeg);
		return jpeg.toByteArray();
	}

	@Test
	public void theDoctorAnswersAConsultationWithTextAndAPictureThatThePatientReadsAndEndsIt() throws Exception {
		JSONObject order = backend.buyPaidService("3");
		Map<String, String> p = new HashMap<String, String>();
		p.put("orderId", order.getString("orderId"));
		p.put("messageType", "1");
		p.put("messageContent", "最近总是头痛，需要做什么检查？");
		asPatient("imageTextMessage/sendMessage.action", p); // the question begins the service

		MainActivityDoctor main = workList(R.id.tv1, "服务进行中");
		DocGraphicConsultationActivity dialogue = open(main, DocGraphicConsultationActivity.class);
		ListView messages = list(dialogue, R.id.lv_main);
		waitFor(() -> rows(messages) == 1);
		assertEquals(View.GONE, dialogue.findViewById(R.id.right_bar).getVisibility()); // not answered yet
		type(dialogue, R.id.et_new, "建议先做头颅CT检查。");
		click(dialogue, R.id.btn_send_text);
		waitFor(() -> rows(messages) == 2);
		// a picture from the album goes with it
		Uri uri = Uri.parse("content://media/external/images/media/9");
		byte[] picture = jpeg();
		shadowOf(RuntimeEnvironment.getApplication().getContentResolver()).registerInputStreamSupplier(uri,
				() -> new ByteArrayInputStream(picture));
		click(dialogue, R.id.btn_add_image);
		popup().findViewById(R.id.tv_pic_2).performClick();
		shadowOf(dialogue).receiveResult(nextStarted(dialogue), Activity.RESULT_OK, new Intent().setData(uri));
		waitFor(() -> rows(messages) == 3);
		assertEquals("建议先做头颅CT检查。", rowText(messages, 1, R.id.tv_content));

		// the patient's dialogue holds the doctor's answer and picture
		p.clear();
		p.put("orderId", order.getString("orderId"));
		JSONObject seen = (JSONObject) asPatient("imageTextMessage/searchImageTextDetail.action", p);
		JSONArray records = seen.getJSONArray("gmList");
		assertEquals("1", seen.getString("doctorSendStatus"));
		assertEquals("建议先做头颅CT检查。", records.getJSONObject(1).getString("messageContent"));
		assertEquals("0", records.getJSONObject(2).getString("senderType"));
		assertEquals("2", records.getJSONObject(2).getString("messageType"));

		waitFor(() -> dialogue.findViewById(R.id.right_bar).getVisibility() == View.VISIBLE);
		assertEquals("结束服务", text(dialogue, R.id.right_bar));
		click(dialogue, R.id.right_bar);
		confirm(dialogue, "确定结束服务吗?", "服务已结束");
		assertEquals("4", order.getString("serviceStatus"));
	}

	@Test
	public void aPhoneAppointmentUnderWayIsCalledBackAndEndsWithTheWorkRecord() throws Exception {
		JSONObject order = appointment("4", System.currentTimeMillis() - 10 * MINUTE); // its time has come
		MainActivityDoctor main = workList(R.id.tv2, "服务进行中");
		DocPhoneOrderUndoActivity phone = open(main, DocPhoneOrderUndoActivity.class);
		waitFor(() -> text(phone, R.id.tv_name).equals("lihua01"));
		assertEquals(order.getString("appointStartTime").substring(0, 16), text(phone, R.id.tv_time));
		assertEquals("30分钟", text(phone, R.id.tv_timelong));
		assertEquals("胸闷气短两周", text(phone, R.id.tv_condition_desc));
		assertEquals("0(最多可回拨5次)", text(phone, R.id.doc_callbacknum));

		click(phone, R.id.doccall_return);
		waitFor(() -> text(phone, R.id.doc_callbacknum).equals("1(最多可回拨5次)"));
		assertEquals("1", order.getString("callbackNum"));

		type(phone, R.id.et_work_record, "已电话问诊，建议做心电图检查。");
		click(phone, R.id.btn_save);
		confirm(phone, "确定结束服务吗?", "服务已结束");
		assertEquals("4", order.getString("serviceStatus"));

		// the work list's finished orders open the record
		click(main, R.id.et_state);
		popup().findViewById(R.id.off_the_stocks).performClick();
		ListView orders = list(main, R.id.lv_service_state);
		waitFor(() -> rows(orders) == 1 && "服务已完成".equals(rowText(orders, 0, R.id.item_iserver_state)));
		DocPhoneOrderDoneActivity done = open(main, DocPhoneOrderDoneActivity.class);
		waitFor(() -> text(done, R.id.tv_work_record).equals("已电话问诊，建议做心电图检查。"));
	}

	@Test
	public void aFaceToFaceAppointmentNotYetBegunIsCancelledAndThePatientSeesIt() throws Exception {
		JSONObject order = appointment("1", System.currentTimeMillis() + 24 * 60 * MINUTE);
		MainActivityDoctor main = workList(R.id.tv3, "服务未开始");
		DocFacetofaceUndoActivity face = open(main, DocFacetofaceUndoActivity.class);
		waitFor(() -> face.findViewById(R.id.right_bar).getVisibility() == View.VISIBLE);
		assertEquals("第一人民医院门诊楼3楼", text(face, R.id.tv_place));
		assertFalse(face.findViewById(R.id.btn_save).isClickable()); // it can't end before it began
		assertEquals("取消服务", text(face, R.id.right_bar));
		click(face, R.id.right_bar);
		confirm(face, "确定取消服务吗?", "服务已取消");
		assertEquals("3", order.getString("serviceStatus"));

		Map<String, String> p = new HashMap<String, String>();
		p.put("serviceType", "3");
		JSONObject history = (JSONObject) asPatient("serverHistory.action", p);
		assertEquals("服务已取消", history.getJSONArray("serviceInfo").getJSONObject(0).getString("serviceStatusName"));
	}

	@Test
	public void theDoctorsMedicalAdviceOnTheReportIsWhatThePatientReads() throws Exception {
		JSONObject order = backend.buyPaidService("2");
		// the patient's check report, as UploadNotifyActivitys sends it: a picture, then the description
		Map<String, String> p = new HashMap<String, String>();
		p.put("image", Base64.getEncoder().encodeToString(jpeg()));
		String picture = ((JSONObject) asPatient("uploadPhysicalReport.action", p)).getString("imgsavePath");
		p.clear();
		p.put("orderId", order.getString("orderId"));
		p.put("image", picture);
		p.put("descripte", "近一个月常感乏力");
		asPatient("saveOrderPhysical.action", p); // the report begins the service

		MainActivityDoctor main = workList(R.id.tv4, "服务进行中");
		DocMedicalAdviceSet advice = open(main, DocMedicalAdviceSet.class);
		waitFor(() -> text(advice, R.id.tv_condition_desc).equals("近一个月常感乏力"));
		GridView pictures = (GridView) advice.findViewById(R.id.gv_image);
		waitFor(() -> pictures.getAdapter() != null && pictures.getAdapter().getCount() == 1);
		click(advice, R.id.btn_save);
		assertTrue(dialogText().contains("体检建议不能为空"));
		clickInDialog(R.id.previousBtn);
		type(advice, R.id.et_medic_advices, "CD4偏低，请按时服药，三个月后复查");
		click(advice, R.id.btn_save);
		confirm(advice, "确定结束服务吗?", "服务已结束");

		// the patient, on the patient's own phone, opens the finished order from the service history
		DeKuShuApplication.sApplication.ClearData();
		Backend.loginPatient("lihua01", "abc12345");
		ServerHistoryActivity history = start(ServerHistoryActivity.class);
		ListView orders = list(history, R.id.orderlist);
		waitFor(() -> rows(orders) == 1);
		assertEquals("服务已完成", rowText(orders, 0, R.id.serviceStatusName));
		orders.performItemClick(orders.getAdapter().getView(1, null, orders), 1, 1);
		DocMedicalAdviceDescS given = follow(history, DocMedicalAdviceDescS.class);
		waitFor(() -> text(given, R.id.tv_medical_advice).equals("CD4偏低，请按时服药，三个月后复查"));
		assertEquals("近一个月常感乏力", text(given, R.id.tv_condition_desc));
	}

	/** A private custom order is placed by the platform (no screen of the app places one): the test puts it on the server. */
	@Test
	public void aPrivateCustomOrderShowsThePatientsRequirements() throws Exception {
		JSONObject order = new JSONObject(true);
		order.put("orderId", backend.server.accounts.newId());
		order.put("orderNum", "NO" + order.getString("orderId"));
		order.put("memberId", backend.server.accounts.members.get(0).getString("memberId"));
		order.put("doctorId", backend.server.accounts.doctors.get(0).getString("doctorId"));
		order.put("serviceType", "5");
		order.put("serviceName", "私人订制");
		order.put("orderStatus", "2");
		order.put("serviceStatus", "2");
		order.put("createOrderTime", "2026-03-02 10:00:00");
		order.put("customContent", "三个月减重五公斤的饮食与运动计划");
		backend.server.orders.add(order);

		MainActivityDoctor main = workList(R.id.tv5, "服务进行中");
		DocCustomMadeUndoActivity custom = open(main, DocCustomMadeUndoActivity.class);
		waitFor(() -> text(custom, R.id.tv_customization_requirements).equals("三个月减重五公斤的饮食与运动计划"));
		assertEquals("lihua01", text(custom, R.id.tv_name));
	}

	/** The patient used the last call back while the doctor's screen was open: the server refuses the doctor's. */
	@Test
	public void aCallBackPastTheFifthIsRefused() throws Exception {
		JSONObject order = appointment("4", System.currentTimeMillis() - 10 * MINUTE);
		order.put("callbackNum", "4");
		MainActivityDoctor main = workList(R.id.tv2, "服务进行中");
		DocPhoneOrderUndoActivity phone = open(main, DocPhoneOrderUndoActivity.class);
		waitFor(() -> text(phone, R.id.doc_callbacknum).equals("4(最多可回拨5次)"));
		Map<String, String> p = new HashMap<String, String>();
		p.put("orderId", order.getString("orderId"));
		asPatient("order/callBackForMember.action", p);

		click(phone, R.id.doccall_return);
		assertTrue(dialogText().contains("最多可回拨5次"));
		assertEquals("回拨", text(phone, R.id.doccall_return));
		assertEquals("5", order.getString("callbackNum"));
	}
}
