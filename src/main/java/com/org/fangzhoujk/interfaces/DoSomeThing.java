/*
 * Declares a single no-argument callback, callZFBPaySuccess, for implementers to provide.
 */
package com.org.fangzhoujk.interfaces;

public interface DoSomeThing {
	public void callZFBPaySuccess();
}
