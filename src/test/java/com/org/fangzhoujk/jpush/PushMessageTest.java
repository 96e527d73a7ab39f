/*
 * Opens a push notification through the push library against the Robolectric application, starts
 * the activity that opening launched, and checks the title and text that activity shows.
 */
package com.org.fangzhoujk.jpush;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.widget.TextView;

import com.galnelin.fangzhoujk.R;
import com.org.fangzhoujk.support.Backend;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import cn.jpush.android.api.JPushDelivery;

/** A push whose notification the user opens shows its title and text on TestActivity. */
@RunWith(RobolectricTestRunner.class)
public class PushMessageTest {

	@Test
	public void anOpenedNotificationShowsItsMessage() {
		Application app = RuntimeEnvironment.getApplication();
		JPushDelivery.openNotification(app, TestActivity.class, "复诊提醒", "明天上午九点复诊", "{}");

		// Taking the launch intent from the application's shadow, rather than building it here,
		// tests how the notification packs its title and text into it.
		Intent opened = shadowOf(app).getNextStartedActivity();
		TestActivity screen = Backend.start(TestActivity.class, opened);
		assertEquals("复诊提醒", ((TextView) screen.findViewById(R.id.msg_title)).getText().toString());
		assertEquals("明天上午九点复诊", ((TextView) screen.findViewById(R.id.msg_content)).getText().toString());
	}
}
