/*
 * Second step of creating a four-digit local passcode: the user re-enters the code in the hidden
 * `ed` field, and each digit shows as a dot in one of four display cells. On confirm, the entry is
 * checked against the "code" extra passed from the first step. If it matches, the code is saved as
 * "local_psd" together with the account id, session id and login type. The screen then opens the
 * patient settings screen or the doctor settings screen, depending on whether patient login info
 * exists.
 */
package com.org.fangzhoujk.activity.personal.help;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.galnelin.fangzhoujk.R;
import com.org.fangzhoujk.activity.BaseFragmentActivity;
import com.org.fangzhoujk.activity.doctor.DoctorSetHelpActivity;
import com.org.fangzhoujk.application.DeKuShuApplication;
import com.org.fangzhoujk.util.ClickUtil;
import com.org.fangzhoujk.util.SharedPreferencesUtil;
import com.org.fangzhoujk.util.ToastUtil;
import com.org.fangzhoujk.vo.SftUserMdlVo;

public class SetUpPsdNextActivity extends BaseFragmentActivity {
	/**
	 * 首次设置 再次确认 密码
	 */
	private TextView setpsd, text_explain;
	private TextView et1;
	private TextView et2;
	private TextView et3;
	private TextView et4;
	private TextView ed;
	private String psd1;
	private String psd2;
	private String psd3;
	private String psd4;
	private String edit;
	private String edit1;
	private Button confirm;
	/**
	 * Holds the launching intent, which `initView` reads for "code", so `onCreate` must assign it
	 * before calling `initView`.
	 */
	private Intent intent = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentViewWithActionBar(R.layout.psd_edit, "创建本地密码");
		intent = getIntent();
		initView();
		// The same layout as the first step is reused, so only the heading changes and the
		// explanation text is hidden.
		setpsd.setText("请再次输入您的密码");
		text_explain.setVisibility(View.INVISIBLE);

	}

	private void initView() {
		setpsd = (TextView) findViewById(R.id.setpsd);
		text_explain = (TextView) findViewById(R.id.text_explain);
		et1 = (TextView) findViewById(R.id.et1);
		et2 = (TextView) findViewById(R.id.et2);
		et3 = (TextView) findViewById(R.id.et3);
		et4 = (TextView) findViewById(R.id.et4);
		// `ed` is the only real input; `et1`–`et4` only mirror its contents, and their text is
		// never used for the comparison.
		ed = (EditText) findViewById(R.id.ed);

		confirm = (Button) findViewById(R.id.confirm_next);

		// The first-step code that `confirmPsd` compares against with `equals`.
		edit1 = intent.getStringExtra("code");
		// Tapping any of the four cells opens the soft keyboard; the confirm button runs the
		// check.
		ClickUtil.setClickListener(listener, confirm, et1, et2, et3, et4);
		ed.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
				// `start` is the index where the edit began, so the cell at that index is
				// highlighted. Typing the third digit gives length 3 and start 2, so 3-1==2 and
				// `et3` gets a dot. Deleting it gives length 2 and start 2, so `et3` is cleared.
				// Indices above 3 change nothing.
				setbackg(start);
				// 输入时显示圆点，删除时清空对应位
				if (s.length() - 1 == start) {

					switch (start) {
					case 0:
						et1.setText("●");
						break;
					case 1:
						et2.setText("●");
						break;
					case 2:
						et3.setText("●");
						break;
					case 3:
						et4.setText("●");
						break;
					default:
						break;
					}
				} else {
					switch (start) {
					case 0:
						et1.setText("");
						break;
					case 1:
						et2.setText("");
						break;
					case 2:
						et3.setText("");
						break;
					case 3:
						et4.setText("");
						break;
					default:
						break;
					}
				}

			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {

			}

			@Override
			public void afterTextChanged(Editable s) {

			}
		});

	}

	/**
	 * 再次确认
	 */
	private void confirmPsd() {
		intent.getStringExtra("psd1");
		intent.getStringExtra("psd2");
		intent.getStringExtra("psd3");
		intent.getStringExtra("psd4");
		edit = ed.getText().toString();
		// Exactly four ASCII digits are required; anything else shows the format toast and keeps
		// the screen open.
		if (TextUtils.isEmpty(edit) || !edit.matches("[0-9]{4}")) {
			ToastUtil.showLong(getApplicationContext(), "密码为4位数字");
			return;
		} else if (edit1.equals(edit)) {
			SharedPreferencesUtil.saveStringData(this, "local_psd", edit1);
			// A non-null patient login info means a patient session, and "loginType" is saved as
			// "1". Otherwise the doctor login body supplies the ids, and the type is "2".
			SftUserMdlVo sftUserMdlVo = DeKuShuApplication.sApplication.getUserlogininfo();
			System.out.println(sftUserMdlVo + "");
			Intent intent;
			if (sftUserMdlVo != null) {// 病人登录

				SharedPreferencesUtil.saveStringData(this, "accountId", sftUserMdlVo.getUserId());
				SharedPreferencesUtil.saveStringData(this, "loginCode", sftUserMdlVo.getSessionId());
				SharedPreferencesUtil.saveStringData(this, "loginType", "1");

				intent = new Intent(getApplicationContext(), SettingAndHelpActivity.class);
			} else {
				SharedPreferencesUtil.saveStringData(this, "accountId", DeKuShuApplication.sApplication.getDoclogbody().getUserId());
				SharedPreferencesUtil.saveStringData(this, "loginCode", DeKuShuApplication.sApplication.getDoclogbody().getSessionId());
				SharedPreferencesUtil.saveStringData(this, "loginType", "2");
				intent = new Intent(getApplicationContext(), DoctorSetHelpActivity.class);
				// On the doctor path, if `DoctorSetHelpActivity` is already in the task, the
				// activities above it are removed instead of stacking a new copy.
				intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			}
			startActivity(intent);

			// Closes this confirm screen so Back does not return to it after the passcode is
			// saved.
			finish();
		} else {
			// A mismatch only shows a toast; the user can edit `ed` and confirm again.
			ToastUtil.showLong(getApplicationContext(), "两次密码不一致");
		}

	}

	/**
	 * 设置当前输入框背景
	 */
	public void setbackg(int i) {
		// First resets all four cells to gray, so at most one cell is highlighted at a time;
		// values outside 0–3 leave the backgrounds unchanged.
		switch (i) {
		case 0:
			setInitBack();
			et1.setBackgroundResource(R.drawable.edit);
			break;
		case 1:
			setInitBack();
			et2.setBackgroundResource(R.drawable.edit);
			break;
		case 2:
			setInitBack();
			et3.setBackgroundResource(R.drawable.edit);
			break;
		case 3:
			setInitBack();
			et4.setBackgroundResource(R.drawable.edit);
			break;
		default:
			break;
		}
	}

	public void setInitBack() {
		et1.setBackgroundResource(R.drawable.edit_gray);
		et2.setBackgroundResource(R.drawable.edit_gray);
		et3.setBackgroundResource(R.drawable.edit_gray);
		et4.setBackgroundResource(R.drawable.edit_gray);
	}

	private void showInput() {
		InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
		// The keyboard is toggled only when the input method manager reports itself active.
		if (imm.isActive()) {
			imm.toggleSoftInput(InputMethodManager.SHOW_IMPLICIT, InputMethodManager.HIDE_NOT_ALWAYS);
		}
	}

	private View.OnClickListener listener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.et1:
				showInput();
				break;
			case R.id.et2:
				showInput();
				break;
			case R.id.et3:
				showInput();
				break;
			case R.id.et4:
				showInput();
				break;
			case R.id.confirm_next:
				// The four cells hold only dots, not digits; `confirmPsd` reads `ed` itself.
				psd1 = et1.getText().toString();
				psd2 = et2.getText().toString();
				psd3 = et3.getText().toString();
				psd4 = et4.getText().toString();
				edit = ed.getText().toString();
				confirmPsd();
				break;
			default:
				break;
			}

		}

	};

}
