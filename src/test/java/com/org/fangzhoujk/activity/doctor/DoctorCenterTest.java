/*
 * Exercises the doctor's personal centre against the test backend, after a real doctor login that
 * runs before every test. Each test reaches the centre from the doctor's main screen through
 * centre() and then follows one path: the profile and introduction, the bank account, the invited
 * members, the inbox, the local password, the login password, the version check or feedback. The
 * screens are checked for what they show, and the server's doctor record, read through doctor(),
 * for what was kept. Some checks call server paths directly as a patient to see the doctor from
 * the other side. Where no app screen creates the needed server state, the tests edit the records
 * in place.
 */
package com.org.fangzhoujk.activity.doctor;

import static com.org.fangzhoujk.support.Backend.backspaceAll;
import static com.org.fangzhoujk.support.Backend.click;
import static com.org.fangzhoujk.support.Backend.clickInDialog;
import static com.org.fangzhoujk.support.Backend.dialogText;
import static com.org.fangzhoujk.support.Backend.follow;
import static com.org.fangzhoujk.support.Backend.key;
import static com.org.fangzhoujk.support.Backend.list;
import static com.org.fangzhoujk.support.Backend.nextStarted;
import static com.org.fangzhoujk.support.Backend.rows;
import static com.org.fangzhoujk.support.Backend.start;
import static com.org.fangzhoujk.support.Backend.text;
import static com.org.fangzhoujk.support.Backend.type;
import static com.org.fangzhoujk.support.Backend.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.galnelin.fangzhoujk.R;
import com.org.fangzhoujk.activity.MainActivityDoctor;
import com.org.fangzhoujk.activity.login.DoctorLoginActivity;
import com.org.fangzhoujk.activity.personal.help.SetUpPsdActivity;
import com.org.fangzhoujk.activity.personal.help.SetUpPsdNextActivity;
import com.org.fangzhoujk.support.Backend;
import com.org.fangzhoujk.util.SharedPreferencesUtil;

import net.sourceforge.simcpux.MD5Util;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.HashMap;
import java.util.Map;

/**
 * The doctor's personal centre after a real login: his data, introduction and bank account, the
 * members he invited, his messages, the local and the login password, and feedback.
 */
@RunWith(RobolectricTestRunner.class)
public class DoctorCenterTest {

	@Rule
	public Backend backend = new Backend();

	/**
	 * Holds the login intent from loggedIn; aMessageIsListedAndReadOnce replaces it with a new
	 * login so that the main screen starts from the changed record.
	 */
	private Intent main;

	@Before
	public void loggedIn() throws Exception {
		backend.registerDoctor("wangyi01", "abc12345");
		// centre() starts MainActivityDoctor with the intent returned here.
		main = Backend.loginDoctor("wangyi01", "abc12345");
	}

	private JSONObject doctor() {
		// This is the doctor registered in loggedIn. The record is read live, so reads made after
		// a screen saves see the change.
		return backend.server.accounts.doctors.get(0);
	}

	/** The personal centre, opened with the head on the service settings tab. */
	private DoctorMyCenterActivity centre() {
		MainActivityDoctor home = start(MainActivityDoctor.class, main);
		click(home, R.id.rl_mywork_bottom_type2);
		// The head view exists only once the tab's layout is in place, so the click waits for it.
		waitFor(() -> home.findViewById(R.id.pic_my_title) != null);
		click(home, R.id.pic_my_title);
		return follow(home, DoctorMyCenterActivity.class);
	}

