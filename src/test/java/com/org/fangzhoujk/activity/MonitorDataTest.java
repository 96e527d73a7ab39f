/*
 * Hosts the health-manager fragment in a bare FragmentActivity, uses its add button to open the
 * list of kinds, and picks the first one, CD4, after a confirm dialog. Lifecycle cycles of the
 * host and of the report screen make each screen show fresh server data. The new chart therefore
 * first has no points. After a value of 650 is entered for today, the report chart, the value list
 * and finally the fragment's chart all hold it under today's date. Two helpers find the chart view
 * in a container and read its drawn points by reflection.
 */
package com.org.fangzhoujk.activity;

import static com.org.fangzhoujk.support.Backend.click;
import static com.org.fangzhoujk.support.Backend.clickInDialog;
import static com.org.fangzhoujk.support.Backend.dialogText;
import static com.org.fangzhoujk.support.Backend.follow;
import static com.org.fangzhoujk.support.Backend.nextStarted;
import static com.org.fangzhoujk.support.Backend.popup;
import static com.org.fangzhoujk.support.Backend.type;
import static com.org.fangzhoujk.support.Backend.waitForReplies;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.galnelin.fangzhoujk.R;
import com.org.fangzhoujk.fragment.patient.health_manager.AddJianKongData;
import com.org.fangzhoujk.fragment.user_home.InvestmentListFragment;
import com.org.fangzhoujk.support.Backend;
import com.org.fangzhoujk.userdefined.view.BrokeLineView;
import com.org.fangzhoujk.util.TimeStyle;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.LinkedHashMap;

/**
 * On the health manager tab the patient chooses CD4 as monitor data, adds a value to its chart and
 * finds it in the chart and in the list of its values.
 */
@RunWith(RobolectricTestRunner.class)
public class MonitorDataTest {

	@Rule
	public Backend backend = new Backend();

	@Test
	public void aValueAddedToAChosenKindIsChartedAndListed() throws Exception {
		backend.registerPatient("lihua01", "abc12345");
		Backend.loginPatient("lihua01", "abc12345");
		// the health manager is MainActivity's second tab; here it is shown on its own
		ActivityController<FragmentActivity> tab = Robolectric.buildActivity(FragmentActivity.class).setup();
		InvestmentListFragment health = new InvestmentListFragment();
		tab.get().getSupportFragmentManager().beginTransaction().add(android.R.id.content, health).commit();
		// Running the pending commit at once makes the fragment's view exist before getView is
		// used below.
		tab.get().getSupportFragmentManager().executePendingTransactions();
		waitForReplies();

		health.getView().findViewById(R.id.addhealth).performClick();
		AddJianKongData add = follow(tab.get(), AddJianKongData.class);
		ListView kinds = (ListView) add.findViewById(R.id.lv_main);
		// The full list of kinds must be present at once, without waiting for a reply, and its
		// first row must be CD4.
		assertEquals(19, kinds.getAdapter().getCount());
		View cd4 = kinds.getAdapter().getView(0, null, kinds);
		assertEquals("CD4", ((TextView) cd4.findViewById(R.id.tv_name)).getText().toString());
		cd4.findViewById(R.id.iv_status).performClick();
		clickInDialog(R.id.dialog_sure);

		// The test relies on this pause-to-resume cycle for the fragment to show the chart of the
		// newly chosen kind in addlayout.
		tab.pause().stop().restart().start().resume();
		waitForReplies();
		BrokeLineView chart = chartIn((LinearLayout) health.getView().findViewById(R.id.addlayout));
		assertTrue(points(chart).isEmpty());
		chart.performClick();
		// Robolectric does not start activities by itself, so the report is built from the intent
		// the chart tap started, giving it the same extras as a real launch.
		ActivityController<MyTextReportActivity> report = Robolectric.buildActivity(MyTextReportActivity.class,
				nextStarted(tab.get())).setup();
		waitForReplies();

		click(report.get(), R.id.right_bar);
		CDValueActivity value = follow(report.get(), CDValueActivity.class);
		click(value, R.id.et_date);
		// The date popup is confirmed without turning it, and the checks below expect today's
		// date, TimeStyle.date(), as the entered day.
		popup().findViewById(R.id.confrim).performClick();
		type(value, R.id.et_value, "650");
		click(value, R.id.right_bar);
		clickInDialog(R.id.btn_sure);
		assertTrue(dialogText().contains("操作成功"));
		clickInDialog(R.id.previousBtn);
		assertTrue(value.isFinishing());

		report.pause().stop().restart().start().resume();
		waitForReplies();
		LinkedHashMap<String, Double> drawn = points(chartIn((LinearLayout) report.get().findViewById(R.id.linear)));
		// get returns null for a day the chart lacks, which fails the equals against 650.
		assertEquals(Double.valueOf(650), drawn.get(TimeStyle.date()));

		click(report.get(), R.id.selectall);
		CDValueDateActivity list = follow(report.get(), CDValueDateActivity.class);
		waitForReplies();
		ListView values = (ListView) list.findViewById(R.id.lv_cd4_record);
		// Row 0 is the only value entered, because the new member had none.
		View row = values.getAdapter().getView(0, null, values);
		assertEquals(TimeStyle.date(), ((TextView) row.findViewById(R.id.tv_cd4_date_item)).getText().toString());
		assertEquals("650", ((TextView) row.findViewById(R.id.tv_cd4_price)).getText().toString());

		tab.pause().stop().restart().start().resume();
		waitForReplies();
		assertEquals(Double.valueOf(650),
				points(chartIn((LinearLayout) health.getView().findViewById(R.id.addlayout))).get(TimeStyle.date()));
	}

	/**
	 * Only direct children are searched, and the first BrokeLineView wins; a chart nested inside
	 * another layout would end in the AssertionError.
	 */
	private static BrokeLineView chartIn(LinearLayout container) {
		for (int i = 0; i < container.getChildCount(); i++) {
			if (container.getChildAt(i) instanceof BrokeLineView) {
				return (BrokeLineView) container.getChildAt(i);
			}
		}
		throw new AssertionError("no chart");
	}

	/** The points a chart draws: day -> value. */
	@SuppressWarnings("unchecked")
	private static LinkedHashMap<String, Double> points(BrokeLineView chart) throws Exception {
		// dataList is a private field looked up by name, so renaming it makes getDeclaredField
		// throw NoSuchFieldException. Field.get returns the chart's own map reference, not a copy.
		java.lang.reflect.Field data = BrokeLineView.class.getDeclaredField("dataList");
		data.setAccessible(true);
		return (LinkedHashMap<String, Double>) data.get(chart);
	}
}
