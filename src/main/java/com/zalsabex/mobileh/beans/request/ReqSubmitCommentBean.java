/*
 * Comment submission body with cure number, hospital code, card number, content, data string and
 * token.
 */
package com.zalsabex.mobileh.beans.request;

/**
 * mobileh
 * com.zalsabex.mobileh.beans.request
 */
public class ReqSubmitCommentBean {
    public String cureNo;
    public String hospitalCode;
    public String cardNo;
    public String content;
    public String datas;
    public String token;

    public ReqSubmitCommentBean() {
    }

    /**
     * The parameter order (datas, hospitalCode, cureNo, cardNo, content, token) differs from the
     * field order, and all are Strings, so a misordered call compiles.
     */
    public ReqSubmitCommentBean(String datas, String hospitalCode, String cureNo, String cardNo, String content,String token){
        this.datas = datas;
        this.hospitalCode = hospitalCode;
        this.cureNo = cureNo;
        this.cardNo = cardNo;
        this.content = content;
        this.token = token;
    }
}
