package com.zalsabex.mobileh;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;

import com.mimelia.socket.MessageService;
import com.zalsabex.base.IHApplication;
import com.zalsabex.base.net.BaseCommand;
import com.zalsabex.base.utils.AppUtils;
import com.zalsabex.base.utils.L;
import com.zalsabex.base.utils.ScreenUtils;
import com.zalsabex.base.utils.StringUtils;
import com.zalsabex.base.utils.T;
import com.zalsabex.mobileh.beans.request.ReqInitClientDataBean;
import com.zalsabex.mobileh.beans.response.RepHisBean;
import com.zalsabex.mobileh.beans.response.RepInitClientDataBean;
import com.zalsabex.mobileh.beans.response.RepInsertBaseStatis;
import com.zalsabex.mobileh.beans.response.RepLoginBean;
import com.zalsabex.mobileh.datas.ConfigureData;
import com.zalsabex.mobileh.datas.Constants;
import com.zalsabex.mobileh.datas.Types;
import com.zalsabex.mobileh.operates.OpenActivityOp;
import com.zalsabex.mobileh.operates.SharePerfOp;
import com.zalsabex.mobileh.service.CommunicationService;
import com.zalsabex.mobileh.service.ICommunicationService;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.UUID;

/**
 * 应用：保存登录用户、当前医院和客户端数据，启动通讯服务与长链接服务
 */
public class BaseApplication extends IHApplication {

	private ICommunicationService iCommunicationService;
	private MessageService messageService;
	/**
	 * 长链接是否已登录
	 */
	public boolean isSocketLogin = false;
	/**
	 * 当前显示的Activity
	 */
	public Activity currentActivity;
	/**
	 * 挂号方式（初诊/复诊/随访）
	 */
	public int currGoRegisterType = Types.GoRegisterChooseType.FirstVisit.value;

	private RepLoginBean userBean;
	private RepHisBean currentHis;
	private ArrayList<RepHisBean> hisList;
	private RepInitClientDataBean clientData;
	private String deviceID;
	private List<Activity> activityList = new ArrayList<Activity>();

	public static BaseApplication getInstance() {
		return (BaseApplication) IHApplication.getInstance();
	}

	@Override
	public void onCreate() {
		super.onCreate();
		IntentFilter filter = new IntentFilter();
		filter.addAction("TOKEN_LOST");
		filter.addAction("NET_EXCEPTION");
		BroadcastReceiver receiver = new BroadcastReceiver() {
			@Override
			public void onReceive(Context context, Intent intent) {
				if ("NET_EXCEPTION".equals(intent.getAction())) {
					T.showShort(context, "网络连接异常");
				} else if (userBean != null) {
					// 登录失效：清除登录信息，重新登录
					setUserBean(null);
					ConfigureData.isLogin = false;
					String message = intent.getStringExtra("message");
					if (!StringUtils.isEmpty(message))
						T.showShort(context, message);
					if (currentActivity != null && !currentActivity.isFinishing())
						OpenActivityOp.openLoginActivity(currentActivity);
				}
			}
		};
		AppUtils.registerOwnReceiver(this, receiver, filter);
		startService(new Intent(this, CommunicationService.class));
		startService(new Intent(this, MessageService.class));
	}

	public void addActivity(Activity activity) {
		for (Iterator<Activity> it = activityList.iterator(); it.hasNext();) {
			if (it.next().isFinishing())
				it.remove();
		}
		activityList.add(activity);
	}

	public ICommunicationService getiCommunicationService() {
		return iCommunicationService;
	}

	public void setiCommunicationService(ICommunicationService iCommunicationService) {
		this.iCommunicationService = iCommunicationService;
	}

	public MessageService getMessageService() {
		return messageService;
	}

	public void setMessageService(MessageService messageService) {
		this.messageService = messageService;
	}

	/**
	 * 设备ID，第一次取时生成并保存
	 */
	public String getDeviceID() {
		if (StringUtils.isEmpty(deviceID)) {
			deviceID = SharePerfOp.getDeviceID(this);
			if (StringUtils.isEmpty(deviceID)) {
				deviceID = UUID.randomUUID().toString().replace("-", "");
				SharePerfOp.saveDeviceID(this, deviceID);
			}
		}
		return deviceID;
	}

