/*
 * Registration request body; clientType starts at 1, while no constructor sets deviceId or sign,
 * so both stay null until assigned directly.
 */
package com.zalsabex.mobileh.beans.request;

/**
 * mobileh
 * com.zalsabex.mobileh.beans.request
 * <p/>
 * 功能描述:注册用户
 */
public class ReqRegisterBean {
    public String userName;
    public String userPwd;
    public int clientType = 1;
    public String authCode;

    public String deviceId;
    /**
     * 签名
     */
    public String sign;

    public ReqRegisterBean() {
    }

    /**
     * Leaves authCode null; use the three-argument form when a code is needed.
     */
    public ReqRegisterBean(String userName, String userPwd) {
        this.userName = userName;
        this.userPwd = userPwd;
    }

    public ReqRegisterBean(String userName, String userPwd, String authCode) {
        this.userName = userName;
        this.userPwd = userPwd;
        this.authCode = authCode;
    }
}
