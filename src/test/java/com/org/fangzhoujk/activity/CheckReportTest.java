/*
 * Runs the check-report screens against the Backend rule's server with a logged-in patient.
 * Pictures are fed in through a registered content URI and the album result the screen asks for.
 * waitForReplies and waitFor let the asynchronous uploads and list loads settle before the views
 * are read. One test writes the doctor's advice by calling the server's actions directly, then
 * checks the history row and detail screen. Another places an order under a different member and
 * expects the commit to be refused.
 */
package com.org.fangzhoujk.activity;

import static com.org.fangzhoujk.support.Backend.click;
import static com.org.fangzhoujk.support.Backend.clickInDialog;
import static com.org.fangzhoujk.support.Backend.dialogText;
import static com.org.fangzhoujk.support.Backend.follow;
import static com.org.fangzhoujk.support.Backend.nextStarted;
import static com.org.fangzhoujk.support.Backend.popup;
import static com.org.fangzhoujk.support.Backend.start;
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
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.galnelin.fangzhoujk.R;
import com.org.fangzhoujk.support.Backend;
import com.org.fangzhoujk.util.TimeStyle;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.URL;

import javax.imageio.ImageIO;

/**
 * Check reports: the patient uploads one with a picture and finds it in the history; on a
 * medical-advice order the report carries a description, and the doctor's advice once given.
 */
@RunWith(RobolectricTestRunner.class)
public class CheckReportTest {

	/**
	 * A new Backend per test, so accounts and orders never carry over between tests.
	 */
	@Rule
	public Backend backend = new Backend();

	private JSONObject member;

	@Before
	public void logIn() throws Exception {
		// Runs before every test, so each one starts logged in as a freshly registered patient.
		backend.registerPatient("lihua01", "abc12345");
		Backend.loginPatient("lihua01", "abc12345");
		member = backend.server.accounts.members.get(0);
	}

	@Test
	public void aReportWithAPictureIsListedInTheHistory() throws Exception {
		UploadNotifyActivity upload = start(UploadNotifyActivity.class);
		// Confirming the date popup without changes keeps its default, which the history row below
		// must show as TimeStyle.date().
		click(upload, R.id.tv_select_date);
		popup().findViewById(R.id.confrim).performClick();
		pickPicture(upload);
		// The picture is uploaded as soon as it is picked, before the report is committed.
		assertEquals("上传成功", ShadowToast.getTextOfLatestToast());
		click(upload, R.id.commit);
		assertTrue(dialogText().contains("操作成功"));
		// Leaving through the success dialog must close the upload screen.
		clickInDialog(R.id.previousBtn);
		assertTrue(upload.isFinishing());

		HistoryMedReportActivity history = start(HistoryMedReportActivity.class);
		// The list fills only after the server replies, so its count is read after waiting.
		waitForReplies();
		ListView reports = (ListView) history.findViewById(R.id.med_report_lv);
		assertEquals(1, reports.getAdapter().getCount());
		View row = reports.getAdapter().getView(0, null, reports);
		assertEquals("个人体检报告", ((TextView) row.findViewById(R.id.title_tv)).getText().toString());
		assertEquals(TimeStyle.date(), ((TextView) row.findViewById(R.id.time_tv)).getText().toString());
		reports.performItemClick(row, 0, 0);
		TestSuggestionActivity report = follow(history, TestSuggestionActivity.class);
		assertEquals(TimeStyle.date(), ((TextView) report.findViewById(R.id.tv_date)).getText().toString());
		// A report without doctor's advice keeps the advice block hidden.
		assertEquals(View.GONE, report.findViewById(R.id.test_report_ll).getVisibility());
		GridView pictures = (GridView) report.findViewById(R.id.gridview);
		assertEquals(1, pictures.getAdapter().getCount());
		pictures.performItemClick(null, 0, 0);
		Intent show = nextStarted(report);
		assertEquals(ImageShowActivity.class.getName(), show.getComponent().getClassName());
		// The path handed to the image viewer must be a URL that really serves bytes.
		assertPictureServed(show.getStringExtra("imgpath"));
	}

	@Test
	public void anEmptyHistoryShowsItsNotice() {
		HistoryMedReportActivity history = start(HistoryMedReportActivity.class);
		waitForReplies();
		// With no reports stored, the empty-list notice must be visible.
		assertEquals(View.VISIBLE, history.findViewById(R.id.empty_layout_tv).getVisibility());
	}

