/*
 * Every public method ends in create, which builds a Dialog on dialog_save, sets the message and
 * any given button labels, and wires both buttons through setListener. create itself never shows
 * the dialog. The single-button path hides btn_cancel after create and then shows it. The
 * two-button path shows it straight away, so the caller always gets a dialog that is already on
 * screen.
 */
package com.org.fangzhoujk.utils;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.galnelin.fangzhoujk.R;

/**
 * 提示/确认对话框（布局 dialog_save：文字 dialogContent，按钮 btn_cancel 和 btn_sure）。
 * 返回的对话框已经显示；调用者可以再用 findViewById(R.id.btn_cancel/btn_sure) 改按钮。
 * 按钮的监听器为 null 时，点击只关闭对话框；不为 null 时点击只交给监听器（关闭由它决定）。
 */
public class DialogUtil {

	/**
	 * 对话框按钮的点击回调
	 */
	public interface OnDialogClickListener {
		/**
		 * Receives the dialog so the listener can dismiss it, since a non-null listener replaces
		 * the default dismiss.
		 */
		void onDialogClick(Dialog dialog, View v);
	}

	/**
	 * 只有一个“确定”按钮，点击关闭
	 */
	public static Dialog showSingleSelect(Context context, String msg) {
		return showSingleSelect(context, msg, null);
	}

	/**
	 * 只有一个“确定”按钮，点击交给 sureListener
	 */
	public static Dialog showSingleSelect(Context context, String msg, OnDialogClickListener sureListener) {
		return showSingleSelect(context, msg, sureListener, null);
	}

	/**
	 * 只有一个按钮，文字为 sureText（null 时为“确定”）
	 */
	public static Dialog showSingleSelect(Context context, String msg, OnDialogClickListener sureListener,
			String sureText) {
		Dialog dialog = create(context, msg, null, sureListener, null, sureText);
		// The cancel button is hidden before show, so it never appears. It keeps its dismiss
		// handler, but because it is GONE it cannot be tapped.
		dialog.findViewById(R.id.btn_cancel).setVisibility(View.GONE);
		dialog.show();
		return dialog;
	}

	/**
	 * “取消”和“确定”两个按钮
	 */
	public static Dialog showDoubleSelect(Context context, String msg, OnDialogClickListener cancelListener,
			OnDialogClickListener sureListener) {
		return showDoubleSelect(context, msg, cancelListener, sureListener, null, null);
	}

	/**
	 * 两个按钮，文字为 cancelText 和 sureText（null 时为“取消”“确定”）
	 */
	public static Dialog showDoubleSelect(Context context, String msg, OnDialogClickListener cancelListener,
			OnDialogClickListener sureListener, String cancelText, String sureText) {
		Dialog dialog = create(context, msg, cancelListener, sureListener, cancelText, sureText);
		dialog.show();
		return dialog;
	}

	/**
	 * 保存前的确认：“取消”和“确定”两个按钮
	 */
	public static Dialog isShowSave(Context context, String msg, OnDialogClickListener cancelListener,
			OnDialogClickListener sureListener) {
		// Behaves the same as the four-argument showDoubleSelect, default labels included.
		return showDoubleSelect(context, msg, cancelListener, sureListener);
	}

	/**
	 * Returns the dialog without showing it; each caller shows it after any changes, such as
	 * hiding a button.
	 */
	private static Dialog create(Context context, String msg, OnDialogClickListener cancelListener,
			OnDialogClickListener sureListener, String cancelText, String sureText) {
		final Dialog dialog = new Dialog(context, R.style.DialogTheme);
		dialog.setContentView(R.layout.dialog_save);
		((TextView) dialog.findViewById(R.id.dialogContent)).setText(msg);
		Button cancel = (Button) dialog.findViewById(R.id.btn_cancel);
		Button sure = (Button) dialog.findViewById(R.id.btn_sure);
		// A null label leaves the layout's own text in place.
		if (cancelText != null) {
			cancel.setText(cancelText);
		}
		if (sureText != null) {
			sure.setText(sureText);
		}
		setListener(dialog, cancel, cancelListener);
		setListener(dialog, sure, sureListener);
		return dialog;
	}

	private static void setListener(final Dialog dialog, Button button, final OnDialogClickListener listener) {
		button.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// The listener is captured once here. When it is null, a tap only dismisses;
				// otherwise the dialog stays open until the listener closes it.
				if (listener == null) {
					dialog.dismiss();
				} else {
					listener.onDialogClick(dialog, v);
				}
			}
		});
	}
}
