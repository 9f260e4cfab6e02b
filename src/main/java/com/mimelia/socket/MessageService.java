/*
 * Runs the long-lived socket connection as an Android service that binds to itself in onCreate, so
 * onBind hands back a MessageBinder and onServiceConnected uses it to install the callback and
 * open the connection. The public connect, login and sendText methods only forward to that binder.
 * The binder shares this service's SheySocket and isConnected flag, and it refuses to send until a
 * connect attempt has succeeded. Incoming action-1 messages that reach onMessage set the
 * application's socket-login flag.
 */
package com.mimelia.socket;

import android.app.Service;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Binder;
import android.os.IBinder;

import com.zalsabex.base.json.JsonUtil;
import com.zalsabex.base.utils.L;
import com.zalsabex.base.utils.StringUtils;
import com.zalsabex.mobileh.BaseApplication;
import com.zalsabex.mobileh.beans.request.socket.SendTextBean;
import com.zalsabex.mobileh.datas.Constants;
import com.zalsabex.mobileh.socket.CommonBean;

import org.json.JSONException;
import org.json.JSONObject;

public class MessageService extends Service implements ServiceConnection {
	private SheySocket sheySocket;
	private MessageBinder serviceBinder;
	JsonUtil jsonUtil;
	private BaseApplication app;
	private boolean isConnected;

	/**
	 * The one callback given to the socket; apart from onMessage, replaceMsg and onConnected, its
	 * handlers are empty.
	 */
	SheySocket.MessageCallback callback =new SheySocket.MessageCallback() {
		@Override
		public void onLogin() {
		}

		@Override
		public void onLogout() {

		}

		@Override
		public void onMessage(String o) {
			L.e("长链接-message:"+o);
			try {
				JSONObject object = new JSONObject(o);
				if(object!=null){
					// getInt throws JSONException when "action" is missing or not numeric, and the
					// catch below absorbs it.
					int action = object.getInt("action");
					switch (action){
						case 1:
							app.isSocketLogin = true;
							break;
						case 3:
							break;
					}
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}

		@Override
		public void onError(String o) {
		}


		@Override
		public void onFailure(int i, String s) {
		}

		@Override
		public void replaceMsg(String oldMid, String mid) {
			L.i("replaceMsg:"+mid);
		}

		@Override
		public void onConnected() {
			try {
				// Logs only once a user ID exists; any exception here, such as one from
				// app.getUserID(), is printed rather than thrown.
				if(!StringUtils.isEmpty(app.getUserID())){
					L.e("连接成功");
				}
			} catch (Exception e) {
				System.out.println(e);
			}
		}
	};
	
	public MessageService() {
		super();
		sheySocket = new SheySocket();
		jsonUtil = new JsonUtil();
		isConnected = false;
	}
	@Override
	public void onServiceConnected(ComponentName name, IBinder service) {
		// Ignores any connection whose component short class name does not end in
		// "MessageService".
		if(name.getShortClassName().endsWith("MessageService")){
			try {
				serviceBinder = (MessageBinder) service;
				// init runs before connect so the socket already holds the callback and app when
				// the connection opens; recivedMessage dereferences app.
				serviceBinder.init(callback);
				serviceBinder.connect();
				
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * Returns false until the self-bind has completed and serviceBinder is set.
	 */
	public boolean connect() {
		if(serviceBinder!=null){
			return serviceBinder.connect();
		}
		return false;
	}
	/**
	 * Does nothing while serviceBinder is null; login and sendText give no error in that case.
	 */
	public void login(String uid) {
		if(serviceBinder!=null){
			serviceBinder.login(uid);
		}
	}
	public void sendText(String toNo,String content,int msgType) {
		if(serviceBinder!=null){
			serviceBinder.sendText(toNo,content,msgType);
		}
	}




	@Override
	public void onServiceDisconnected(ComponentName name) {
		L.i("onServiceDisconnected-->"+name);
	}
	
	
	@Override
	public void onCreate() {
		super.onCreate();
		app = (BaseApplication) getApplication();
		app.setMessageService(this);
		// BIND_AUTO_CREATE on its own class leads to onBind and then onServiceConnected, which is
		// what starts the connection.
		Intent intent = new Intent(this, MessageService.class);
		bindService(intent,this,Context.BIND_AUTO_CREATE);
	}
	
	@Override
	public void onDestroy() {
		super.onDestroy();
		// The native socket is closed before the self-binding is released.
		sheySocket.close();
		unbindService(this);
	}
	
	@Override
	public IBinder onBind(Intent arg0) {
		// Each bind gets a new binder, but every binder works on the same outer sheySocket and
		// isConnected.
		return new MessageBinder();
	}
	
	@Override
	public void unbindService(ServiceConnection conn) {
		super.unbindService(conn);
	}
	
	public class MessageBinder extends Binder{
		private SheySocket.MessageCallback messageCallback;
		public void init(SheySocket.MessageCallback _messageCallback) {
			messageCallback=_messageCallback;
			sheySocket.setCallback(messageCallback);
			sheySocket.setApplication(app);
		}
		public void connected(){
			isConnected=true;
		}
		public boolean connect(){
			L.e("connect:"+ Constants.SOCKET_IP+":"+Constants.SOCKET_PORT);
			// Native connect returns 0 on success, and any other value leaves isConnected false,
			// so validate will block sends.
			isConnected = (sheySocket.connect(Constants.SOCKET_IP, Constants.SOCKET_PORT)==0);
			return isConnected;
		}
		public void login(String uid) {
			if (validate()) {
				// Locking the shared jsonUtil keeps login and sendText from calling sendJSON at
				// the same time.
				synchronized (jsonUtil) {
					// quote escapes the ID, so uid abc gives {"action":1,"userId":"abc"}.
					sheySocket.sendJSON("{\"action\":1,\"userId\":"+JSONObject.quote(uid)+"}");
					L.i("Login:"+"{\"action\":1,\"userId\":"+JSONObject.quote(uid)+"}");
				}
			}
		}
		public void sendText(String toNo,String content,int msgType) {
			if (validate()) {
				CommonBean commonBean = new CommonBean();
				// Action 3 is the same action number that SheySocket rebroadcasts as an incoming
				// message.
				commonBean.setAction(3);
				SendTextBean msgBean = new SendTextBean();
				msgBean.setContent(content);
				msgBean.setFromId(app.getUserID());
				msgBean.setMsgType(msgType);
				msgBean.setMsgRead(0);
				msgBean.setToId(toNo);
				msgBean.setTid(app.getTid());
				commonBean.setMsg(msgBean);
				synchronized (jsonUtil) {
					sheySocket.sendJSON(commonBean.toString());
					L.i("sendText:"+commonBean.toString());
				}
			}
		}
		/**
		 * When not connected, the wait notice goes to the binder's callback (if set), and the
		 * caller's send is dropped.
		 */
		public boolean validate(){
			if(!isConnected){
				if (messageCallback!=null) {
					messageCallback.onError("正在连接服务器，请稍候…");
				}
				return false;
			}
			return true;
		}
		public void logout() {
			sheySocket.logout();
		}

	}
	



}
