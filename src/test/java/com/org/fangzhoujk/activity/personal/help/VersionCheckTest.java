/*
 * Runs the settings screen's update check twice against the in-process backend. The first check
 * uses the server's version record as registered, and the app reports that it is already current.
 * The test then raises the version number in the record under key "1" and points its download URL
 * at a package it stores on the server. The second check offers the update. Confirming it starts a
 * download shown in notification 0, and when that finishes an install intent opens a file holding
 * exactly the served bytes.
 */
package com.org.fangzhoujk.activity.personal.help;

import static com.org.fangzhoujk.support.Backend.click;
import static com.org.fangzhoujk.support.Backend.clickInDialog;
import static com.org.fangzhoujk.support.Backend.dialogText;
import static com.org.fangzhoujk.support.Backend.start;
import static com.org.fangzhoujk.support.Backend.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import com.alibaba.fastjson.JSONObject;
import com.galnelin.fangzhoujk.R;
import com.org.fangzhoujk.support.Backend;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.file.Files;

/** The version check of the settings: the app's own version is the latest, a newer one is offered. */
@RunWith(RobolectricTestRunner.class)
public class VersionCheckTest {

	/**
	 * JUnit builds a new test instance for each test method, so each run gets its own Backend with
	 * its own accounts and version data.
	 */
	@Rule
	public Backend backend = new Backend();

	@Test
	public void theSameVersionIsTheLatestAndANewerOneIsOfferedAndDownloaded() throws Exception {
		backend.registerPatient("lihua01", "abc12345");
		Backend.loginPatient("lihua01", "abc12345");
		SettingAndHelpActivity settings = start(SettingAndHelpActivity.class);

		click(settings, R.id.check_update_ll);
		// On the untouched record the dialog says the app is already the latest version, and
		// confirming it only dismisses the dialog.
		assertTrue(dialogText().contains("当前已经是最新版本"));
		clickInDialog(R.id.btn_sure);

		// the operator publishes version 2; its package is served where the server serves files
		backend.server.accounts.images.put("apk/fangzhoujk-1.1.apk", "PK-package".getBytes());
		// The record is edited in place in the server's data, so the next click on the same screen
		// sees version "2" without restarting the activity.
		JSONObject android = backend.server.data.object("appVersions").getJSONObject("1");
		android.put("verNumber", "2");
		android.put("downLoadUrl", backend.server.fileUrl("apk/fangzhoujk-1.1.apk"));
		click(settings, R.id.check_update_ll);
		String offer = dialogText();
		assertTrue(offer.contains("发现新版本"));
		assertTrue(offer.contains("现在更新"));
		clickInDialog(R.id.btn_sure);
		// The notification is always read by id 0, so the download is expected to keep updating
		// one notification rather than post new ones.
		NotificationManager notifications = (NotificationManager) RuntimeEnvironment.getApplication()
				.getSystemService(Context.NOTIFICATION_SERVICE);
		Notification download = shadowOf(notifications).getNotification(0);
		assertEquals("fangzhoujk-1.1.apk", shadowOf(download).getContentTitle().toString());

		// once downloaded, the package is offered for installing, and again from the notification
		waitFor(() -> "下载完成".equals(String.valueOf(shadowOf(shadowOf(notifications).getNotification(0)).getContentText())));
		// getNextStartedActivity removes the intent it returns, so the later check after
		// re-sending the notification sees only the second start.
		Intent install = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		assertEquals("application/vnd.android.package-archive", install.getType());
		File apk = new File(install.getData().getPath());
		assertEquals("PK-package", new String(Files.readAllBytes(apk.toPath())));
		// Sending the notification's PendingIntent has to start the installer again with the same
		// file URI as the first intent.
		shadowOf(notifications).getNotification(0).contentIntent.send();
		// peekNextStartedActivity waits without consuming, leaving the intent for the comparison
		// on the next line.
		waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
		assertEquals(install.getData(), shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getData());
	}
}
