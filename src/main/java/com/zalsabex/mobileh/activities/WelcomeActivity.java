/*
 * Opens the loading dialog and starts three counted steps. Alongside them, it restores the saved
 * hospital choice into the application, runs the application's statistics and client data setup,
 * stores channel host settings in preferences, and initializes the push SDK. None of these extra
 * steps calls checkIn, so the next screen can open before they finish.
 */
package com.zalsabex.mobileh.activities;

import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.igexin.sdk.PushManager;
import com.zalsabex.base.net.BaseCommand;
import com.zalsabex.base.net.RequestEntity;
import com.zalsabex.base.utils.AppUtils;
import com.zalsabex.base.utils.L;
import com.zalsabex.base.utils.SPUtils;
import com.zalsabex.base.utils.StringUtils;
import com.zalsabex.base.utils.T;
import com.zalsabex.base.widget.view.CustomDialog;
import com.zalsabex.channel.register.bean.GetHostBean;
import com.zalsabex.channel.register.bean.GetHostItemBean;
import com.zalsabex.channel.register.bean.ResultBaseBean;
import com.zalsabex.channel.register.net.RequestHandler;
import com.zalsabex.channel.register.net.RequestResultCallback;
import com.zalsabex.mobileh.BaseApplication;
import com.zalsabex.mobileh.beans.HisBean;
import com.zalsabex.mobileh.beans.request.ReqVersionBean;
import com.zalsabex.mobileh.beans.response.RepHisBean;
import com.zalsabex.mobileh.beans.response.VersionBean;
import com.zalsabex.mobileh.datas.Constants;
import com.zalsabex.mobileh.fragments.dialog.VersionCheckDialog;
import com.zalsabex.mobileh.operates.OpenActivityOp;
import com.zalsabex.mobileh.operates.SharePerfOp;
import com.zalsabex.mobileh.views.WelcomeView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

/**
 * Splash screen. Three independent paths each call checkIn once: version check result, hospital
 * list result, and the 3000 ms delay. The screen moves on only after all three.
 */
public class WelcomeActivity extends BaseActivity<WelcomeView> {
	private boolean isCanJump = false;
	private CustomDialog dialog;
	/**
	 * Only checkIn changes this, and it is never reset; the value 3 triggers navigation.
	 */
	private int checkInCount = 0;
	private boolean isServiceRunning = true;
	private BaseApplication app;
	private Date curDate;
	private SimpleDateFormat formatter = new SimpleDateFormat(
			"yyyy-MM-dd HH:mm:ss");
	@Override
	protected void onFillData() {
		app= (BaseApplication) getApplication();
		// Dismissed only inside checkIn, once the count reaches 3.
		dialog=OpenActivityOp.openLoadingDialog(dialog, this);
		versionUpdate();
		BranchHis();
		delayStart(3000);
		// A null from SharePerfOp leaves the application's current hospital unchanged.
		RepHisBean bean = SharePerfOp.getChooseHis(WelcomeActivity.this);
		if(bean!=null){
			app.setCurrentHis(bean);
		}
		app.insertBaseStatistics();
		app.initClientData();
		getHostRequest();
		// 推送注册
		initGetui();
	}
	private String appkey = "";
	private String appsecret = "";
	private String appid = "";

	/**
	 * Reads the push id, secret and key from the manifest meta-data into fields. The key is read
	 * through get and toString, so a non-string value still becomes text, whereas getString yields
	 * null for non-string values.
	 */
	private void initGetui() {
		String packageName = getApplicationContext().getPackageName();
		try {
			ApplicationInfo appInfo = getPackageManager()
					.getApplicationInfo(packageName,
							PackageManager.GET_META_DATA);
			if (appInfo.metaData != null) {
				appid = appInfo.metaData.getString("PUSH_APPID");
				appsecret = appInfo.metaData.getString("PUSH_APPSECRET");
				appkey = (appInfo.metaData.get("PUSH_APPKEY") != null ? appInfo.metaData
						.get("PUSH_APPKEY").toString() : null);
			}

		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}

		// Runs even if the package lookup threw; the fields read above are not passed to this
		// call.
		PushManager.getInstance().initialize(this.getApplicationContext());

		L.e("执行结束");
	}

