/*
 * Replaces the AlertDialog's content with its own layout in onCreate, after super.onCreate has set
 * up the window, and exposes the input field and sure button for the caller to read and wire.
 */
package com.org.fangzhoujk.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.galnelin.fangzhoujk.R;

/**
 * 设置昵称的对话框：输入框(nickname)、确定(sure)和取消。
 * 是 AlertDialog：调用者先 setView(new EditText(..))，这样窗口能弹出软键盘，
 * onCreate 再换成自己的布局。视图在 show() 之后才可用。
 * 取消按钮关闭对话框；确定按钮的动作由调用者设置。
 */
public class SetNicknameDialog extends AlertDialog {

	public EditText nickname;
	public Button sure;

	public SetNicknameDialog(Context context) {
		super(context, R.style.DialogTheme);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.dialog_set_nickname);
		nickname = (EditText) findViewById(R.id.nickname);
		sure = (Button) findViewById(R.id.dialog_sure);
		// Cancel gets its listener here and needs no field.
		findViewById(R.id.dialog_cancel).setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				dismiss();
			}
		});
	}
}