	public RepLoginBean getUserBean() {
		return userBean;
	}

	public void setUserBean(RepLoginBean userBean) {
		this.userBean = userBean;
	}

	public String getToken() {
		return userBean == null ? null : userBean.getToken();
	}

	public String getTid() {
		return userBean == null ? null : userBean.getTid();
	}

	/**
	 * 长链接上使用的用户ID
	 */
	public String getUserID() {
		return userBean == null ? "" : userBean.getTid();
	}

	public String getUserName() {
		return userBean == null ? "" : userBean.getUserName();
	}

	public int getAuthState() {
		return userBean == null ? Types.AuthState.JustReg.value : userBean.getAuthState();
	}

	public void setAuthState(int authState) {
		if (userBean != null)
			userBean.setAuthState(authState);
	}

	public String getPortrait() {
		return userBean == null ? null : userBean.getPortrait();
	}

	public String getDefaultVisitCard() {
		return userBean == null ? null : userBean.getDefaultVisitCard();
	}

	public RepHisBean getCurrentHis() {
		return currentHis;
	}

	public void setCurrentHis(RepHisBean currentHis) {
		this.currentHis = currentHis;
	}

	public String getHisCode() {
		return currentHis == null ? "" : currentHis.getHospitalCode();
	}

	public ArrayList<RepHisBean> getHisList() {
		return hisList;
	}

	public void setHisList(ArrayList<RepHisBean> hisList) {
		this.hisList = hisList;
	}

	/**
	 * 取得客户端数据（医院介绍、条款等地址）
	 */
	public void initClientData() {
		ReqInitClientDataBean req = new ReqInitClientDataBean();
		req.setDeviceId(getDeviceID());
		req.setOsName("android");
		req.setOsVersion(Build.VERSION.RELEASE);
		req.setDeviceType("0");
		req.setChannel(Constants.CHANNEL_CODE);
		req.setToken(getToken());
		new BaseCommand<RepInitClientDataBean>() {
			@Override
			public void success(RepInitClientDataBean result) {
				clientData = result;
				L.i("initClientData:" + result);
			}

			@Override
			public Class<RepInitClientDataBean> getClz() {
				return RepInitClientDataBean.class;
			}

			@Override
			public String getAction() {
				return Constants.IP_APP.concat(Constants.Login.initClientData);
			}
		}.request(req).post();
	}

	public String getHisIntro() {
		return clientData == null ? null : clientData.getHospIntroduce();
	}

	/**
	 * 医院地图图片地址
	 */
	public String getHospitalMapUrl() {
		return clientData == null ? null : clientData.getHospitalMapUrl();
	}

	public String getLawClause() {
		return clientData == null ? null : clientData.getLawClause();
	}

	public String getUseAgreement() {
		return clientData == null ? null : clientData.getUseAgreement();
	}

	public int getSearchMonthCount() {
		return (clientData == null || clientData.getRecodeSearchMonthCount() == null) ? 6
				: clientData.getRecodeSearchMonthCount();
	}

	/**
	 * 提交启动统计
	 */
	public void insertBaseStatistics() {
		RepInsertBaseStatis statis = new RepInsertBaseStatis();
		statis.setUsersId(getTid());
		statis.setUsersName(userBean == null ? null : userBean.getUserName());
		statis.setToken(getToken());
		statis.setChannel(Constants.CHANNEL_CODE);
		statis.setDeviceId(getDeviceID());
		statis.setOsName("android");
		statis.setOsVersion(Build.VERSION.RELEASE);
		statis.setDeviceType("0");
		statis.setAppVersion(AppUtils.getVersionName(this));
		statis.setScreen(ScreenUtils.getScreenWidth(this) + "*" + ScreenUtils.getScreenHeight(this));
		new BaseCommand<Object>() {
			@Override
			public void success(Object result) {
			}

			@Override
			public Class<?> getClz() {
				return Object.class;
			}

			@Override
			public String getAction() {
				return Constants.IP_APP.concat(Constants.Login.insertCommonBaseStatistics);
			}
		}.request(statis).post();
	}
}
