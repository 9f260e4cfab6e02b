// Stands in for the WeChat SDK's PayReq. The WeChat pay service is not rebuilt:
// this only carries the fields the app fills in.
package com.tencent.mm.sdk.modelpay;

/**
 * 微信支付请求参数
 */
public class PayReq {
	public String appId;
	public String partnerId;
	public String prepayId;
	public String packageValue;
	public String nonceStr;
	public String timeStamp;
	public String sign;
}
