/*
 * Both tests log a fresh patient in and keep the server's member record, which they read after the
 * screens save. The first fills gender, age, height and weight, confirms the save dialog and waits
 * for the screen to finish. A second screen must then show the values again, with a different
 * right-bar label and the fields disabled. The second opens the first round of medicine, takes the
 * date from an untouched picker, ticks drugs 0 and 3, and saves. It then checks that the round's
 * number, date and ticks come back.
 */
package com.org.fangzhoujk.activity;

import static com.org.fangzhoujk.support.Backend.click;
import static com.org.fangzhoujk.support.Backend.clickInDialog;
import static com.org.fangzhoujk.support.Backend.nextStarted;
import static com.org.fangzhoujk.support.Backend.popup;
import static com.org.fangzhoujk.support.Backend.start;
import static com.org.fangzhoujk.support.Backend.type;
import static com.org.fangzhoujk.support.Backend.waitFor;
import static com.org.fangzhoujk.support.Backend.waitForReplies;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.CheckBox;
import android.widget.EditText;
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

/** The patient's personal data and rounds of medicine are kept by the server and shown again. */
@RunWith(RobolectricTestRunner.class)
public class PersonalDataTest {

	@Rule
	public Backend backend = new Backend();

	private JSONObject member;

	@Before
	public void logIn() throws Exception {
		backend.registerPatient("lihua01", "abc12345");
		Backend.loginPatient("lihua01", "abc12345");
		member = backend.server.accounts.members.get(0);
	}

	@Test
	public void personalDataIsSavedAndShownAgainLocked() {
		PersonDataActivity data = start(PersonDataActivity.class);
		waitForReplies();
		// The right-bar label differs between a member with no saved data and one with data, so
		// this check and the later one show what the server had when each screen loaded.
		assertEquals("保存", data.bar.getRightBar(false).getText().toString());
		click(data, R.id.woman);
		type(data, R.id.et_age, "35");
		type(data, R.id.et_height, "172");
		type(data, R.id.et_weight, "65");
		click(data, R.id.right_bar);
		clickInDialog(R.id.dialog_sure);
		waitFor(data::isFinishing);
		assertEquals("35", member.getString("age"));
		assertEquals("172", member.getString("height"));
		assertEquals("女", member.getString("genderText"));

		PersonDataActivity again = start(PersonDataActivity.class);
		waitForReplies();
		assertEquals("修改", again.bar.getRightBar(false).getText().toString());
		EditText age = (EditText) again.findViewById(R.id.et_age);
		assertEquals("35", age.getText().toString());
		// Saved data comes back read-only; the age field is the one checked for that.
		assertFalse(age.isEnabled());
		assertEquals("172", ((EditText) again.findViewById(R.id.et_height)).getText().toString());
		assertEquals("65", ((EditText) again.findViewById(R.id.et_weight)).getText().toString());
	}

	@Test
	public void theFirstRoundOfMedicineIsSavedAndShownAgain() {
		PersonDataActivity data = start(PersonDataActivity.class);
		waitForReplies();
		ListView rounds = (ListView) data.findViewById(R.id.lv_main);
		rounds.performItemClick(null, 0, 0);
		// Robolectric does not start activities itself, so the round's screen is built from the
		// intent the list tap started.
		FirstMedicalActivity first = start(FirstMedicalActivity.class, nextStarted(data));
		assertEquals("第1次上药时间", ((TextView) first.findViewById(R.id.shangyaotime)).getText().toString());
		click(first, R.id.alert_date);
		// Confirming the picker untouched gives today's date, which the checks against
		// TimeStyle.date() expect.
		popup().findViewById(R.id.confrim).performClick();
		GridView drugs = (GridView) first.findViewById(R.id.gv_main);
		drug(drugs, 0).performClick();
		drug(drugs, 3).performClick();
		click(first, R.id.save_bt);
		waitFor(first::isFinishing);
		JSONObject round = member.getJSONArray("medicine").getJSONObject(0);
		// Item 0 of medicine is the round saved above, and its number must be "1" for the first
		// round.
		assertEquals("1", round.getString("medicineNum"));
		assertEquals(TimeStyle.date(), round.getString("medicineTime"));

		PersonDataActivity again = start(PersonDataActivity.class);
		waitForReplies();
		((ListView) again.findViewById(R.id.lv_main)).performItemClick(null, 0, 0);
		FirstMedicalActivity shown = start(FirstMedicalActivity.class, nextStarted(again));
		assertEquals(TimeStyle.date(), ((TextView) shown.findViewById(R.id.alert_date)).getText().toString());
		GridView ticked = (GridView) shown.findViewById(R.id.gv_main);
		assertTrue(drug(ticked, 0).isChecked());
		// Drug 1 must stay unticked, which shows the ticks are restored per position rather than
		// all set.
		assertFalse(drug(ticked, 1).isChecked());
		assertTrue(drug(ticked, 3).isChecked());
	}

	private static CheckBox drug(GridView drugs, int position) {
		// getView builds a fresh row from the adapter's data, so isChecked shows the stored tick,
		// not the state of a view clicked earlier.
		return (CheckBox) drugs.getAdapter().getView(position, null, drugs).findViewById(R.id.cb_item);
	}
}
