/*
 * Builds single-button DksDialogs. Every public method goes through show, which creates and shows
 * the dialog, sets the message, hides the next button, and either sets the error icon or hides the
 * image. Callers then change the returned dialog, for example renaming the button or making it
 * non-cancelable. The login-out variant also checks a shared static flag, so a second prompt is
 * skipped while one is up.
 */
package com.org.fangzhoujk.util;

import android.content.Context;
import android.view.View;

import com.galnelin.fangzhoujk.R;
import com.org.fangzhoujk.application.DeKuShuApplication;
import com.org.fangzhoujk.dialog.DksDialog;

/**
 * 弹出只有一个按钮的提示框（DksDialog）。
 * 这个按钮是“上一个”按钮(previousBtn)：给了监听器时点击交给 OnPreviousButtonClicked，
 * 没给时点击只关闭提示框。
 */
public class ShowErrorDialogUtil {

	/** 没有监听器时用：按钮只关闭提示框 */
	private static final DksDialog.DeKuShuDialogListener DISMISS = new DksDialog.DeKuShuDialogListener() {

		// Only this handler does anything; show hides the next button, so OnNextButtonClicked is
		// not reached through it.
		@Override
		public void OnPreviousButtonClicked(DksDialog dialog) {
			dialog.dismiss();
		}

		@Override
		public void OnNextButtonClicked(DksDialog dialog) {
		}

		@Override
		public void OnMiddleButtonClicked(DksDialog dialog) {
		}
	};

	/**
	 * 错误提示，按钮关闭提示框
	 */
	public static void showErrorDialog(Context context, String msg) {
		show(context, msg, DISMISS, true);
	}

	/**
	 * 错误提示，按钮显示 buttonText，点击关闭提示框
	 */
	public static void showErrorDialog(Context context, String msg, String buttonText) {
		DksDialog dialog = show(context, msg, DISMISS, true);
		// The label is changed on the dialog that show has already displayed; the DISMISS handler
		// still closes it.
		dialog.getPreviousBtn().setText(buttonText);
	}

	/**
	 * 错误提示，按钮点击交给 listener
	 */
	public static void showErrorDialog(Context context, String msg, DksDialog.DeKuShuDialogListener listener) {
		show(context, msg, listener, true);
	}

	/**
	 * 成功提示（不显示错误图标），按钮点击交给 listener
	 */
	public static void showSuccesDialog(Context context, String msg, DksDialog.DeKuShuDialogListener listener) {
		show(context, msg, listener, false);
	}

	/**
	 * 会话失效时的重新登录提示。同一时间只弹一个：DeKuShuApplication.isShowingDialog 为 true 时不再弹，
	 * 弹出后置为 true，由 listener 在跳转登录后置回 false。提示框不能用返回键取消。
	 */
	public static void showErrorDialogLoginOut(Context context, String msg, DksDialog.DeKuShuDialogListener listener) {
		if (DeKuShuApplication.isShowingDialog) {
			return;
		}
		// The flag is set before showing, so a second call while this dialog exists returns early.
		// Nothing in this class clears it again.
		DeKuShuApplication.isShowingDialog = true;
		DksDialog dialog = show(context, msg, listener, true);
		// The back key cannot close this dialog, so only the button, through the listener, ends
		// it.
		dialog.setCancelable(false);
	}

	private static DksDialog show(Context context, String msg, DksDialog.DeKuShuDialogListener listener, boolean error) {
		DksDialog dialog = new DksDialog(context, listener);
		dialog.show();
		dialog.getDialogContentTxt().setText(msg);
		// Hiding the next button leaves the previous button as the only action, which is why
		// listeners here only need OnPreviousButtonClicked.
		dialog.getNextBtn().setVisibility(View.GONE);
		// error is true for every caller except showSuccesDialog.
		if (error) {
			dialog.getDialogImage().setBackgroundResource(R.drawable.dialog_error_icon);
		} else {
			dialog.getDialogImage().setVisibility(View.GONE);
		}
		return dialog;
	}
}
