/*
 * TextWatcher that cuts an EditText's text back to maxLen characters after every change and keeps
 * the cursor in place where it can. A static helper flags characters outside an allowed set.
 */
package com.org.fangzhoujk.util;

import android.text.Editable;
import android.text.Selection;
import android.text.TextWatcher;
import android.widget.EditText;

/**
 * 限制EditText最多输入的字符数，超出的部分被截掉
 */
public class MaxLengthWatcher implements TextWatcher {

	private int maxLen;
	private EditText editText;

	public MaxLengthWatcher(int maxLen, EditText editText) {
		this.maxLen = maxLen;
		this.editText = editText;
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
	}

	@Override
	public void afterTextChanged(Editable s) {
		if (s.length() > maxLen) {
			// 截掉超出的部分，光标尽量留在原来的位置
			int selEnd = Selection.getSelectionEnd(s);
			// setText re-enters afterTextChanged, but the new length equals maxLen, so the check
			// is false and the recursion stops.
			editText.setText(s.subSequence(0, maxLen));
			Editable editable = editText.getText();
			// Clamps the old cursor end into the new text. For example, with maxLen 10, a cursor
			// at 12 after a paste becomes 10, and -1 (no selection) becomes 0.
			Selection.setSelection(editable, Math.min(Math.max(selEnd, 0), editable.length()));
		}
	}

	/**
	 * 判断是否含有特殊符号：汉字、字母、数字、空白和常用标点以外的字符都算特殊符号
	 */
	public static boolean containsString(String str) {
		// The pattern uses *, so an empty string matches and the method returns false.
		return !str.matches("^[\\u4e00-\\u9fa5a-zA-Z0-9\\s，。、；：？！“”‘’（）《》,.;:?!\"'()\\-]*$");
	}
}
