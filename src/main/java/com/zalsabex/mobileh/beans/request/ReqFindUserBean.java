/*
 * Request body with a tid and token, both private, set once in the constructor and never exposed.
 */
package com.zalsabex.mobileh.beans.request;

/**
 * mobileh
 * com.zalsabex.mobileh.beans.request
 */
public class ReqFindUserBean {
    /**
     * 登录后才用到
     */
    private String tid;
    private String token;

    public ReqFindUserBean(String tid, String token) {
        this.tid = tid;
        this.token = token;
    }
}
