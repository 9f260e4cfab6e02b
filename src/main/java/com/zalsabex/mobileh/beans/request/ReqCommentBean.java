/*
 * Request body naming a visit by cureNo and hospitalCode along with the token; the one constructor
 * fills all three public fields.
 */
package com.zalsabex.mobileh.beans.request;

/**
 * mobileh
 * com.zalsabex.mobileh.beans.request
 */
public class ReqCommentBean {
    public String cureNo;
    public String hospitalCode;
    public String token;

    public ReqCommentBean(String cureNo, String hospitalCode,String token) {
        this.cureNo = cureNo;
        this.hospitalCode = hospitalCode;
        this.token = token;
    }
}
