/*
 * Holds institution code, hospital code and token for a notice request, each null until its setter
 * runs. Unlike the other entry beans, it takes a hospital code instead of a visiting number.
 */
package com.zalsabex.mobileh.beans.request;

/**
 * mobileh
 * com.zalsabex.mobileh.beans.request
 */
public class ReqEntryHisNoticeBean {
    private String institutionCode; //就诊类型编码
    private String hospitalCode; //院区编码
    private String token;

    public String getInstitutionCode() {
        return institutionCode;
    }

    public void setInstitutionCode(String institutionCode) {
        this.institutionCode = institutionCode;
    }

    public String getHospitalCode() {
        return hospitalCode;
    }

    public void setHospitalCode(String hospitalCode) {
        this.hospitalCode = hospitalCode;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }
}