	@Test
	public void theDoctorsDataAreShownAndHisIntroductionIsSavedForPatients() throws Exception {
		DoctorMyCenterActivity centre = centre();
		assertEquals("wangyi01", text(centre, R.id.doctor_name));
		assertEquals("第一人民医院", text(centre, R.id.nameset));
		click(centre, R.id.doctor_myinfo);
		DocMyDataActivity data = follow(centre, DocMyDataActivity.class);
		Backend.waitForReplies(); // the fresh profile rebuilds the shown tab when it arrives
		// The invitation code shown is "D" followed by the doctor's id; for example, id 17 shows
		// as D17.
		waitFor(() -> data.findViewById(R.id.invitecode) != null && text(data, R.id.invitecode).equals("D"
				+ doctor().getString("doctorId")));
		assertEquals("内科", text(data, R.id.keshi));
		assertEquals("主治医生", text(data, R.id.doclevel));

		click(data, R.id.ll_002);
		waitFor(() -> data.findViewById(R.id.doctorProfession) != null);
		type(data, R.id.doctorProfession, "糖尿病、高血压");
		type(data, R.id.doctorBackground, "从医二十年");
		click(data, R.id.right_bar);
		// Saving with the awards field empty brings up a prompt naming it, and the dialog must be
		// closed before typing goes on.
		assertTrue(dialogText().contains("请填写学术研究成果、获奖介绍"));
		clickInDialog(R.id.previousBtn);
		type(data, R.id.doctorAwards, "省科技进步奖");
		click(data, R.id.right_bar);
		assertTrue(dialogText().contains("是否确定保存？"));
		clickInDialog(R.id.btn_sure);
		assertTrue(dialogText().contains("提交成功!"));
		// After the save, the read-only introduction view stands in for the form and shows the
		// saved profession.
		assertEquals(View.VISIBLE, data.findViewById(R.id.getIntroduce).getVisibility());
		assertEquals("糖尿病、高血压", text(data, R.id.getdoctorProfession));

		Map<String, String> p = new HashMap<String, String>();
		// The introduction is read back through the patient's doctor detail path, so it is checked
		// as patients see it and not only on the doctor's record.
		p.put("loginCode", loginPatient());
		p.put("doctorId", doctor().getString("doctorId"));
		JSONObject seen = ((JSONObject) backend.server.call("doctor/doctorDetail.action", p)).getJSONObject("doctor");
		// The detail reply carries profession, background and awards as disease, personnalProfile
		// and pesearchFind.
		assertEquals("糖尿病、高血压", seen.getString("disease"));
		assertEquals("从医二十年", seen.getString("personnalProfile"));
		assertEquals("省科技进步奖", seen.getString("pesearchFind"));
	}

	/**
	 * Registers a patient account and logs it in on the server directly, returning the session
	 * code that the detail call needs.
	 */
	private String loginPatient() throws Exception {
		backend.registerPatient("lihua01", "abc12345");
		Map<String, String> p = new HashMap<String, String>();
		p.put("userName", "lihua01");
		p.put("passWord", MD5Util.MD5Encode("abc12345", null));
		return ((JSONObject) backend.server.call("loginMemberApp.action", p)).getString("loginCode");
	}

	@Test
	public void theBankAccountIsKeptAndShownWhenTheDataOpenAgain() throws Exception {
		DoctorMyCenterActivity centre = centre();
		click(centre, R.id.doctor_myinfo);
		DocMyDataActivity data = follow(centre, DocMyDataActivity.class);
		Backend.waitForReplies(); // the fresh profile rebuilds the shown tab when it arrives
		// Only waits for some code to be shown, not its value, because this test is about the
		// account tab.
		waitFor(() -> data.findViewById(R.id.invitecode) != null && !text(data, R.id.invitecode).isEmpty());
		click(data, R.id.ll_003);
		waitFor(() -> data.findViewById(R.id.openingbank) != null);
		// The holder line shows the doctor's user name after a fixed label.
		assertEquals("户主 ：wangyi01", text(data, R.id.name));
		type(data, R.id.openingbank, "工商银行");
		type(data, R.id.openbank_address, "北京东城支行");
		// Eleven digits is below the 12 to 19 digits the screen accepts, so this save must be
		// refused; the 18-digit number below passes.
		type(data, R.id.accountid, "62220200001");
		click(data, R.id.right_bar);
		assertTrue(dialogText().contains("账号应该为12-19位"));
		clickInDialog(R.id.previousBtn);
		type(data, R.id.accountid, "622202000012345678");
		click(data, R.id.right_bar);
		assertTrue(dialogText().contains("提交成功!"));
		// The bank typed into openingbank is kept as accountName, the branch as openAddress and
		// the number as bankCardNum.
		assertEquals("工商银行", doctor().getString("accountName"));
		assertEquals("北京东城支行", doctor().getString("openAddress"));
		assertEquals("622202000012345678", doctor().getString("bankCardNum"));

		// A new screen instance, holding nothing from the first one, must fetch the kept account
		// and show its read-only view.
		DocMyDataActivity again = start(DocMyDataActivity.class);
		Backend.waitForReplies();
		waitFor(() -> again.findViewById(R.id.invitecode) != null && !text(again, R.id.invitecode).isEmpty());
		click(again, R.id.ll_003);
		waitFor(() -> again.findViewById(R.id.getuserinfo) != null);
		assertEquals(View.VISIBLE, again.findViewById(R.id.getuserinfo).getVisibility());
		assertEquals("622202000012345678", text(again, R.id.set_accountid));
	}

