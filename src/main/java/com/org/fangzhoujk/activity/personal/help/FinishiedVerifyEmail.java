/*
 * Shows the bound email address from the "verifyemail" extra, with the end of its local part
 * masked.
 */
package com.org.fangzhoujk.activity.personal.help;

import android.os.Bundle;
import android.widget.TextView;

import com.galnelin.fangzhoujk.R;
import com.org.fangzhoujk.activity.BaseFragmentActivity;

/**
 * 已验证邮箱
 */

public class FinishiedVerifyEmail extends BaseFragmentActivity{
 private	TextView bound_email;
 private	String verifed_email;

 
 @Override
 protected void onCreate(Bundle savedInstanceState) {
  super.onCreate(savedInstanceState);
  verifed_email=getIntent().getStringExtra("verifyemail");
  setContentViewWithActionBar(R.layout.bound_email, "已绑定邮箱");
  bound_email=(TextView)findViewById(R.id.bound_verify_email);
  bound_email.setText(replaceUserName(verifed_email));
}
 /**
  * 将邮箱*号匹配
  */
 
 public String replaceUserName(String email) {
  String emailbefor = email.substring(0, email.indexOf("@"));
  String emailafter = email.split("@")[1];
  System.out.println("");
  StringBuilder sb=new StringBuilder(emailbefor);
  for (int i = emailbefor.length()-1;i>=Math.max(0, emailbefor.length()-4);i--) {
   sb.setCharAt(i, '*');
   
  }
  return  sb.toString()+"@"+emailafter;
  }
 }
