/*
 * Request body with tid, token and a drawback reason, all set in the constructor and private with
 * no accessors, so they cannot change afterwards.
 */
package com.zalsabex.mobileh.beans.request;

/**
 * mobileh
 * com.zalsabex.mobileh.beans.request
 */
public class ReqBackBillBean {
    private String tid;
    private String token;
    private String drawbackReason;

    public ReqBackBillBean(String tid, String token, String drawbackReason) {
        this.tid = tid;
        this.token = token;
        this.drawbackReason = drawbackReason;
    }
}