	@Test
	public void theMembersWhoRegisteredWithTheDoctorsCodeAreCounted() throws Exception {
		// Two of the three registrations below give the doctor's own invitationCode; the third
		// gives an empty code and must not be counted.
		String code = doctor().getString("invitationCode");
		for (String[] member : new String[][] { { "lihua01", code }, { "zhaosi02", code }, { "qianwu03", "" } }) {
			String md5 = MD5Util.MD5Encode("abc12345", null);
			Map<String, String> p = new HashMap<String, String>();
			p.put("userName", member[0]);
			p.put("passWord", md5);
			p.put("secondPassword", md5);
			p.put("gender", "1");
			p.put("invitationCode", member[1]);
			// Registers through the server path directly, so each account carries the invitation
			// code given.
			backend.server.call("account/userRegister.action", p);
		}
		// an order the first invited member paid for; the handler that creates orders belongs to another
		// issue, so the test puts the order record in server.orders itself
		JSONObject order = new JSONObject(true);
		order.put("orderId", backend.server.accounts.newId());
		order.put("memberId", backend.server.accounts.members.get(0).getString("memberId"));
		order.put("doctorId", doctor().getString("doctorId"));
		order.put("serviceType", "3");
		order.put("orderStatus", "2");
		order.put("createOrderTime", backend.server.accounts.members.get(0).getString("regDatetime"));
		backend.server.orders.add(order);

		DoctorMyCenterActivity centre = centre();
		click(centre, R.id.doctor_invite_men);
		DoctorInviteMenActivity invited = follow(centre, DoctorInviteMenActivity.class);
		// totalNum counts the two members who gave the code, orderAmount counts the single order
		// added above, and the date line shows a range joined by 至.
		waitFor(() -> text(invited, R.id.totalNum).equals("2"));
		assertEquals("1", text(invited, R.id.orderAmount));
		assertTrue(text(invited, R.id.date).contains("至"));
	}

	@Test
	public void aMessageIsListedAndReadOnce() throws Exception {
		// a system message as the area that tells the doctor something keeps it on his record
		JSONObject message = new JSONObject(true);
		message.put("recordId", backend.server.accounts.newId());
		message.put("messageType", "0");
		message.put("messageTypeName", "系统消息");
		message.put("messageContent", "您的执业证书已审核通过");
		message.put("createDate", "2026-03-02 10:00:00");
		message.put("senderTime", "2026-03-02 10:00:00");
		// status "0" is the unread state; reading the message must turn it into "2", as the last
		// wait checks.
		message.put("status", "0");
		JSONArray messages = new JSONArray();
		messages.add(message);
		doctor().put("messages", messages);
		// With messageCount "1", the centre is expected to show its red dot.
		doctor().put("messageCount", "1");
		// Logging in again after the record changed, so that the main screen starts from this
		// login.
		main = Backend.loginDoctor("wangyi01", "abc12345");

		DoctorMyCenterActivity centre = centre();
		assertEquals(View.VISIBLE, centre.findViewById(R.id.iv_red_dot).getVisibility());
		click(centre, R.id.myinfo);
		DoctorMyMessageActivity inbox = follow(centre, DoctorMyMessageActivity.class);
		ListView list = list(inbox, R.id.messagelist);
		waitFor(() -> rows(list) == 1);
		View row = list.getAdapter().getView(1, null, list); // row 0 is the pull-to-refresh header
		assertEquals("系统消息", ((TextView) row.findViewById(R.id.doctormessagetype)).getText().toString());
		assertEquals("您的执业证书已审核通过", ((TextView) row.findViewById(R.id.doctormessage)).getText().toString());

		// Clicking the row's ll_move area opens the message in a dialog.
		row.findViewById(R.id.ll_move).performClick();
		assertTrue(dialogText().contains("您的执业证书已审核通过"));
		// the server marks the message read, then counts the unread ones again
		waitFor(() -> "2".equals(message.getString("status")) && "0".equals(doctor().getString("messageCount")));
	}

