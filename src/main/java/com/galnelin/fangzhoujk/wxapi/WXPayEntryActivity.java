/*
 * Hands the launching intent to the WeChat SDK API created with WXPayUtil.APP_ID, which calls back
 * onResp. A payment response is passed to PayService.pservice as success or failure, and then the
 * screen closes.
 */
package com.galnelin.fangzhoujk.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.org.fangzhoujk.activity.PayService;
import com.org.fangzhoujk.util.WXPayUtil;
import com.tencent.mm.sdk.constants.ConstantsAPI;
import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

/**
 * 微信支付结果：微信支付完成后由微信启动本页面（<包名>.wxapi.WXPayEntryActivity），
 * 把结果交给正在支付的 PayService（成功时向服务器查订单状态，失败时提示），然后关闭。
 */
public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {

	private IWXAPI api;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		api = WXAPIFactory.createWXAPI(this, WXPayUtil.APP_ID);
		api.handleIntent(getIntent(), this);
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// setIntent keeps getIntent in step with the newest result when the existing instance is
		// reused.
		setIntent(intent);
		api.handleIntent(intent, this);
	}

	@Override
	public void onReq(BaseReq req) {
	}

	@Override
	public void onResp(BaseResp resp) {
		// 会员购买（PayMember）没有 PayService 可通知
		if (resp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX && PayService.pservice != null) {
			// Any code other than ERR_OK, a user cancel included, counts as failure.
			if (resp.errCode == BaseResp.ErrCode.ERR_OK) {
				PayService.pservice.callWXPaySuccess();
			} else {
				PayService.pservice.callWXPayFailure();
			}
		}
		// finish runs for every response, notified or not, so this screen never stays visible.
		finish();
	}
}
