package com.org.fangzhoujk.widget;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.MotionEvent;

import com.galnelin.fangzhoujk.R;
import com.org.fangzhoujk.widget_master.WheelView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.Calendar;

/**
 * The end-time picker of the appointment screens: dragging the hour wheel picks the hour nearest
 * the centre line (stopping at the last hour) and refills the minute wheel with that hour's slots.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class DatePickerDayMinuteWidgetTest {

	private final String[] picked = new String[2];

	@Test
	public void draggingTheHourWheelPicksTheNearestHourAndItsMinutes() {
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		DatePickerDayMinuteWidget widget = new DatePickerDayMinuteWidget(activity);
		Calendar start = Calendar.getInstance();
		start.set(2020, 0, 6, 10, 50, 0);
		// Slots every 30 minutes from 11:20: hours "11".."24", each hour with minutes "20" and "50".
		widget.setStartDate(start, 30);
		widget.setOnDatePickerClickListener(new DatePickerDayMinuteWidget.OnDatePickerClickListener() {
			@Override
			public void onRightClik(WheelView hour, WheelView minute) {
				picked[0] = hour.getSelectedText();
				picked[1] = minute.getSelectedText();
			}

			@Override
			public void onLeftClik(WheelView hour, WheelView minute) {
			}
		});
		WheelView hour = (WheelView) widget.findViewById(R.id.wv_hour);
		WheelView minute = (WheelView) widget.findViewById(R.id.wv_minute);
		hour.measure(0, 0);
		float unit = hour.getMeasuredHeight() / 5f;

		drag(minute, -unit);          // "20" -> "50"
		drag(hour, -1.6f * unit);     // 1.6 rows up rounds to 2: "11" -> "13"
		shadowOf(Looper.getMainLooper()).idle();
		widget.findViewById(R.id.tv_right).performClick();
		assertEquals("13", picked[0]);
		assertEquals("20", picked[1]);   // the minute wheel was refilled for 13

		drag(hour, -40 * unit);       // past the end stops at the last hour
		shadowOf(Looper.getMainLooper()).idle();
		widget.findViewById(R.id.tv_right).performClick();
		assertEquals("24", picked[0]);
		assertEquals("", picked[1]);     // no slot falls in hour 24
	}

	private void drag(WheelView wheel, float dy) {
		long t = 0;
		wheel.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 100, 0));
		wheel.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, 10, 100 + dy / 2, 0));
		wheel.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_MOVE, 10, 100 + dy, 0));
		wheel.dispatchTouchEvent(MotionEvent.obtain(t, t + 150, MotionEvent.ACTION_UP, 10, 100 + dy, 0));
	}
}
