/*
 * Empty activity: calls the base onCreate and sets no content.
 */
package com.org.fangzhoujk.hehe;

import android.app.Activity;
import android.os.Bundle;

public class Myself extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

	}

}
