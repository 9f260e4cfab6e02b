/*
 * Hosts the main fragment screen and keeps its fragments in step with login and hospital-selection
 * events. Two broadcast receivers are registered in onCreate and unregistered in onDestroy: one
 * reloads the hospital fragment, the other sets a socket-login flag on the application. A
 * login-screen result reloads both fragments, shows a one-time default-info dialog for newly
 * registered users and logs the message service in. The class also switches the background colour,
 * refreshes the guide data and posts an insert-guide request whose success shows a toast.
 */
package com.zalsabex.mobileh.activities;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.zalsabex.base.beans.RepCommBean;
import com.zalsabex.base.net.BaseCommand;
import com.zalsabex.base.net.RequestEntity;
import com.zalsabex.base.utils.AppUtils;
import com.zalsabex.base.utils.T;
import com.zalsabex.mobileh.BaseApplication;
import com.zalsabex.mobileh.R;
import com.zalsabex.mobileh.beans.request.ReqInsertGuideBean;
import com.zalsabex.mobileh.beans.response.RepLoginBean;
import com.zalsabex.mobileh.datas.Constants;
import com.zalsabex.mobileh.datas.Types;
import com.zalsabex.mobileh.fragments.BaseFragmentActivity;
import com.zalsabex.mobileh.imple.DataChangeListener;
import com.zalsabex.mobileh.operates.OpenActivityOp;
import com.zalsabex.mobileh.operates.SharePerfOp;
import com.zalsabex.mobileh.views.frame.MainView;
import com.mimelia.socket.MessageService;

public class MainActivity extends BaseFragmentActivity<MainView> {

	private BaseApplication app;
	private boolean isBindMs;
	/**
	 * Cached copy of the application's user record, refreshed only when the login screen returns
	 * OK.
	 */
	private RepLoginBean userBean;

	UpdateMyHisInfoReceive updateMyHisInfoReceive;

