/*
 * Stand-in for the WeChat SDK's WXAPIFactory (com.tencent.mm.sdk.openapi), which Maven does not serve.
 * Written for this project from its callers. The IWXAPI it makes plays the WeChat app: it is
 * installed, and a PayReq sent to it is answered, as WeChat does, by starting the app's
 * <package>.wxapi.WXPayEntryActivity (when the app has one) with the answer in the intent, which
 * handleIntent reads back into a PayResp for the activity's IWXAPIEventHandler.
 * Billing: the answer is unpaid (errCode ERR_USER_CANCEL). Only test code may set
 * WXAPIFactory.paidForTests to true, after which the answer is ERR_OK; the app never sets it.
 */
package com.tencent.mm.sdk.openapi;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.tencent.mm.sdk.constants.ConstantsAPI;
import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.modelpay.PayResp;

public class WXAPIFactory {

	/** Test switch: true makes every pay answer a success. Only tests set it. */
	public static volatile boolean paidForTests = false;

	public static IWXAPI createWXAPI(Context context, String appId) {
		return new StandInWXAPI(context.getApplicationContext(), appId);
	}

	private static class StandInWXAPI implements IWXAPI {

		private final Context mContext;
		private String mAppId;

		StandInWXAPI(Context context, String appId) {
			mContext = context;
			mAppId = appId;
		}

		@Override
		public boolean registerApp(String appId) {
			mAppId = appId;
			return true;
		}

		@Override
		public boolean isWXAppInstalled() {
			return true;
		}

		@Override
		public boolean isWXAppSupportAPI() {
			return true;
		}

		@Override
		public boolean sendReq(BaseReq req) {
			if (mAppId == null || !req.checkArgs()) {
				return false;
			}
			if (req.getType() != ConstantsAPI.COMMAND_PAY_BY_WX) {
				return false;
			}
			PayResp resp = new PayResp();
			resp.prepayId = ((PayReq) req).prepayId;
			resp.transaction = req.transaction;
			if (paidForTests) {
				resp.errCode = BaseResp.ErrCode.ERR_OK;
			} else {
				resp.errCode = BaseResp.ErrCode.ERR_USER_CANCEL;
				resp.errStr = "用户取消";
			}
			Bundle bundle = new Bundle();
			resp.toBundle(bundle);
			Intent intent = new Intent();
			intent.setComponent(new ComponentName(mContext.getPackageName(),
					mContext.getPackageName() + ".wxapi.WXPayEntryActivity"));
			intent.putExtras(bundle);
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			if (mContext.getPackageManager().resolveActivity(intent, 0) != null) {
				mContext.startActivity(intent);
			} else {
				Log.w("WXAPI", "no WXPayEntryActivity to answer: " + intent.getComponent());
			}
			return true;
		}

		@Override
		public boolean handleIntent(Intent intent, IWXAPIEventHandler handler) {
			Bundle bundle = intent.getExtras();
			if (bundle == null || bundle.getInt("_wxapi_command_type", 0) != ConstantsAPI.COMMAND_PAY_BY_WX) {
				return false;
			}
			PayResp resp = new PayResp();
			resp.fromBundle(bundle);
			handler.onResp(resp);
			return true;
		}
	}
}
