// Stands in for the helper that fetched the list of pay channels. The list is the hospital
// server's data: this asks the server (setting "server") for it, POST /pay/getPayList.action
// without a token (sign = MD5 of the method name, answer in clear), and hands the answer
// {"code":..,"data":[{"channelCode":..,"channelName":..}]} to the listener on a worker thread.
package com.alipay.sdk.pay.demo;

import com.zalsabex.base.IHApplication;
import com.zalsabex.base.net.NetTool;
import com.zalsabex.base.net.Utils;

/**
 * 获取支付方式列表（替身）：向医院服务器取
 */
public class GetPayListUtil {

	public interface OnGetPayListener {
		void onSuccess(String data);

		void onFailuer(Exception e);
	}

	public static void getPayList(final OnGetPayListener listener) {
		new Thread(new Runnable() {
			@Override
			public void run() {
				try {
					byte[] data = NetTool.POST(IHApplication.getInstance().getPropertiesValue("server")
							+ "/pay/getPayList.action", "sign=" + Utils.createSign("getPayList"));
					if (data == null)
						throw new Exception("获取支付方式失败");
					listener.onSuccess(new String(data, "UTF-8"));
				} catch (Exception e) {
					listener.onFailuer(e);
				}
			}
		}).start();
	}
}
