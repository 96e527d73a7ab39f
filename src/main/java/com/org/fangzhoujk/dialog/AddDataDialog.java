/*
 * Inflates the confirmation layout once in onCreate and keeps its three views in fields, which
 * stay null until the dialog is first shown.
 */
package com.org.fangzhoujk.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.galnelin.fangzhoujk.R;

/**
 * 确认对话框：提示文字、确定(sure)和取消(cancel)。
 * 视图在 onCreate 里取得，所以 sure、cancel、setContent 要在 show() 之后使用。
 * 取消按钮默认关闭对话框；确定按钮的动作由调用者设置。
 * 不调用 setContent 时显示布局里的默认文字（移除的确认）。
 */
public class AddDataDialog extends Dialog {

	public Button sure;
	public Button cancel;
	private TextView content;

	public AddDataDialog(Context context) {
		super(context, R.style.DialogTheme);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.dialog_add_data);
		content = (TextView) findViewById(R.id.dialog_content);
		sure = (Button) findViewById(R.id.dialog_sure);
		cancel = (Button) findViewById(R.id.dialog_cancel);
		// Only cancel is wired here; sure has no listener until the caller sets one.
		cancel.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				dismiss();
			}
		});
	}

	/**
	 * Before show() content is null, so this throws a NullPointerException.
	 */
	public void setContent(String text) {
		content.setText(text);
	}
}
