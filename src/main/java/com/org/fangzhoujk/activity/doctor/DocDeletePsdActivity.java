/*
 * Implements a four-digit PIN entry that removes the locally stored password when the digits typed
 * match it. A hidden input field, ed, holds the real digits, and its text watcher mirrors each
 * keystroke onto four display boxes. Each box shows a mask dot and gets a highlighted background.
 * Tapping a box pops up the soft keyboard. The confirm button reads the boxes and the hidden
 * field, then checks them against the "local_psd" preference before clearing it and moving on.
 */
package com.org.fangzhoujk.activity.doctor;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.TextView;

import com.galnelin.fangzhoujk.R;
import com.org.fangzhoujk.activity.BaseFragmentActivity;
import com.org.fangzhoujk.util.ClickUtil;
import com.org.fangzhoujk.util.SharedPreferencesUtil;
import com.org.fangzhoujk.util.ToastUtil;

public class DocDeletePsdActivity extends BaseFragmentActivity{
	
	private TextView setpsd;
	/**
	 * Display-only boxes for digits 1 to 4; they show a mask or nothing, never the digit itself.
	 */
	private TextView et1;
	private TextView et2;
	private TextView et3;
	private TextView et4;
	/**
	 * The field that actually receives input; its text is what gets compared to the stored
	 * password.
	 */
	private TextView ed;
	private Button confirm;
	private String psd1;
	private String psd2;
	private String psd3;
	private String psd4;
	private String edit;
	private String edit1;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentViewWithActionBar(R.layout.psd_delete,"删除本地密码");
		initView();
	}
	private void initView(){
		setpsd=(TextView) findViewById(R.id.setpsd);
		et1=(TextView) findViewById(R.id.et1);
		et2=(TextView) findViewById(R.id.et2);
		et3=(TextView) findViewById(R.id.et3);
		et4=(TextView) findViewById(R.id.et4);
		ed=(TextView) findViewById(R.id.ed);
		confirm=(Button) findViewById(R.id.confirm_next);
		ClickUtil.setClickListener(listener, confirm, et1,et2,et3,et4);
		ed.addTextChangedListener(new TextWatcher(){

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
				
			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
				// start is the index of the changed character, so the box at that index gets
				// highlighted whether a digit was added or removed.
				setbackg(start);
				// a character was added at the end: mask that digit; otherwise clear it
				if((s.length()-1)==start){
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
				}else{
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
			public void afterTextChanged(Editable s) {
				
			}});
	}
	private OnClickListener listener = new OnClickListener(){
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
				// Snapshot all inputs into fields first, because confirmPsd reads these fields
				// rather than the views.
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
	private void confirmPsd(){
		// All four boxes must be masked; this only proves four characters were typed, and the
		// actual comparison uses edit.
		if(TextUtils.isEmpty(psd1)||TextUtils.isEmpty(psd2)||TextUtils.isEmpty(psd3)||TextUtils.isEmpty(psd4)){
			ToastUtil.showLong(getApplicationContext(), "密码为4位数字");
		}else{
			String localPsd=SharedPreferencesUtil.getStringData(DocDeletePsdActivity.this, "local_psd", "");
			// On a match the preference is overwritten with an empty string rather than removed,
			// then the help screen opens and this activity finishes so Back does not return here.
			if(localPsd.equals(edit)){
				SharedPreferencesUtil.saveStringData(DocDeletePsdActivity.this, "local_psd","");
				Intent intent=new Intent(getApplicationContext(),DoctorSetHelpActivity.class);
				startActivity(intent);
				finish();
			}
			else{
				ToastUtil.showLong(getApplicationContext(), "您输入的本地密码错误");
			}
		}
		
	}
	public void setbackg(int index){
		// Indexes outside 0 to 3 fall to default and leave every background unchanged; otherwise
		// all boxes are reset to gray before the chosen one is highlighted.
		switch (index) {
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
	public void setInitBack(){
		et1.setBackgroundResource(R.drawable.edit_gray);
		et2.setBackgroundResource(R.drawable.edit_gray);
		et3.setBackgroundResource(R.drawable.edit_gray);
		et4.setBackgroundResource(R.drawable.edit_gray);
	}
	private void showInput(){
		InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
		// The keyboard is toggled only when the input method reports itself active.
		if(imm.isActive()){
			imm.toggleSoftInput(InputMethodManager.SHOW_IMPLICIT, InputMethodManager.HIDE_NOT_ALWAYS);
		}
	
	}
}
