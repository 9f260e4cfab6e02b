/*
 * Request body with the cureNo of the guide data to delete and the token, fixed at construction
 * and without accessors.
 */
package com.zalsabex.mobileh.beans.request;

/**
 * mobileh
 * com.zalsabex.mobileh.beans.request
 * <p/>
 * 功能描述:删除就诊指导数据
 */
public class ReqDelGuideBean {
    private String cureNo;
    private String token;

    public ReqDelGuideBean(String cureNo, String token) {
        this.cureNo = cureNo;
        this.token = token;
    }
}
