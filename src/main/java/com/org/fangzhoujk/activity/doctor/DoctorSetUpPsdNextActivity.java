/*
 * Confirms the local password chosen on DoctorSetUpPsdActivity: the same layout and dot-box input
 * are reused with a new prompt, and the earlier entry arrives as the "code" extra. On confirm, all
 * four boxes must be filled and the new text must equal the earlier one. Only then is it stored
 * under "local_psd" in shared preferences, the key DoctorSetHelpActivity checks to show its
 * delete-password row, after which DoctorSetHelpActivity is opened and this screen finishes.
 */
package com.org.fangzhoujk.activity.doctor;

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
import com.org.fangzhoujk.util.ClickUtil;
import com.org.fangzhoujk.util.SharedPreferencesUtil;
import com.org.fangzhoujk.util.ToastUtil;

/**
 * 
 * 再次输入密码
 */
public class DoctorSetUpPsdNextActivity extends BaseFragmentActivity {
	private TextView setpsd, text_explain, ed,et1,et2,et3,et4;
	private Button confirm;
	private Intent intent = null;
	private String psd1,psd2,psd3,psd4,edit,edit1;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentViewWithActionBar(R.layout.psd_edit, "创建本地密码");
		intent=getIntent();
		initView();
		setpsd.setText("请再次输入您的密码");
		// The explanation text from the shared layout is hidden but still takes its space, since
		// INVISIBLE, unlike GONE, keeps the view in the layout.
		text_explain.setVisibility(View.INVISIBLE);
	}

	private void initView() {
		setpsd = (TextView) findViewById(R.id.setpsd);
		text_explain = (TextView) findViewById(R.id.text_explain);
		et1 = (TextView) findViewById(R.id.et1);
		et2 = (TextView) findViewById(R.id.et2);
		et3 = (TextView) findViewById(R.id.et3);
		et4 = (TextView) findViewById(R.id.et4);
		ed=(EditText)findViewById(R.id.ed);
		confirm = (Button) findViewById(R.id.confirm_next);
        //获取上一界面发送过来的信息  
		edit1=intent.getStringExtra("code");		
		ClickUtil.setClickListener(listener, confirm,et1,et2,et3,et4);
		ed.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int arg2,
					int arg3) {
				// Same box logic as the first entry screen: an append, where length minus 1 equals
				// start, dots the box at start, and anything else clears it; typing the first
				// digit gives length 1 and start 0, so et1 is dotted.
				setbackg(start);
				//控制字符的显示样式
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
	//密码确认
	private void confirmPsd(){
		intent.getStringExtra("psd1");
		intent.getStringExtra("psd2");
		intent.getStringExtra("psd3");
		intent.getStringExtra("psd4");
		if (TextUtils.isEmpty(psd1) || TextUtils.isEmpty(psd2)
				|| TextUtils.isEmpty(psd3) || TextUtils.isEmpty(psd4)) {
			ToastUtil.showLong(getApplicationContext(), "密码为4位数字");
		} else {
			// The comparison uses the full typed strings, not the dot boxes: "1234" against "1243"
			// fails with the mismatch toast, and nothing is saved, so the user stays on this
			// screen to retry.
			if (!edit1.equals(edit)) {
				ToastUtil.showLong(getApplicationContext(), "两次密码不一致");
			} else {
				// 保存本地密码
			     SharedPreferencesUtil.saveStringData(this, "local_psd", edit1);
				Intent intent = new Intent(getApplicationContext(),
						DoctorSetHelpActivity.class);
				startActivity(intent);
				finish();
			}
		}
	}
	//高亮当前输入位置
	public void setbackg(int i) {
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

	//设置初始背景色
	public void setInitBack() {
		et1.setBackgroundResource(R.drawable.edit_gray);
		et2.setBackgroundResource(R.drawable.edit_gray);
		et3.setBackgroundResource(R.drawable.edit_gray);
		et4.setBackgroundResource(R.drawable.edit_gray);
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
				psd1=et1.getText().toString();
				psd2=et2.getText().toString();
				psd3=et3.getText().toString();
				psd4=et4.getText().toString();
				// Unlike the first screen, the hidden text is captured on every confirm tap,
				// before validation, so the comparison always uses the latest input.
				edit=ed.getText().toString();
				confirmPsd();
				break;
			default:
				break;
			}
		}

	};
	// 点击输入之后显示软键盘
	private void showInput() {
		InputMethodManager imm = (InputMethodManager) getSystemService(
				Context.INPUT_METHOD_SERVICE); // 得到InputMethodManager的实例
		if (imm.isActive()) {
			// 如果开启
			ed.requestFocus();
			imm.showSoftInput(ed, InputMethodManager.SHOW_IMPLICIT);
		}
	}
}
