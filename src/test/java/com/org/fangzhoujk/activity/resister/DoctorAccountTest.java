/*
 * Takes a doctor registration through both screens against the in-process backend and checks what
 * the server stored. firstStep fills the first form and requests both verification codes. Each
 * test then types the codes the server recorded, or a different phone code, and moves on to the
 * second screen. uploadAndRegister attaches one generated JPEG to the three certificate boxes and
 * submits. The successful path then logs in and opens the doctor's main screen. The failing path
 * checks that the server's error text is shown and that no doctor is stored, and then tries a
 * wrong login password.
 */
package com.org.fangzhoujk.activity.resister;

import static com.org.fangzhoujk.support.Backend.click;
import static com.org.fangzhoujk.support.Backend.clickInDialog;
import static com.org.fangzhoujk.support.Backend.dialogText;
import static com.org.fangzhoujk.support.Backend.follow;
import static com.org.fangzhoujk.support.Backend.nextStarted;
import static com.org.fangzhoujk.support.Backend.popup;
import static com.org.fangzhoujk.support.Backend.start;
import static com.org.fangzhoujk.support.Backend.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;

import com.alibaba.fastjson.JSONObject;
import com.galnelin.fangzhoujk.R;
import com.org.fangzhoujk.activity.MainActivityDoctor;
import com.org.fangzhoujk.activity.login.DoctorLoginActivity;
import com.org.fangzhoujk.support.Backend;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

