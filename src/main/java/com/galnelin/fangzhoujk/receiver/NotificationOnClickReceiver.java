/*
 * Handles a broadcast that carries a file path in the "path" extra, and opens that file as an
 * Android package install from the application context.
 */
package com.galnelin.fangzhoujk.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.org.fangzhoujk.application.DeKuShuApplication;

import java.io.File;

public class NotificationOnClickReceiver extends BroadcastReceiver {

	@Override
	public void onReceive(Context context, Intent intent) {
		System.out.println("pppppppppppppppppppppp");
		// 安装文件到sd下的文件的uri
		Intent intent2 = new Intent(Intent.ACTION_VIEW);
		File file = new File(intent.getStringExtra("path"));
		Uri uri = Uri.fromFile(file);
		// Needed because the activity is started from a non-activity context.
		intent2.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		intent2.setDataAndType(uri, "application/vnd.android.package-archive");
		DeKuShuApplication.sApplication.startActivity(intent2);
	}

}
