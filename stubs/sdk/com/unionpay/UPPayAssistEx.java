// Stands in for the UnionPay SDK's UPPayAssistEx. The UnionPay service is not rebuilt:
// it only opens the given pay activity for a result (see com.unionpay.uppay.PayActivity).
package com.unionpay;

import android.app.Activity;
import android.content.Intent;

/**
 * 银联支付入口（替身）
 */
public class UPPayAssistEx {

	/**
	 * 打开支付界面，结果在activity的onActivityResult里以"pay_result"返回
	 */
	public static void startPayByJAR(Activity activity, Class<?> payActivity,
			String spId, String sysProvider, String tn, String mode) {
		Intent intent = new Intent(activity, payActivity);
		activity.startActivityForResult(intent, 10);
	}
}
