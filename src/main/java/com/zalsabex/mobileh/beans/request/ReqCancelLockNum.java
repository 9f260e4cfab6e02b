/*
 * Request body holding a tid and token; the no-argument constructor leaves both null for the
 * caller to fill through the public fields.
 */
package com.zalsabex.mobileh.beans.request;

/**
 * mobileh
 * com.zalsabex.mobileh.beans.request
 * <p/>
 * 功能描述: 取消锁号
 */
public class ReqCancelLockNum {
    public String tid;
    public String token;

    public ReqCancelLockNum() {
    }

    public ReqCancelLockNum(String tid, String token) {
        this.tid = tid;
        this.token = token;
    }
}
