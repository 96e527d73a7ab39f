/*
 * Shows an icon, a text and three buttons, and forwards every button tap to one
 * DeKuShuDialogListener, passing the dialog itself so the listener can read or dismiss it. The
 * middle button has no getter, unlike the icon, the text and the two outer buttons.
 */
package com.org.fangzhoujk.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.galnelin.fangzhoujk.R;

/**
 * 提示对话框：图标、提示文字和按钮。
 * 视图在 onCreate 里取得，所以 getXxx() 要在 show() 之后调用。
 * 每个按钮只把点击交给监听器，关闭对话框由监听器自己决定。
 * 中间按钮默认隐藏。
 */
public class DksDialog extends Dialog implements View.OnClickListener {

	private DeKuShuDialogListener listener;
	private ImageView dialogImage;
	private TextView dialogContentTxt;
	private Button previousBtn;
	private Button middleBtn;
	private Button nextBtn;

	public DksDialog(Context context, DeKuShuDialogListener listener) {
		super(context, R.style.myDialogTheme);
		// Held for the dialog's lifetime; it must be non-null before any button is tapped, since
		// onClick calls it without a check.
		this.listener = listener;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.showdialog);
		dialogImage = (ImageView) findViewById(R.id.dialogImage);
		dialogContentTxt = (TextView) findViewById(R.id.dialogContentTxt);
		previousBtn = (Button) findViewById(R.id.previousBtn);
		middleBtn = (Button) findViewById(R.id.middleBtn);
		nextBtn = (Button) findViewById(R.id.nextBtn);
		previousBtn.setOnClickListener(this);
		middleBtn.setOnClickListener(this);
		nextBtn.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		// Each id maps to one callback; the default case covers any other view, though only these
		// three buttons register this listener.
		switch (v.getId()) {
		case R.id.previousBtn:
			listener.OnPreviousButtonClicked(this);
			break;
		case R.id.middleBtn:
			listener.OnMiddleButtonClicked(this);
			break;
		case R.id.nextBtn:
			listener.OnNextButtonClicked(this);
			break;
		default:
			break;
		}
	}

	public ImageView getDialogImage() {
		return dialogImage;
	}

	public TextView getDialogContentTxt() {
		return dialogContentTxt;
	}

	public Button getPreviousBtn() {
		return previousBtn;
	}

	public Button getNextBtn() {
		return nextBtn;
	}

	/**
	 * 对话框按钮的点击回调，参数是被点击的对话框
	 */
	public interface DeKuShuDialogListener {
		void OnPreviousButtonClicked(DksDialog dialog);

		void OnNextButtonClicked(DksDialog dialog);

		void OnMiddleButtonClicked(DksDialog dialog);
	}
}
