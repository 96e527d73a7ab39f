/*
 * Declares a version-lookup method that takes an Android Handler; its body performs no work.
 */
package com.org.fangzhoujk.controlller.net;

import android.os.Handler;

public class UpdateBiz {

	public void getNewVersion(final Handler handler) {
	}
}
