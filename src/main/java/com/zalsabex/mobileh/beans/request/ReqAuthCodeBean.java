/*
 * Request body for sending a verification code: the user name plus the code type, stored as the
 * string taken from a Types.AuthCodeType value.
 */
package com.zalsabex.mobileh.beans.request;

import com.zalsabex.mobileh.datas.Types;

/**
 * mobileh
 * com.zalsabex.mobileh.beans.request
 * <p/>
 * 发送验证码接口
 */
public class ReqAuthCodeBean {
    public String userName;
    public String type;

    /**跟忘记密码无关的发送短信验证码*/
    public String authCode;

    public ReqAuthCodeBean() {
    }

    /**
     * Reads type.authCodeType at once, so a null type throws NullPointerException; authCode stays
     * null here.
     */
    public ReqAuthCodeBean(String userName, Types.AuthCodeType type) {
        this.userName = userName;
        this.type = type.authCodeType;
    }

    /**跟忘记密码无关的发送短信验证码*/
    public ReqAuthCodeBean(String userName, String authCode, Types.AuthCodeType type) {
        this.userName = userName;
        this.authCode = authCode;
        this.type = type.authCodeType;
    }
}
