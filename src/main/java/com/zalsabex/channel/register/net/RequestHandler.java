package com.zalsabex.channel.register.net;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.zalsabex.base.IHApplication;
import com.zalsabex.base.json.JsonUtil;
import com.zalsabex.base.net.NetTool;
import com.zalsabex.base.net.Utils;
import com.zalsabex.base.utils.SPUtils;
import com.zalsabex.base.utils.StringUtils;
import com.zalsabex.channel.register.bean.ResultBaseBean;
import com.zalsabex.channel.register.data.Constants;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.OutputStream;
import java.lang.reflect.ParameterizedType;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Map;
import java.util.TreeMap;

/**
 * channel.register
 * com.zalsabex.channel.register.net
 * <p/>
 * 功能描述: 渠道接口请求。POST &lt;base&gt;/channel/&lt;method&gt;，表单参数加 timestamp 和 sign，
 * 在子线程发送，结果通过主线程 Handler 交给 RequestResultCallback
 */
public class RequestHandler<T> {

	private static final String SUCCESS = "0000";
	private static final String FAILURE = "-1";

	private String method;
	private Map<String, String> params;
	private RequestResultCallback<T> callback;

	public RequestHandler(String method, Map<String, String> params, RequestResultCallback<T> callback) {
		this.method = method;
		this.params = params;
		this.callback = callback;
	}

	/**
	 * 发送请求，地址为 getHost 保存的 base_url（sp22），没有时用 server 配置
	 */
	public void post(Context context) {
		String base = (String) SPUtils.get(context, "sp22", "");
		if (StringUtils.isEmpty(base)) {
			base = IHApplication.getInstance().getPropertiesValue("server");
		}
		request(base);
	}

	/**
	 * 获取渠道地址，总是用 server 配置
	 */
	public void requestGetHost(Context context) {
		request(IHApplication.getInstance().getPropertiesValue("server"));
	}

	private void request(final String base) {
		new Thread(new Runnable() {
			@Override
			public void run() {
				try {
					String body = send(base + "/channel/" + method, createBody());
					JSONObject json = new JSONObject(body);
					String code = json.getString("code");
					String msg = json.optString("msg");
					if (SUCCESS.equals(code)) {
						ResultBaseBean<T> result = new ResultBaseBean<T>();
						result.setCode(code);
						result.setMsg(msg);
						result.setData(parseData(json));
						deliverSuccess(result);
					} else {
						deliverFaild(code, msg);
					}
				} catch (Exception e) {
					e.printStackTrace();
					deliverFaild(FAILURE, e.getMessage());
				}
			}
		}).start();
	}

	/**
	 * 参数加 timestamp 后按名称排序，sign = MD5(name=value... + commonSignKey)
	 */
	private String createBody() throws Exception {
		TreeMap<String, String> sorted = new TreeMap<String, String>(params);
		sorted.put("timestamp", String.valueOf(System.currentTimeMillis()));
		StringBuilder signStr = new StringBuilder();
		StringBuilder body = new StringBuilder();
		for (Map.Entry<String, String> entry : sorted.entrySet()) {
			signStr.append(entry.getKey()).append("=").append(entry.getValue());
			body.append(URLEncoder.encode(entry.getKey(), "utf-8")).append("=")
					.append(URLEncoder.encode(entry.getValue(), "utf-8")).append("&");
		}
		signStr.append(Constants.commonSignKey == null ? "" : Constants.commonSignKey);
		body.append("sign=").append(Utils.createSign(signStr.toString()));
		return body.toString();
	}

	private String send(String url, String body) throws Exception {
		HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
		try {
			conn.setRequestMethod("POST");
			conn.setDoOutput(true);
			conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=utf-8");
			OutputStream out = conn.getOutputStream();
			out.write(body.getBytes("utf-8"));
			out.close();
			return new String(NetTool.read(conn.getInputStream()), "utf-8");
		} finally {
			conn.disconnect();
		}
	}

	/**
	 * 按回调的泛型参数解析 data：String 返回原文，其他类用 JsonUtil 解析
	 */
	@SuppressWarnings("unchecked")
	private T parseData(JSONObject json) throws JSONException {
		if (json.isNull("data")) {
			return null;
		}
		String data = json.get("data").toString();
		Class<?> clz = (Class<?>) ((ParameterizedType) callback.getClass()
				.getGenericSuperclass()).getActualTypeArguments()[0];
		if (String.class.equals(clz)) {
			return (T) data;
		}
		return (T) new JsonUtil().parserJson(data, clz);
	}

	private void deliverSuccess(final ResultBaseBean<T> result) {
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				callback.onSuccess(result);
			}
		});
	}

	private void deliverFaild(final String code, final String msg) {
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				callback.onFaild(code, msg);
			}
		});
	}
}