	@Override
	protected Class<WelcomeView> getVuClass() {
		return WelcomeView.class;
	}

	/**
	 * Handler created with no looper argument, so it is bound to the thread that creates the
	 * activity; message 1 from delayStart counts one step.
	 */
	Handler handler = new Handler() {
		@Override
		public void handleMessage(android.os.Message msg) {
			super.handleMessage(msg);
			if (msg.what == 1) {
				checkIn();
			}
		}
	};

	/**
	 * Two hops: the runnable fires after delay milliseconds and then sends message 1 to handler,
	 * which calls checkIn.
	 */
	private void delayStart(int delay) {
		Handler startDelayHandler = new Handler();
		startDelayHandler.postDelayed(new Runnable() {
			@Override
			public void run() {
				Message msg = new Message();
				msg.what = 1;
				handler.sendMessage(msg);
			}
		}, delay);
	}
	
	
	/**
	 * getClz returns List and getType returns RepHisBean, which together describe the response as
	 * a list of RepHisBean.
	 */
	private BaseCommand<ArrayList<RepHisBean>> commandBreachHis = new BaseCommand<ArrayList<RepHisBean>>() {
		@Override
		public void success(ArrayList<RepHisBean> result) {
			// The list is stored before checkIn, since this call may be the one that opens the
			// next screen.
			app.setHisList(result);
			checkIn();
			L.i("success:" + result.toString());
		}

		@Override
		public Class<?> getClz() {
			return List.class;
		}
		@Override
		public Class<?> getType() {
			return RepHisBean.class;
		}

		@Override
		public void error(Throwable throwable) {
			super.error(throwable);
			// A transport error counts as a finished step, just as success and failure do.
			checkIn();
		}

		// This and the version command's failure each count once, so a failed request still lets
		// the screen move on.
		@Override
		public void failure(int code, String message) {
			super.failure(code, message);
			T.showShort(WelcomeActivity.this, message);
			checkIn();
		}

		@Override
		public String getAction() {
			return Constants.IP_APP.concat(Constants.Appointment.BranchHisAction);
		}
	};
	
	public void BranchHis() {
		HisBean hisBean = new HisBean("", "");
		RequestEntity<ArrayList<RepHisBean>> request = commandBreachHis
				.request(hisBean);
		request.post();
	}
	
	BaseCommand<VersionBean> versioncommand = new BaseCommand<VersionBean>() {
		@Override
		public void success(VersionBean result) {
			if (result!=null) {
				// Dots are removed and the digits compared as integers: local "1.2.3" becomes 123
				// and server "1.3.0" becomes 130, and since 130 > 123 an update is considered. A
				// non-numeric server version leaves curVersionInt at 0.
				int apkVersionInt=Integer.parseInt(AppUtils.getVersionName(WelcomeActivity.this).replace(".", ""));
				String curVersion = result.getCurVersion();
				int curVersionInt=0;
				curVersion = curVersion.replace(".", "");
				if(StringUtils.isPureNumber(curVersion))
					curVersionInt= Integer.parseInt(curVersion);
				String updateTypeStr = result.getUpdateType();
				int updateType = -1;
				// An empty update type stays -1. Type 2 marks a mandatory update and type 1 a
				// suggested one; any other type skips the dialog.
				if(!StringUtils.isEmpty(updateTypeStr))
					updateType=Integer.parseInt(updateTypeStr);
				boolean isMustUpdate=false;
				if(updateType==2)
				{
					isMustUpdate=true;
				}
				L.i(result.toString());
				//服务端版本大于本地版本，可更新
				final boolean isMuseUpdateFinal=isMustUpdate;
				if (curVersionInt > apkVersionInt) {
					//强制更新(2)或建议更新(1)
					if(updateType==2||updateType==1)
					{
						// While the dialog is shown, the step is not counted yet. Cancelling a
						// mandatory update finishes the splash without navigating, and cancelling
						// a suggested one counts the step. update() has an empty body, so choosing
						// it adds no count.
						OpenActivityOp.openVersionCheckDialog(WelcomeActivity.this,
								result.getDescrip(), result.getUpdateUrl(),
								isMustUpdate,
								new VersionCheckDialog.VersionCheckDialogListener() {

									@Override
									public void update() {

									}

									@Override
									public void cancel() {
												if(isMuseUpdateFinal)
												{
													WelcomeActivity.this.finish();
												}
												else
												{
													checkIn();
												}
									}
								});
					}
					else
					{
						checkIn();
					}
				} else {
					checkIn();
				}
			} else {
				checkIn();
			}
		}

		@Override
		public Class<VersionBean> getClz() {
			return VersionBean.class;
		}

		@Override
		public void error(Throwable throwable) {
			super.error(throwable);
			checkIn();
		}

		@Override
		public void failure(int code, String message) {
			super.failure(code, message);
			T.showShort(WelcomeActivity.this, message);
			checkIn();
		}

		@Override
		public String getAction() {
			return Constants.IP_APP.concat(Constants.Login.checkVersion);
		}
	};

