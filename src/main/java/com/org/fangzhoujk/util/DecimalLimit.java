/*
 * Attaches a TextWatcher to an EditText that cuts any digits beyond the given count after the
 * first decimal point, and puts a 0 in front of a leading point.
 */
package com.org.fangzhoujk.util;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

/**
 * 限制EditText输入的小数位数
 */
public class DecimalLimit {

	/**
	 * 小数点后最多保留digits位，多输入的被截掉；以小数点开头时前面补0
	 */
	public static void setValuePoint(final EditText editText, final int digits) {
		editText.addTextChangedListener(new TextWatcher() {

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
			}

			@Override
			public void afterTextChanged(Editable s) {
				String str = s.toString();
				int point = str.indexOf(".");
				if (point < 0) {
					return;
				}
				// The insert re-enters this watcher. On that pass the point is at index 1, so the
				// decimal-count check runs.
				if (point == 0) {
					// ".5" -> "0.5"
					s.insert(0, "0");
				} else if (str.length() - point - 1 > digits) {
					// The delete also re-enters the watcher, and the second pass finds the limit
					// met. For example, with digits 2 and "3.14159", point is 1 and there are 5
					// decimals, so everything from index 4 is deleted, leaving "3.14".
					s.delete(point + digits + 1, str.length());
				}
			}
		});
	}
}
