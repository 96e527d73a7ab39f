/*
 * Collects a new four-digit local password: a hidden EditText holds the real digits, while four
 * TextViews act as boxes that show a dot for each entered digit and highlight the position being
 * edited. Tapping a box brings up the soft keyboard, and the confirm button checks that all four
 * boxes are filled before passing the typed text as the "code" extra to DoctorSetUpPsdNextActivity
 * for confirmation.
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
import com.org.fangzhoujk.util.ToastUtil;

/**
 * 设置本地密码
 */
public class DoctorSetUpPsdActivity extends BaseFragmentActivity {
	//输入密码栏的位置
	private TextView ed,et1,et2,et3,et4;
	private Button confirm;
	private String psd1,psd2,psd3,psd4,edit;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentViewWithActionBar(R.layout.psd_edit,"创建本地密码");
		initView();
	}

	/**
	 * Highlights the box at index i, from 0 to 3, after resetting all four to gray; any other
	 * index leaves the backgrounds unchanged.
	 */
	public void setbackg(int i){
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
	public void setInitBack(){
	et1.setBackgroundResource(R.drawable.edit_gray);
	et2.setBackgroundResource(R.drawable.edit_gray);
	et3.setBackgroundResource(R.drawable.edit_gray);
	et4.setBackgroundResource(R.drawable.edit_gray);
	}
	
	private void initView() {
		et1 = (TextView) findViewById(R.id.et1);
		et2 = (TextView) findViewById(R.id.et2);
		et3 = (TextView) findViewById(R.id.et3);
		et4 = (TextView) findViewById(R.id.et4);
		ed=(EditText)findViewById(R.id.ed);
		confirm = (Button) findViewById(R.id.confirm_next);
		ClickUtil.setClickListener(listener, confirm,et1,et2,et3,et4);
		ed.addTextChangedListener(new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence s, int start, int arg2,
					int arg3) {
			    // start is the index where the text changed. An append makes the last index equal
			    // start, so typing the third digit gives length 3 and start 2 and puts a dot in
			    // et3; deleting that digit gives length 2 and start 2, so et3 is cleared. Indexes
			    // past 3 change no box.
			    setbackg(start);
			    //最后输入的显示
				if(s.length()-1==start){					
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
				}else {//删除时清空对应位置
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

	//校验输入并进入确认界面
	private void confirmPsd(){
		// The boxes hold only dots, so this checks only that four characters were entered; the
		// actual password is read from the hidden EditText.
		if (TextUtils.isEmpty(psd1) || TextUtils.isEmpty(psd2)
				|| TextUtils.isEmpty(psd3) || TextUtils.isEmpty(psd4)) {
			ToastUtil.showLong(getApplicationContext(), "密码为4位数字");	
		} else {
			Intent intent = new Intent(getApplicationContext(),
					DoctorSetUpPsdNextActivity.class);
			//获取输入的字符
			edit=ed.getText().toString();
			// 传递输入密码至下一个界面
			intent.putExtra("code", edit);
			startActivity(intent);
			// Finishing here means going back from the confirm screen does not return to this
			// entry step.
			finish();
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
				// 取得密码
				psd1=et1.getText().toString();				
				psd2=et2.getText().toString();
				psd3=et3.getText().toString();
				psd4=et4.getText().toString();
				confirmPsd();
				break;
			default:
				break;
			}
		}

	};
	
	//点击输入之后显示软键盘
	private void showInput() {
		InputMethodManager imm = (InputMethodManager) getSystemService(Context.
				INPUT_METHOD_SERVICE); //得到InputMethodManager的实例
		// The keyboard is toggled only while the input method reports itself active; toggling an
		// already visible keyboard hides it.
		if (imm.isActive()) {
		      //如果开启    
		      imm.toggleSoftInput(InputMethodManager.SHOW_IMPLICIT,InputMethodManager.HIDE_NOT_ALWAYS);                                         
		  }
	}
	
	
}