	/*
	 * ******************************* 检测是否需要更新 *******************************
	 */
	public void versionUpdate() {
		// Sends the local version name; the channel code is read from the request bean and logged.
		String versionName = AppUtils.getVersionName(WelcomeActivity.this);
		ReqVersionBean reqCode = new ReqVersionBean(versionName,WelcomeActivity.this);
		Log.i("Test", "Ver:" + reqCode.getChannelCode());
		RequestEntity<VersionBean> request = versioncommand.request(reqCode);
		request.post();
	}
	

	
	/**
	 * 每调用一次计数加一，第三次时跳转主页或引导页
	 * */
	private void checkIn() {
		checkInCount++;
		if (checkInCount >= 3) {
			OpenActivityOp.dismisLoadingDialog(dialog);
			Intent mainIntent;
			// A non-empty "sp4" preference opens MainActivity, otherwise GuideActivity; finish
			// removes the splash from the back stack.
			String string = (String) SPUtils.get(this, "sp4", "");
			if (!StringUtils.isEmpty(string)) {
				mainIntent = new Intent(this, MainActivity.class);
			} else {
				mainIntent = new Intent(this, GuideActivity.class);
			}
			startActivity(mainIntent);
			finish();
		}
	}
	
	/**
	 * On success, stores the askdr_channel host fields in the channel module's preferences under
	 * keys sp21 to sp26. A failure, a null result or null data leaves those preferences untouched.
	 * checkIn does not wait for this request.
	 */
	private void getHostRequest()
	{
		RequestResultCallback<GetHostBean> callback = new RequestResultCallback<GetHostBean>(
				this) {
			@Override
			public void onSuccess(ResultBaseBean<GetHostBean> result) {
				if (result != null) {
					GetHostBean hostBean=result.getData();
					if(hostBean!=null)
					{
						GetHostItemBean hostItemBean=hostBean.getAskdr_channel();
						if(hostItemBean!=null)
						{
							com.zalsabex.channel.register.utils.SPUtils.put(WelcomeActivity.this, "sp23", hostItemBean.getSocket_ip());
							com.zalsabex.channel.register.utils.SPUtils.put(WelcomeActivity.this, "sp24", hostItemBean.getSocket_port());
							com.zalsabex.channel.register.utils.SPUtils.put(WelcomeActivity.this, "sp22", hostItemBean.getBase_url());
							com.zalsabex.channel.register.utils.SPUtils.put(WelcomeActivity.this, "sp25", hostItemBean.getArtile_url());
							com.zalsabex.channel.register.utils.SPUtils.put(WelcomeActivity.this, "sp21", hostItemBean.getRoot_domain());
							com.zalsabex.channel.register.utils.SPUtils.put(WelcomeActivity.this, "sp26", hostItemBean.getMethod_version());
						}
					}
				}
			}

			@Override
			public void onFaild(String code, String msg) {
			}
		};
		HashMap<String, String> reqParms = new HashMap<String, String>();
		new RequestHandler("common.appInitRop.getHost",reqParms, callback)
				.requestGetHost(this);
	}
}
