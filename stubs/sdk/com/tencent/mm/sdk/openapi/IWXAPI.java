// Stands in for the WeChat SDK's IWXAPI. The WeChat service is not rebuilt
// (see WXAPIFactory for the stand-in's answers).
package com.tencent.mm.sdk.openapi;

import com.tencent.mm.sdk.modelpay.PayReq;

/**
 * 微信接口
 */
public interface IWXAPI {

	/** 将app注册到微信 */
	boolean registerApp(String appId);

	/** 发送请求到微信，false表示未能发出 */
	boolean sendReq(PayReq req);
}
