/*
 * Each test logs a fresh patient in and uses a helper that taps the only level on sale and lands
 * on its payment screen. The first test leaves PayTask's flag false and checks two things: the
 * server still holds an order with its level, amount and status, and the member's level is
 * unchanged. The second test sets the flag and marks the order paid on the server before the buy
 * tap. It then checks the raised level, an expiry twelve months from today, and a single row in
 * the buy record. The flag is static, so the @After reset keeps one test's value out of the next.
 */
package com.org.fangzhoujk.activity;

import static com.org.fangzhoujk.support.Backend.click;
import static com.org.fangzhoujk.support.Backend.follow;
import static com.org.fangzhoujk.support.Backend.start;
import static com.org.fangzhoujk.support.Backend.text;
import static com.org.fangzhoujk.support.Backend.waitFor;
import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.ListView;

import com.alibaba.fastjson.JSONObject;
import com.alipay.sdk.app.PayTask;
import com.galnelin.fangzhoujk.R;
import com.org.fangzhoujk.support.Backend;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import backend.Orders;

/**
 * A patient buys a membership level from the member levels: unpaid while the pay stand-ins don't
 * pay; paid once the test has set Alipay's stand-in to paid and told the server so, when it raises
 * the member's level and is listed in the buy record.
 */
@RunWith(RobolectricTestRunner.class)
public class MembershipTest {

	@Rule
	public Backend backend = new Backend();

	@Before
	public void logIn() throws Exception {
		backend.registerPatient("lihua01", "abc12345");
		Backend.loginPatient("lihua01", "abc12345");
	}

	@After
	public void unpaid() {
		PayTask.paidForTests = false;
	}

	/** The levels on sale; a tap on the VIP level opens its payment. */
	private PayMember buyVip(MemberLevelActivity levels) {
		ListView list = (ListView) levels.findViewById(R.id.listview);
		// The adapter fills after the server replies, so its count is polled; exactly one level
		// must be on sale for row 0 to be the VIP one.
		waitFor(() -> list.getAdapter().getCount() == 1);
		View row = list.getAdapter().getView(0, null, list);
		assertEquals("VIP会员", text(row, R.id.member_level_tv));
		assertEquals("365.00元", text(row, R.id.member_price_tv));
		// performItemClick runs the list's item listener with this freshly built row, which is
		// what opens PayMember.
		list.performItemClick(row, 0, 0);
		PayMember pay = follow(levels, PayMember.class);
		assertEquals("VIP会员", text(pay, R.id.vip_name));
		assertEquals("365.00元", text(pay, R.id.pay_money));
		return pay;
	}

	@Test
	public void aMembershipIsOrderedAndStaysUnpaid() {
		MemberLevelActivity levels = start(MemberLevelActivity.class);
		assertEquals("普通会员", text(levels, R.id.member_level_tv));
		PayMember pay = buyVip(levels);
		click(pay, R.id.bt_buy_now); // Alipay, chosen at first
		waitFor(() -> "支付失败".equals(ShadowToast.getTextOfLatestToast()));
		// Index 0 is the only order this test can have created; it exists even though paying
		// failed.
		JSONObject order = backend.server.orders.get(0);
		assertEquals("5", order.getString("memberLevel"));
		assertEquals("365.00", order.getString("orderAmount"));
		assertEquals("1", order.getString("orderStatus"));
		assertEquals("1", backend.server.accounts.members.get(0).getString("memberLevel"));
	}

	@Test
	public void aPaidMembershipRaisesTheLevelAndIsListedInTheBuyRecord() {
		MemberLevelActivity levels = start(MemberLevelActivity.class);
		PayMember pay = buyVip(levels);
		PayTask.paidForTests = true;
		// what Alipay's server tells ours about the order's trade
		Orders.paidByProvider(backend.server, backend.server.orders.get(0).getString("orderNum"));
		click(pay, R.id.bt_buy_now);
		waitFor(() -> "支付成功".equals(ShadowToast.getTextOfLatestToast()));
		JSONObject member = backend.server.accounts.members.get(0);
		assertEquals("5", member.getString("memberLevel"));
		Calendar end = Calendar.getInstance();
		end.add(Calendar.MONTH, 12);
		// The expected expiry is today moved on 12 months with Calendar and formatted as
		// yyyy-MM-dd, the same form the server's string is compared in.
		assertEquals(new SimpleDateFormat("yyyy-MM-dd").format(end.getTime()), member.getString("memberExpireTime"));

		click(levels, R.id.right_bar); // 购买记录
		MemberBuyRecordActivity record = follow(levels, MemberBuyRecordActivity.class);
		ListView list = (ListView) record.findViewById(R.id.member_buy_record_lv);
		// The buy record's adapter can still be null before its first reply, so null is checked
		// ahead of the count.
		waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() == 1);
		View row = list.getAdapter().getView(0, null, list);
		assertEquals("VIP会员", text(row, R.id.member_level_tv));
		// Unlike the level list's price, the record row shows the bare amount without the currency
		// suffix.
		assertEquals("365.00", text(row, R.id.member_price_tv));
		assertEquals(new SimpleDateFormat("yyyy-MM-dd").format(new Date()), text(row, R.id.member_time_tv));
	}
}
