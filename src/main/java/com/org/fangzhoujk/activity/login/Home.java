/*
 * Empty activity whose onCreate only calls the base class and sets no layout.
 */
package com.org.fangzhoujk.activity.login;

import android.os.Bundle;

import com.org.fangzhoujk.activity.BaseFragmentActivity;

public class Home extends BaseFragmentActivity {	
	@Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

}
