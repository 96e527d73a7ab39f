/*
 * Has a doctor answer a paid consultation through the backend, then follows the patient from the
 * personal centre's red dot into the message list and on to the dialogue screen. It then checks on
 * the server that the message is marked read, and in the app that the unread count and the dot are
 * cleared. Because the list and the status change arrive asynchronously, the test polls with
 * waitFor.
 */
package com.org.fangzhoujk.activity.personal;

import static com.org.fangzhoujk.support.Backend.click;
import static com.org.fangzhoujk.support.Backend.follow;
import static com.org.fangzhoujk.support.Backend.list;
import static com.org.fangzhoujk.support.Backend.nextStarted;
import static com.org.fangzhoujk.support.Backend.rows;
import static com.org.fangzhoujk.support.Backend.start;
import static com.org.fangzhoujk.support.Backend.text;
import static com.org.fangzhoujk.support.Backend.waitFor;
import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import com.alibaba.fastjson.JSONObject;
import com.galnelin.fangzhoujk.R;
import com.org.fangzhoujk.activity.MyCenterActivity;
import com.org.fangzhoujk.activity.doctor.service_details.DocGraphicConsultationActivity;
import com.org.fangzhoujk.application.DeKuShuApplication;
import com.org.fangzhoujk.support.Backend;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.HashMap;
import java.util.Map;

/** The patient's messages: the doctor's answer is told there, and opening it marks it read. */
@RunWith(RobolectricTestRunner.class)
public class MyMessagesTest {

	@Rule
	public Backend backend = new Backend();

	@Test
	public void theDoctorsAnswerIsToldInTheMessagesAndReadWhenOpened() throws Exception {
		backend.registerPatient("lihua01", "abc12345");
		backend.registerDoctor("wangyi01", "abc12345");
		// The returned order carries the orderId that the doctor's message and the opened dialogue
		// must both refer to.
		JSONObject order = backend.buyPaidService("3"); // a paid image-text consultation
		// the doctor answers through the path the doctor's dialogue screen posts to
		Map<String, String> p = new HashMap<String, String>();
		p.put("userName", "wangyi01");
		p.put("passWord", net.sourceforge.simcpux.MD5Util.MD5Encode("abc12345", null));
		// The same map is reused: the doctor's login code from loginDoctorApp is added to the name
		// and hashed password, and the order and message fields follow.
		p.put("loginCode", ((JSONObject) backend.server.call("loginDoctorApp.action", p)).getString("loginCode"));
		p.put("orderId", order.getString("orderId"));
		p.put("messageType", "1");
		p.put("messageContent", "建议先做头颅CT检查。");
		backend.server.call("imageTextMessage/sendMessage.action", p);

		Backend.loginPatient("lihua01", "abc12345");
		MyCenterActivity center = start(MyCenterActivity.class);
		// The red dot shows because the fresh login brings an unread message.
		assertEquals(View.VISIBLE, center.findViewById(R.id.iv_red_dot).getVisibility());
		click(center, R.id.myinfo);
		UserMyinfoMessageActivity messages = follow(center, UserMyinfoMessageActivity.class);
		ListView list = list(messages, R.id.listdate);
		// The list is read only once it counts one row.
		waitFor(() -> rows(list) == 1);
		// That single row is read at adapter position 1.
		View row = list.getAdapter().getView(1, null, list);
		assertEquals("图文咨询", text(row, R.id.doctormessagetype));
		// The row text is the doctor's name, a full-width colon, then the message content.
		assertEquals("wangyi01：建议先做头颅CT检查。", text(row, R.id.doctormessage));

		// Opening the row starts the doctor dialogue screen for the same order, passed as the
		// OrderId extra.
		row.findViewById(R.id.ll_move).performClick();
		Intent dialogue = nextStarted(messages);
		assertEquals(DocGraphicConsultationActivity.class.getName(), dialogue.getComponent().getClassName());
		assertEquals(order.getString("orderId"), dialogue.getStringExtra("OrderId"));
		JSONObject message = backend.server.accounts.members.get(0).getJSONArray("messages").getJSONObject(0);
		// Opening the message moves its stored status to "2", and the app's message count drops to
		// "0".
		waitFor(() -> "2".equals(message.getString("status")));
		waitFor(() -> "0".equals(DeKuShuApplication.sApplication.getUserlogininfo().getUserlogininfo().getMessageCount()));
		// A new centre screen reads the cleared count, so the dot is gone.
		assertEquals(View.GONE, start(MyCenterActivity.class).findViewById(R.id.iv_red_dot).getVisibility());
	}
}
