/*
 * Drives the questionnaire screen end to end against the test backend. A registered, logged-in
 * patient picks one option in each of the three question rows and submits through the title bar's
 * right button. The test then reads the answers straight off the server's member record. A second
 * launch of the screen checks that the submission is remembered: its right button shows as
 * submitted and is disabled.
 */
package com.org.fangzhoujk.activity;

import static com.org.fangzhoujk.support.Backend.click;
import static com.org.fangzhoujk.support.Backend.clickInDialog;
import static com.org.fangzhoujk.support.Backend.dialogText;
import static com.org.fangzhoujk.support.Backend.start;
import static com.org.fangzhoujk.support.Backend.waitForReplies;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.galnelin.fangzhoujk.R;
import com.org.fangzhoujk.support.Backend;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The patient answers the questionnaire; the server keeps the answers and it shows as submitted. */
@RunWith(RobolectricTestRunner.class)
public class QuestionSurveyTest {

	/**
	 * JUnit builds a new test object for each test method, so every test gets its own Backend
	 * instance.
	 */
	@Rule
	public Backend backend = new Backend();

	@Test
	public void theAnsweredQuestionnaireIsKeptAndShowsAsSubmitted() throws Exception {
		backend.registerPatient("lihua01", "abc12345");
		Backend.loginPatient("lihua01", "abc12345");
		QuestionSurveyActivity survey = start(QuestionSurveyActivity.class);
		// The question rows come from the server, so they are only counted after the replies are
		// in.
		waitForReplies();
		ListView questions = (ListView) survey.findViewById(R.id.questionItem);
		assertEquals(3, questions.getAdapter().getCount());
		// Rows are built straight from the adapter with no recycled view, so each click lands on
		// the row for that position.
		View first = questions.getAdapter().getView(0, null, questions);
		assertEquals("您使用本应用主要是为了？", ((TextView) first.findViewById(R.id.question)).getText().toString());
		first.findViewById(R.id.optionimgA).performClick();
		questions.getAdapter().getView(1, null, questions).findViewById(R.id.optionimgB).performClick();
		questions.getAdapter().getView(2, null, questions).findViewById(R.id.optionimgC).performClick();
		click(survey, R.id.right_bar);

		assertTrue(dialogText().contains("提交成功感谢配合"));
		clickInDialog(R.id.previousBtn);
		assertTrue(survey.isFinishing());
		// The three checks below pin the mapping: option images A, B and C are stored as answers
		// "1", "2" and "3" for questions 1 to 3.
		JSONObject answers = backend.server.accounts.members.get(0).getJSONObject("questionAnswers");
		assertEquals("1", answers.getString("1"));
		assertEquals("2", answers.getString("2"));
		assertEquals("3", answers.getString("3"));

		QuestionSurveyActivity again = start(QuestionSurveyActivity.class);
		waitForReplies();
		assertEquals("已提交", again.bar.getRightBar(false).getText().toString());
		assertFalse(again.bar.getRightBar(false).isEnabled());
	}
}
