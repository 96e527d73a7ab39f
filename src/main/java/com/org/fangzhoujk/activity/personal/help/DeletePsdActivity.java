/*
 * Removes the stored local four-digit password after the user enters it again. Digits are typed
 * into the EditText ed. The four boxes et1 to et4 show a dot for each entered digit and highlight
 * the position being changed, and tapping any box toggles the soft keyboard. On confirm, all four
 * boxes must be filled and ed's text must equal the saved "local_psd" value. When both hold, that
 * value is overwritten with an empty string and SettingAndHelpActivity opens.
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
import com.org.fangzhoujk.util.ClickUtil;
import com.org.fangzhoujk.util.SharedPreferencesUtil;
import com.org.fangzhoujk.util.ToastUtil;

public class DeletePsdActivity extends BaseFragmentActivity {
	private Button confirm;
	private TextView setpsd;
	/**
	 * ed is declared as TextView but is bound to an EditText; its text is what gets compared on
	 * confirm.
	 */
	private TextView et1,et2,et3,et4,ed;
	private String psd1,psd2,psd3,psd4,edit,edit1;



	@Override
			protected void onCreate(Bundle savedInstanceState) {
					super.onCreate(savedInstanceState);
					setContentViewWithActionBar(R.layout.psd_delete, "删除本地密码");
					initView();
			}

	private void initView() {
			setpsd=(TextView)findViewById(R.id.setpsd);
			et1=(TextView)findViewById(R.id.et1);
			et2=(TextView)findViewById(R.id.et2);
			et3=(TextView)findViewById(R.id.et3);
			et4=(TextView)findViewById(R.id.et4);
			ed=(EditText) findViewById(R.id.ed);
			confirm=(Button)findViewById(R.id.confirm_next);
			ClickUtil.setClickListener(listener, confirm,et1,et2,et3,et4);
			ed.addTextChangedListener(new TextWatcher() {

					public void onTextChanged(CharSequence arg0, int posi, int arg2,int arg3) {

							// start is the index where the text changed, and the box at that index
							// gets the highlighted background.
							setbackg(posi);
							// Typing a third digit after "12" gives start 2 and length 3, so 3 - 1
							// == 2 and et3 gets a dot; deleting from "123" gives start 2 and
							// length 2, so et3 is cleared. Positions past 3 change no box.
							if (arg0.length()-1==posi) {
									switch (posi) {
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
									default:
											break;
									}

							}else {
									switch (posi) {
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
									default:
											break;
									}
							}
					}

					public void beforeTextChanged(CharSequence arg0, int arg1,
									int arg2, int arg3) {

					}

					public void afterTextChanged(Editable arg0) {						

							
					}
			});		
	}


	//点击事件
	private View.OnClickListener listener=new View.OnClickListener() {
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
							// The boxes hold only a dot or nothing, so they tell whether each
							// position is filled; the actual digits come from ed.
							psd1=et1.getText().toString();
							psd2=et2.getText().toString();
							psd3=et3.getText().toString();
							psd4=et4.getText().toString();
							edit=ed.getText().toString();
							confirmPsd();
							break;
					default:
							break;
					}
			}
	};



	private void confirmPsd() {
			if (!TextUtils.isEmpty(psd1)&&!TextUtils.isEmpty(psd2)&&!TextUtils.isEmpty(psd3)&&!TextUtils.isEmpty(psd4)) {
					// On a match the stored password is overwritten with an empty string rather
					// than removed.
					if (SharedPreferencesUtil.getStringData(DeletePsdActivity.this, "local_psd", "").equals(edit)) {
							SharedPreferencesUtil.saveStringData(DeletePsdActivity.this, "local_psd", "");
							Intent intent=new Intent(getApplicationContext(),SettingAndHelpActivity.class);
							startActivity(intent);
							// finish closes this screen so that going back does not return to it.
							finish();
					}else {
							ToastUtil.showLong(getApplicationContext(), "您输入的本地密码错误");
					}
			}else {
					// Shown whenever any of the four boxes is still empty.
					ToastUtil.showLong(getApplicationContext(), "密码为4位数字");
			}
			
	}
	
	//设置tv背景颜色
	public void setbackg(int i){
			switch (i) {
			case 0:
					// Every box is first reset to gray, then the box at index i is highlighted;
					// values outside 0 to 3 leave all backgrounds unchanged.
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
	
	//初始化四个tv背景色
	public  void setInitBack() {
			et1.setBackgroundResource(R.drawable.edit_gray);
			et2.setBackgroundResource(R.drawable.edit_gray);
			et3.setBackgroundResource(R.drawable.edit_gray);
			et4.setBackgroundResource(R.drawable.edit_gray);
	}

	private void showInput() {
			InputMethodManager iop=(InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
			// Toggles only while the input method manager reports active, so a second tap can hide
			// the keyboard again.
			if (iop.isActive()) {
					iop.toggleSoftInput(InputMethodManager.SHOW_IMPLICIT, InputMethodManager.HIDE_NOT_ALWAYS);
			}	
	}


}
