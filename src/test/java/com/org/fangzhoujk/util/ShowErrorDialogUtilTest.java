/*
 * Calls the re-login prompt twice on one activity and checks that one dialog shows, with the first
 * call's message, and that its previous button reaches the listener.
 */
package com.org.fangzhoujk.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;

import android.app.Activity;

import com.org.fangzhoujk.application.DeKuShuApplication;
import com.org.fangzhoujk.dialog.DksDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/**
 * When several requests find the session gone at once, the user sees one re-login prompt, and its
 * button hands the dialog to the listener that leads to the login screen.
 */
@RunWith(RobolectricTestRunner.class)
public class ShowErrorDialogUtilTest {

	@Test
	public void loginOutPromptShowsOnceAndItsButtonCallsTheListener() {
		Activity activity = Robolectric.setupActivity(Activity.class);
		// Static fields survive from test to test under Robolectric, so the shared showing flag is
		// cleared first.
		DeKuShuApplication.isShowingDialog = false;
		// A one-element array lets the anonymous listener record the dialog it was given.
		final DksDialog[] clicked = new DksDialog[1];
		DksDialog.DeKuShuDialogListener listener = new DksDialog.DeKuShuDialogListener() {
			@Override
			public void OnPreviousButtonClicked(DksDialog dialog) {
				clicked[0] = dialog;
				// The listener itself dismisses the dialog, which the final isShowing check relies
				// on.
				dialog.dismiss();
			}

			@Override
			public void OnNextButtonClicked(DksDialog dialog) {
			}

			@Override
			public void OnMiddleButtonClicked(DksDialog dialog) {
			}
		};

		ShowErrorDialogUtil.showErrorDialogLoginOut(activity, "你的账号已在其它地方登录,请点击确定重新登录", listener);
		ShowErrorDialogUtil.showErrorDialogLoginOut(activity, "你的账号已经注销,请点击确定重新登录", listener);

		// One dialog after two calls, showing the first call's text, means the second call was
		// dropped rather than stacked.
		assertEquals(1, ShadowDialog.getShownDialogs().size());
		DksDialog dialog = (DksDialog) ShadowDialog.getLatestDialog();
		assertEquals("你的账号已在其它地方登录,请点击确定重新登录", dialog.getDialogContentTxt().getText().toString());
		dialog.getPreviousBtn().performClick();
		assertSame(dialog, clicked[0]);
		assertFalse(dialog.isShowing());
	}
}
