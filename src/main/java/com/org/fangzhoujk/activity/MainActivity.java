/*
 * Hosts the main screen's four bottom tabs, which swap fragments in R.id.content_layout. The field
 * pre_position holds the selected tab index (0 HomePageFragment, 1 InvestmentListFragment, 2
 * MyAcountFragment, 3 PrivateFragment). onCreate, onSaveInstanceState, onResume and the click
 * listener all share it: clicks update it, the bundle saves and restores it, and onResume checks
 * the matching RadioButton. onCreate must look up the four buttons before onclick attaches the
 * listener. A back press does not navigate; it opens an exit dialog.
 */
package com.org.fangzhoujk.activity;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.view.View;
import android.widget.RadioButton;

import com.galnelin.fangzhoujk.R;
import com.org.fangzhoujk.application.DeKuShuApplication;
import com.org.fangzhoujk.dialog.DksDialog;
import com.org.fangzhoujk.fragment.patient.paivate.PrivateFragment;
import com.org.fangzhoujk.fragment.user_home.HomePageFragment;
import com.org.fangzhoujk.fragment.user_home.InvestmentListFragment;
import com.org.fangzhoujk.fragment.user_home.MyAcountFragment;
import com.org.fangzhoujk.util.ClickUtil;

public class MainActivity extends BaseFragmentActivity {

