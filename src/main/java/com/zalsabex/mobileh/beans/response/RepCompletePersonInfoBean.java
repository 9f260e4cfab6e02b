package com.zalsabex.mobileh.beans.response;

import com.zalsabex.base.beans.RepCommBean;

/**
 * The Integer fields are boxed, so they stay null when no value is present; unboxing a null throws
 * NullPointerException.
 */
public class RepCompletePersonInfoBean extends RepCommBean {

	public String tid;
	/**用户id*/
	public String userName;
	/**用户名称 汉字*/
	public String displayName;
	/**姓名的首字*/
	public String nameSimplicity;
	/**姓名的拼音*/
	public String namePhoniics;
	/**密码，加密的*/
	public String passport;
	/**注册版本，AC-1，AH-2，AT-3*/
	public String registVersion;
	/**注册类型0自动注册1手动注册2第三方注册*/
	public Integer registerType;
	/**用户头像生命*/
	public String portrait;
	/**身份认证状态*/
	public Integer authState;
	/**微信昵称*/
	public String nickname;
	/**性别*/
	public Integer gender;
	/** QQ或者微信通讯录中的邮箱地址*/
	public String email;
	/**是否开启推送*/
	public Integer push;
	/**电话号码*/
	public String phone;
	/**  用户类型 1-普通用户*/
	public Integer userType;
	/**    状态（0-未填写、1-填写过，但是没*/
	public Integer usersStatus;
	public String cardNo;
	public String cardNoAsterisk;
	public String usersDetailtid;
	/**用户来自于哪个城市*/
	public String fromCity;
	/**住址*/
	public String address;

}