	@Test
	public void theLocalPasswordIsSetCheckedAndDeleted() {
		Context app = RuntimeEnvironment.getApplication();
		DoctorMyCenterActivity centre = centre();
		click(centre, R.id.sethelp);
		DoctorSetHelpActivity settings = follow(centre, DoctorSetHelpActivity.class);
		click(settings, R.id.setting_set_pwd);
		SetUpPsdActivity first = follow(settings, SetUpPsdActivity.class);
		// key enters the four digits on the screen; the second screen must get the same code to
		// confirm it.
		key(first, "2468");
		click(first, R.id.confirm_next);
		SetUpPsdNextActivity second = follow(first, SetUpPsdNextActivity.class);
		key(second, "2468");
		click(second, R.id.confirm_next);
		DoctorSetHelpActivity back = follow(second, DoctorSetHelpActivity.class);
		// The local password is kept in shared preferences under local_psd; once it is set, the
		// entry that sets it is hidden.
		assertEquals("2468", SharedPreferencesUtil.getStringData(app, "local_psd", ""));
		assertEquals(View.GONE, back.findViewById(R.id.setting_set_pwd).getVisibility());

		click(back, R.id.setting_delete_pwd);
		DocDeletePsdActivity delete = follow(back, DocDeletePsdActivity.class);
		// A wrong code only raises a toast and the screen stays open; backspaceAll clears the four
		// digits before the right code is entered.
		key(delete, "1357");
		click(delete, R.id.confirm_next);
		assertEquals("您输入的本地密码错误", ShadowToast.getTextOfLatestToast());
		backspaceAll(delete);
		key(delete, "2468");
		click(delete, R.id.confirm_next);
		// With the right code, the screen starts the settings screen again and the stored code
		// becomes empty.
		assertEquals(DoctorSetHelpActivity.class.getName(), nextStarted(delete).getComponent().getClassName());
		assertEquals("", SharedPreferencesUtil.getStringData(app, "local_psd", ""));
	}

	@Test
	public void theLoginPasswordIsChangedOnTheServer() throws Exception {
		DoctorMyCenterActivity centre = centre();
		click(centre, R.id.sethelp);
		DoctorSetHelpActivity settings = follow(centre, DoctorSetHelpActivity.class);
		click(settings, R.id.update_pwd_layout);
		DoctorUpdatePwdActivity change = follow(settings, DoctorUpdatePwdActivity.class);
		// The old password is wrong here while the two new ones match, so only the old password
		// can cause the refusal.
		type(change, R.id.psw, "wrong999");
		type(change, R.id.newpsw, "xyz67890");
		type(change, R.id.confirmpsw, "xyz67890");
		click(change, R.id.confirm_change);
		assertTrue(dialogText().contains("原密码错误"));
		clickInDialog(R.id.previousBtn);
		type(change, R.id.psw, "abc12345");
		click(change, R.id.confirm_change);
		assertTrue(dialogText().contains("修改成功,请重新登录!"));
		clickInDialog(R.id.previousBtn);
		// After the change, the doctor is sent to the login screen. The record keeps the new
		// password in the same encoding the login calls send.
		assertEquals(DoctorLoginActivity.class.getName(), nextStarted(change).getComponent().getClassName());
		assertEquals(MD5Util.MD5Encode("xyz67890", null), doctor().getString("passWord"));
	}

	@Test
	public void theVersionCheckFindsTheAppUpToDate() {
		DoctorMyCenterActivity centre = centre();
		click(centre, R.id.sethelp);
		DoctorSetHelpActivity settings = follow(centre, DoctorSetHelpActivity.class);
		// The settings screen shows version 1.0, and the check must report it as the latest.
		assertEquals("当前版本:1.0", text(settings, R.id.version));
		click(settings, R.id.check_update);
		assertTrue(dialogText().contains("当前已经是最新版本"));
	}

	@Test
	public void feedbackIsKeptOnTheServer() {
		DoctorMyCenterActivity centre = centre();
		click(centre, R.id.feedback);
		DoctorSuggestionFeedbackActivity feedback = follow(centre, DoctorSuggestionFeedbackActivity.class);
		type(feedback, R.id.opinionbody, "希望增加视频问诊");
		type(feedback, R.id.contact_info, "13900000001");
		click(feedback, R.id.commit);
		assertTrue(dialogText().contains("提交成功!"));
		// Feedback is kept on the doctor's record under feedbacks, and the first entry is the one
		// just sent. Its text is stored as userProblem and the contact as contectType, with
		// category "1".
		JSONObject kept = doctor().getJSONArray("feedbacks").getJSONObject(0);
		assertEquals("希望增加视频问诊", kept.getString("userProblem"));
		assertEquals("13900000001", kept.getString("contectType"));
		assertEquals("1", kept.getString("category"));
	}
}
