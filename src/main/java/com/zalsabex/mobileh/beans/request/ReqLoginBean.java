/*
 * Login request body whose public fields are assigned directly; clientType starts at 1 and the
 * strings start null.
 */
package com.zalsabex.mobileh.beans.request;

/**
 * mobileh
 * com.zalsabex.mobileh.beans.request
 * <p/>
 * 功能描述: 登录
 */
public class ReqLoginBean {
    public int clientType = 1;
    public String deviceId;
    public String userName;
    public String userPwd;
    public String imie;
}
