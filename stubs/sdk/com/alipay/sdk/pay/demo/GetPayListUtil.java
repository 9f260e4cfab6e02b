// Stands in for the helper that fetched the list of pay channels. The pay services
// are not rebuilt: no channel is available, so it reports a failure, unless a test
// has set payListForTest ({"data":[{"channelCode":..,"channelName":..}]}).
package com.alipay.sdk.pay.demo;

/**
 * 获取支付方式列表（替身）
 */
public class GetPayListUtil {
	/** 只给测试用：不为null时作为支付方式列表返回 */
	public static String payListForTest = null;

	public interface OnGetPayListener {
		void onSuccess(String data);

		void onFailuer(Exception e);
	}

	public static void getPayList(OnGetPayListener listener) {
		if (payListForTest != null) {
			listener.onSuccess(payListForTest);
		} else {
			listener.onFailuer(new Exception("在线支付在此不可用"));
		}
	}
}
