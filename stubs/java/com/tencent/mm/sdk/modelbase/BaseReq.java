/*
 * Stand-in for the WeChat SDK's BaseReq (com.tencent.mm.sdk.modelbase), which Maven does not serve.
 * Written for this project from its callers: what IWXAPI.sendReq takes.
 */
package com.tencent.mm.sdk.modelbase;

public abstract class BaseReq {

	/** Handed back unchanged in the answer's transaction. */
	public String transaction;

	public abstract int getType();

	/** Whether the request carries all it needs; sendReq refuses it otherwise. */
	public abstract boolean checkArgs();
}
