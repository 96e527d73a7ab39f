/*
 * Each test starts with two registered doctors, one of them given a province, city and hospital.
 * It also starts with a logged-in patient whose MainActivity is opened with what loginPatient
 * returns. The helpers unwrap pull-to-refresh lists and flatten every visible TextView of every
 * adapter row into one newline-separated string. Most checks search that string with contains,
 * polling through waitFor because rows arrive after server replies. The tests cover the home list
 * and its region filter, a doctor's details, news items and thumb-ups, the server's refusal of a
 * second thumb-up, the private-doctor tab's dialogs and call intent, and each personal-centre
 * row's target screen.
 */
package com.org.fangzhoujk.activity;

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
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.galnelin.fangzhoujk.R;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.org.fangzhoujk.activity.personal.AboutUsActivity;
import com.org.fangzhoujk.activity.personal.UserMyinfoActivity;
import com.org.fangzhoujk.activity.personal.UserMyinfoMessageActivity;
import com.org.fangzhoujk.activity.personal.help.SettingAndHelpActivity;
import com.org.fangzhoujk.application.DeKuShuApplication;
import com.org.fangzhoujk.fragment.patient.health_message.FitnessinfoFragmentNewBody;
import com.org.fangzhoujk.purchase_services_step.DoctorDetailsActivity;
import com.org.fangzhoujk.support.Backend;
import com.org.fangzhoujk.widget.WheelView;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.HashMap;
import java.util.Map;

import backend.BackendServer;

/**
 * The patient's main screen after a real login: the home page's doctors, search and filters, a
 * doctor's details, the news and articles with their thumb-ups, the private-doctor tab and the
 * personal centre's rows.
 */
@RunWith(RobolectricTestRunner.class)
public class PatientMainScreenTest {

	@Rule
	public Backend backend = new Backend();

	private MainActivity main;

	@Before
	public void registerDoctorsAndLogIn() throws Exception {
		backend.registerDoctor("zhangwei01", "abc12345");
		// doctor() returns the record held in the server's list, so put edits it in place and
		// later replies carry the name.
		doctor("zhangwei01").put("doctorName", "张伟");
		backend.registerDoctor("wangmin02", "abc12345");
		JSONObject wang = doctor("wangmin02");
		wang.put("doctorName", "王敏");
		wang.put("province", "310000");
		wang.put("city", "310104");
		wang.put("hospital", "上海市第六人民医院");
		backend.registerPatient("lihua01", "abc12345");
		main = start(MainActivity.class, Backend.loginPatient("lihua01", "abc12345"));
	}

	/**
	 * Linear search by doctorUserName; a missing name fails the test instead of returning null.
	 */
	private JSONObject doctor(String userName) {
		for (JSONObject d : backend.server.accounts.doctors) {
			if (d.getString("doctorUserName").equals(userName)) {
				return d;
			}
		}
		throw new AssertionError("no doctor " + userName);
	}

	private static ListView list(View root, int id) {
		// The layout holds PullToRefreshListView wrappers, and the inner ListView is the one with
		// the adapter and item clicks.
		return ((PullToRefreshListView) root.findViewById(id)).getRefreshableView();
	}

	/** All the text the list's rows show (its adapter's views, headers included). */
	private static String rows(ListView list) {
		StringBuilder text = new StringBuilder();
		ListAdapter adapter = list.getAdapter();
		// A null adapter, as before the first reply, yields an empty string instead of an
		// exception, so waitFor can keep polling.
		for (int i = 0; adapter != null && i < adapter.getCount(); i++) {
			collect(adapter.getView(i, null, list), text);
		}
		return text.toString();
	}