	/**
	 * Index of the selected tab, 0 to 3 as mapped in the listener. It starts at 0, so a fresh
	 * launch selects the home tab.
	 */
	private int pre_position = 0;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);
		//设置状态栏颜色
		initSystemBarTint();
		// 恢复Activity时候恢复类型
		if (savedInstanceState != null
				&& savedInstanceState.containsKey("pre_position")) {
			// Only the tab index is restored here. The fragment manager restores that tab's
			// fragment, and onResume checks the button that matches the restored index.
			pre_position = savedInstanceState.getInt("pre_position");
		}

		// These lookups must come before onclick() below, which hands the same four buttons to
		// ClickUtil.
		mHomeBt = (RadioButton) findViewById(R.id.home_page_bt);
		mCenterBt = (RadioButton) findViewById(R.id.center_bt);
		mMySpaceBt = (RadioButton) findViewById(R.id.my_bt);
		myfour = (RadioButton) findViewById(R.id.my_more);

		// 默认加载首页
		if (savedInstanceState == null) {
			HomePageFragment fragmentt = new HomePageFragment();
			mFragmentTransaction = mFragmentManager.beginTransaction();
			mFragmentTransaction.replace(R.id.content_layout, fragmentt,
					"HomePageFragment");
			mFragmentTransaction.commit();
		}

		// 初始化点击监听器
		onclick();

	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		// 保存Activity时候保存类型的状态
		outState.putInt("pre_position", pre_position);
	}

	/**
	 * This never calls super, so it neither pops fragments nor finishes the activity; it only
	 * shows the exit dialog.
	 */
	@Override
	public void onBackPressed() {

		DksDialog exitDaiDialog = new DksDialog(this,
				new DksDialog.DeKuShuDialogListener() {

					@Override
					public void OnPreviousButtonClicked(DksDialog dialog) {
						// Leaving clears the three login and session values held on the
						// application object, then ends the whole process with System.exit(0).
						dialog.dismiss();
						DeKuShuApplication.sApplication.setUserlogininfo(null);
						DeKuShuApplication.sApplication.setDoclogbody(null);
						DeKuShuApplication.sApplication.setSessionId(null);
						System.exit(0);
					}

					@Override
					public void OnMiddleButtonClicked(DksDialog dialog) {

					}

					@Override
					public void OnNextButtonClicked(DksDialog dialog) {
						// Staying only dismisses the dialog. The middle button has no action.
						dialog.dismiss();
					}
				});

		// The text, the two button labels and the icon are set on the dialog's views after show().
		// The previous button is labelled leave and the next button no_leave, which matches the
		// handlers above.
		exitDaiDialog.show();
		exitDaiDialog.getDialogContentTxt().setText("确定要离开吗？");
		exitDaiDialog.getPreviousBtn().setText(getString(R.string.leave));
		exitDaiDialog.getNextBtn().setText(getString(R.string.no_leave));
		exitDaiDialog.getDialogImage().setBackgroundResource(
				R.drawable.dialog_error_icon);

	};

	private RadioButton mHomeBt, mCenterBt, mMySpaceBt, myfour;

	@Override
	protected void onResume() {
		super.onResume();
		// 返回Activity的时候根据之前点击的状态来决定要选择哪一个tab
		switch (pre_position) {
		case 0:
			mHomeBt.setChecked(true);

			break;
		case 1:
			mCenterBt.setChecked(true);

			break;
		case 2:
			mMySpaceBt.setChecked(true);

			break;
		case 3:
			myfour.setChecked(true);

			break;
		default:
			break;
		}
	}

	/**
	 * 初始化点击监听器
	 */
	private void onclick() {
		ClickUtil.setClickListener(listener, mHomeBt, mCenterBt, mMySpaceBt,
				myfour);
	}

	/**
	 * 
	 * 按钮点击监听器
	 * 
	 */
	private View.OnClickListener listener = new View.OnClickListener() {
		// Every branch follows the same steps. It pops the back-stack entry named after the
		// previous tab's tag (inclusive), records the new index, checks only the clicked button,
		// then replaces content_layout with a new fragment under its own tag. Tapping the tab
		// already shown still builds a fresh fragment: for example, tapping home at index 0 pops
		// "HomePageFragment" and puts in a new HomePageFragment.
		@Override
		public void onClick(View v) {
			PrivateFragment pfragment;// 私人医生
			switch (v.getId()) {
			case R.id.home_page_bt:// 主页
				if (pre_position == 0) {
					mFragmentManager.popBackStack("HomePageFragment", FragmentManager.POP_BACK_STACK_INCLUSIVE);
				} else if (1 == pre_position) {
					mFragmentManager.popBackStack("InvestmentListFragment", FragmentManager.POP_BACK_STACK_INCLUSIVE);
				} else if (2 == pre_position) {
					mFragmentManager.popBackStack("MyAcountFragment", FragmentManager.POP_BACK_STACK_INCLUSIVE);
				} else if (3 == pre_position) {
					mFragmentManager.popBackStack("PrivateFragment", FragmentManager.POP_BACK_STACK_INCLUSIVE);
				}
				// The index is updated only after the pop, because the pop picks its tag from the
				// old value.
				pre_position = 0;
				mMySpaceBt.setChecked(false);
				mHomeBt.setChecked(true);
				mCenterBt.setChecked(false);
				myfour.setChecked(false);
				HomePageFragment fragmentt = new HomePageFragment();
				mFragmentTransaction = mFragmentManager.beginTransaction();
				mFragmentTransaction.replace(R.id.content_layout, fragmentt,
						"HomePageFragment");
				mFragmentTransaction.commit();

				break;
			case R.id.center_bt:// 投资列表
				if (pre_position == 0) {
					mFragmentManager.popBackStack("HomePageFragment", FragmentManager.POP_BACK_STACK_INCLUSIVE);
				} else if (1 == pre_position) {
					mFragmentManager.popBackStack("InvestmentListFragment", FragmentManager.POP_BACK_STACK_INCLUSIVE);
				} else if (2 == pre_position) {
					mFragmentManager.popBackStack("MyAcountFragment", FragmentManager.POP_BACK_STACK_INCLUSIVE);
				} else if (3 == pre_position) {
					mFragmentManager.popBackStack("PrivateFragment", FragmentManager.POP_BACK_STACK_INCLUSIVE);
				}
				pre_position = 1;
				mMySpaceBt.setChecked(false);
				mHomeBt.setChecked(false);
				mCenterBt.setChecked(true);
				myfour.setChecked(false);

				// This branch swaps in its fragment through the helper at the end of the listener.
				replaceInvestmentListFragment();
				break;
			case R.id.my_bt:// 我的
				if (pre_position == 0) {
					mFragmentManager.popBackStack("HomePageFragment", FragmentManager.POP_BACK_STACK_INCLUSIVE);
				} else if (1 == pre_position) {
					mFragmentManager.popBackStack("InvestmentListFragment", FragmentManager.POP_BACK_STACK_INCLUSIVE);
				} else if (2 == pre_position) {
					mFragmentManager.popBackStack("MyAcountFragment", FragmentManager.POP_BACK_STACK_INCLUSIVE);
				} else if (3 == pre_position) {
					mFragmentManager.popBackStack("PrivateFragment", FragmentManager.POP_BACK_STACK_INCLUSIVE);
				}
				pre_position = 2;
				mMySpaceBt.setChecked(true);
				mHomeBt.setChecked(false);
				mCenterBt.setChecked(false);
				myfour.setChecked(false);
				MyAcountFragment fragment = new MyAcountFragment();
				mFragmentTransaction = mFragmentManager.beginTransaction();
				mFragmentTransaction.replace(R.id.content_layout, fragment,
						"MyAcountFragment");

				mFragmentTransaction.commit();
				break;

			// The fourth tab shows PrivateFragment. Its tag is also the one each branch pops when
			// leaving index 3.
			case R.id.my_more:

				if (pre_position == 0) {
					mFragmentManager.popBackStack("HomePageFragment", FragmentManager.POP_BACK_STACK_INCLUSIVE);
				} else if (1 == pre_position) {
					mFragmentManager.popBackStack("InvestmentListFragment", FragmentManager.POP_BACK_STACK_INCLUSIVE);
				} else if (2 == pre_position) {
					mFragmentManager.popBackStack("MyAcountFragment", FragmentManager.POP_BACK_STACK_INCLUSIVE);
				} else if (3 == pre_position) {
					mFragmentManager.popBackStack("PrivateFragment", FragmentManager.POP_BACK_STACK_INCLUSIVE);
				}

				pre_position = 3;
				mMySpaceBt.setChecked(false);
				mHomeBt.setChecked(false);
				mCenterBt.setChecked(false);
				myfour.setChecked(true);
				pfragment = new PrivateFragment();
				mFragmentTransaction = mFragmentManager.beginTransaction();
				mFragmentTransaction.replace(R.id.content_layout, pfragment,
						"PrivateFragment");

				mFragmentTransaction.commit();
				break;

			default:
				break;
			}
		}

		/**
		 * 切换到“投资列表” fragment
		 */
		private void replaceInvestmentListFragment() {
			// The helper is declared inside the anonymous listener, so only onClick can call it.
			InvestmentListFragment invest = new InvestmentListFragment();
			mFragmentTransaction = mFragmentManager.beginTransaction();
			mFragmentTransaction.replace(R.id.content_layout, invest,
					"InvestmentListFragment");
			mFragmentTransaction.commit();
		}
	};
}
