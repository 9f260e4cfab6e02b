/*
 * Request body for registration visit detail, carrying institution code, visiting number and token
 * through setters and getters. No constructor fills them, so a getter returns null for any field
 * whose setter was never called.
 */
package com.zalsabex.mobileh.beans.request;

/**
 * mobileh
 * com.zalsabex.mobileh.beans.request
 * <p/>
 * 功能描述:获取HIS 挂号就诊详情
 */
public class ReqEntryHisRegisterDetailBean {
    private String institutionCode; //就诊类型编码
    private String visitingNo; //就诊号
    private String token;

    public String getInstitutionCode() {
        return institutionCode;
    }

    public void setInstitutionCode(String institutionCode) {
        this.institutionCode = institutionCode;
    }

    public String getVisitingNo() {
        return visitingNo;
    }

    public void setVisitingNo(String visitingNo) {
        this.visitingNo = visitingNo;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }
}
