// Stands in for the UnionPay SDK's PayActivity. The UnionPay service is not rebuilt:
// the activity closes at once and returns "pay_result" = "fail" (unpaid), or
// "success" only when a test has set paidForTest.
package com.unionpay.uppay;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

/**
 * 银联支付界面（替身）：不支付，立即返回结果
 */
public class PayActivity extends Activity {
	/** 只给测试用：置为true时返回支付成功 */
	public static boolean paidForTest = false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Intent data = new Intent();
		data.putExtra("pay_result", paidForTest ? "success" : "fail");
		setResult(RESULT_OK, data);
		finish();
	}
}
