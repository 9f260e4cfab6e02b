/*
 * Request body for leaving a visit, with institution code, visiting number and token behind plain
 * getters and setters. No constructor assigns them, so each stays null until its setter is called.
 */
package com.zalsabex.mobileh.beans.request;

/**
 * mobileh
 * com.zalsabex.mobileh.beans.request
 * <p/>
 * 功能描述:
 * 退出就诊
 */
public class ReqLeaveHisResultBean {
    private String institutionCode;
    private String visitingNo;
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
