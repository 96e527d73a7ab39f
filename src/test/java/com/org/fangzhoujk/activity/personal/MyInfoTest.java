/*
 * Edits the nickname, head photo and message reminder of a logged-in patient through the screens,
 * then checks the stored member and what a fresh login brings back. The photo is chosen and
 * cropped by answering the started album and crop intents with receiveResult. The second test
 * swaps the edit route for one that always fails and checks that the switch is put back. The waits
 * let asynchronous replies land before an assertion reads the screen or the record.
 */
package com.org.fangzhoujk.activity.personal;

import static com.org.fangzhoujk.support.Backend.click;
import static com.org.fangzhoujk.support.Backend.clickInDialog;
import static com.org.fangzhoujk.support.Backend.dialogText;
import static com.org.fangzhoujk.support.Backend.follow;
import static com.org.fangzhoujk.support.Backend.nextStarted;
import static com.org.fangzhoujk.support.Backend.popup;
import static com.org.fangzhoujk.support.Backend.start;
import static com.org.fangzhoujk.support.Backend.text;
import static com.org.fangzhoujk.support.Backend.waitFor;
import static com.org.fangzhoujk.support.Backend.waitForReplies;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.widget.CheckBox;

import com.alibaba.fastjson.JSONObject;
import com.galnelin.fangzhoujk.R;
import com.org.fangzhoujk.activity.MyCenterActivity;
import com.org.fangzhoujk.activity.MyInfoActivity;
import com.org.fangzhoujk.activity.personal.help.SettingAndHelpActivity;
import com.org.fangzhoujk.activity.personal.help.UserMessageSetActivity;
import com.org.fangzhoujk.application.DeKuShuApplication;
import com.org.fangzhoujk.dialog.SetNicknameDialog;
import com.org.fangzhoujk.support.Backend;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.InputStream;
import java.net.URL;

import backend.BackendServer;

/** The patient's nickname, head photo and message settings are kept by the server and come back with a new login. */
@RunWith(RobolectricTestRunner.class)
public class MyInfoTest {

	@Rule
	public Backend backend = new Backend();

	@Test
	public void nicknameHeadPhotoAndMessageSettingsAreSeenAfterANewLogin() throws Exception {
		backend.registerPatient("lihua01", "abc12345");
		Backend.loginPatient("lihua01", "abc12345");
		MyCenterActivity center = start(MyCenterActivity.class);
		click(center, R.id.userinfoset);
		UserMyinfoActivity mine = follow(center, UserMyinfoActivity.class);
		// Before a nickname is set, the id row shows the user name and the name row shows a
		// placeholder.
		assertEquals("lihua01", text(mine, R.id.myuserid));
		assertEquals("未设置昵称", text(mine, R.id.nameset));
		click(mine, R.id.rr);
		MyInfoActivity info = follow(mine, MyInfoActivity.class);

		click(info, R.id.nick_tv);
		SetNicknameDialog nickname = (SetNicknameDialog) ShadowDialog.getLatestDialog();
		// This nickname is seven Chinese characters, one over the six-character limit the refusal
		// message names, so it is refused.
		nickname.nickname.setText("黑龙江齐齐哈尔");
		nickname.sure.performClick();
		assertTrue(dialogText().contains("输入昵称要小于6汉字或12字母"));
		clickInDialog(R.id.previousBtn);
		nickname.nickname.setText("小华");
		nickname.sure.performClick();
		// An accepted nickname shows on the screen at once, but it reaches the server only with
		// the save below.
		assertEquals("小华", text(info, R.id.nick_tv));

		// a picture from the album, cropped by the crop screen
		click(info, R.id.user_photo_iv);
		popup().findViewById(R.id.tv_pic_2).performClick();
		Intent album = nextStarted(info);
		// The album result hands back a file URI, and the activity answers it by starting the crop
		// intent checked below.
		shadowOf(info).receiveResult(album, Activity.RESULT_OK,
				new Intent().setData(Uri.parse("file:///sdcard/DCIM/head.jpg")));
		Intent crop = nextStarted(info);
		assertEquals("com.android.camera.action.CROP", crop.getAction());
		// The crop answer carries a 100 by 100 bitmap under the data extra as the cropped head
		// photo.
		shadowOf(info).receiveResult(crop, Activity.RESULT_OK,
				new Intent().putExtra("data", Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888)));

		click(info, R.id.right_bar);
		assertTrue(dialogText().contains("保存成功"));
		clickInDialog(R.id.previousBtn);
		JSONObject member = backend.server.accounts.members.get(0);
		assertEquals("小华", member.getString("nickName"));
		// headPath is a URL that the backend serves, and the saved photo read from it must not be
		// empty.
		try (InputStream in = new URL(member.getString("headPath")).openStream()) {
			assertTrue(in.readAllBytes().length > 0);
		}

		click(center, R.id.sethelp);
		SettingAndHelpActivity settings = follow(center, SettingAndHelpActivity.class);
		click(settings, R.id.infonotification);
		UserMessageSetActivity set = follow(settings, UserMessageSetActivity.class);
		CheckBox reminder = (CheckBox) set.findViewById(R.id.cb_switch_top);
		// Waits until the loaded setting shows the switch checked before clicking it.
		waitFor(() -> reminder.isChecked());
		reminder.performClick(); // no reminder of the doctor's answers
		// Turning the reminder off is stored on the member as isPushMessage "1".
		waitFor(() -> "1".equals(member.getString("isPushMessage")));

		// A new login replaces the app's login info, so the values checked next come from the
		// server.
		Backend.loginPatient("lihua01", "abc12345");
		assertEquals(member.getString("headPath"),
				DeKuShuApplication.sApplication.getUserlogininfo().getUserlogininfo().getHeadPath());
		assertEquals("小华", text(start(MyCenterActivity.class), R.id.user_name));
		Intent level = new Intent().putExtra("memberlevel", "1");
		// With memberlevel "1", the id row shows the nickname and the name row shows a plain label
		// instead.
		UserMyinfoActivity again = start(UserMyinfoActivity.class, level);
		assertEquals("小华", text(again, R.id.myuserid));
		assertEquals("昵称", text(again, R.id.nameset));
		UserMessageSetActivity setAgain = start(UserMessageSetActivity.class);
		// Once settings have loaded, the bottom switch is checked and the top one stays off as
		// saved.
		waitFor(() -> ((CheckBox) setAgain.findViewById(R.id.cb_switch_bottom)).isChecked());
		assertFalse(((CheckBox) setAgain.findViewById(R.id.cb_switch_top)).isChecked());
	}

	@Test
	public void aMessageSettingTheServerRefusesIsPutBackWithItsMessage() throws Exception {
		backend.registerPatient("lihua01", "abc12345");
		Backend.loginPatient("lihua01", "abc12345");
		// From here on, every userEdit call throws Fail with this message.
		backend.server.route("account/userEdit.action", p -> {
			throw new BackendServer.Fail("保存失败");
		});
		UserMessageSetActivity set = start(UserMessageSetActivity.class);
		CheckBox reminder = (CheckBox) set.findViewById(R.id.cb_switch_top);
		waitFor(() -> reminder.isChecked());
		reminder.performClick();
		// Lets the refused reply be handled before the dialog and the switch are checked.
		waitForReplies();
		assertTrue(dialogText().contains("保存失败"));
		// The refused change is undone, so the switch is checked again.
		assertTrue(reminder.isChecked());
	}
}
