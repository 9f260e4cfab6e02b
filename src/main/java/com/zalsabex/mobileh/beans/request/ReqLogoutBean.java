/*
 * Logout request body holding the tid and token, both set by its single constructor.
 */
package com.zalsabex.mobileh.beans.request;

/**
 * mobileh
 * com.zalsabex.mobileh.beans.request
 * <p/>
 * 功能描述: 注销，退出登录
 */
public class ReqLogoutBean {
    public String tid;
    public String token;
    public ReqLogoutBean(String tid, String token){
        this.tid = tid;
        this.token = token;
    }
}