	/**
	 * Depth-first walk; a ViewGroup that is not VISIBLE prunes its whole subtree, so hidden text
	 * never matches.
	 */
	private static void collect(View view, StringBuilder text) {
		if (view instanceof TextView && view.getVisibility() == View.VISIBLE) {
			text.append(((TextView) view).getText()).append('\n');
		}
		if (view instanceof ViewGroup && view.getVisibility() == View.VISIBLE) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				collect(((ViewGroup) view).getChildAt(i), text);
			}
		}
	}

	@Test
	public void theHomePageListsTheRegisteredDoctorsAndTheRegionFilterNarrowsThem() {
		ListView doctors = list(main.findViewById(android.R.id.content), R.id.gridview);
		// Both names must be present before the filter is used, so the narrowing below is measured
		// against the full list.
		waitFor(() -> rows(doctors).contains("张伟") && rows(doctors).contains("王敏"));
		assertTrue(rows(doctors).contains("上海市第六人民医院"));

		click(main, R.id.ll_region);
		((WheelView) popup().findViewById(R.id.wv_1)).setDefault(1); // 北京市, its first district 东城区
		popup().findViewById(R.id.tv_determine).performClick();
		// The new region keeps zhangwei01, who has no region fields set, and drops wangmin02,
		// whose province and city were set in @Before.
		waitFor(() -> rows(doctors).contains("张伟") && !rows(doctors).contains("王敏"));
	}

	@Test
	public void aDoctorsDetailsShowHimHisServicesAndHisArticles() {
		// The service list is edited in place before the doctor list loads, so the details screen
		// reads the opened status.
		JSONObject photo = backend.server.accounts.services(doctor("zhangwei01")).getJSONObject(0);
		photo.put("serviceStatus", "1"); // the doctor opened his image-text consultation
		ListView doctors = list(main.findViewById(android.R.id.content), R.id.gridview);
		waitFor(() -> rows(doctors).contains("张伟"));
		// the first row after the list's two headers (loading row, carousel and filters)
		doctors.getAdapter().getView(2, null, doctors).findViewById(R.id.ll).performClick();

		DoctorDetailsActivity details = follow(main, DoctorDetailsActivity.class);
		waitFor(() -> text(details, R.id.ds_info_name).equals("张伟"));
		// The hospital, prices and article title are not set by this test; they come from the data
		// the server gives a newly registered doctor.
		assertEquals("第一人民医院", text(details, R.id.ds_info_hospital));
		assertEquals("30元/次", text(details, R.id.ds_normal_amount1));
		assertEquals("未开启", text(details, R.id.ds_normal_amount2));
		ListView articles = (ListView) details.findViewById(R.id.ds_info_artical);
		assertEquals("高血压患者冬季如何平稳控压", articles.getAdapter().getItem(0).toString());
	}

	@Test
	public void aNewsItemAndAnArticleOpenAndAThumbUpIsCounted() throws Exception {
		click(main, R.id.my_bt);
		// The ViewPager's fragments carry tags of the form "android:switcher:<pager
		// id>:<position>", and position 0 can only be looked up once it has been created.
		waitFor(() -> main.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.mViewPager + ":0") != null);
		Fragment all = main.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.mViewPager + ":0");
		ListView items = list(all.getView(), R.id.listdate);
		waitFor(() -> rows(items).contains("国家卫健委发布秋冬季呼吸道疾病防治指南"));

		items.performItemClick(null, 1, 0); // the newest: a news item
		FitnessinfoFragmentNewBody news = follow(main, FitnessinfoFragmentNewBody.class);
		assertEquals("新闻", text(news, R.id.middle_bar));
		assertEquals("国家卫健委发布秋冬季呼吸道疾病防治指南", text(news, R.id.title));
		// The item starts at 36 thumb-ups, and the tap must make it 37 on screen; that is polled
		// because the count changes after the server's reply.
		assertEquals("36", text(news, R.id.textView1));
		click(news, R.id.save);
		waitFor(() -> text(news, R.id.textView1).equals("37"));
		Map<String, String> p = new HashMap<String, String>();
		p.put("loginCode", DeKuShuApplication.sApplication.getUserlogininfo().getSessionId());
		p.put("inforId", "N1001");
		// The detail is fetched directly with the patient's session, so the count is checked where
		// the server stores it, not only as displayed.
		JSONObject detail = ((JSONObject) backend.server.call("newsInformDetail.action", p)).getJSONObject("inforDetail");
		assertEquals(37, detail.getIntValue("pointParise"));
		assertEquals("1", detail.getString("praiStatus"));

		items.performItemClick(null, 2, 0); // the next: an expert's article
		FitnessinfoFragmentNewBody article = follow(main, FitnessinfoFragmentNewBody.class);
		assertEquals("专家文章", text(article, R.id.middle_bar));
		assertEquals("张伟 心血管内科主任医师", text(article, R.id.publishname));
	}

	@Test
	public void thePrivateDoctorTabDescribesItsServicesAndCallsCustomerService() {
		click(main, R.id.my_more);
		waitFor(() -> main.findViewById(R.id.physiclist) != null);
		// the customer service number arrives while the waiting dialog shows
		waitFor(() -> ShadowDialog.getShownDialogs().stream()
				.noneMatch(d -> d.isShowing() && d.findViewById(R.id.waiting_text) != null));
		ListView kinds = (ListView) main.findViewById(R.id.physiclist);
		assertTrue(rows(kinds).contains("医疗转介类服务"));

		kinds.performItemClick(null, 2, 0);
		assertTrue(dialogText().contains("医疗转介服务简介:"));
		clickInDialog(R.id.dialog_sure);

		click(main, R.id.contact_rcervice);
		assertTrue(dialogText().contains("确定拨打客服电话吗?"));
		clickInDialog(R.id.dialog_sure);
		// The call intent must come only after the dialog's confirm button, so this is the intent
		// that button started.
		Intent call = nextStarted(main);
		assertEquals(Intent.ACTION_CALL, call.getAction());
		assertEquals("tel:400-800-1234", call.getDataString());
	}

	@Test
	public void aSearchThatFindsNobodySaysSoAndAnItemTakesOneThumbUpFromAPatient() throws Exception {
		ListView doctors = list(main.findViewById(android.R.id.content), R.id.gridview);
		waitFor(() -> rows(doctors).contains("张伟"));
		// The term matches neither doctor, so a no-result dialog shows and the rows no longer
		// contain the doctor.
		type(main, R.id.shouye_search_et, "儿科");
		click(main, R.id.shouye_search_iv);
		assertTrue(dialogText().contains("未搜索到符合条件的信息，请您重新搜索！"));
		assertTrue(!rows(doctors).contains("张伟"));

		Map<String, String> p = new HashMap<String, String>();
		p.put("loginCode", DeKuShuApplication.sApplication.getUserlogininfo().getSessionId());
		p.put("inforId", "N1001");
		// The first direct call records a thumb-up. The second must throw BackendServer.Fail;
		// reaching the AssertionError line means it did not.
		backend.server.call("addPraisRecode.action", p);
		try {
			backend.server.call("addPraisRecode.action", p);
			throw new AssertionError("a second thumb-up was counted");
		} catch (BackendServer.Fail expected) {
			assertEquals("您已点过赞", expected.getMessage());
		}
		click(main, R.id.my_bt);
		waitFor(() -> main.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.mViewPager + ":0") != null);
		ListView items = list(main.getSupportFragmentManager()
				.findFragmentByTag("android:switcher:" + R.id.mViewPager + ":0").getView(), R.id.listdate);
		waitFor(() -> rows(items).contains("国家卫健委发布秋冬季呼吸道疾病防治指南"));
		items.performItemClick(null, 1, 0);
		FitnessinfoFragmentNewBody news = follow(main, FitnessinfoFragmentNewBody.class);
		// 37 is the starting 36 plus the direct call above. The screen's tap then gets the same
		// refusal as a toast, and the count stays.
		assertEquals("37", text(news, R.id.textView1));
		click(news, R.id.save);
		assertEquals("您已点过赞", ShadowToast.getTextOfLatestToast());
		assertEquals("37", text(news, R.id.textView1));
	}

	@Test
	public void theArticlePagesShowAgainWhenTheTabIsChosenAgain() {
		click(main, R.id.my_bt);
		Backend.waitForReplies();
		click(main, R.id.home_page_bt);
		Backend.waitForReplies();
		click(main, R.id.my_bt);
		Backend.waitForReplies();
		Fragment all = main.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.mViewPager + ":0");
		// After leaving the tab and coming back, the same tagged fragment's view must sit directly
		// under the ViewPager again; assertSame compares identity.
		assertSame(main.findViewById(R.id.mViewPager), all.getView().getParent());
		waitFor(() -> rows(list(all.getView(), R.id.listdate)).contains("国家卫健委发布秋冬季呼吸道疾病防治指南"));
	}

	@Test
	public void eachRowOfThePersonalCentreOpensItsScreen() {
		click(main, R.id.pic_my_title);
		MyCenterActivity center = follow(main, MyCenterActivity.class);
		// rows and screens are parallel arrays: the i-th row id must start the i-th activity
		// class, so a new row needs an entry in both at the same index.
		int[] rows = { R.id.userinfoset, R.id.myinfo, R.id.past_records, R.id.dredge, R.id.feedback,
				R.id.sethelp, R.id.aboutus };
		Class<?>[] screens = { UserMyinfoActivity.class, UserMyinfoMessageActivity.class,
				ServerHistoryActivity.class, MemberIntroduceActivity.class, SuggestionFeedbackActivity.class,
				SettingAndHelpActivity.class, AboutUsActivity.class };
		for (int i = 0; i < rows.length; i++) {
			click(center, rows[i]);
			assertEquals(screens[i].getName(), nextStarted(center).getComponent().getClassName());
		}
	}
}
