// Stands in for the Alipay pay helper. The Alipay service is not rebuilt:
// pay() never pays, so it never reports a result (the caller treats any result
// as paid).
package com.alipay.sdk.pay.demo;

import android.app.Activity;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

/**
 * 支付宝支付（替身）
 */
public class TBPay {
	public interface OnTBPayListener {
		void onResult(String data);
	}

	/**
	 * 拼订单信息
	 */
	public static String getOrderInfo(String subject, String body, String price,
			String tradeNo) throws UnsupportedEncodingException {
		return "out_trade_no=" + URLEncoder.encode(tradeNo, "UTF-8")
				+ "&subject=" + URLEncoder.encode(subject, "UTF-8")
				+ "&body=" + URLEncoder.encode(body, "UTF-8")
				+ "&total_fee=" + URLEncoder.encode(price, "UTF-8");
	}

	/**
	 * 支付，结果由listener返回；这里没有支付宝，不会支付也不回调
	 */
	public static void pay(Activity activity, String orderInfo, OnTBPayListener listener) {
	}
}
