/*
 * Bundles one request's settings and results, including the method name, parameter, bean class for
 * parsing, state code, success flag, dialog and session flags, and the handler and context to
 * report to.
 */
package com.org.fangzhoujk.config;

import android.content.Context;
import android.os.Handler;

public class Command {
	public int commandID;

	// url方法名
	public String method;

	public Object param = null;

	public Object resData = null;

	public String waitingMsg = null;

	// 是否显示等待对话框
	public boolean showDialog = true;

	public Class beanClass;

	public String stateCode;

	public boolean isSuccess;

	public Handler handler;

	public Context context;

	// 通知已经超出会话时效
	public boolean outSession = false;

	// 是不是要隐藏等待框
	public boolean hidenDialog = true;

	// 是否可以取消请求，默认是可以的
	public boolean canCancelRequest = true;

	/**
	 * Sets only the command ID and the handler and prints the ID; every other field keeps its
	 * default until it is assigned directly.
	 */
	public Command(int commandID, Handler handler) {
		this.commandID = commandID;
		System.out.println("this.commandID-------------" + this.commandID);
		
		this.handler = handler;
	}

}