/**
 * A doctor registers through both steps (codes by SMS and e-mail, three certificate photos) and
 * logs in with it; the server's refusal of a wrong code reaches the user.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class DoctorAccountTest {

	/**
	 * A new Backend for each test method, so the doctor list starts empty in both tests; the
	 * failure test relies on this when it asserts that the list is empty.
	 */
	@Rule
	public Backend backend = new Backend();

	/** The first step filled in as a doctor does, both codes asked for; returns the step. */
	private DocRegisterFirst firstStep(String mobile, String email) {
		DocRegisterFirst first = start(DocRegisterFirst.class);
		type(first, R.id.doc_username, "wangyi01");
		type(first, R.id.doc_psd, "abc12345");
		type(first, R.id.doc_psd2, "abc12345");
		type(first, R.id.doc_namea, "王一");
		// The sex and city popups are confirmed with whatever they preselect, which is why the
		// stored gender is later expected to be "1".
		click(first, R.id.doc_sex);
		popup().findViewById(R.id.tv_determine).performClick();
		click(first, R.id.doc_city);
		popup().findViewById(R.id.tv_determine).performClick();
		type(first, R.id.doc_workname, "主任医师");
		type(first, R.id.doc_hospital, "第一人民医院");
		type(first, R.id.doc_office, "心内科");
		type(first, R.id.doc_phonenum, mobile);
		// The phone number has to be typed before its code is requested, because the server keeps
		// each code under the number or address it was sent to.
		click(first, R.id.send_code_bt_phone);
		assertTrue(dialogText().contains("发送手机验证码成功"));
		clickInDialog(R.id.previousBtn);
		type(first, R.id.doc_email, email);
		click(first, R.id.send_code_bt_emil);
		assertTrue(dialogText().contains("发送邮箱验证码成功"));
		clickInDialog(R.id.previousBtn);
		return first;
	}

	/** Picks a picture from the album for each certificate box, waiting for each upload, then registers. */
	private static void uploadAndRegister(DocRegisterSecond second) throws Exception {
		// An 80×60 ARGB bitmap compressed to JPEG at quality 90 gives a small but real image file
		// in the app's cache directory. The same file is used for all three boxes.
		File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "certificate.jpg");
		FileOutputStream out = new FileOutputStream(file);
		Bitmap.createBitmap(80, 60, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
		out.close();
		// Each box follows the same path: the popup's album choice, an ACTION_GET_CONTENT intent,
		// and a faked RESULT_OK carrying the file URI. The upload has to report success before the
		// next box is tried.
		for (int box : new int[] { R.id.ivr_doccertify, R.id.ivr_doclicense, R.id.ivr_docphoto }) {
			click(second, box);
			popup().findViewById(R.id.tv_pic_2).performClick();
			Intent album = shadowOf(second).getNextStartedActivity();
			assertEquals(Intent.ACTION_GET_CONTENT, album.getAction());
			shadowOf(second).receiveResult(album, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
			assertTrue(dialogText().contains("上传图片成功"));
			clickInDialog(R.id.previousBtn);
		}
		click(second, R.id.regist_cancle); // ticks the agreement
		click(second, R.id.btr_docregister);
	}

	@Test
	public void registersThroughBothStepsThenLogsIn() throws Exception {
		DocRegisterFirst first = firstStep("13912345678", "wangyi@example.com");
		// Both codes are read from the server's code store, keyed by phone number and by e-mail,
		// so the test never has to know the generated values.
		type(first, R.id.phone_authcode, backend.server.accounts.codes.get("13912345678"));
		type(first, R.id.emil_authcode, backend.server.accounts.codes.get("wangyi@example.com"));
		click(first, R.id.regist_bt_next);
		DocRegisterSecond second = follow(first, DocRegisterSecond.class);
		uploadAndRegister(second);
		// After a successful submission the server answers with the "please wait for review"
		// message. Dismissing it leads to the doctor login screen.
		assertTrue(dialogText().contains("请等待审核"));
		clickInDialog(R.id.previousBtn);
		assertEquals(DoctorLoginActivity.class.getName(), nextStarted(second).getComponent().getClassName());

		// The stored record shows how the form was mapped: the name, the gender code, the
		// department and the mobile number.
		JSONObject doctor = backend.server.accounts.doctors.get(0);
		assertEquals("王一", doctor.getString("doctorName"));
		assertEquals("1", doctor.getString("gender"));
		assertEquals("心内科", doctor.getString("department"));
		assertEquals("13912345678", doctor.getString("mobile"));
		// Each certificate path field has to name an image the server actually received, so all
		// three uploads were linked to the account.
		assertNotNull(backend.server.accounts.images.get(doctor.getString("docQuaCerPath")));
		assertNotNull(backend.server.accounts.images.get(doctor.getString("docPraCerPath")));
		assertNotNull(backend.server.accounts.images.get(doctor.getString("workPhotoPath")));

		// The doctor logs in with the password from the first step and gets the main screen, whose
		// first fragment is tagged WorkFragment.
		MainActivityDoctor main = start(MainActivityDoctor.class, Backend.loginDoctor("wangyi01", "abc12345"));
		assertNotNull(main.getSupportFragmentManager().findFragmentByTag("WorkFragment"));
	}

	@Test
	public void aWrongCodeAndAWrongPasswordShowTheServersMessage() throws Exception {
		DocRegisterFirst first = firstStep("13912345678", "wangyi@example.com");
		String code = backend.server.accounts.codes.get("13912345678");
		// Types whichever of two fixed six-digit strings differs from the real code, so the phone
		// code is wrong even if the server generated "000000".
		type(first, R.id.phone_authcode, code.equals("000000") ? "111111" : "000000");
		type(first, R.id.emil_authcode, backend.server.accounts.codes.get("wangyi@example.com"));
		click(first, R.id.regist_bt_next);
		uploadAndRegister(follow(first, DocRegisterSecond.class));
		// The wrong code is refused only at the final submission after the uploads, and the
		// server's "code incorrect" text reaches the dialog.
		assertTrue(dialogText().contains("验证码错误"));
		clickInDialog(R.id.previousBtn);
		assertTrue(backend.server.accounts.doctors.isEmpty());

		// The same username is registered directly on the server, showing that the refused attempt
		// left nothing behind. The login then uses a password that differs from it.
		backend.registerDoctor("wangyi01", "abc12345");
		DoctorLoginActivity login = start(DoctorLoginActivity.class);
		type(login, R.id.et_docuser, "wangyi01");
		type(login, R.id.et_docpassword, "abc99999");
		click(login, R.id.bt_doclogin);
		assertTrue(dialogText().contains("密码错误"));
	}
}
