/*
 * Request body with old, new and confirmation passwords plus tid and token.
 */
package com.zalsabex.mobileh.beans.request;

/**
 * mobileh
 * com.zalsabex.mobileh.beans.request
 * <p/>
 * 功能描述:重置用户密码
 */
public class ReqChangePasswordBean {
    public String tid;
    public String token;

    public String userPwdOld;
    public String userPwdNew;
    public String userPwdConfirm;

    public ReqChangePasswordBean() {
    }

    /**
     * Sets only the three password fields; tid and token stay null until they are assigned
     * directly.
     */
    public ReqChangePasswordBean(String userPwdOld,String userPwdNew,String userPwdConfirm) {
        this.userPwdOld = userPwdOld;
        this.userPwdNew = userPwdNew;
        this.userPwdConfirm = userPwdConfirm;
    }
}
