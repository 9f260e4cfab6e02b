/*
 * Real-name submission body with card number, display name, city, address, tid and token.
 */
package com.zalsabex.mobileh.beans.request;

/**
 * mobileh
 * com.zalsabex.mobileh.beans.request
 * <p/>
 * 功能描述:提交实名认证
 */
public class ReqUpdatePersonBean {
    public String cardNo;
    public String displayName;
    public String tid;
    public String fromCity;
    public String address; //户籍(农村存在)
    public String token;

    /**
     * Sets four fields; tid and token stay null until they are assigned directly.
     */
    public ReqUpdatePersonBean(String cardNo, String displayName, String fromCity, String address) {
        this.cardNo = cardNo;
        this.displayName = displayName;
        this.fromCity = fromCity;
        this.address = address;
    }
}
