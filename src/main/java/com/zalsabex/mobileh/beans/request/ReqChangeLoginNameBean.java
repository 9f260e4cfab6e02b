/*
 * Request body for changing the login name, with user name, tid, verification code, token and
 * password. The no-argument constructor leaves every field null; the five-argument one sets them
 * in parameter order, and because all are Strings a swapped argument still compiles.
 */
package com.zalsabex.mobileh.beans.request;

/**
 * mobileh
 * com.zalsabex.mobileh.beans.request
 * <p/>
 * 功能描述: 更新登录名
 */
public class ReqChangeLoginNameBean {
    public String userName;
    public String tid;
    public String authCode;
    public String token;
    public String userPwd;

    public ReqChangeLoginNameBean() {
    }

    public ReqChangeLoginNameBean(String userName, String tid, String authCode, String token, String userPwd) {
        this.userName = userName;
        this.tid = tid;
        this.authCode = authCode;
        this.token = token;
        this.userPwd = userPwd;
    }


}
