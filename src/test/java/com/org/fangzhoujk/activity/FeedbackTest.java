/*
 * Opens the feedback screen from the personal centre, types an opinion and a phone number, and
 * commits them. The success dialog has to be dismissed before the screen finishes. Then the first
 * entry of the member's "feedbacks" array on the server is checked field by field, including that
 * its userId equals the member's own memberId.
 */
package com.org.fangzhoujk.activity;

import static com.org.fangzhoujk.support.Backend.click;
import static com.org.fangzhoujk.support.Backend.clickInDialog;
import static com.org.fangzhoujk.support.Backend.dialogText;
import static com.org.fangzhoujk.support.Backend.follow;
import static com.org.fangzhoujk.support.Backend.start;
import static com.org.fangzhoujk.support.Backend.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.alibaba.fastjson.JSONObject;
import com.galnelin.fangzhoujk.R;
import com.org.fangzhoujk.support.Backend;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The patient's opinion, sent from the personal centre, is kept by the server. */
@RunWith(RobolectricTestRunner.class)
public class FeedbackTest {

	@Rule
	public Backend backend = new Backend();

	@Test
	public void theOpinionAndTheContactAreKept() throws Exception {
		backend.registerPatient("lihua01", "abc12345");
		Backend.loginPatient("lihua01", "abc12345");
		MyCenterActivity center = start(MyCenterActivity.class);
		click(center, R.id.feedback);
		SuggestionFeedbackActivity feedback = follow(center, SuggestionFeedbackActivity.class);
		type(feedback, R.id.opinionbody, "希望能增加夜间问诊的医生。");
		type(feedback, R.id.phone, "13800000001");
		click(feedback, R.id.commit);

		// There is no wait here, so the dialog must already be showing when the commit click
		// returns.
		assertTrue(dialogText().contains("反馈成功"));
		clickInDialog(R.id.previousBtn);
		assertTrue(feedback.isFinishing());
		// Only one patient is registered and one opinion sent, so index 0 in both members and
		// feedbacks picks them out.
		JSONObject kept = backend.server.accounts.members.get(0).getJSONArray("feedbacks").getJSONObject(0);
		assertEquals("希望能增加夜间问诊的医生。", kept.getString("userProblem"));
		assertEquals("13800000001", kept.getString("contectType"));
		assertEquals(backend.server.accounts.members.get(0).getString("memberId"), kept.getString("userId"));
	}
}
