/*
 * Follows a patient from the personal centre through the service history to a paid image-text
 * consultation order and its dialogue screen. The order is bought through the backend before the
 * app starts. The patient sends a text question, which moves the order's serviceStatus to "2", and
 * then an album picture that a shadowed content resolver serves. The doctor's reply is posted
 * straight to the server under a doctor login, and a pull-to-refresh on the dialogue brings it in.
 * Assertions read both the screens and the order record returned by buyPaidService, which the test
 * reads again after each step.
 */
package com.org.fangzhoujk.activity;

import static com.org.fangzhoujk.support.Backend.click;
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
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.galnelin.fangzhoujk.R;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.org.fangzhoujk.activity.doctor.service_details.DocGraphicConsultationActivity;
import com.org.fangzhoujk.support.Backend;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.URL;
import java.util.HashMap;
import java.util.Map;

import javax.imageio.ImageIO;

/** The patient's service history: an order, its details and its image-text dialogue with the doctor. */
@RunWith(RobolectricTestRunner.class)
public class ServiceHistoryTest {

	@Rule
	public Backend backend = new Backend();

	/** The text of a view in the data row i of a pull-to-refresh list (its row 0 is the header). */
	private static String rowText(ListView list, int i, int id) {
		// Position i + 1 skips the header row, so data row 0 is adapter position 1.
		View row = list.getAdapter().getView(i + 1, null, list);
		View view = row.findViewById(id);
		// A hidden text view counts as empty, so a status the row does not show compares equal to
		// "".
		return view.getVisibility() == View.VISIBLE ? ((TextView) view).getText().toString() : "";
	}

	/** The doctor answers through the path the doctor's dialogue screen posts to. */
	private void doctorAnswers(String orderId, String text) throws Exception {
		Map<String, String> p = new HashMap<String, String>();
		p.put("userName", "wangyi01");
		p.put("passWord", net.sourceforge.simcpux.MD5Util.MD5Encode("abc12345", null));
		// The login reply carries the session code that the message call below must send.
		String loginCode = ((JSONObject) backend.server.call("loginDoctorApp.action", p)).getString("loginCode");
		p.clear();
		p.put("loginCode", loginCode);
		p.put("orderId", orderId);
		// messageType "1" is a text message; the picture record the patient adds later carries
		// "2".
		p.put("sendType", "1");
		p.put("messageType", "1");
		p.put("messageContent", text);
		backend.server.call("imageTextMessage/sendMessage.action", p);
	}

	@Test
	public void theHistoryOpensAnOrderWhoseDialogueTakesTheQuestionAPictureAndTheAnswer() throws Exception {
		backend.registerPatient("lihua01", "abc12345");
		backend.registerDoctor("wangyi01", "abc12345");
		JSONObject order = backend.buyPaidService("3"); // a paid image-text consultation
		Backend.loginPatient("lihua01", "abc12345");

		MyCenterActivity center = start(MyCenterActivity.class);
		click(center, R.id.past_records);
		ServerHistoryActivity history = follow(center, ServerHistoryActivity.class);
		ListView orders = list(history, R.id.orderlist);
		// The order list loads asynchronously, so the test polls until its single row is there
		// before reading it.
		waitFor(() -> rows(orders) == 1);
		assertEquals("图文咨询", rowText(orders, 0, R.id.serviceName));
		assertEquals("服务未开始", rowText(orders, 0, R.id.serviceStatusName));
		assertEquals("已支付", rowText(orders, 0, R.id.orderStatusName));

		// Position 1 with id 1 is the first data row under the pull-to-refresh header.
		orders.performItemClick(orders.getAdapter().getView(1, null, orders), 1, 1);
		ServerDetailsLongActivity details = follow(history, ServerDetailsLongActivity.class);
		String orderNum = order.getString("orderNum");
		// Waiting until the order number is shown proves the details reply has arrived before the
		// doctor's name and the right-bar button are read.
		waitFor(() -> orderNum.equals(text(details, R.id.orderNum)));
		assertEquals("wangyi01", text(details, R.id.doctorName));
		assertEquals(View.VISIBLE, details.bar.getRightBar(false).getVisibility());
		assertEquals("去提问", details.bar.getRightBar(false).getText().toString());

		click(details, R.id.right_bar);
		DocGraphicConsultationActivity dialogue = follow(details, DocGraphicConsultationActivity.class);
		ListView messages = list(dialogue, R.id.lv_main);
		// The message list is only counted once its first load has settled, so the rows awaited
		// below are the new ones.
		waitForReplies();
		type(dialogue, R.id.et_new, "最近总是头痛，需要做什么检查？");
		click(dialogue, R.id.btn_send_text);
		waitFor(() -> rows(messages) == 1);
		assertEquals("最近总是头痛，需要做什么检查？", rowText(messages, 0, R.id.tv_content));
		assertEquals("2", order.getString("serviceStatus")); // the question started the service

		// a picture from the album goes with it
		BufferedImage image = new BufferedImage(40, 30, BufferedImage.TYPE_INT_RGB);
		ByteArrayOutputStream jpeg = new ByteArrayOutputStream();
		ImageIO.write(image, "jpg", jpeg);
		// The content URI is only a key: the shadowed resolver answers it with the 40 by 30 JPEG
		// written above, so the screen reads real image bytes.
		Uri uri = Uri.parse("content://media/external/images/media/8");
		shadowOf(RuntimeEnvironment.getApplication().getContentResolver()).registerInputStreamSupplier(uri,
				() -> new ByteArrayInputStream(jpeg.toByteArray()));
		click(dialogue, R.id.btn_add_image);
		// tv_pic_2 is the popup's album choice; the screen then starts an intent, which the test
		// answers with RESULT_OK and the URI.
		popup().findViewById(R.id.tv_pic_2).performClick();
		Intent album = nextStarted(dialogue);
		shadowOf(dialogue).receiveResult(album, Activity.RESULT_OK, new Intent().setData(uri));
		waitFor(() -> rows(messages) == 2);
		JSONArray records = order.getJSONArray("records");
		assertEquals("2", records.getJSONObject(1).getString("messageType"));
		// The picture record's messageContent is a URL, and opening it must give back a non-empty
		// body.
		try (InputStream in = new URL(records.getJSONObject(1).getString("messageContent")).openStream()) {
			assertTrue(in.readAllBytes().length > 0);
		}

		doctorAnswers(order.getString("orderId"), "建议先做头颅CT检查。");
		PullToRefreshListView pull = (PullToRefreshListView) dialogue.findViewById(R.id.lv_main);
		// Pulling down far and releasing makes the list refresh, which fetches the dialogue again
		// with the doctor's answer.
		pull.setPullDistance(-1000);
		pull.releasePull();
		waitFor(() -> rows(messages) == 3);
		assertEquals("建议先做头颅CT检查。", rowText(messages, 2, R.id.tv_content));
		// View types are read at adapter positions, header included: position 3 is the doctor's
		// answer (data row 2) and position 1 the patient's question (data row 0).
		assertEquals(0, messages.getAdapter().getItemViewType(3)); // the other side's row
		assertEquals(1, messages.getAdapter().getItemViewType(1)); // the patient's own
	}
}
