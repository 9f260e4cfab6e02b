// Stands in for the WeChat SDK's WXAPIFactory. The WeChat service is not rebuilt:
// registerApp always succeeds, sendReq never reaches WeChat (as if it were not
// installed) and returns false, so nothing is ever paid this way.
package com.tencent.mm.sdk.openapi;

import android.content.Context;

import com.tencent.mm.sdk.modelpay.PayReq;

/**
 * 创建微信接口（替身）
 */
public class WXAPIFactory {

	public static IWXAPI createWXAPI(Context context, String appId) {
		return new IWXAPI() {

			@Override
			public boolean registerApp(String appId) {
				return true;
			}

			@Override
			public boolean sendReq(PayReq req) {
				// 没有微信，请求发不出去，不会支付
				return false;
			}
		};
	}
}
