/*
 * First step of creating a local four-digit password. Digits typed into ed show as dots in the
 * four boxes et1 to et4, the box at the changed position is highlighted, and tapping a box toggles
 * the soft keyboard. Confirm accepts exactly four digits, hands them to SetUpPsdNextActivity as
 * the "code" extra and closes this screen. Nothing is stored here.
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
import com.org.fangzhoujk.util.ToastUtil;

/**
 * 创建本地密码
 */
public class SetUpPsdActivity extends BaseFragmentActivity {
	private Button confirm;
	private TextView et1, et2, et3, et4, ed;
	private String psd1, psd2, psd3, psd4, edit;


@Override
protected void onCreate(Bundle savedInstanceState) {
	super.onCreate(savedInstanceState);
	setContentViewWithActionBar(R.layout.psd_edit, "创建本地密码");
	initView();

}

private void initView() {
	et1=(TextView)findViewById(R.id.et1);
	et2=(TextView)findViewById(R.id.et2);
	et3=(TextView)findViewById(R.id.et3);
	et4=(TextView)findViewById(R.id.et4);
	ed=(EditText)findViewById(R.id.ed);
	confirm=(Button)findViewById(R.id.confirm_next);
	ClickUtil.setClickListener(listener, confirm,et1,et2,et3,et4);
	ed.addTextChangedListener(new TextWatcher() {

		public void onTextChanged(CharSequence arg0, int posi, int arg2,int arg3) {
			setbackg(posi);
			// A character added at the end (length - 1 equals start) fills that box with a dot;
			// any other change is treated as a deletion and empties the box at start. For example,
			// deleting the fourth digit gives start 3 and length 3, which clears et4.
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
				break;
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
				break;
			default:
				break;
			}
		}
	}			
		public void beforeTextChanged(CharSequence arg0, int arg1, int arg2,
				int arg3) {
				}
		public void afterTextChanged(Editable arg0) {
				}		
		});
	
	}

	// 点击事件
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
		confirmPsd();
		break;
	default:
		break;
	}
	}
};

//点击确定
private void confirmPsd() {
	edit=ed.getText().toString();
	// The pattern must match the whole string, so "123", "12345" or "12a4" are rejected with the
	// toast below.
	if (!TextUtils.isEmpty(edit)&&edit.matches("[0-9]{4}")) {
		Intent intent=new Intent(getApplicationContext(),SetUpPsdNextActivity.class);
		intent.putExtra("code", edit);
		startActivity(intent);
		finish();
	}else {
		ToastUtil.showLong(getApplicationContext(), "密码为4位数字");
	}
	
}
   
//设置tv背景颜色
public void setbackg(int i){
	// Resets all four boxes to gray, then highlights box i; other values of i leave the
	// backgrounds as they are.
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





//切换软键盘显示
private void showInput() {
	InputMethodManager iop=(InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
	// Toggles the keyboard only when the manager reports active, so repeated taps alternate
	// between showing and hiding it.
	if (iop.isActive()) {
		iop.toggleSoftInput(InputMethodManager.SHOW_IMPLICIT, InputMethodManager.HIDE_NOT_ALWAYS);
	}	
}	

}
