/*
 * Wraps a native socket library behind JNI: connect, sendJSON, send and close are native, and the
 * Java side turns incoming events into callbacks or app broadcasts. setCallback and setApplication
 * must come before events arrive, because recivedMessage needs app and the other handlers need the
 * callback. logout sends action 2 and then detaches the callback.
 */
package com.mimelia.socket;

import android.content.Intent;

import com.zalsabex.base.json.JsonUtil;
import com.zalsabex.base.utils.L;
import com.zalsabex.mobileh.BaseApplication;

import org.json.JSONException;
import org.json.JSONObject;

public class SheySocket {

	static {
		// The static block loads the library when the class loads, before any native method can be
		// called.
		System.loadLibrary("sheysocket");
	}

	public BaseApplication app;

	public void setApplication(BaseApplication _application) {
		this.app = _application;
	}

	public interface MessageCallback {
		public void onLogin();

		public void onLogout();

		public void onMessage(String message);

		public void onError(String message);
		public void onFailure(int statusCode, String error);

		public void replaceMsg(String oldMid, String mid);

		void onConnected();

	}

	/**
	 * Stays null until setCallback runs, so error and connected check for null before using it.
	 */
	private MessageCallback callback = null;

	public native int connect(String host, int port);

	public native int sendJSON(String json);

	public native int send(String str, int length);

	public native int close();

	public void setCallback(MessageCallback _callback) {
		callback = _callback;
	}

	/**
	 * app must be set through setApplication first. Action 1 sets the socket-login flag and
	 * broadcasts ACTION_SOCKET_LOGIN. Action 3 is rebroadcast as ACTION_SOKET_MSG_COME with the
	 * raw message in intent_skt_data. Parse errors and other actions are only printed or dropped.
	 */
	public void recivedMessage(String message) throws JSONException {
		JsonUtil jsonUtil = new JsonUtil();
		L.e("长链接"+ message);
		try {
			JSONObject object = new JSONObject(message);
			int action = object.getInt("action");
			switch (action){
				case 1:
					app.isSocketLogin = true;
					// 通知主界面socket已登录
					Intent login = new Intent("ACTION_SOCKET_LOGIN");
					// setPackage limits delivery to receivers inside this app's own package.
					login.setPackage(app.getPackageName());
					app.sendBroadcast(login);
					break;
				case 3:
					Intent intent = new Intent();
					intent.setAction("ACTION_SOKET_MSG_COME");
					intent.setPackage(app.getPackageName());
					intent.putExtra("intent_skt_data", message);
					app.sendBroadcast(intent);
					break;
			}
		} catch (Exception e) {
			System.out.println(e);
		}

	}

	public void error(String error) {
		if (callback != null) {
			callback.onError(error);
		}
	}

	public void connected(String name) {
		System.out.println("message : " + name);
		if (callback != null) {
			callback.onConnected();
		}
	}

	public void logout() {
		JSONObject obj = new JSONObject();
		try {
			obj.put("action", 2);
			sendJSON(obj.toString());
		} catch (JSONException e) {
			e.printStackTrace();
		}
		// After logout, error and connected events are dropped, while recivedMessage, which does
		// not use the callback, keeps broadcasting.
		callback = null;
	}

}