	@Test
	public void aMedicalAdviceReportShowsItsDescriptionAndTheDoctorsAdvice() throws Exception {
		// buying the medical advice has a test of its own: here the server's handlers place it
		backend.registerDoctor("wangyi01", "abc12345");
		// The returned order is the server's own object, so later changes the server makes to it
		// can be asserted directly.
		JSONObject order = backend.buyPaidService("2");

		Intent paid = new Intent(RuntimeEnvironment.getApplication(), UploadNotifyActivitys.class);
		paid.putExtra("orderId", order.getString("orderId"));
		// isPay is set only in this test; the refused-order test starts the screen without it.
		paid.putExtra("isPay", true);
		UploadNotifyActivitys upload = start(UploadNotifyActivitys.class, paid);
		type(upload, R.id.auto, "近一个月常感乏力");
		pickPicture(upload);
		// On this screen the upload toast can come later than waitForReplies alone guarantees, so
		// the test polls for it.
		waitFor(() -> "上传成功".equals(ShadowToast.getTextOfLatestToast()));
		click(upload, R.id.commit);
		assertTrue(dialogText().contains("提交成功,请等待专家反馈."));
		// The description typed on the screen must be stored on the order under the "descrip" key.
		assertEquals("近一个月常感乏力", order.getString("descrip"));

		// the doctor writes his advice (his screen has a test of its own)
		java.util.Map<String, String> advice = new java.util.HashMap<String, String>();
		advice.put("userName", "wangyi01");
		// The doctor logs in with the MD5 of the password, and the loginCode from that reply goes
		// with the advice call.
		advice.put("passWord", net.sourceforge.simcpux.MD5Util.MD5Encode("abc12345", null));
		advice.put("loginCode", ((JSONObject) backend.server.call("loginDoctorApp.action", advice)).getString("loginCode"));
		advice.put("orderId", order.getString("orderId"));
		advice.put("category", "4");
		advice.put("serverInfor", "CD4偏低，请按时服药，三个月后复查");
		backend.server.call("order/cancelOrFinshServer.action", advice);

		HistoryMedReportActivity history = start(HistoryMedReportActivity.class);
		waitForReplies();
		ListView reports = (ListView) history.findViewById(R.id.med_report_lv);
		View row = reports.getAdapter().getView(0, null, reports);
		// Once advice exists, the first history row is titled as the doctor's advice rather than a
		// plain report.
		assertEquals("医生建议详情", ((TextView) row.findViewById(R.id.title_tv)).getText().toString());
		reports.performItemClick(row, 0, 0);
		TestSuggestionActivity report = follow(history, TestSuggestionActivity.class);
		assertEquals("近一个月常感乏力", ((TextView) report.findViewById(R.id.med_desc_tv)).getText().toString());
		assertEquals("CD4偏低，请按时服药，三个月后复查", ((TextView) report.findViewById(R.id.test_report_tv)).getText().toString());
		assertEquals(1, ((GridView) report.findViewById(R.id.gridview)).getAdapter().getCount());
	}

	@Test
	public void aReportOnAnotherPatientsOrderIsRefused() throws Exception {
		// An order with a memberId other than the logged-in patient's, added straight into the
		// server's order list.
		JSONObject order = new JSONObject();
		order.put("orderId", "9002");
		order.put("memberId", "someone-else");
		backend.server.orders.add(order);

		Intent paid = new Intent(RuntimeEnvironment.getApplication(), UploadNotifyActivitys.class);
		paid.putExtra("orderId", "9002");
		UploadNotifyActivitys upload = start(UploadNotifyActivitys.class, paid);
		type(upload, R.id.auto, "近一个月常感乏力");
		pickPicture(upload);
		waitFor(() -> "上传成功".equals(ShadowToast.getTextOfLatestToast()));
		click(upload, R.id.commit);
		assertTrue(dialogText().contains("订单不存在"));
	}

	/** Picks a JPEG from the album through the picture menu; it is uploaded at once. */
	private static void pickPicture(Activity screen) throws Exception {
		// A blank 40×30 JPEG is enough for the upload path; its content is never checked.
		BufferedImage image = new BufferedImage(40, 30, BufferedImage.TYPE_INT_RGB);
		ByteArrayOutputStream jpeg = new ByteArrayOutputStream();
		ImageIO.write(image, "jpg", jpeg);
		Uri uri = Uri.parse("content://media/external/images/media/7");
		// The supplier builds a new stream on each call, so the screen can open the URI more than
		// once.
		shadowOf(RuntimeEnvironment.getApplication().getContentResolver()).registerInputStreamSupplier(uri,
				() -> new ByteArrayInputStream(jpeg.toByteArray()));

		click(screen, R.id.upload);
		// The second menu entry leads to the album; the assertion below checks that it fires
		// ACTION_GET_CONTENT.
		popup().findViewById(R.id.tv_pic_2).performClick();
		Intent album = nextStarted(screen);
		assertEquals(Intent.ACTION_GET_CONTENT, album.getAction());
		// Feeding the result back as if the album returned the registered URI.
		shadowOf(screen).receiveResult(album, Activity.RESULT_OK, new Intent().setData(uri));
		waitForReplies();
	}

	private static void assertPictureServed(String url) throws Exception {
		try (InputStream in = new URL(url).openStream()) {
			// Any non-empty body counts as the picture being served.
			assertTrue(in.readAllBytes().length > 0);
		}
	}
}
