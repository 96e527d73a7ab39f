/*
 * Toggles two notification settings, a sound flag (close) and a push flag (off), and keeps both in
 * the private preferences file "JPushInterface" under "isTrue" and "off". The push toggle also
 * stops or resumes JPush and forces the sound flag to match, while the sound toggle works only
 * while push is on. Each icon shows infoset_off when its flag is true and infoset_close when
 * false.
 */
package com.org.fangzhoujk.activity.doctor;

import android.app.Activity;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import cn.jpush.android.api.JPushInterface;

import com.galnelin.fangzhoujk.R;
import com.org.fangzhoujk.activity.BaseFragmentActivity;
import com.org.fangzhoujk.util.ClickUtil;

/**
 * 消息设置
 *
 */
public class DoctorMessageSetActivity extends BaseFragmentActivity{
	private ImageView alert_info,phone_info;
	private SharedPreferences mySharedPreferences;
    private SharedPreferences.Editor editor;  
    /**
     * close mirrors "isTrue" and off mirrors "off"; both default to true when nothing is stored
     * yet.
     */
    boolean close,off;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentViewWithActionBar(R.layout.doctor_message_set, "消息设置");
		alert_info=(ImageView) findViewById(R.id.alert_info);
		phone_info=(ImageView) findViewById(R.id.phone_info);
		
		ClickUtil.setClickListener(infolistener, alert_info,phone_info);
		
		//获取系统存值
		mySharedPreferences= getSharedPreferences("JPushInterface",
				Activity.MODE_PRIVATE);
		editor = mySharedPreferences.edit();
        // Both flags are read once here; later changes update these fields and the file together.
        close=mySharedPreferences.getBoolean("isTrue", true);
        off=mySharedPreferences.getBoolean("off", true);
        
        // The icons reflect the stored state, so the screen opens showing whatever was last saved.
        if (close) {
			alert_info.setImageResource(R.drawable.infoset_off);
		}else {
			alert_info.setImageResource(R.drawable.infoset_close);
		}
        if (off) {
        	phone_info.setImageResource(R.drawable.infoset_off);
		}else {
			phone_info.setImageResource(R.drawable.infoset_close);
		}
	}

	View.OnClickListener infolistener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.alert_info:
				// While push is off (off is false) this tap does nothing, so sound cannot be
				// turned on without push.
				if (off) {
					if(close){
			    		alertInfoTurnOff();
			    	}
			    	else{
			    		alertInfoTurnOn();
			    	}
				}
				break;
			case R.id.phone_info:
				// Turning push off also turns sound off, and the new off value is committed at
				// once.
				if (off) {
					JPushInterface.stopPush(mApplication);//关闭
					alertInfoTurnOff();
					phone_info.setImageResource(R.drawable.infoset_close);
					off=false;
					editor = mySharedPreferences.edit();
					editor.putBoolean("off", off);
					editor.commit();		
				}else {
					// Turning push back on always turns sound on, whatever it was before push was
					// stopped.
					JPushInterface.resumePush(mApplication);//开启
					alertInfoTurnOn();
					phone_info.setImageResource(R.drawable.infoset_off);
					off=true;
					editor = mySharedPreferences.edit();
					editor.putBoolean("off", off);
					editor.commit();					
				}				
				break;

			default:
				break;
			}
		}
	};
	/**
	 * 提示音开启/关闭
	 */
	private void alertInfoTurnOff(){
		alert_info.setImageResource(R.drawable.infoset_close);
		close=false;
		// commit writes synchronously, so the stored value is updated before the click handler
		// returns.
		editor = mySharedPreferences.edit();
        editor.putBoolean("isTrue", close);
        editor.commit();	
	}
	private void alertInfoTurnOn(){
		alert_info.setImageResource(R.drawable.infoset_off);
		close=true;
		editor = mySharedPreferences.edit();
        editor.putBoolean("isTrue", close);
        editor.commit();	
	}
}
