/*
 * Request body pairing a tid and token with a verification code; the one constructor sets all
 * three public fields.
 */
package com.zalsabex.mobileh.beans.request;

/**
 * mobileh
 * com.zalsabex.mobileh.beans.request
 * <p/>
 * 功能描述: 校验验证码
 */
public class ReqAuthentInfoBean {
    /**
     * 登录后才用到
     */
    public String tid;
    public String token;

    public String authCode;

    public ReqAuthentInfoBean(String tid, String token, String authCode) {
        this.tid = tid;
        this.token = token;
        this.authCode = authCode;
    }
}