	SocketLoginReceive socketLoginReceive;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		app = (BaseApplication) getApplication();
		// 广播接收器
		updateMyHisInfoReceive = new UpdateMyHisInfoReceive();
		// Each receiver listens for one action string and checks it again in onReceive, so a
		// filter and its check must be changed together.
		IntentFilter updateMyHisFilter = new IntentFilter();
		updateMyHisFilter.addAction("UPDATE_HIS_INFO");
		AppUtils.registerOwnReceiver(MainActivity.this, updateMyHisInfoReceive, updateMyHisFilter);
		socketLoginReceive = new SocketLoginReceive();
		IntentFilter socketLoginFilter = new IntentFilter();
		socketLoginFilter.addAction("ACTION_SOCKET_LOGIN");
		AppUtils.registerOwnReceiver(MainActivity.this, socketLoginReceive, socketLoginFilter);

	}

	@Override
	protected void onFillData() {
		// The first-start flag is cleared only in ChooseBranchHisDialogBack, so the hospital
		// chooser opens each time data is filled until that callback runs.
		boolean isFirstStart = SharePerfOp.isFirstStart(this);
		if (isFirstStart) {
			OpenActivityOp.openChooseHisDialog(this, false, listener);
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Both checks guard against a resume before the view or its fragment exists.
		if (baseView != null && baseView.myHisFragment != null) {
			baseView.myHisFragment.reloadData();
		}
	}

	// 就诊人变更回调
	DataChangeListener listener = new DataChangeListener() {

		@Override
		public void onChange() {
			// Refreshes the medical record fragment when the patient is changed from the chooser
			// dialog.
			baseView.medicalRecordFragment.changeData();
		}
	};

	/**
	 * 接收有关数据要更新的消息 更新健康档案页面数据
	 */
	private class UpdateMyHisInfoReceive extends BroadcastReceiver {

		@Override
		public void onReceive(Context context, Intent intent) {

			String action = intent.getAction();
			if ("UPDATE_HIS_INFO".equals(action)) {
				baseView.myHisFragment.reloadData();
			}
		}
	}

	private class SocketLoginReceive extends BroadcastReceiver {

		@Override
		public void onReceive(Context context, Intent intent) {

			String action = intent.getAction();
			// socket登录成功
			if ("ACTION_SOCKET_LOGIN".equals(action)) {
				// Only ever sets the flag to true; nothing in this class resets it.
				app.isSocketLogin= true;
			}
		}
	}

	@Override
	protected void onDestroy() {
		// Removes both receivers registered in onCreate, one unregister for each registration.
		MainActivity.this.unregisterReceiver(updateMyHisInfoReceive);
		MainActivity.this.unregisterReceiver(socketLoginReceive);
		super.onDestroy();
	}

	@SuppressLint("HandlerLeak")
	private Handler handler = new Handler() {

		@Override
		public void handleMessage(Message msg) {
			// A message whose what is 10 has the same effect as refreshGuideData; other values are
			// ignored.
			switch (msg.what) {
			case 10:
				if (baseView != null
						&& baseView.medicalRecordFragment != null) {
					// 获取导诊单信息
					baseView.medicalRecordFragment.onLoginChange();

				}
				break;

			default:
				break;
			}
		}
	};

	/** 主页面背景变成白色 */
	public void changeMainBackgroundWhite() {
		baseView.vParent.setBackgroundColor(Color.WHITE);
	}

	/** 主页面背景恢复成灰色 */
	public void changeMainBackgroundGray() {
		baseView.vParent.setBackgroundColor(this.getResources().getColor(
				R.color.bg_color));
	}

	/** 重新获取导诊单数据 */
	public void refreshGuideData() {
		if (baseView != null && baseView.medicalRecordFragment != null) {
			baseView.medicalRecordFragment.onLoginChange();
		}
	}

	/** 选择医院后的回调 */
	public void ChooseBranchHisDialogBack(Types.HisType type) {
		// Shows the chosen hospital's text and clears the first-start flag, so onFillData stops
		// opening the chooser.
		T.showShort(this, type.resourceID);
		SharePerfOp.saveFirstStartState(this, false);
	}

	/** 登录返回后，处理就诊卡数据 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// 101: 登录页面返回
		if (requestCode == 101) {
			if (resultCode == RESULT_OK) {
				if (app != null) {
					userBean = app.getUserBean();
				}
				// 第一次登陆
				if(SharePerfOp.isFirstLogin(this, app.getUserName())){
					// 刚注册未认证状态时首次登录
					if(userBean != null && userBean.getAuthState() == Types.AuthState.JustReg.value){
						OpenActivityOp.openFillDefaultInfoDialog(this, false);
					}
					SharePerfOp.saveFirstLoginState(this, app.getUserName(), false);
				}
				// Both fragments reload so they reflect the newly signed-in user.
				baseView.myHisFragment.reloadData();
				baseView.medicalRecordFragment.onLoginChange();
				MessageService service = app.getMessageService();
				// The socket login is sent only when a message service exists and connect returns
				// true.
				if(service != null && service.connect()){
					service.login(app.getUserID());
				}
			}
		}
	}

	/** 传递就诊人code并插入导诊单 */
	public void insertGuide(ReqInsertGuideBean codeBean) {
		// Posts the patient code for the guide; the outcome arrives in commandInsertGuide.
		RequestEntity<RepCommBean> request = commandInsertGuide
				.request(codeBean);
		request.post();
	}

	// 插入导诊单接口
	private BaseCommand<RepCommBean> commandInsertGuide = new BaseCommand<RepCommBean>() {

		@Override
		public Class<RepCommBean> getClz() {
			return RepCommBean.class;
		}

		@Override
		public void success(RepCommBean result) {
			T.showShort(MainActivity.this, "插入成功");
		}

		@Override
		public void getBaseInfo(RepCommBean baseInfo) {
		}

		@Override
		public void error(Throwable throwable) {
			super.error(throwable);
		}

		@Override
		public void failure(int code, String message) {
			super.failure(code, message);
		}

		@Override
		public String getAction() {
			// The endpoint is the app host prefix joined with the insert-guide path.
			return Constants.IP_APP.concat(Constants.Bill.insertGuideVisit);
		}

	};

	@Override
	protected Class<MainView> getVuClass() {
		return MainView.class;
	}
}
