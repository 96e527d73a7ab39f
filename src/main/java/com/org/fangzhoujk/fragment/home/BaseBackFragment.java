/*
 * Base fragment that turns a back-key release on its root view into a leave-confirmation dialog,
 * and refreshes a title-bar message icon each time it starts. The key listener is attached in
 * onResume and removed in onStop, so the back key is caught only between those two calls. Choosing
 * to leave clears the login data on the shared application object and ends the process. Choosing
 * to stay only closes the dialog. Subclasses get mApplication, which is set in onCreate.
 */
package com.org.fangzhoujk.fragment.home;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;

import com.galnelin.fangzhoujk.R;
import com.org.fangzhoujk.application.DeKuShuApplication;
import com.org.fangzhoujk.dialog.DksDialog;

/**
 * 处理返回事件和右标题图标的更新
 */
public class BaseBackFragment extends Fragment implements
		DksDialog.DeKuShuDialogListener {

	/**
	 * The dialog opened by exit(). Each exit() call creates a new one, and both button handlers
	 * dismiss it and set this back to null.
	 */
	private DksDialog exitDaiDialog;

	protected DeKuShuApplication mApplication;

	// 点击返回键然后进行操作
	private View.OnKeyListener backKeyListener = new View.OnKeyListener() {

		@Override
		public boolean onKey(View v, int keyCode, KeyEvent event) {
			// Only the ACTION_UP of the back key is handled and consumed, so one press opens one
			// dialog instead of reacting to both down and up. Any other key returns false and is
			// passed on.
			boolean ret = false;
			// 按返回键回去
			if (event.getAction() == KeyEvent.ACTION_UP
					&& keyCode == KeyEvent.KEYCODE_BACK) {
				exit();
				ret = true;
			}
			return ret;
		}
	};

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mApplication = (DeKuShuApplication) getActivity().getApplication();
	}

	@Override
	public void onResume() {
		super.onResume();
		// A view gets key events only while it is focusable and holds focus, so the root view is
		// made focusable and focused before the listener is attached. getView() is null if
		// onCreateView returned no view.
		if (getView() != null) {
			getView().setFocusable(true);
			getView().setFocusableInTouchMode(true);
			getView().requestFocus();
			getView().setOnKeyListener(backKeyListener);
		}
	}

	@Override
	public void onStop() {
		super.onStop();
		// Undoes onResume so that a stopped fragment no longer catches the back key.
		if (getView() != null) {
			getView().setFocusable(false);
			getView().setFocusableInTouchMode(false);
			getView().setOnKeyListener(null);
		}
	}

	public void exit() {
		exitDaiDialog = new DksDialog(getActivity(), this);
		exitDaiDialog.show();
		exitDaiDialog.getDialogContentTxt().setText("确定要离开吗？");
		exitDaiDialog.getPreviousBtn().setText(getString(R.string.leave));
		exitDaiDialog.getNextBtn().setText(getString(R.string.no_leave));
		exitDaiDialog.getDialogImage().setBackgroundResource(
				R.drawable.dialog_error_icon);

    }
	@Override
	public void OnPreviousButtonClicked(DksDialog dialog) {
		if (exitDaiDialog != null && exitDaiDialog.isShowing()) {
			exitDaiDialog.dismiss();
			exitDaiDialog = null;
		}
		// The "leave" button clears the session fields on the application singleton, then
		// System.exit(0) ends the whole process, not just this screen.
		DeKuShuApplication.sApplication.setUserlogininfo(null);
		DeKuShuApplication.sApplication.setDoclogbody(null);
		DeKuShuApplication.sApplication.setSessionId(null);
		System.exit(0);
	}

	@Override
	public void OnMiddleButtonClicked(DksDialog dialog) {

	}

	/**
	 * The "stay" button only closes the dialog and leaves the session untouched.
	 */
	@Override
	public void OnNextButtonClicked(DksDialog dialog) {
		if (exitDaiDialog != null && exitDaiDialog.isShowing()) {
			exitDaiDialog.dismiss();
			exitDaiDialog = null;
		}
	}

	@Override
	public void onStart() {
		super.onStart();
		upDateRightBar();
	}

	/**
	 * Called from onStart. The patient login is checked first and the doctor login second, so if
	 * both exist the doctor count is applied last and wins. A count string such as "3" parses to
	 * more than 0 and shows _0000_6_1, and "0" shows _0000_6. A null count leaves the icon as it
	 * was.
	 */
	void upDateRightBar(){
		if(getView()!=null){
			ImageView imageView= (ImageView) getView().findViewById(R.id.pic_my_title);
			if(imageView!=null){
				if(DeKuShuApplication.sApplication.getUserlogininfo() != null){
					if(DeKuShuApplication.sApplication.getUserlogininfo().getUserlogininfo().getMessageCount() != null){
						if(Integer.parseInt(DeKuShuApplication.sApplication.getUserlogininfo().getUserlogininfo().getMessageCount()) > 0) {
							imageView.setImageResource(R.drawable._0000_6_1);
                        }else {
							imageView.setImageResource(R.drawable._0000_6);
						}
					}
				}
				if(DeKuShuApplication.sApplication.getDoclogbody() != null){
					if(DeKuShuApplication.sApplication.getDoclogbody().getDoclogininfovo().getMessageCount() != null){
						if( Integer.parseInt(DeKuShuApplication.sApplication.getDoclogbody().getDoclogininfovo().getMessageCount())> 0){
							imageView.setImageResource(R.drawable._0000_6_1);
						}else {
							imageView.setImageResource(R.drawable._0000_6);
						}
					}
				}
			}
		}
	}

}
