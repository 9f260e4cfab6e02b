/*
 * Request body carrying a card number to check and the token, both set by the one constructor.
 */
package com.zalsabex.mobileh.beans.request;

/**
 * mobileh
 * com.zalsabex.mobileh.beans.request
 * <p/>
 * 功能描述: 验证cardNo是否存在
 */
public class ReqCheckCardNoBean {
    public String cardNo;
    public String token;

    public ReqCheckCardNoBean(String cardNo, String token) {
        this.cardNo = cardNo;
        this.token = token;
    }
}
