/*
 * Drives the personal-data screen into the diagnosis-date screen, sets a date in its popup, and
 * saves it after the confirm dialog. It then checks that the server's first member record holds
 * that date. A second personal-data screen must pass the same date on as the "time" extra when its
 * row is tapped, so the value has made a round trip through the server.
 */
package com.org.fangzhoujk.activity;

import static com.org.fangzhoujk.support.Backend.click;
import static com.org.fangzhoujk.support.Backend.clickInDialog;
import static com.org.fangzhoujk.support.Backend.follow;
import static com.org.fangzhoujk.support.Backend.nextStarted;
import static com.org.fangzhoujk.support.Backend.popup;
import static com.org.fangzhoujk.support.Backend.start;
import static com.org.fangzhoujk.support.Backend.waitFor;
import static com.org.fangzhoujk.support.Backend.waitForReplies;
import static org.junit.Assert.assertEquals;

import android.widget.TextView;

import com.galnelin.fangzhoujk.R;
import com.org.fangzhoujk.support.Backend;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The day the patient was diagnosed, picked from the personal data, is kept and offered again. */
@RunWith(RobolectricTestRunner.class)
public class ConfirmTimeTest {

	@Rule
	public Backend backend = new Backend();

	@Test
	public void theDiagnosisDayIsSavedAndOfferedAgain() throws Exception {
		backend.registerPatient("lihua01", "abc12345");
		Backend.loginPatient("lihua01", "abc12345");
		PersonDataActivity data = start(PersonDataActivity.class);
		waitForReplies();
		click(data, R.id.time);
		ConfirmTimeActivity confirm = follow(data, ConfirmTimeActivity.class);
		click(confirm, R.id.alert_date);
		// the day is turned on the picker's wheels
		((TextView) popup().findViewById(R.id.content)).setText("2024-03-05");
		popup().findViewById(R.id.confrim).performClick();
		click(confirm, R.id.save_bt);
		clickInDialog(R.id.dialog_sure); // 是否确认保存?
		// The save counts as done only once the screen is finishing, so the server record is read
		// after this wait, not straight after the dialog click.
		waitFor(confirm::isFinishing);
		assertEquals("2024-03-05", backend.server.accounts.members.get(0).getString("diagnosisTime"));

		PersonDataActivity again = start(PersonDataActivity.class);
		// Waiting lets the reloaded member data reach the new screen before the row is tapped;
		// otherwise the extra could be built from an empty field.
		waitForReplies();
		click(again, R.id.time);
		assertEquals("2024-03-05", nextStarted(again).getStringExtra("time"));
	}
}
