/*
 * Builds its layout in onCreate and exposes the WebView as a public field so the caller loads the
 * page content into it.
 */
package com.org.fangzhoujk.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.galnelin.fangzhoujk.R;

/**
 * 私人定制服务简介对话框：标题、网页内容(content)和关闭按钮。
 * 视图在 onCreate 里取得，所以 setTitle 和 content 要在 show() 之后使用。
 */
public class PrivateServerDialog extends Dialog {

	public WebView content;
	private TextView title;

	public PrivateServerDialog(Context context) {
		super(context, R.style.DialogTheme);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.dialog_private_server);
		title = (TextView) findViewById(R.id.private_title);
		content = (WebView) findViewById(R.id.content);
		// The close button needs no field; its listener only dismisses.
		findViewById(R.id.dialog_sure).setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				dismiss();
			}
		});
	}

	/**
	 * 标题显示在布局的标题栏里（主题没有窗口标题）
	 */
	@Override
	public void setTitle(CharSequence text) {
		// title is null until onCreate, so an earlier call throws a NullPointerException.
		title.setText(text);
	}
}
